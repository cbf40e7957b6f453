/*
 * Shows an explanatory screen during sign-up, with texts looked up by key in LocalizationManager
 * and a toolbar styled by the running app's package, and lets the user go on to LoginActivityHO.
 * onCreate reads the welcome-screen flag from the launching intent and sets the layout. It then
 * binds and fills the views in initUI and attaches the click handlers. The flag is the only state
 * carried onward, copied into the login intent, and the login tap logs an analytics event before
 * navigating.
 */
package com.evnelio.common.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;

public class SignUpVerificationActivity extends AppCompatActivity {

    /**
     * Stays false when the launching intent lacks the is_from_ev_welcome_screen extra; it is read
     * once in onCreate and only forwarded, never changed here.
     */
    private boolean isFromEVWelcomeScreen = false;
    private TextView mTitle;
    private TextView mTopSectionTitle;
    private TextView mTopSectionBody;
    private TextView mBottomSectionTitle;
    private TextView mBottomSectionBody;
    private TextView mBottomSectionSecondBody;
    private TextView mLoginButton;
    private TextView mSignUpButton;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromEVWelcomeScreen = getIntent().getBooleanExtra("is_from_ev_welcome_screen",false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The layout must be set before initUI, because every findViewById there and in
        // initToolbar searches this layout.
        setContentView(R.layout.activity_sign_up_verification);
        initUI();
        // Runs after initUI so mLoginButton and mSignUpButton are already bound; called earlier
        // they would still be null and setOnClickListener would throw.
        SignUPVerificationOnClick();
    }

    private void SignUPVerificationOnClick() {
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The event carries an empty bundle, so only its name is recorded.
                mFirebaseAnalytics.logEvent("Log_In_From_Clarification", bundle);

                Intent intent = new Intent(SignUpVerificationActivity.this, LoginActivityHO.class);
                // Forwards the flag unchanged so LoginActivityHO sees the same origin this screen
                // was opened with.
                intent.putExtra("is_from_ev_welcome_screen",isFromEVWelcomeScreen);
                startActivity(intent);
            }
        });
        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initUI() {

        // The toolbar stub is inflated first; R.id.toolbar can only be found after the stub has
        // been replaced by its layout.
        initToolbar();

        mTitle = findViewById(R.id.sign_up_verification_title);
        mTopSectionTitle = findViewById(R.id.top_section_title);
        mTopSectionBody = findViewById(R.id.top_section_body);
        mBottomSectionTitle = findViewById(R.id.bottom_section_title);
        mBottomSectionBody = findViewById(R.id.bottom_section_body);
        mBottomSectionSecondBody = findViewById(R.id.bottom_section_second_body);
        mLoginButton = findViewById(R.id.sign_up_verification_btn_login);
        mSignUpButton = findViewById(R.id.sign_up_verification_btn_sign_up);

        // Texts are read from LocalizationManager once, here at creation, so they reflect whatever
        // strings it holds at that moment.
        mTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Title__MAX_50"));
        mTopSectionTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Top_Section_Title__MAX_80"));
        mTopSectionBody.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Top_Section_Body__MAX_100"));
        mBottomSectionTitle.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Bottom_Section_Title__MAX_60"));
        mBottomSectionBody.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Bottom_Section_Body__MAX_150"));
        mBottomSectionSecondBody.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_verification_Bottom_Section_Second_Body__MAX_150"));
        mLoginButton.setText(LocalizationManager.getInstance().getString("API_Login_Login"));
        mSignUpButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Continue_To_SignUp__MAX_50"));
    }

    private void initToolbar() {

        // The exact package name picks the variant: only the homeowner app gets the blue toolbar,
        // blue status bar and white title colour; any other package gets the default toolbar with
        // a primary-blue title.
        boolean isHomeOwner = CommonInitializer.getInstance().getApplicationContext().getPackageName()
                .equals("com.evnelio.homeowner");

        ViewStub viewStub = findViewById(R.id.toolbar_stub);
        if (isHomeOwner) {
            viewStub.setLayoutResource(R.layout.blue_toolbar_with_only_logo);
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.blue_statusbar_color));
        } else {
            viewStub.setLayoutResource(R.layout.toolbar_with_only_logo);
        }

        // A ViewStub can be inflated only once, because it removes itself from the hierarchy, so
        // initToolbar must run once per activity instance.
        viewStub.inflate();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(isHomeOwner ? R.color.White : R.color.primary_blue));
        setSupportActionBar(mToolbar);
        // The up arrow is shown while the title is hidden; taps on the arrow go to the navigation
        // listener below, which behaves like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
