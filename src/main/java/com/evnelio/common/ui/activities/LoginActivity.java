/*
 * Runs the sign-in screen. It picks a layout from the host app's name, restores the stored backend
 * environment, and either hands over to the login listener at once or waits for typed credentials,
 * a stored Google credential or a demo request. A login call goes through ServiceClient's auth
 * service, and a good reply leads to a translation sync. The sync's TranslationUpdatedEvent,
 * received through EventBus between onStart and onStop, is what calls onLoginSucceeded. A hidden
 * logo-click sequence opens an environment picker whose choices rewrite ServiceClient's URLs and
 * are stored in this activity's preferences, which onCreate reads on the next launch.
 */
package com.evnelio.common.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the environment list dialog, the simple dialog buttons and the
 * GoogleApiClient connection, so all of those callbacks land on this instance.
 */
public class LoginActivity extends AppCompatActivity implements ISimpleDialogListener, IListDialogListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    // Constants
    private static final String ACTIVITY_NAME = "Login";
    public  static final String USER_DETAILS_TRUSTED_INSTALLER = "USER_DETAILS_TRUSTED_INSTALLER";
    public  static final String USER_DETAILS_ACCOUNT_ID = "USER_DETAILS_ACCOUNT_ID";
    /**
     * Intent extra read only for the SetApp layout; when true, onCreate reports a successful login
     * right away without showing the credential form.
     */
    public  static final String VIEW_ONLY_MODE = "VIEW_ONLY_MODE";
    /**
     * Intent extra; when true, Back sends the task to the background instead of finishing, and
     * onConnected deletes the stored credential for the entered name instead of requesting one.
     */
    public static final String ARG_CLOSE_ON_BACK = "arg_close_on_back";

    /**
     * Name of the private preferences file holding the two account-limitation flags below;
     * loadUserLimitationsFromSP copies both into LoginHandler, each defaulting to false when
     * absent.
     */
    public static final String ACCOUNT_LIMITATION = "AccountLimitation";
    public static final String LIMITED_ACCOUNT = "limitedAccount";
    public static final String PENDING_APPROVAL_ACCOUNT = "pendingApprovalAccount";

    public static final String SP_USER_DETAILS = "sp_user_details";
    public static final String SSO_BASE_URL = "sso_base_url";
    public static final String SSO_REALM = "sso_realm";
    public static final String USER_NAME = "user_name";

    /**
     * Request code for the credential-save confirmation screen; onActivityResult matches it to
     * continue with the translation sync once that screen closes.
     */
    public static final int SMARTLOCK_SAVE = 5;

    /**
     * Compared case-insensitively with CommonInitializer's app name: SetApp selects the activator
     * layout, while Monitoring shows the public-sites and sign-up links and uses its own demo
     * endpoint.
     */
    public static final String MONITORING_APP_NAME = "MonitoringApplication";
    public static final String SETAPP_APP_NAME = "SetApp";
    public static final String MAPPER_APP_NAME = "SiteMapper";

    /**
     * Evaluated once when the class loads; these values serve as the keys under which the chosen
     * API and home-automation URLs are stored in this activity's preferences.
     */
    public static String SERVER_URL = LoginHandler.getInstance().getServerURL();
    public static String HA_SERVER_URL = LoginHandler.getInstance().getHAServerURL();
    public static String SERVICES_URL = LoginHandler.getInstance().getServicesServerURL();


    /**
     * Preference keys for the hosts last typed into the custom environment dialogs, used to
     * prefill those dialogs the next time they open.
     */
    public static String CUSTOM_ENVIRONMENT_IP = "CUSTOM_ENVIRONMENT_IP";
    public static String CUSTOM_HA_MONITOR_ENVIRONMENT_IP = "CUSTOM_HA_MONITOR_ENVIRONMENT_IP";
    public static String CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP = "CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP";

    /**
     * Key in the default shared preferences, not this activity's own file, under which the
     * home-automation dialogs store the refresh duration as an int.
     */
    public static final String CUSTOM_HA_REFRESH_DURATION = "custom_ha_refresh_duration";

    /**
     * Counts failed translation syncs seen by onEvent: the pre-increment lets the first three
     * failures each start another sync, and the fourth shows the sync error instead.
     */
    private int mTranslationSyncCount = 0;
    private Tracker mTracker;
    /**
     * Click counter and timestamp for the hidden environment picker; both return to zero on a slow
     * click, on a rejected user name and after the picker opens.
     */
    private int mNumofLogoClicks = 0;
    private long mLastClick = 0;
    /**
     * Last countdown toast, cancelled before each new one so rapid clicks replace the message
     * instead of queueing several.
     */
    private Toast toast = null;
    private String mErrorMessage;
    private boolean mCloseOnBack;
    private boolean mActivatorViewOnly;
    private FirebaseAnalytics mFirebaseAnalytics;

    // Layout members
    private Button mBtnLogin;
    private EditText mUserName, mPassword;
    private TextView mError, mbtnForgotPassword, mbtnInstallerSignUp;
    private View mbtnPublicSites, mBtnDemoLogin, mLoadingWrapper, mFieldsView;
    private ProgressBar mLoadingIndicator;
    private ImageView mLoginLogo;
    private TextInputLayout mtilUsername, mtilPassword;

    /**
     * True only for the Monitoring app on the standard layout; under SetApp it stays false because
     * onCreate assigns it only in the non-SetApp branch.
     */
    private boolean mIsMonitoring = false;

    /**
     * Platform short animation time, used for every fade of the loading wrapper and of the error
     * text.
     */
    private int mShortAnimationDuration;

    // Context
    private Context mAppContext = CommonInitializer.getInstance().getApplicationContext();

    // Hidden environment selector: 8 quick clicks on the logo with a company e-mail entered.
    private View.OnClickListener mLogoClickedListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            // The click is ignored and the run reset when the user name fails
            // Utils.IsEvneLioEmail, or when a second or more has passed since the previous counted
            // click. The first click of a run has mLastClick at 0, so only the name check applies
            // to it. A slow click resets without being counted, so the click after it starts again
            // at 1.
            if ((!Utils.IsEvneLioEmail(mUserName.getText().toString()) || (mLastClick != 0 && System.currentTimeMillis() - mLastClick >= 1000)))
            {
                mLastClick = 0;
                mNumofLogoClicks = 0;
                return;
            }
            mNumofLogoClicks++;

            mLastClick = System.currentTimeMillis();

            // Clicks 5, 6 and 7 show a countdown: at 5 the toast reads 3 more clicks, at 7 it
            // reads 1.
            if (mNumofLogoClicks > 4 && mNumofLogoClicks < 8)
            {
                if (toast != null)
                {
                    toast.cancel();
                }
                toast = Toast.makeText(LoginActivity.this, (8 - mNumofLogoClicks) + " more clicks...", Toast.LENGTH_SHORT);

                toast.show();
            }

            // On the eighth click the counters reset first, so the next sequence starts fresh.
            // Then a list opens that cannot be dismissed by Back or outside taps, and its
            // selection arrives in onListItemSelected.
            if (mNumofLogoClicks == 8)
            {
                mNumofLogoClicks = 0;
                mLastClick = 0;
                ListDialogFragment.SimpleListDialogBuilder builder = new ListDialogFragment.SimpleListDialogBuilder(LoginActivity.this,
                        getSupportFragmentManager());

                builder.setCancelable(false);
                builder.setCancelableOnTouchOutside(false);

                builder.setTitle("Please Select your Running Env.");
                builder.setCancelButtonText(LocalizationManager.getInstance().getString("API_Cancel"));
                // Each label is matched by exact text in onListItemSelected; a label with no case
                // there only re-stores the current environment.
                builder.setItems(new String[]{"Production",
                        "Monitoringprod",
                        "Esh",
                        "Esh beta",
                        "Beta",
                        "R&D",
                        "R&D+HA_Develop",
                        "Home Automation QA",
                        "Home Automation DEV2",
                        "Home Automation STAGING",
                        "Test",
                        "NT",
                        "R&D01",
                        "R&D02",
                        "Custom",
                        "Custom HA",
                        "Custom HA Prod",
                        "monitoring stg",
                        "Autotest10",
                        "Autotest02"});
                builder.show();
            }
        }
    };

    private View.OnClickListener mButtonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The shared button listener tells the two buttons apart by view id, and only the demo
            // button passes true.
            login((v.getId() == R.id.btn_demo_account));
        }
    };
    /**
     * Triggered upon click on any external URL links such as "Forgot Password?" or "Public Sites"
     */
    private final View.OnClickListener mExternalURLClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String URLToOpen = null;
            // Views are compared by id and null-checked because a layout may lack one or initUI
            // may have hidden it; a view matching none leaves the URL null, and nothing opens.
            if (mbtnForgotPassword != null && (v.getId() == mbtnForgotPassword.getId()))
            {
                URLToOpen = "https://monitoring.vendor.example/web/p/login?sendMail=true";
            }

            else if (mbtnPublicSites != null && (v.getId() == mbtnPublicSites.getId()))
            {
                URLToOpen = "https://monitoringpublic.vendor.example/web/p/home/public";
            }
            else if (mbtnInstallerSignUp != null && (v.getId() == mbtnInstallerSignUp.getId()))
            {

                URLToOpen = "https://monitoringpublic.vendor.example/web/p/createSelfNewInstaller";

            }

            if (!TextUtils.isEmpty(URLToOpen))
            {
                Utils.openUrlInBrowser(URLToOpen, LoginActivity.this);
            }
        }
    };
    /**
     * Auto-managed by this activity, so its connection follows the activity lifecycle. Once
     * connected, onConnected either deletes or requests a stored credential, and onLoginSuccess
     * saves a new credential only while the client is connected.
     */
    private GoogleApiClient mCredentialsApiClient;
    private CredentialRequest mCredentialRequest;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Installs or updates the platform security provider before any network work this activity
        // starts.
        updateAndroidSecurityProvider(this);

        // A "link" extra holding a network URL is handed to a viewer, and this activity finishes
        // at once, skipping layout, environment setup and the login listener entirely.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("link") != null)
        {
            String link = (String) getIntent().getExtras().get("link");
            if (URLUtil.isNetworkUrl(link))
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                finish();
                return;
            }
        }

        if (LoginHandler.isOnlyPortrait)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Activator app uses its own login layout.
        if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase(SETAPP_APP_NAME))
        {
            // Choosing the layout also fixes mIsSetapp, which initUI, the dynamic-link setup and
            // the view-only check below all read, so this must come first.
            setContentView(R.layout.activity_login_activator);

            mIsSetapp = true;
        }
        else
        {
            setContentView(R.layout.activity_login);
            mIsMonitoring = CommonInitializer.getInstance().getAppName().equalsIgnoreCase(MONITORING_APP_NAME);
        }


        // Both analytics handles are fetched here and used without null checks by login's demo
        // branch and by onResume.
        mTracker = TrackerManager.getInstance().getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Reload locale if it is empty
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(mAppContext);

        // This activity's own preferences file, the same one that updateSelectedEnvironment and
        // the custom dialogs write to.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);

        String serverURL = preferences.getString(SERVER_URL, "https://api.vendor.example/gateway/api/");
        String haServerURL = preferences.getString(HA_SERVER_URL, "https://ha.monitoring.vendor.example/api/homeautomation/");


        // Normalizes a stored URL that lacks the API suffix: a value ending in /gateway becomes
        // one ending in /gateway/api/.
        if (!serverURL.endsWith("/api/"))
        {
            serverURL = serverURL + "/api/";

        }

        // Loads the stored URLs into ServiceClient and then writes them straight back through
        // updateSelectedEnvironment, which also rebuilds the REST adapter, before the endpoints
        // are initialized again.
        ServiceClient.getInstance().updateEnvironments(serverURL, haServerURL);
        updateSelectedEnvironment();
        ServiceClient.getInstance().initServiceEndpoints();

        // Read out switches from intent
        mCloseOnBack = getIntent().getBooleanExtra(ARG_CLOSE_ON_BACK, false);

        // Get relevant references
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Init UI..
        initUI();

        // Init limitation to user on SharedPreference.
        loadUserLimitationsFromSP();

        // Firebase dynamic link is initiated.
        if (!mIsSetapp)
        {
            // Skipped for SetApp; any deep link found is passed to QRUtils.
            initFirebaseDynamicLinks();
        }

        // If activator and view only mode, notify LoginListener.
        if (mIsSetapp && mActivatorViewOnly)
        {
            // mActivatorViewOnly is read from the intent inside initUI, so this check depends on
            // initUI having run above.
            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
        }
        // If user is already signed in, notify LoginListener.
        else if (CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isDemoAccount(getApplicationContext()))
        {
            // A stored session that is not a demo one goes straight to the listener, and the
            // translations for the saved locale are refreshed as well.
            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
            LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(this));
        }
        else
        {
            // Every other case, a stored demo session included, leaves the credential form on
            // screen.
            LoginHandler.getInstance().getLoginListener().onLoginNotSignIn(this);
        }
        // Add the request to the GoogleApiClient
        mCredentialsApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }


    // region Dynamic Links

    private void initFirebaseDynamicLinks()
    {
        // Reads any pending dynamic link from the launching intent; a missing link or a failure is
        // only logged, and the login flow continues regardless.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>()
                {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData)
                    {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null)
                        {
                            deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null)
                            {
                                D.m("deepLink: " + deepLink);
                                QRUtils.UpdateQRFromLink(deepLink.toString());
                            }

                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e)
                    {
                        D.m(" \"getDynamicLink:onFailure  " + e.getMessage());
                    }
                });
    }
    // endregion


    private void updateAndroidSecurityProvider(Activity callingActivity)
    {
        try
        {
            // A repairable Play services problem shows the platform's repair dialog, while an
            // unavailable one is only logged; onCreate continues either way.
            ProviderInstaller.installIfNeeded(callingActivity);
        }
        catch (GooglePlayServicesRepairableException e)
        {
            // Google Play services can be repaired (installed, updated or enabled) by the user.
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), callingActivity, 0).show();
        }
        catch (GooglePlayServicesNotAvailableException e)
        {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    /**
     * Set in onCreate before initUI. It turns on the activator handling in initUI, skips dynamic
     * links and gates the view-only shortcut.
     */
    private boolean mIsSetapp = false;

    /**
     * Fills the form from a stored credential and signs in at once, just as if the user had
     * pressed Login.
     */
    private void onCredentialRetrieved(Credential credential)
    {
        // Retrieved credentials for the user, proceed with using them
        mUserName.setText(credential.getId());
        mPassword.setText(credential.getPassword());

        // Trigger login flow
        login(false);
    }

    private void loadUserLimitationsFromSP()
    {
        SharedPreferences sp = getSharedPreferences(ACCOUNT_LIMITATION, Context.MODE_PRIVATE);
        // Init the values.
        LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(sp.getBoolean(LIMITED_ACCOUNT, false));
        LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(sp.getBoolean(PENDING_APPROVAL_ACCOUNT, false));
    }

    /**
     * Binds views and listeners. Optional views are null-checked, while the user name, password,
     * error, loading wrapper and Login button are used without checks, both here and later in
     * login and setError.
     */
    private void initUI()
    {
        // Iterate over global list to initial which layouts should be hidden from view
        for (int i = 0; i < LoginHandler.disableViewsList.size(); i++)
        {
            // Views listed in LoginHandler.disableViewsList are hidden before anything else, so
            // the visibility set below for public sites and sign-up can show those two again.
            findViewById(LoginHandler.disableViewsList.get(i)).setVisibility(View.GONE);
        }
        // Init layout references
        mUserName = (EditText) findViewById(R.id.login_username);
        mtilUsername = (TextInputLayout) findViewById(R.id.til_username);
        mtilPassword = (TextInputLayout) findViewById(R.id.til_password);
        mPassword = (EditText) findViewById(R.id.login_password);

        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnDemoLogin = findViewById(R.id.btn_demo_account);
        mError = (TextView) findViewById(R.id.login_error);
        mLoadingIndicator = (ProgressBar) findViewById(R.id.login_loading);

        mbtnForgotPassword = (TextView) findViewById(R.id.forgot_password);

        mbtnPublicSites = findViewById(R.id.btn_public_sites);
        mbtnInstallerSignUp = (TextView) findViewById(R.id.installer_signup);

        mLoadingWrapper = findViewById(R.id.login_loading_wrapper);
        mLoginLogo = (ImageView) findViewById(R.id.login_evnelio_logo);
        mFieldsView = findViewById(R.id.fieldsWrapper);

        // initialize UI for Activator app
        initActivatorUI();

        // Set click listeners
        if (mBtnLogin != null)
        {
            mBtnLogin.setOnClickListener(mButtonClickListener);
        }

        if (mBtnDemoLogin != null)
        {
            mBtnDemoLogin.setOnClickListener(mButtonClickListener);
        }

        if (mbtnForgotPassword != null)
        {
            mbtnForgotPassword.setOnClickListener(mExternalURLClickListener);
        }

        if (mbtnPublicSites != null)
        {
            // Public sites is shown only for Monitoring; the sign-up link is shown for Monitoring
            // and SetApp, and SetApp relabels it from translations.
            mbtnPublicSites.setVisibility(mIsMonitoring ? View.VISIBLE : View.GONE);
            mbtnPublicSites.setOnClickListener(mExternalURLClickListener);
        }

        if (mbtnInstallerSignUp != null)
        {
            mbtnInstallerSignUp.setVisibility(mIsMonitoring || mIsSetapp ? View.VISIBLE : View.GONE);
            if (mIsSetapp)
            {
                mbtnInstallerSignUp.setText(LocalizationManager.getInstance().getString("API_SignUp__MAX_20"));
            }
            mbtnInstallerSignUp.setOnClickListener(mExternalURLClickListener);
        }

        // Init UI and set up listeners
        mUserName.setText(SettingsManager.getInstance().getEmail(getApplicationContext()));
        // Typing clears that field's error as soon as the field holds text; emptying the field
        // leaves any error as it is.
        mUserName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                {
                    mtilUsername.setError(null);
                }
            }
        });
        mPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                {
                    mtilPassword.setError(null);
                }
            }
        });
        // Any editor action on the password field, such as Done on the keyboard, submits a regular
        // login; returning true consumes the action.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                login(false);
                return true;
            }
        });

        if (mLoginLogo != null)
        {
            mLoginLogo.setOnClickListener(mLogoClickedListener);
        }
    }

    /**
     * Applies only to SetApp: it reads the view-only extra and lets the title text open the hidden
     * environment picker, just like the logo.
     */
    private void initActivatorUI()
    {
        if (mIsSetapp)
        {
            Intent intent = getIntent();
            if (intent != null)
            {
                mActivatorViewOnly = intent.getBooleanExtra(VIEW_ONLY_MODE, false);
            }
            TextView tvActivator = (TextView) findViewById(R.id.login_activator_title);
            if (tvActivator != null)
            {
                tvActivator.setOnClickListener(mLogoClickedListener);
            }

            TextView tvAllRightsReserved = (TextView) findViewById(R.id.txt_all_right_reserved);
            TextView tvTermsAndConditions = (TextView) findViewById(R.id.txt_terms_and_conditions);
            TextView tvPrivacy = (TextView) findViewById(R.id.txt_privacy_policy);

            // Footer texts and button labels are set only when all three footer views exist. The
            // current year goes into the rights text, and the two link texts are rendered as grey
            // HTML with clickable links.
            if (tvAllRightsReserved != null && tvTermsAndConditions != null && tvPrivacy != null)
            {
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                tvAllRightsReserved.setText(LocalizationManager.getInstance().getString("API_Evnelio_Base_rights__MAX_60",
                        String.valueOf(curYear)));
                String terms = LocalizationManager.getInstance().getString("API_MyEvneLio_Terms_Link__MAX_40");
                String privacy = LocalizationManager.getInstance().getString("API_MyEvneLio_Privacy_Link__MAX_40");
                tvTermsAndConditions.setText(Utils.fromHtml("<font color='#808080'>" + terms + "</font>"));
                tvPrivacy.setText(Utils.fromHtml("<font color='#808080'>" + privacy + "</font>"));
                tvTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
                tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
                if (mBtnLogin != null)
                {
                    mBtnLogin.setText(LocalizationManager.getInstance().getString("API_Login_Login"));
                }
                if (mbtnForgotPassword != null)
                {
                    mbtnForgotPassword.setText(LocalizationManager.getInstance().getString("API_Login_Forgot_Password"));
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Requests a 32-bit RGBA window surface once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed()
    {
        if (mCloseOnBack)
        {
            // Sends the whole task to the background, so the activity stays alive instead of
            // finishing.
            moveTaskToBack(true);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * The simple-dialog interface requires these three callbacks; their buttons trigger no action
     * here.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode)
    {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode)
    {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode)
    {

    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode)
    {
        // Switches on the chosen label. Choices with two URLs set both the API and the
        // home-automation address, while those with one URL pass only the API address. The custom
        // choices open a dialog that applies its own values when OK is pressed.
        switch (value.toString())
        {
            case "Production":
                ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/gateway/api/", "https://ha.monitoring.vendor.example/api/homeautomation/");
                break;
            case "Esh":
                ServiceClient.getInstance().updateEnvironments("https://esh.vendor.example/gateway/api/", "https://ha.monitoring.vendor.example/api/homeautomation/");
                break;
            case "Esh beta":
                ServiceClient.getInstance().updateEnvironment("https://esh-monitoringbeta.vendor.example/gateway/api/");
                break;
            case "Monitoringprod":
                ServiceClient.getInstance().updateEnvironment("https://monitoringprod.vendor.example/gateway/api/");
                break;

            case "Beta":
                ServiceClient.getInstance().updateEnvironments("https://monitoringbeta.vendor.example/gateway/api/", "https://ha.monitoringbeta.vendor.example/api/homeautomation/");
                break;

            case "Home Automation DEV1":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/gateway/api/", "http://10.50.50.110:8083/api/homeautomation/");
                break;

            case "Home Automation QA":
               ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/gateway/api/","http://10.50.50.100:8083/api/homeautomation/");
                break;
            case "Home Automation DEV2":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/gateway/api/", "http://10.50.50.134:8083/api/homeautomation/");
                break;

            case "NT":
                ServiceClient.getInstance().updateEnvironment("https://nt1.vendor.example/gateway/api/");
                break;

            case "R&D":
                ServiceClient.getInstance().updateEnvironment("https://rnd.vendor.example/gateway/api/");
                break;

            case "R&D01":
                ServiceClient.getInstance().updateEnvironment("http://rnd01.vendor.example:8080/gateway/api/");
                break;

            case "Autotest02":
                ServiceClient.getInstance().updateEnvironment("http://autotest02.vendor.example:8080/gateway/api/");
                break;

            case "Autotest10":
                ServiceClient.getInstance().updateEnvironment("http://autotest10.vendor.example:8080/gateway/api/");
                break;

            case "R&D02":
                ServiceClient.getInstance().updateEnvironment("http://rnd02.vendor.example:8080/gateway/api/");
                break;

            case "Test":
                ServiceClient.getInstance().updateEnvironment("http://autotest03.vendor.example:8080/gateway/api/");
                break;

            case "Dig":
                ServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/gateway/api/");
                ServicesServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/services/");
                break;

            case "monitoring stg":
                ServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/gateway/api/");
                break;


            case "BetaCharts+HA_STG":
                ServiceClient.getInstance().updateEnvironments("https://monitoringstg.vendor.example/gateway/api/", "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/services/");
                break;

            case "R&D+HA_Develop":
                ServiceClient.getInstance().updateEnvironments("https://rnd.vendor.example/gateway/api/", "http://frontend.home-automation.develop.vendor.example:80/api/homeautomation/");
                break;

            case "PROD+HA_STG":
                ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/gateway/api/", "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                break;

            case "Custom":
                showCustomEnvironmentDialog();
                break;

            case "Custom HA":
                showHACustomEnvironmentDialog();
                break;

            case "Custom HA Prod":
                showHAProdCustomEnvironmentDialog();
            default:
                break;
        }

        // Runs after every choice, including the custom ones before their dialog is confirmed, so
        // the current environment is stored and the adapter rebuilt at that moment; the dialog's
        // OK runs it again with the new values.
        updateSelectedEnvironment();
    }

    /** Updates the app to point to the stored environment,
     * should be extracted out of this activity upon refactoring.
     */
    private void updateSelectedEnvironment()
    {
        // Writes ServiceClient's selected and home-automation URLs into this activity's
        // preferences so onCreate can restore them on the next start. Then it rebuilds the REST
        // adapter on the selected URL and reinitializes the endpoints.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SERVER_URL, ServiceClient.getInstance().mSelectedEnvUrl); // Storing string
        editor.putString(HA_SERVER_URL, ServiceClient.getInstance().homeAutomationUrl); // Storing string
        // commit writes synchronously, so the values are persisted before the adapter is rebuilt.
        editor.commit();

        ServiceClient.getInstance().initRestAdapter(ServiceClient.getInstance().mSelectedEnvUrl);
        ServiceClient.getInstance().initServiceEndpoints();
    }

    /**
     * Dialog for a single custom API host, prefilled with the last saved host; Back and outside
     * taps cannot close it, only its own buttons can.
     */
    private void showCustomEnvironmentDialog()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String customIP = preferences.getString(CUSTOM_ENVIRONMENT_IP, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_environment, null);
        dialogBuilder.setView(dialogView);

        final EditText editText = (EditText) dialogView.findViewById(R.id.dialog_input);
        if (customIP != null)
        {
            editText.setText(customIP);
        }

        LinearLayout btn_ok = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);

        LinearLayout btn_cancel = (LinearLayout) dialogView.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String host = editText.getText().toString().trim();
                // The host must be non-empty and free of colons. It is then wrapped with the http
                // scheme, port 8080 and the gateway API path, so "myhost" becomes that host on
                // port 8080. An invalid host shows a toast and keeps the dialog open.
                if (isValidUrl(host))
                {
                    String apiUrl = String.format("http://%s:8080/gateway/api/", host);
                    ServiceClient.getInstance().updateEnvironment(apiUrl);

                    SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The bare host is stored rather than the built URL, so the dialog can prefill
                    // it next time.
                    editor.putString(CUSTOM_ENVIRONMENT_IP, host); // Storing string
                    editor.commit();

                    LoginActivity.this.updateSelectedEnvironment();

                    alertDialog.dismiss();
                    ToastManager.getInstance().showToast("Custom Environment updated to: " + host, Toast.LENGTH_LONG, false);
                }
                else
                {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Dialog for separate custom API and home-automation hosts, plus a refresh duration that is
     * prefilled with 200 each time, whatever was stored before.
     */
    private void showHACustomEnvironmentDialog()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String monitorCustomIP = preferences.getString(CUSTOM_HA_MONITOR_ENVIRONMENT_IP, null);
        String haCustomIP = preferences.getString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_ha_environment, null);
        dialogBuilder.setView(dialogView);

        final EditText monitorEditText = (EditText) dialogView.findViewById(R.id.dialog_monitor_input);
        final EditText HAeditText = (EditText) dialogView.findViewById(R.id.dialog_ha_input);
        final EditText customRefreshDurationEditText = (EditText) dialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
        customRefreshDurationEditText.setText("200");

        if (monitorCustomIP != null)
        {
            monitorEditText.setText(monitorCustomIP);
        }
        if (haCustomIP != null)
        {
            HAeditText.setText(haCustomIP);
        }

        LinearLayout btn_ok = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);

        LinearLayout btn_cancel = (LinearLayout) dialogView.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String monitorHost = monitorEditText.getText().toString().trim();
                String haHost = HAeditText.getText().toString().trim();

                // Both hosts are checked before the duration is parsed. The API host gets port
                // 8080 and the gateway path; the home-automation host gets port 8083 and its own
                // API path.
                if (isValidUrl(monitorHost) && isValidUrl(haHost))
                {
                    String monitorApiUrl = String.format("http://%s:8080/gateway/api/", monitorHost);
                    String haApiUrl = String.format("http://%s:8083/api/homeautomation/", haHost);

                    Integer haCustomRefreshDuration = parseRefreshDuration(customRefreshDurationEditText.getText().toString());
                    // A bad duration has already shown a toast in parseRefreshDuration; returning
                    // here leaves the dialog open with nothing changed or saved.
                    if (haCustomRefreshDuration == null)
                        return;

                    ServiceClient.getInstance().updateEnvironments(monitorApiUrl, haApiUrl);

                    SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(CUSTOM_HA_MONITOR_ENVIRONMENT_IP, monitorHost); // Storing string
                    editor.putString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, haHost); // Storing string

                    // The duration goes to the default shared preferences while the hosts go to
                    // this activity's file, so two editors are committed.
                    SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                    sp.putInt(CUSTOM_HA_REFRESH_DURATION, haCustomRefreshDuration);

                    editor.commit();
                    sp.commit();

                    LoginActivity.this.updateSelectedEnvironment();

                    alertDialog.dismiss();

                    ToastManager.getInstance().showToast("Custom Monitor Environment updated to: " + monitorHost +
                            "\nCustom Home Automation Environment updated to: " + haHost, Toast.LENGTH_LONG, false);
                }
                else
                {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Variant that keeps the production API and takes a custom home-automation host. The API field
     * shows PROD and is disabled, and only the home-automation host is validated and saved.
     */
    private void showHAProdCustomEnvironmentDialog()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String haCustomIP = preferences.getString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_ha_environment, null);
        dialogBuilder.setView(dialogView);

        final EditText monitorEditText = (EditText) dialogView.findViewById(R.id.dialog_monitor_input);
        final EditText HAeditText = (EditText) dialogView.findViewById(R.id.dialog_ha_input);
        final EditText customRefreshDurationEditText = (EditText) dialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
        customRefreshDurationEditText.setText("200");
        monitorEditText.setText("PROD");
        monitorEditText.setEnabled(false);


        if (haCustomIP != null)
        {
            HAeditText.setText(haCustomIP);
        }

        LinearLayout btn_ok = (LinearLayout) dialogView.findViewById(R.id.dialog_yes);

        LinearLayout btn_cancel = (LinearLayout) dialogView.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String haHost = HAeditText.getText().toString().trim();

                if (isValidUrl( haHost))
                {
                    String haApiUrl = String.format("http://%s:8083/api/homeautomation/", haHost);

                    Integer haCustomRefreshDuration = parseRefreshDuration(customRefreshDurationEditText.getText().toString());
                    if (haCustomRefreshDuration == null)
                        return;

                    // The API address is fixed to production whatever the disabled field shows.
                    ServiceClient.getInstance().updateEnvironments("https://api.vendor.example/gateway/api/", haApiUrl);

                    SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, haHost); // Storing string

                    SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                    sp.putInt(CUSTOM_HA_REFRESH_DURATION, haCustomRefreshDuration);


                    editor.commit();
                    sp.commit();

                    LoginActivity.this.updateSelectedEnvironment();

                    alertDialog.dismiss();

                    ToastManager.getInstance().showToast( "Custom Home Automation Environment updated to: " + haHost, Toast.LENGTH_LONG, false);
                }
                else
                {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Accepts any non-empty text without a colon, since callers append the port themselves. For
     * example, "myhost" passes, while "myhost:9000" and any text with a scheme prefix fail. The
     * argument must not be null, because isEmpty is called on it.
     */
    public static boolean isValidUrl(String host)
    {
        return !host.isEmpty() && !host.contains(":");
    }

    /**
     * The refresh duration entered in a custom home-automation dialog, or null, after a toast,
     * when the text is not a whole number.
     */
    public static Integer parseRefreshDuration(String text)
    {
        // Integer.valueOf accepts an optional sign, so "200" gives 200 and "-5" gives -5. An empty
        // string, "2.5" or a value beyond the int range throws, and the method returns null.
        try
        {
            return Integer.valueOf(text);
        }
        catch (NumberFormatException e)
        {
            ToastManager.getInstance().showToast("Please insert a valid refresh duration", Toast.LENGTH_LONG, false);
            return null;
        }
    }

    /**
     * Called when the user presses the Login button.
     * <p>
     * First checks if username & password fulfill very-basic conditions and continues to sign-in process.
     * Otherwise, indicates the user which field needs to be filled.
     */

    public void login(boolean demo)
    {
        // Reset error display
        mtilUsername.setError(null);
        // Cookie state is reset through CookieStoreManager before every attempt, demo or not, even
        // when validation then stops the attempt.
        mtilPassword.setError(null);
        CookieStoreManager.getInstance().setAcceptCookies(true);
        CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext());
        String username = "", password = "";
        // Demo logins skip validation and keep both strings empty, so inputIsValid stays true for
        // them.
        boolean inputIsValid = true;

        if (!demo)
        {
            username = mUserName.getText().toString();
            password = mPassword.getText().toString();

            // Check username
            if (username.length() == 0)
            {
                mtilUsername.setError(getString(R.string.lbl_err_empty_username));
                inputIsValid = false;
            }
            else
            {
                // Either field being non-empty marks the account as non-demo, even when the other
                // field is empty and the attempt stops.
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
            }

            // Check password
            if (password.length() == 0)
            {
                mtilPassword.setError(getString(R.string.lbl_err_empty_password));
                inputIsValid = false;
            }
            else
            {
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
            }

            // This account is always pointed at the internal environments.
            if (username.toLowerCase().equals("dev.user@company.example")?true:false)
            {
                String monitorApiUrl = String.format("http://%s:8080/gateway/api/", "10.50.50.59");
                String haApiUrl = String.format("http://%s:8083/api/homeautomation/", "10.50.50.100");
                ServiceClient.getInstance().updateEnvironments(monitorApiUrl, haApiUrl);
                updateSelectedEnvironment();
            }
        }
        else
        {
            if (demo)
            {
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, true);
                // A demo press is counted in both analytics systems before the request is sent.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Ui Action")
                        .setAction("Button Press")
                        .setLabel("Demo Button")
                        .build());
                Bundle bundle = new Bundle();
                bundle.putString("action", "Demo Button");
                mFirebaseAnalytics.logEvent("Ui_Button_Press", bundle);
            }
        }

        // Trigger Login action
        if (inputIsValid)
        {
            // Hide the keyboard, we don't need it anymore
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the password field's window token for any attempt that
            // passed validation.
            imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);

            // validate network connection
            if (ConnectionManager.getInstance().isConnected(mAppContext))
            {
                // Shows the loading overlay and disables Login so the button cannot submit again
                // while the call is in flight.
                onLoginStarted();
                // Enqueue Login request
                API.AuthService service = ServiceClient.getInstance().getAuthService();
                Call<UserResponse> call;
                // Demo requests send the device locale, and the Monitoring app uses its own demo
                // endpoint. Regular logins send the typed name and password through the auth
                // service's signUp call.
                if (demo)
                {
                    if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase(MONITORING_APP_NAME))
                    {
                        call = service.monitorDemoLogin(Locale.getDefault().toString());

                    } else
                    {
                        // Login as a demo user.
                        call = service.demoLogin(Locale.getDefault().toString());
                    }

                }
                else
                {
                    call = service.signUp(username, password);
                }


                // Captured so onLoginSuccess can save the password with the credential. For demo
                // logins it is empty and goes unused, because replies to demo URLs skip the save.
                final String final_password = password;
                call.enqueue(new Callback<UserResponse>()
                {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
                    {
                        // Retrofit calls onResponse for any HTTP reply, error codes included, so
                        // onLoginSuccess checks isSuccessful itself.
                        onLoginSuccess(call, response, final_password);
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable error)
                    {
                        error.fillInStackTrace();
                        Log.e("Login", "mLoginCallback - onFailure: " + error.getMessage());

                        // Connectivity or host-resolution failures only hide the overlay and
                        // re-enable Login, without any error text; any other failure shows the
                        // wrong-credentials message.
                        if (Utils.isNotConnectedWithMessage(false) || Utils.IsUnableToResolveHost(error.getMessage(), false))
                        {
                            mLoadingWrapper.setVisibility(View.GONE);
                            mBtnLogin.setClickable(true);
                        }
                        else
                        {
                            // Display error message
                            setError(getString(R.string.lbl_err_wrong_credentials));
                        }
                    }
                });
            }
            else
            {
                // No connection
                Toast.makeText(this, R.string.lbl_err_no_connection, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A non-2xx reply shows the wrong-credentials error, and a missing body or empty locale only
     * drops the overlay. A user whose service list lacks this app's service name is logged out
     * through the listener. Otherwise the reply is persisted and the locale chosen, and each
     * remaining path ends in a translation sync, either directly or through onActivityResult,
     * whose event drives onEvent.
     */
    private void onLoginSuccess(Call<UserResponse> call, Response<UserResponse> response, String password)
    {
        if (response.isSuccessful())
        {
            // Try and parse response
            final UserResponse mUserResponseData = response.body();

            if (mUserResponseData == null || TextUtils.isEmpty(mUserResponseData.locale))
            {
                // Could not parse response
                mLoadingWrapper.setVisibility(View.GONE);
                mBtnLogin.setClickable(true);
                return;
            }
            // A null service list is accepted; only a list that is present but lacks this app's
            // service name is rejected.
            if (mUserResponseData.services != null && !mUserResponseData.services.contains(CommonInitializer.getInstance().getServiceName()))
            {
                ToastManager.getInstance().showToast("User not allowed to use " + CommonInitializer.getInstance().getAppName(), Toast.LENGTH_LONG);
                LoginHandler.getInstance().getLoginListener().onLogout(false);
                return;
            }

            // Persist user response for later use
            LocalizationSyncHelper.PersistUserResponse(mUserResponseData);

            // The request URL decides demo handling: a demo login keeps the locale already set on
            // the device, while a regular login adopts the user's locale from the reply.
            if (call.request().url().toString().contains("demologin"))
            {
                SettingsManager.getInstance().setCurrentLocale(mAppContext, SettingsManager.getInstance().getCurrentLocaleAsString(this));
            }
            else
            {
                SettingsManager.getInstance().setCurrentLocale(mAppContext, mUserResponseData.locale);
            }

            //If not demologin call
            if (!call.request().url().toString().contains("demologin"))
            {

                // Update SmartLock with user's credentials.
                if (mCredentialsApiClient.isConnected())
                {
                    // The credential is saved under the e-mail from the reply, not the typed name,
                    // together with the password typed for this attempt.
                    Credential credential = new Credential.Builder(mUserResponseData.email)
                            .setPassword(password)
                            .build();
                    Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback(
                            new ResultCallback()
                            {
                                @Override
                                public void onResult(Result result)
                                {
                                    Status status = result.getStatus();
                                    if (status.isSuccess())
                                    {
                                        LocalizationSyncHelper.getInstance().syncTranslation(mUserResponseData.locale);
                                    }
                                    else
                                    {
                                        if (status.hasResolution())
                                        {
                                            try
                                            {
                                                // Opens the save confirmation; when it closes,
                                                // onActivityResult receives SMARTLOCK_SAVE and runs
                                                // the sync in place of this callback.
                                                status.startResolutionForResult(
                                                        LoginActivity.this,
                                                        SMARTLOCK_SAVE);
                                            }
                                            catch (IntentSender.SendIntentException e)
                                            {
                                                LocalizationSyncHelper.getInstance().syncTranslation(mUserResponseData.locale);
                                            }
                                        }
                                        else
                                        {
                                            LocalizationSyncHelper.getInstance().syncTranslation(mUserResponseData.locale);
                                        }
                                    }
                                }
                            }
                    );
                }
                else
                {
                    LocalizationSyncHelper.getInstance().syncTranslation(mUserResponseData.locale);
                }
            }
            else
            {
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
            }
        }
        else
        {
            // Show error to user
            Log.e("Login", "mLoginCallback - onResponse");
            setError(getString(R.string.lbl_err_wrong_credentials));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case SMARTLOCK_SAVE:
                // Runs whatever the result code, so declining the credential save still continues
                // the login through the translation sync.
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(getApplicationContext()));

                break;
        }
    }

    /**
     * The overlay starts transparent and fades in over the short animation time. A visible error
     * fades to alpha 0 but stays VISIBLE, and setError later resets its alpha before fading it in
     * again.
     */
    private void onLoginStarted()
    {
        Log.e("loginFragment", "onLoginStarted");
        // Update UI
        mLoadingWrapper.setVisibility(View.VISIBLE);
        mLoadingWrapper.setAlpha(0f);
        mLoadingWrapper.animate().alpha(1f).setDuration(mShortAnimationDuration).setListener(null).start();
        mBtnLogin.setClickable(false);
        if (mError.getVisibility() == View.VISIBLE)
        {
            // Fade out error
            mError.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                }
            });
        }
    }

    @Override
    public void onStop()
    {
        // Registration lasts from onStart to onStop, so translation results reach onEvent only
        // while the activity is visible.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Received once a translation sync finishes. On success with an active session, a demo one too,
     * the login listener is notified; on failure the sync is retried a limited number of times.
     *
     * @param translationUpdatedEvent the event fired from localization manager once translation is ready.
     */
    public void onEvent(TranslationUpdatedEvent translationUpdatedEvent)
    {
        // Remove this sticky event, we already have it.
        EventBus.getDefault().removeStickyEvent(translationUpdatedEvent);

        // With session data present, the activity unregisters before calling the listener, so no
        // further events are delivered here while the listener takes over.
        if (translationUpdatedEvent.isSuccessful())
        {
            if (CookieStoreManager.getInstance().isSessionDataAvailable())
            {
                D.m("LoginActivity: TranslationUpdatedEvent: onLoginSucceeded");
                // We have successful session data retrieved from server-side.
                // Unregister self before handing over to the login listener.
                if (EventBus.getDefault().isRegistered(this))
                {
                    EventBus.getDefault().unregister(this);
                }
                LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
            }
            else
            {
                // A successful sync without session data only hides the overlay, and the form
                // stays on screen.
                D.m("LoginActivity: TranslationUpdatedEvent Successful, but no session data available -> can't proceed.");
                // Simply set the loading view to gone.
                if (mLoadingWrapper != null)
                {
                    mLoadingWrapper.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            // Failed updating translation.
            // Attempt to request sync of translation from server side (or initial creation)
            if (++mTranslationSyncCount <= 3)
            {
                // Attempt to retrieve translation
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
            }
            else
            {
                // Retries exhausted, show the error.
                setError(getString(R.string.lbl_err_translation_sync));
            }
        }
    }

    /**
     * Sets the login's error message.
     *
     * @param msg the error message to display, upon empty the view will be hidden.
     */
    public void setError(String msg)
    {
        // The message is both stored and shown. A non-empty message fades the overlay out and
        // re-enables Login only when that fade ends, while the error fades in from alpha 0 at the
        // same time.
        mErrorMessage = msg;
        if (!TextUtils.isEmpty(mErrorMessage))
        {
            mError.setText(mErrorMessage);
            mLoadingWrapper.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    mLoadingWrapper.setVisibility(View.GONE);
                    mBtnLogin.setClickable(true);
                }
            });
            mError.setVisibility(View.VISIBLE);
            mError.setAlpha(0f);
            mError.animate().alpha(1f).setDuration(mShortAnimationDuration).start();
        }
        else
        {
            // A null or empty message hides the error but keeps its space (INVISIBLE), and resets
            // the overlay and the button at once, without animation.
            mError.setText("");
            mError.setVisibility(View.INVISIBLE);
            mLoadingWrapper.setVisibility(View.GONE);
            mBtnLogin.setClickable(true);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports a screen view on every resume, not only on first creation.
        mTracker.setScreenName(ACTIVITY_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // With close-on-back set and a name in the field, the stored credential for that name is
        // deleted; the result of the delete does not change the flow.
        if (mCloseOnBack && mUserName != null && !TextUtils.isEmpty(mUserName.getText()))
        {
            // Remove credentials from SmartLock.
            Credential mCredential = new Credential.Builder(mUserName.getText().toString()).build();
            Auth.CredentialsApi.delete(mCredentialsApiClient, mCredential).setResultCallback(new ResultCallback()
            {
                @Override
                public void onResult(Result result)
                {
                    // The result is ignored.
                    result.getStatus().isSuccess();
                }
            });
        }
        else
        {
            // Otherwise the activity asks for a stored password credential. Success fills the form
            // and signs in immediately through onCredentialRetrieved; any other status goes to
            // resolveResult.
            mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build();

            Auth.CredentialsApi.request(mCredentialsApiClient, mCredentialRequest).setResultCallback(
                    new ResultCallback<CredentialRequestResult>()
                    {
                        @Override
                        public void onResult(CredentialRequestResult credentialRequestResult)
                        {
                            Status status = credentialRequestResult.getStatus();
                            if (status.isSuccess())
                            {
                                // Sign in with the retrieved credential.
                                onCredentialRetrieved(credentialRequestResult.getCredential());
                            }
                            else
                            {
                                resolveResult(status);
                            }
                        }
                    });
        }
    }

    /**
     * No action is taken when the connection is suspended or fails, so the form stays available
     * for signing in by hand.
     */
    @Override
    public void onConnectionSuspended(int cause)
    {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {

    }

    private void resolveResult(Status status)
    {

    }

}
