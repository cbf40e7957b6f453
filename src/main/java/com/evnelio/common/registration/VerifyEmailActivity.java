/*
 * Tells a new user that a verification email was sent to the address in the SignUpModel passed as
 * the sign_up_model extra. A single click handler offers three actions: going back, resending the
 * email, or starting login in a fresh task. A resend is throttled and shows a progress indicator
 * over the content. It sends the Base64-encoded address and the model's locale through
 * APIHelper.enqueueWithRetry, and resendEmailCallback then hides the indicator and rewrites the
 * screen text to report the result.
 */
package com.evnelio.common.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ActivationResponse;
import com.evnelio.common.utils.Utils;

import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyEmailActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView mTitleTV,mSubtitleTV,mSubEmailTV,mEmailTV;
    private Button mNotMyEmailButton, mLogInB, mResendEmailButton;
    /**
     * May be null when the intent lacks the extra; the email label and the resend request are then
     * skipped.
     */
    private SignUpModel signUpModel;
    private View mWrapperView;
    private ProgressBar mLoadingPB;
    private static final int SUCCESSFUL_RESEND = 0x804;
    private static final int UNSUCCESSFUL_RESEND = 0x805;

    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last accepted resend tap; zero
     * means none yet, so the first tap passes once the device has been up longer than five
     * seconds.
     */
    private long mLastResendClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        if(getIntent()!=null) {
            signUpModel = getIntent().getParcelableExtra("sign_up_model");
        }
        initToolbar();
        mTitleTV = findViewById(R.id.tv_terms_and_conditions_title);
        mSubtitleTV = findViewById(R.id.tv_terms_and_conditions_subtitle);
        mSubEmailTV = findViewById(R.id.tv_sub_email_label);
        mEmailTV = findViewById(R.id.tv_email);
        mNotMyEmailButton = findViewById(R.id.button_not_my_email);
        mLogInB = findViewById(R.id.b_log_in);
        mResendEmailButton =findViewById(R.id.button_resend_email);
        mWrapperView = findViewById(R.id.wrapper);
        mLoadingPB = findViewById(R.id.pb_loading);

        // One listener serves all three buttons and dispatches on the view id in onClick.
        mLogInB.setOnClickListener(this);
        mNotMyEmailButton.setOnClickListener(this);
        mResendEmailButton.setOnClickListener(this);

        if(signUpModel != null){
            mEmailTV.setText(signUpModel.getEmail());
        }

        mTitleTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Title__MAX_80"));
        mSubtitleTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Subtitle__MAX_200"));
        mSubEmailTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_body__MAX_300"));
        mLogInB.setText(LocalizationManager.getInstance().getString("API_Login_Login"));
        mNotMyEmailButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Not_My_Email__MAX_200"));
        mResendEmailButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Resend_Email__MAX_30"));
    }

    private void initToolbar(){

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
        // The stub is inflated before the toolbar lookup because R.id.toolbar exists only in the
        // inflated layout.
        viewStub.inflate();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(isHomeOwner ? R.color.White : R.color.primary_blue));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Unlike the clarification screen, no up arrow is shown, so the user leaves only through
        // the buttons or system back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The ids are checked with separate ifs, but each view has one id, so at most one branch
        // runs per tap.
        if(id == R.id.button_not_my_email){
            onBackPressed();
        }
        if(id == R.id.button_resend_email){
            // Ignore repeated resend taps within 5 seconds
            if (SystemClock.elapsedRealtime() - mLastResendClickTime < 5000){
                return;
            }
            // Only accepted taps update the time, so ignored taps do not extend the window: with
            // an accepted tap at 120000 ms, a tap at 123000 is dropped and one at 125500 goes
            // through.
            mLastResendClickTime = SystemClock.elapsedRealtime();
            // The indicator is shown before the request is built and is hidden again in both
            // callback paths.
            Utils.showLoadingProgress(true,mLoadingPB,mWrapperView);
            if(signUpModel != null) {
                String email = signUpModel.getEmail();
                if( email != null) {
                    // Base64.DEFAULT ends its output with a newline, which trim removes before the
                    // value is sent.
                    String encodedEmail = new String(Base64.encode(email.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)).trim();
                    APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().resendEmail(encodedEmail, signUpModel.getLocale()), resendEmailCallback);
                }
            }
        }
        if(id == R.id.b_log_in){
            Intent intent = new Intent(this, LoginActivityHO.class);
            // NEW_TASK with CLEAR_TASK clears the task the login screen starts in, so back from it
            // does not return here; finish also ends this activity explicitly.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private Callback<ActivationResponse> resendEmailCallback = new Callback<ActivationResponse>() {
        @Override
        public void onResponse(Call<ActivationResponse> call, Response<ActivationResponse> response) {
            // A response that is not successful or has no body only hides the indicator and leaves
            // all texts as they were.
            Utils.showLoadingProgress(false,mLoadingPB,mWrapperView);
            if(response.isSuccessful()){
                ActivationResponse body = response.body();
             if(body != null) {
                    // The status is compared case-insensitively, so "passed" also counts; any
                    // other value, including null, takes the failure branch.
                    if("PASSED".equalsIgnoreCase(body.getStatus())) {
                        mSubtitleTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200"));

                    }else{
                        // On failure the subtitle, address and not-my-email button disappear and
                        // the body label shows the failure text instead, leaving only the login
                        // and resend buttons.
                        mSubtitleTV.setVisibility(View.GONE);
                        mEmailTV.setVisibility(View.GONE);
                        mNotMyEmailButton.setVisibility(View.GONE);
                        mSubEmailTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200"));

                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ActivationResponse> call, Throwable t) {
            // A failed call only hides the indicator; no message appears, and retrying takes
            // another tap once the five-second window has passed.
            Utils.showLoadingProgress(false,mLoadingPB,mWrapperView);
        }
    };
}
