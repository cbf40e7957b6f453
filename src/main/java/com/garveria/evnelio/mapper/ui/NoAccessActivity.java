package com.garveria.evnelio.mapper.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.MapperApplication;
import com.garveria.evnelio.mapper.R;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.SSOUtil;

/**
 * Shown instead of the site list to a user whose services lack this app's service, and to a
 * limited or pending-approval account. The only way on is to log out.
 */
public class NoAccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_access);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        initUI();
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.no_access_title);
        TextView subtitle = (TextView) findViewById(R.id.no_access_subtitle);
        Button btnLogout = (Button) findViewById(R.id.no_access_logout);
        TextView logoutText = (TextView) findViewById(R.id.no_access_logout_text);

        title.setText(LocalizationManager.getInstance().getString("API_SSO_Mapper_No_Access_Title__MAX_30"));
        if (LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage()) {
            subtitle.setText(LocalizationManager.getInstance().getString("API_LMS_Limited_Account_Message"));
        } else if (LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage()) {
            subtitle.setText(LocalizationManager.getInstance().getString("API_LMS_Pending_Account_Message"));
        } else {
            subtitle.setText(LocalizationManager.getInstance().getString("API_SSO_Mapper_No_Access_Subtitle__MAX_70"));
        }
        btnLogout.setText(LocalizationManager.getInstance().getString("API_Configuration_Logout"));
        logoutText.setText(LocalizationManager.getInstance().getString("API_SSO_Mapper_No_Access_Logout_Text__MAX_90"));

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * As the site list's Logout: a demo account ends only the session on this device; any other
     * first ends its session on the identity server, and the device's session ends either way.
     */
    private void logout() {
        if (SettingsManager.getInstance().isDemoAccount(this)) {
            MapperApplication.get().logout(this, true);
        } else {
            SSOUtil.logout(this, new SSOUtil.OnFinishedSSOTask() {
                @Override
                public void onSuccess() {
                    MapperApplication.get().logout(NoAccessActivity.this, true);
                }

                @Override
                public void onFail() {
                    MapperApplication.get().logout(NoAccessActivity.this, true);
                }
            });
        }
    }
}
