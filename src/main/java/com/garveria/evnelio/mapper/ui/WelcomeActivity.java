package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.R;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.SSOUtil;
import com.evnelio.common.utils.Utils;

/**
 * The screen of a user who is not signed in. The user signs in through the common LoginActivity,
 * whose success the app's login listener turns into the site list, or, where the app signs in
 * through the identity server, in the browser, whose mapper://auth redirect SplashActivity takes.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.welcome_title);
        Button btnLogin = (Button) findViewById(R.id.welcome_login);
        Button btnSSOLogin = (Button) findViewById(R.id.welcome_sso_login);

        title.setText(LocalizationManager.getInstance().getString("API_SSO_Mapper_Welcome_Title__MAX_30"));
        btnLogin.setText(LocalizationManager.getInstance().getString("API_Login_Login"));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });

        if (SSOUtil.isSSOSupported()) {
            btnSSOLogin.setVisibility(View.VISIBLE);
            btnSSOLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves a new state and code verifier, which SplashActivity checks the
                    // redirect against.
                    Utils.openUrlInBrowser(SSOUtil.getAuthorizationUrl(WelcomeActivity.this), WelcomeActivity.this);
                }
            });
        }
    }

    /**
     * LoginActivity tells the login listener onLoginNotSignIn as soon as it opens without a
     * session, and the app's listener answers that by starting this screen with CLEAR_TOP, which
     * would close the sign-in form at once. So for the form started here that first call is
     * dropped; the app's listener is put back at the first call the form makes, and hears
     * everything after it.
     */
    private void startLoginActivity() {
        final LoginHandler.LoginListener appLoginListener = LoginHandler.getInstance().getLoginListener();
        LoginHandler.getInstance().setLoginListener(new LoginHandler.LoginListener() {
            @Override
            public void onLoginSucceeded(Activity activity) {
                LoginHandler.getInstance().setLoginListener(appLoginListener);
                appLoginListener.onLoginSucceeded(activity);
            }

            @Override
            public void onLoginNotSignIn(Activity activity) {
                LoginHandler.getInstance().setLoginListener(appLoginListener);
            }

            @Override
            public void onLogout(boolean isUserInitiated) {
                LoginHandler.getInstance().setLoginListener(appLoginListener);
                appLoginListener.onLogout(isUserInitiated);
            }
        });

        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
    }
}
