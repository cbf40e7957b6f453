/*
 * Runs a login screen: it checks the email and password fields, sends them through the shared
 * service client's auth service, and on a good reply stores the user's details and may save the
 * credential with the Google Credentials API. It then waits for a translation-sync event before it
 * reports success to the login listener. Before that, onCreate reads the server URLs saved in this
 * activity's private preferences and loads them into both service clients. A hidden eight-tap
 * gesture on the title opens an environment picker whose choice is written back and used to
 * rebuild the REST adapters. Control goes from the Retrofit callback to onLoginSuccsess, then to a
 * credential-save callback or onActivityResult, and ends in onEvent.
 */
package com.evnelio.common.registration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for list-dialog choices, the three simple-dialog buttons (all
 * empty), Google API client connection events, and clicks on the login button, title and
 * forgot-password link.
 */
public class LoginActivityHO extends AppCompatActivity implements
        ISimpleDialogListener, IListDialogListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * File name and key under which setFromEVSAWelcomeScreen stores the welcome-screen flag and
     * isFromEVSAWelcomeScreen reads it back.
     */
    private static final String IS_FROM_WELCOME_SCREEN = "is_from_welcome_screen";
    private static final String EV_WELCOME_SCREEN = "ev_welcome_screen";
    /**
     * Largest gap in milliseconds between the last volume-down and volume-up events for onKeyDown
     * to open the debugger; the absolute difference is used, so either key may come first.
     */
    public static final int VOLUME_PRESSED__INTERVAL = 500;
    private Button mLoginBTN, mSignUpBTN;
    private ProgressBar mLoadingPB;
    private TextView mErrorTV, mForgotPasswordTV, mLoginTitleTV;
    private EditText mEmailET, mPasswordET;
    private TextInputLayout mEmailTIL, mPasswordTIL;
    /**
     * Holds the last text passed to setError; an empty or null value means no error is shown.
     */
    private String mErrorMessage;
    /**
     * Length of the platform's short animation, read in onCreate and used for every fade of the
     * progress bar and the error text.
     */
    private int mShortAnimationDuration;
    /**
     * The last countdown toast, kept so that the next title tap can cancel it before showing the
     * new count, which stops toasts from queuing up.
     */
    private Toast toast;
    /**
     * Number of quick title taps counted so far; onLogoClick resets it to 0 on a slow tap, a wrong
     * email, or once the picker opens.
     */
    private int mNumofLogoClicks = 0;
    /**
     * Wall-clock time of the last counted title tap in milliseconds; 0 means no tap sequence is
     * running.
     */
    private long mLastClick = 0;
    /**
     * Read when the activity object is built, before onCreate, so CommonInitializer must already
     * hold an application context by then.
     */
    private Context mAppContext = CommonInitializer.getInstance().getApplicationContext();
    /**
     * Counts failed translation syncs seen by onEvent; nothing in this class resets it, so retries
     * add up across login attempts on the same activity instance.
     */
    private int mTranslationSyncCount = 0;
    /**
     * Built in onCreate with auto-manage, then used by onConnected to request or delete
     * credentials and by onLoginSuccsess to save them.
     */
    private GoogleApiClient mCredentialsApiClient;
    private CredentialRequest mCredentialRequest;
    /**
     * Taken from the launching intent in onCreate and written to the shared welcome-screen
     * preference each time login passes input checks.
     */
    private boolean isFromEVWelcomeScreen = false;
    /**
     * These static values are read once, when the class loads, and onCreate uses them as the
     * preference keys for the stored URLs.
     */
    public static String SERVER_URL = LoginHandler.getInstance().getServerURL();
    public static String HA_SERVER_URL = LoginHandler.getInstance().getHAServerURL();
    public static String SERVICES_URL = LoginHandler.getInstance().getServicesServerURL();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ho);
        isFromEVWelcomeScreen = getIntent().getBooleanExtra("is_from_ev_welcome_screen", false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists at this point because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getPreferences returns a file private to this activity class, so values here are
        // separate from the ones other activities write with the same keys.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // The default URLs apply only when nothing is stored under the key yet, as on first
        // launch.
        String restoredServerUrl = prefs.getString(SERVER_URL, "https://api.vendor.example/vendor-apigw/api/");
        String haRestoredServerUrl = prefs.getString(HA_SERVER_URL, "https://ha.monitoring.vendor.example/api/homeautomation/");
        String restoredServicesServerUrl = prefs.getString(SERVICES_URL, "https://api.vendor.example/services/");

        // The main URL must end in the API path; for example a stored value ending in /gw is sent
        // on as ending in /gw/api/, while a value already ending in /api/ is passed on unchanged.
        if (!restoredServerUrl.endsWith("/api/")) {
            String editRestoredServerUrl = restoredServerUrl + "/api/";
            ServiceClient.getInstance().updateEnvironments(editRestoredServerUrl, haRestoredServerUrl);
        } else {
            ServiceClient.getInstance().updateEnvironments(restoredServerUrl, haRestoredServerUrl);
        }
        // The services URL is passed on as stored, without the suffix check used for the main URL.
        ServicesServiceClient.getInstance().updateEnvironment(restoredServicesServerUrl);

        // Endpoints are set up after both clients have their restored environments.
        ServiceClient.getInstance().initServiceEndpoints();

        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        initUI();

        // Restores the limited-account and pending-approval flags before any login, so
        // LoginHandler knows them from earlier sessions.
        loadUserLimitationsFromSP();

        // With enableAutoManage the client connects and disconnects with the activity's lifecycle
        // and sends connection failures to this activity; onConnected runs once it connects.
        mCredentialsApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Fills both fields from a retrieved credential and calls login at once, so a saved credential
     * signs in without a tap on the button.
     */
    private void onCredentialRetrieved(Credential credential) {
        mEmailET.setText(credential.getId());
        mPasswordET.setText(credential.getPassword());
        login();
    }

    private void resolveResult(Status status) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Reads the two flags that saveAccountRoleOnSP writes to the AccountLimitation file; each
     * defaults to false when it is missing.
     */
    private void loadUserLimitationsFromSP() {
        SharedPreferences sharedPref = getSharedPreferences("AccountLimitation", MODE_PRIVATE);
        LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(sharedPref.getBoolean("limitedAccount", false));
        LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(sharedPref.getBoolean("pendingApprovalAccount", false));
    }

    /**
     * Binds the views, adds watchers that clear field errors, wires clicks and the keyboard action
     * to login, and sets all visible text from LocalizationManager.
     */
    private void initUI() {
        mEmailET = (EditText) findViewById(R.id.et_email);
        mEmailTIL = (TextInputLayout) findViewById(R.id.til_email);
        mPasswordTIL = (TextInputLayout) findViewById(R.id.til_password);
        mPasswordET = (EditText) findViewById(R.id.et_password);
        mLoginBTN = (Button) findViewById(R.id.btn_login);
        mSignUpBTN = (Button) findViewById(R.id.btn_sign_up);
        mLoadingPB = (ProgressBar) findViewById(R.id.pb_loading);
        mForgotPasswordTV = (TextView) findViewById(R.id.tv_forget_password);
        mLoginTitleTV = (TextView) findViewById(R.id.tv_title);
        mErrorTV = (TextView) findViewById(R.id.login_error);
        TextView tvAllRights = (TextView) findViewById(R.id.txt_all_right_reserved);
        TextView tvTerms = (TextView) findViewById(R.id.txt_terms_and_conditions);
        TextView tvPrivacy = (TextView) findViewById(R.id.txt_privacy_policy);
        // A non-empty email here sends onConnected down its delete branch, so a saved credential
        // is requested only when no email is stored.
        mEmailET.setText(SettingsManager.getInstance().getEmail(getApplicationContext()));

        mEmailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared once the field holds at least one character; emptying it
                // again does not bring the error back, because only login sets it.
                if (s.length() > 0)
                    mEmailTIL.setError(null);
            }
        });

        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the email field: typing clears the password error, and only login
                // sets it again.
                if (s.length() > 0)
                    mPasswordTIL.setError(null);
            }
        });

        // Every editor action on the password field calls login whatever its actionId, and
        // returning true marks the action as handled.
        mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                login();
                return true;
            }
        });

        // All three views share the activity's onClick, which tells them apart by view id.
        mLoginBTN.setOnClickListener(this);
        mLoginTitleTV.setOnClickListener(this);
        mForgotPasswordTV.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The current year is passed as the format argument of the localized rights text, so the
        // shown year follows the device clock.
        tvAllRights.setText(LocalizationManager.getInstance().getString("API_Evnelio_Base_rights__MAX_60", String.valueOf(currentYear)));
        // The localized text is wrapped in a grey font tag and turned into styled text; the
        // LinkMovementMethod below makes any links in it tappable.
        tvTerms.setText(Utils.fromHtml("<font color='#808080'>" + LocalizationManager.getInstance().getString("API_MyEvneLio_Terms_Link__MAX_40") + "</font>"));
        tvPrivacy.setText(Utils.fromHtml("<font color='#808080'>" + LocalizationManager.getInstance().getString("API_MyEvneLio_Privacy_Link__MAX_40") + "</font>"));
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // Hints and labels come from localization keys, so they show whatever translation is
        // loaded at the time initUI runs.
        mEmailTIL.setHint(LocalizationManager.getInstance().getString("API_Login_Email__MAX_40"));
        mPasswordTIL.setHint(LocalizationManager.getInstance().getString("API_Login_Password"));
        mForgotPasswordTV.setText(LocalizationManager.getInstance().getString("API_Login_Forgot_Password"));
        mLoginBTN.setText(LocalizationManager.getInstance().getString("API_Login_Login"));
        mLoginTitleTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Screen_Title__MAX_30"));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // With an email already present, the stored credential for that id is deleted; only an
        // empty field leads to a credential request and an automatic sign-in.
        if (!TextUtils.isEmpty(mEmailET.getText())) {
            Credential credential = new Credential.Builder(mEmailET.getText().toString()).build();
            Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(
                    new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            result.getStatus().isSuccess();
                        }
                    });
        } else {
            // The request asks only for id-and-password credentials; on success
            // onCredentialRetrieved fills the form and logs in, otherwise the status goes to
            // resolveResult.
            mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build();

            Auth.CredentialsApi.request(mCredentialsApiClient, mCredentialRequest).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                @Override
                public void onResult(CredentialRequestResult credentialRequestResult) {
                    if (credentialRequestResult.getStatus().isSuccess()) {
                        onCredentialRetrieved(credentialRequestResult.getCredential());
                    } else {
                        resolveResult(credentialRequestResult.getStatus());
                    }
                }
            });
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Maps the exact label chosen in the picker built by onLogoClick to base URLs, then saves and
     * applies them through updateSelectedEnvironment. Some cases set both main and home-automation
     * URLs, others only one, and only a few change the services client, so any URL a case does not
     * touch keeps its earlier value. A label with no case leaves the URLs as they were but still
     * saves them.
     */
    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        switch (value.toString())  {
            case "Production":
                ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/vendor-apigw/api/", "https://ha.monitoring.vendor.example/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://api.vendor.example/services/");
                break;
            case "Monitoringprod":
                ServiceClient.getInstance().updateEnvironment("https://monitoringprod.vendor.example/vendor-apigw/api/");
                break;
            case "Esh":
                ServiceClient.getInstance().updateEnvironments("https://esh.vendor.example/vendor-apigw/api/", "https://ha.monitoring.vendor.example/api/homeautomation/");
                break;
            case "Esh beta":
                ServiceClient.getInstance().updateEnvironment("https://esh-monitoringbeta.vendor.example/vendor-apigw/api/");
                break;
            case "Beta":
                ServiceClient.getInstance().updateEnvironments("https://monitoringbeta.vendor.example/vendor-apigw/api/", "https://ha.monitoringbeta.vendor.example/api/homeautomation/");
                break;
            case "R&D+HA_Develop":
                ServiceClient.getInstance().updateEnvironments("https://rnd.vendor.example/vendor-apigw/api/", "http://frontend.home-automation.develop.vendor.example:80/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://rnd.vendor.example/services/");
                break;
            case "Home Automation QA":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
                        "http://10.50.50.100:8083/api/homeautomation/");
                break;
            case "Home Automation DEV1":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
                        "http://10.50.50.110:8083/api/homeautomation/");
                break;
            case "Home Automation DEV2":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
                        "http://10.50.50.134:8083/api/homeautomation/");
                break;
            case "PROD+HA_STG":
                ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/vendor-apigw/api/",
                        "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://api.vendor.example/services/");
                break;
            case "Test":
                ServiceClient.getInstance().updateEnvironment("http://autotest03-fe.vendor.example:8080/vendor-apigw/api/");
                break;
            case "R&D02":
                ServiceClient.getInstance().updateEnvironment("http://rnd02-fe.vendor.example:8080/vendor-apigw/api/");
                break;
            case "R&D01":
                ServiceClient.getInstance().updateEnvironment("http://rnd01-fe.vendor.example:8080/vendor-apigw/api/");
                break;
            case "BetaCharts+HA_STG":
                ServiceClient.getInstance().updateEnvironments("https://monitoringstg.vendor.example/vendor-apigw/api/", "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/services/");
                break;
            case "NT":
                ServiceClient.getInstance().updateEnvironment("https://nt1.vendor.example/vendor-apigw/api/");
                break;
            case "Dig":
                ServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/vendor-apigw/api/");
                ServicesServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/services/");
                break;
            // The three custom cases only open a dialog; the dialog is not modal to this code, so
            // updateSelectedEnvironment below runs at once with the current URLs, and the dialog's
            // confirm button runs it again with the new ones.
            case "Custom":
                showCustomEnvironmentDialog();
                break;
            case "Custom HA":
                showHACustomEnvironmentDialog();
                break;
            case "Custom HA Prod":
                showHAProdCustomEnvironmentDialog();
                break;
            case "Autotest02":
                ServiceClient.getInstance().updateEnvironment("http://autotest02-fe.vendor.example:8080/vendor-apigw/api/");
                break;
        }
        // Runs after every choice, so the picked URLs are stored and the clients rebuilt before
        // the next request.
        updateSelectedEnvironment();
    }

    /**
     * Lets the user point home automation at a typed host while the main API stays on the fixed
     * production gateway; the monitor field is filled with PROD and locked.
     */
    private void showHAProdCustomEnvironmentDialog () {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Uses the same key as showHACustomEnvironmentDialog, so the two dialogs share the last
        // home-automation host.
        String restoredHaIP = prefs.getString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivityHO.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_ha_environment, null);

        builder.setView(dialogView);
        final EditText monitorEditText = (EditText) dialogView.findViewById(R.id.dialog_monitor_input);
        final EditText HAeditText = (EditText) dialogView.findViewById(R.id.dialog_ha_input);
        final EditText customRefreshDurationEditText = (EditText) dialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
        // The refresh duration starts at 200 each time the dialog opens; the value saved earlier
        // is not read back into the field.
        customRefreshDurationEditText.setText("200");
        monitorEditText.setText("PROD");
        monitorEditText.setEnabled(false);
        if (restoredHaIP != null) {
            HAeditText.setText(restoredHaIP);
        }
        LinearLayout yesLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);
        LinearLayout noLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_no);
        final AlertDialog alertDialog = builder.create();
        // Back and outside taps cannot dismiss the dialog, so only the yes and no layouts close
        // it.
        alertDialog.setCancelable(false);
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String haIP = HAeditText.getText().toString().trim();

                // A host that passes isValidUrl is put into an http URL on port 8083 ending in the
                // home-automation API path.
                if (LoginActivity.isValidUrl(haIP)) {
                    String haEnv = String.format("http://%s:8083/api/homeautomation/", haIP);
                    // When parseRefreshDuration gives null, the handler returns with the dialog
                    // still open and nothing applied or saved.
                    Integer customRefreshDuration = LoginActivity.parseRefreshDuration(customRefreshDurationEditText.getText().toString().trim());
                    if (customRefreshDuration == null) {
                        return;
                    }
                    ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/vendor-apigw/api/", haEnv);

                    // The host goes to this activity's private file, while the duration goes to
                    // the app's default preferences under custom_ha_refresh_duration.
                    SharedPreferences.Editor prefsEditor = getPreferences(MODE_PRIVATE).edit();
                    prefsEditor.putString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, haIP);

                    SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivityHO.this).edit();
                    sharedPreferences.putInt("custom_ha_refresh_duration", customRefreshDuration);

                    // Both commits finish on this thread before updateSelectedEnvironment writes
                    // the URLs and rebuilds the clients.
                    prefsEditor.commit();
                    sharedPreferences.commit();
                    updateSelectedEnvironment();
                    alertDialog.dismiss();

                    ToastManager.getInstance().showToast("Custom Home Automation Environment updated to: " + haIP, Toast.LENGTH_LONG, false);

                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });
        alertDialog.show();


    }

    /**
     * Like the production variant, but here both the monitor and home-automation hosts are typed
     * in and restored from their own saved keys.
     */
    private void showHACustomEnvironmentDialog() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        String restoredMonitorIP = prefs.getString(LoginActivity.CUSTOM_HA_MONITOR_ENVIRONMENT_IP, null);
        String restoredHaIP = prefs.getString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivityHO.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_ha_environment, null);

        builder.setView(dialogView);
        final EditText monitorEditText = (EditText) dialogView.findViewById(R.id.dialog_monitor_input);
        final EditText HAeditText = (EditText) dialogView.findViewById(R.id.dialog_ha_input);
        final EditText customRefreshDurationEditText = (EditText) dialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
        customRefreshDurationEditText.setText("200");
        if (restoredMonitorIP != null) {
            monitorEditText.setText(restoredMonitorIP);
        }
        if (restoredHaIP != null) {
            HAeditText.setText(restoredHaIP);
        }
        LinearLayout yesLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);
        LinearLayout noLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_no);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monitorIP = monitorEditText.getText().toString().trim();
                String haIP = HAeditText.getText().toString().trim();

                // Both hosts must pass isValidUrl; if either fails, the same toast appears and the
                // dialog stays open with nothing changed.
                if (LoginActivity.isValidUrl(monitorIP) && LoginActivity.isValidUrl(haIP)) {
                    // The monitor host gets port 8080 and the gateway API path, and the
                    // home-automation host gets port 8083 and the home-automation path.
                    String monitorEnv = String.format("http://%s:8080/vendor-apigw/api/", monitorIP);
                    String haEnv = String.format("http://%s:8083/api/homeautomation/", haIP);
                    Integer customRefreshDuration = LoginActivity.parseRefreshDuration(customRefreshDurationEditText.getText().toString().trim());
                    if (customRefreshDuration == null) {
                        return;
                    }
                    ServiceClient.getInstance().updateEnvironments(monitorEnv, haEnv);

                    SharedPreferences.Editor prefsEditor = getPreferences(MODE_PRIVATE).edit();
                    prefsEditor.putString(LoginActivity.CUSTOM_HA_MONITOR_ENVIRONMENT_IP, monitorIP);
                    prefsEditor.putString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, haIP);

                    SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivityHO.this).edit();
                    sharedPreferences.putInt("custom_ha_refresh_duration", customRefreshDuration);

                    prefsEditor.commit();
                    sharedPreferences.commit();
                    updateSelectedEnvironment();
                    alertDialog.dismiss();

                    ToastManager.getInstance().showToast("Custom Monitor Environment updated to: " + monitorIP +
                            "\nCustom Home Automation Environment updated to: " + haIP, Toast.LENGTH_LONG, false);

                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Sets only the main API URL from one typed host; the home-automation and services URLs and
     * the refresh duration are left as they are.
     */
    private void showCustomEnvironmentDialog() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        String restoredIP = prefs.getString(LoginActivity.CUSTOM_ENVIRONMENT_IP, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivityHO.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_environment, null);

        builder.setView(dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.dialog_input);
        if (restoredIP != null) {
            editText.setText(restoredIP);
        }
        LinearLayout yesLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);
        LinearLayout noLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_no);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredIP = editText.getText().toString().trim();
                if (LoginActivity.isValidUrl(enteredIP)) {
                    // A valid host becomes an http URL on port 8080 with the gateway API path;
                    // that host is saved, so it fills the field the next time the dialog opens.
                    String env = String.format("http://%s:8080/vendor-apigw/api/", enteredIP);
                    ServiceClient.getInstance().updateEnvironment(env);


                    SharedPreferences.Editor prefsEditor = getPreferences(MODE_PRIVATE).edit();
                    prefsEditor.putString(LoginActivity.CUSTOM_ENVIRONMENT_IP, enteredIP);
                    prefsEditor.commit();
                    updateSelectedEnvironment();
                    alertDialog.dismiss();

                    ToastManager.getInstance().showToast("Custom Environment updated to: " + enteredIP, Toast.LENGTH_LONG, false);

                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * With a message, the text fades in while the progress bar fades out, and the login button
     * becomes clickable again only when that fade ends. With null or empty input, everything is
     * hidden and the button is re-enabled at once.
     */
    private void setError(String error) {
        mErrorMessage = error;
        if (!TextUtils.isEmpty(mErrorMessage)) {
            mErrorTV.setText(mErrorMessage);

            // The end listener stays on the progress bar's animator after this fade, which is why
            // onLoginStarted clears it before its own fade-in.
            mLoadingPB.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingPB.setVisibility(View.GONE);
                    mLoginBTN.setClickable(true);
                }
            });
            mErrorTV.setVisibility(View.VISIBLE);
            // Alpha is set to 0 after the view is made visible, so the fade-in below starts from
            // transparent even if an earlier fade left it at another value.
            mErrorTV.setAlpha(0f);

            mErrorTV.animate().alpha(1f).setDuration(mShortAnimationDuration).start();
        } else {
            mErrorTV.setText("");
            mErrorTV.setVisibility(View.GONE);

            mLoadingPB.setVisibility(View.GONE);
            mLoginBTN.setClickable(true);
        }
    }


    /**
     * Saves the current URLs of both clients with a synchronous commit into this activity's
     * preferences under the LoginActivity keys, then rebuilds each client's REST adapter and its
     * endpoints. The adapters are built before the endpoints.
     */
    private void updateSelectedEnvironment(){
        SharedPreferences.Editor prefsEditor = getPreferences(MODE_PRIVATE).edit();
        prefsEditor.putString(LoginActivity.SERVER_URL, ServiceClient.getInstance().mSelectedEnvUrl);
        prefsEditor.putString(LoginActivity.HA_SERVER_URL,ServiceClient.getInstance().homeAutomationUrl);
        prefsEditor.putString(LoginActivity.SERVICES_URL,ServicesServiceClient.getInstance().mSelectedEnvUrl);
        prefsEditor.commit();

        ServiceClient.getInstance().initRestAdapter(ServiceClient.getInstance().mSelectedEnvUrl);
        ServicesServiceClient.getInstance().initRestAdapter(ServicesServiceClient.getInstance().mSelectedEnvUrl);
        ServiceClient.getInstance().initServiceEndpoints();
        ServicesServiceClient.getInstance().initServiceEndpoints();
    }

    /**
     * Checks both fields, clears cookies, and when the input is valid and the device is online,
     * sends the credentials asynchronously. The reply goes to onLoginSuccsess and transport
     * failures are handled inline.
     */
    private void login() {
        mEmailTIL.setError(null);
        mPasswordTIL.setError(null);

        // This value is taken before the cookies are deleted on the next line, so it reflects the
        // session that existed when login began, and it is false for the demo account.
        boolean cleanData = CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isDemoAccount(this);
        // Cookies are deleted on every call, even when the input then proves empty or the device
        // is offline.
        CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext());

        boolean isInputsValid = true;
        final String email = mEmailET.getText().toString();
        final String password = mPasswordET.getText().toString();

        // Both fields are checked, so both errors can show at once; any non-empty field clears the
        // demo-account flag, even when the other field is empty.
        if (email.length() == 0) {
            isInputsValid = false;
            mEmailTIL.setError(LocalizationManager.getInstance().getString("API_Login_Email_Empty__MAX_60"));
        } else {
            SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
        }
        if (password.length() == 0) {
            isInputsValid = false;
            mPasswordTIL.setError(LocalizationManager.getInstance().getString("API_Login_Password_Empty"));
        } else {
            SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
        }

        if (isInputsValid) {
            // Stored data is wiped only when there was a non-demo session, both fields are filled,
            // and a clear-all-data listener is registered.
            if (cleanData && LoginHandler.getInstance().getOnClearAllDataListener() != null)
                LoginHandler.getInstance().getOnClearAllDataListener().clear(this);

            CookieStoreManager.getInstance().setAcceptCookies(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard by using the password field's window token before the progress
            // bar appears.
            inputMethodManager.hideSoftInputFromWindow(mPasswordET.getWindowToken(), 0);

            // The welcome-screen flag is written before the connectivity check, so it is stored
            // even when the offline toast follows.
            setFromEVSAWelcomeScreen(isFromEVWelcomeScreen);
            if (ConnectionManager.getInstance().isConnected(mAppContext)) {
                // Shows the progress bar and makes the login button unclickable until setError or
                // the failure path makes it clickable again.
                onLoginStarted();

                // Retrofit on Android runs these callbacks on the main thread, so they can change
                // views directly.
                Call<UserResponse> loginCall = ServiceClient.getInstance().getAuthService().signUp(email, password);
                loginCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        // Every HTTP reply, including error status codes, goes to onLoginSuccsess,
                        // which checks isSuccessful itself.
                        onLoginSuccsess(response, password);
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        t.fillInStackTrace();
                        Log.e("Login", "mLoginCallback - onFailure: " + t.getMessage());
                        // When neither Utils check reports a connectivity or host-resolution
                        // problem, the generic auth-failed message is shown; otherwise the
                        // progress bar is hidden and the button re-enabled without a message.
                        if (!Utils.isNotConnectedWithMessage(false) && !Utils.IsUnableToResolveHost(t.getMessage(), false)) {
                            setError(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Auth_Failed__MAX_100"));
                            return;
                        }
                        mLoadingPB.setVisibility(View.GONE);
                        mLoginBTN.setClickable(true);
                    }
                });
            } else {
                Toast.makeText(this, R.string.lbl_err_no_connection, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A 2xx reply with a body and a non-empty locale is accepted, and anything else shows the
     * auth-failed message. The user must also hold this app's service name; if not, a toast
     * appears, the login listener is told to log out, and the activity finishes. Every accepted
     * path ends in a translation sync, whose event onEvent handles.
     */
    private void onLoginSuccsess(Response<UserResponse> response, String password) {
        if (response.isSuccessful()) {
            final UserResponse user = response.body();
            if (user != null && !TextUtils.isEmpty(user.locale)) {
                // Registration comes before any syncTranslation call, so the
                // TranslationUpdatedEvent that follows reaches onEvent; the check avoids a double
                // registration on a repeated login.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                getSharedPreferences("sp_user_details", MODE_PRIVATE).edit().putString("user_name", user.firstName).commit();
                // The services list is used without a null check, so the reply is expected to
                // always include it.
                if (user.services.contains(CommonInitializer.getInstance().getServiceName())) {
                    SettingsManager.getInstance().setEmailAndUsername(mAppContext, user.email, user.firstName + " " + user.lastName);
                    // The account label is Owner when there is no account, the first label for
                    // account id 32, and Installer for any other id, for example id 7.
                    SettingsManager.getInstance().setAccount(mAppContext,
                            user.account != null ?
                                    (user.account.getAccountId() == 32L ?
                                            "Evnelio" :
                                            "Installer") :
                                    "Owner");
                    SettingsManager.getInstance().setMetrics(mAppContext, user.metrics);
                    SettingsManager.getInstance().setCurrentLocale(mAppContext, user.locale);

                    // These checks only ever set the flags to true, so a flag restored from an
                    // earlier session stays set; both are saved only when the reply has a role.
                    if (user.accountRole != null) {
                        if (user.accountRole.equalsIgnoreCase("LimitedAccount"))
                            LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(true);

                        if (user.accountRole.equalsIgnoreCase("PendingApprovalAccount"))
                            LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(true);

                        saveAccountRoleOnSP();
                    }

                    // Saving is tried only while the Credentials client is connected. A success
                    // syncs the reply's locale; a status with a resolution starts the save prompt,
                    // whose answer arrives in onActivityResult; any other outcome, including a
                    // failed prompt launch, syncs anyway.
                    if (mCredentialsApiClient.isConnected()) {
                        Credential credential = new Credential.Builder(user.email)
                                .setPassword(password)
                                .build();
                        Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                final Status status = result.getStatus();

                                if (status.isSuccess()) {
                                    LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                                } else {
                                    // Ask the user to confirm saving the credential
                                    if (status.hasResolution()) {
                                        try {
                                            status.startResolutionForResult(LoginActivityHO.this, LoginActivity.SMARTLOCK_SAVE);
                                        } catch (IntentSender.SendIntentException e) {
                                            // Issue with intent
                                            LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                                        }
                                    } // Couldn't save credential
                                    else {
                                        LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                                    }
                                }
                            }
                        });
                    } else {
                        // Without a connected client the sync uses the stored locale, which
                        // setCurrentLocale above has just set from the reply.
                        LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
                    }
                } else {
                    ToastManager.getInstance().showToast("User not allowed to use " + CommonInitializer.getInstance().getAppName(), Toast.LENGTH_LONG);
                    // The login listener must be registered, since it is called here without a
                    // null check.
                    LoginHandler.getInstance().getLoginListener().onLogout(false);
                    finish();
                }
            } else {
                setError(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Auth_Failed__MAX_100"));
            }
        } else {
            Log.e("Login", "mLoginCallback - onResponse");
            setError(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Auth_Failed__MAX_100"));
        }
    }

    /**
     * Whether the user accepts or declines the save prompt, the sync that the save path put off
     * continues here with the stored locale.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the save-credential prompt
        if (requestCode == LoginActivity.SMARTLOCK_SAVE) {
            LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(getApplicationContext()));
        }
    }

    /**
     * Writes the two LoginHandler flags with a synchronous commit into the file that
     * loadUserLimitationsFromSP reads on the next onCreate.
     */
    private void saveAccountRoleOnSP() {
        SharedPreferences sharedPref = getSharedPreferences("AccountLimitation", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("limitedAccount", LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage());
        editor.putBoolean("pendingApprovalAccount", LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage());
        editor.commit();
    }

    /**
     * Fades the progress bar in, makes the login button unclickable, and fades a visible error to
     * transparent; the error view stays VISIBLE at alpha 0 until setError fades it back in or
     * hides it.
     */
    private void onLoginStarted() {
        mLoadingPB.setVisibility(View.VISIBLE);
        mLoadingPB.setAlpha(0f);
        // Removing the listener matters: without it, the listener left by setError would hide the
        // progress bar when this fade-in ends.
        mLoadingPB.animate().alpha(1f).setDuration(mShortAnimationDuration).setListener(null).start();
        mLoginBTN.setClickable(false);

        if (mErrorTV.getVisibility() == View.VISIBLE) {
            mErrorTV.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        }
    }

    /**
     * Unregistering here means a stopped activity gets no TranslationUpdatedEvent; registration
     * happens again only in onLoginSuccsess.
     */
    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * EventBus calls this by the onEvent naming rule. The sticky copy is removed so it is not
     * delivered again. Success unregisters and reports the login. In view-only mode a failure
     * turns that mode off and shows the no-connection toast without a retry. Otherwise the first,
     * second and third failures each start a new sync, and the fourth shows an error toast and
     * stops.
     */
    public void onEvent(TranslationUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isSuccessful()) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
        } else {
            if (SettingsManager.getInstance().isViewOnlyMode()) {
                SettingsManager.getInstance().setViewOnlyMode(false);
                ToastManager.getInstance().showToast(getString(R.string.lbl_err_no_connection), Toast.LENGTH_LONG, false);
                return;
            }
            mTranslationSyncCount++;
            if (mTranslationSyncCount <= 3) {
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
            } else {
                ToastManager.getInstance().showToast("error", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * The three id checks are separate ifs, and each view id matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        }
        // The forgot-password link opens the password-reset web page in the browser instead of an
        // in-app screen.
        if (id == R.id.tv_forget_password) {
            if (!TextUtils.isEmpty("https://monitoring.vendor.example/vendor-web/p/login?sendMail=true")) {
                Utils.openUrlInBrowser("https://monitoring.vendor.example/vendor-web/p/login?sendMail=true", this);
            }
        }
        if (id == R.id.tv_title) {
            onLogoClick();
        }
    }

    // Eight quick taps on the title open the environment picker for internal accounts.
    private void onLogoClick() {
        // Any tap while the email lacks the internal domain suffix resets the count, so the email
        // must be typed before tapping.
        String email = mEmailET.getText().toString();

        if (!email.endsWith("@vendor.example")) {
            mLastClick = 0;
            mNumofLogoClicks = 0;
            return;
        }

        // A gap of 1000 ms or more resets the count, and that slow tap is not counted; for taps at
        // 0, 400 and 1500 ms the third resets, and the next tap counts as the first.
        if (mLastClick != 0 && System.currentTimeMillis() - mLastClick >= 1000) {
            mLastClick = 0;
            mNumofLogoClicks = 0;
            return;

        }
        mNumofLogoClicks++;
        mLastClick = System.currentTimeMillis();
        // The expression is read left to right as a number and then joined to text: the fifth tap
        // shows 3 more clicks, the sixth 2, and the seventh 1.
        if (mNumofLogoClicks > 4 && mNumofLogoClicks < 8) {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(this, 8 - mNumofLogoClicks + " more clicks...", Toast.LENGTH_SHORT);
            toast.show();
        }
        // Both counters are reset before the picker opens, so the next gesture starts again from
        // zero.
        if (mNumofLogoClicks == 8) {
            mNumofLogoClicks = 0;
            mLastClick = 0;
            ListDialogFragment.SimpleListDialogBuilder builder = new ListDialogFragment.SimpleListDialogBuilder(this, getSupportFragmentManager());
            builder.setCancelable(false);
            builder.setCancelableOnTouchOutside(false);

            builder.setTitle("Please Select your Running Env.");
            builder.setCancelButtonText(LocalizationManager.getInstance().getString("API_Cancel"));
            // These labels must match the cases in onListItemSelected exactly, where the chosen
            // label is handled.
            builder.setItems(new String[]{
                    "Production", "Monitoringprod",
                    "Esh", "Esh beta", "Beta", "R&D+HA_Develop",
                    "Home Automation QA", "Home Automation DEV1", "Home Automation DEV2",
                    "PROD+HA_STG", "Test", "NT", "R&D01", "R&D02", "BetaCharts+HA_STG", "Dig",
                    "Custom", "Custom HA", "Custom HA Prod", "Autotest02"});
            builder.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's up button behaves the same as the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static boolean isFromEVSAWelcomeScreen() {
        // The method is static and uses the application context, so other code can read the flag
        // without an activity instance; it is false until it is first set.
        return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(EV_WELCOME_SCREEN, 0).getBoolean(IS_FROM_WELCOME_SCREEN, false);
    }

    public static void setFromEVSAWelcomeScreen(boolean isFromWelcomeScreen) {
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(EV_WELCOME_SCREEN, 0).edit();
        editor.putBoolean(IS_FROM_WELCOME_SCREEN, isFromWelcomeScreen);
        // apply updates the in-memory value at once and writes to disk in the background, unlike
        // the synchronous commits used elsewhere in this activity.
        editor.apply();
    }

    /**
     * Event times from KeyEvent.getEventTime for the last volume-up and volume-down presses; both
     * are 0 until that key is first pressed.
     */
    private long upKeyEventTime = 0;
    private long downKeyEventTime = 0;

    // Pressing both volume keys close together opens the API debugger screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the debugger is not active, volume keys go straight to the default handling.
        if (!APIDebuggerInterceptor.IsDebuggerActive)
            return super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                downKeyEventTime = event.getEventTime();
            else
                upKeyEventTime = event.getEventTime();

            // For example, down at 10000 and up at 10300 gives 300, which is within 500, so the
            // debugger screen opens and the method returns false without calling super.
            if (Math.abs(upKeyEventTime - downKeyEventTime) <= VOLUME_PRESSED__INTERVAL) {
                APIDebuggerBottomSheetFragment.ShowLastDebuggerScreen(getSupportFragmentManager());
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
