/*
 * Builds the shared HTTP stack: one OkHttp client with a fixed interceptor chain, a cookie jar and
 * timeouts, and from it two Retrofit instances on the same base URL. One instance converts XML
 * through Simple XML and the other converts JSON through Gson. initServiceEndpoints reads the
 * server URL from preferences and calls initRestAdapter only while either instance is missing;
 * initRestAdapter can also be called directly to rebuild everything for another server. In the
 * homeowner package, network log lines are handed to a single background executor that writes them
 * into five rotating files, with the current file index kept in the "logger" preferences.
 */
package com.evnelio.common.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.DateDeserializer;
import com.evnelio.common.utils.SSOUtil;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ServiceClientBase implements ServiceClientInterface {
    /**
     * Limit for one log message, counted in characters (String.length), not bytes: 100 * 1024 =
     * 102400.
     */
    private static final int MAX_DATA_SIZE = 100 * 1024;
    /**
     * Target of the next log append; only reassigned from tasks running on LOG_EXECUTOR's single
     * thread.
     */
    private static File logFileToWriteTo;
    private static final ExecutorService LOG_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Key in the "logger" preferences holding the rotating file index, 0 to 4.
     */
    private static final String CURRENT_COUNT = "current_count";

    /**
     * Seconds for each of the connect, read and write timeouts, multiplied by 1000 when a builder
     * is made, so the default 250 gives 250000 ms.
     */
    static protected int timeOutRatio = 250;

    /**
     * Both stay null until initRestAdapter runs, which is how initServiceEndpoints decides whether
     * to build them.
     */
    protected Retrofit mRetrofitJson;
    protected Retrofit mRetrofitXML;

    public String mSelectedEnvUrl = "https://api.monitoring.example/gateway/api/";
    /**
     * Static and created only on the first initRestAdapter call, so it keeps the first
     * OkHttpClient even after later rebuilds.
     */
    static protected Picasso mPicasso;
    /**
     * Null turns off HTTP logging in both builders; BODY logs headers and bodies.
     */
    protected HttpLoggingInterceptor.Level mHttpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.BODY;
    protected OkHttpClient mOkHttpClient;
    /**
     * Appended after every built-in application interceptor; entries must be added before
     * initRestAdapter or getOkHttpClientBuilder runs to take effect.
     */
    protected List<Interceptor> mLocalInterceptors = new ArrayList<>();

    @Override
    public void initServiceEndpoints() {
        // The preferences file holding the server URL is named after the login activity class, so
        // the homeowner package reads a different file.
        String pActivityName = LoginActivity.class.getName();
        if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner")) {
            pActivityName = LoginActivityHO.class.getName();
        }
        // Once both instances exist, further calls do nothing, so a server URL changed in
        // preferences is not picked up here.
        if (mRetrofitXML == null || mRetrofitJson == null) {

            SharedPreferences selectedSettings = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(pActivityName, 0);
            String defaultServer = selectedSettings.getString(LoginActivity.SERVER_URL, "https://api.monitoring.example/gateway/api/");
            if (!defaultServer.endsWith("/api/")) {
                defaultServer += "/api/";
            }
            mSelectedEnvUrl = defaultServer;
            defaultServer = defaultServer != null ? defaultServer : "https://api.monitoring.example/gateway/api/";
            initRestAdapter(defaultServer);
        }
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        // Relies on the platform's default certificate and hostname verification
        return new OkHttpClient.Builder();
    }
    @Override
    public void initRestAdapter(final String pServer) {

        mSelectedEnvUrl = pServer;

        // Application interceptors run in the order added: ErrorInterceptor, TimeoutInterceptor,
        // VersionCodeInterceptor, then the conditional ones below, with mLocalInterceptors last.
        OkHttpClient.Builder httpClientBuilder = getUnsafeOkHttpClient()
                .addInterceptor(new ErrorInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new VersionCodeInterceptor())
                .cookieJar(new SECookieJar())
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnelio.apps.activator"))
            httpClientBuilder.addInterceptor(new APIDebuggerInterceptor());


        // Without SSO, ErrorInterceptor is also added as a network interceptor, so it sits at both
        // levels of the chain.
        if (SSOUtil.isSSOSupported()) {
            httpClientBuilder.addNetworkInterceptor(new RateInterceptor());
            httpClientBuilder.addInterceptor(new RefreshTokenInterceptor());
        } else {
            httpClientBuilder
                    .addNetworkInterceptor(new ErrorInterceptor());
        }


        if (mHttpLoggingInterceptorLevel != null) {
            HttpLoggingInterceptor httpLoggingInterceptor;
            if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnelio.homeowner")) {
                HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // write to file - Network Logging file.
                        if (CookieStoreManager.getInstance().isSessionDataAvailable()) {
                            // File lines are written only while session data exists and never for
                            // messages containing "api/login".
                            if (!message.contains("api/login")) {
                                writeLogToFile(message);
                            }
                        }
                    }
                };
                httpLoggingInterceptor = new HttpLoggingInterceptor(logger);
                // The session's cookies and tokens are written to the file as redacted.
                httpLoggingInterceptor.redactHeader("Cookie");
                httpLoggingInterceptor.redactHeader("Set-Cookie");
                httpLoggingInterceptor.redactHeader("Authorization");
                httpLoggingInterceptor.redactHeader("X-CSRF-TOKEN");
            } else {
                httpLoggingInterceptor = new HttpLoggingInterceptor();
            }

            httpLoggingInterceptor.setLevel(mHttpLoggingInterceptorLevel);
            // As a network interceptor it logs the request as sent, after the cookie jar has added
            // its cookies.
            httpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        }

        if (CommonInitializer.getIsTestEnv())
            httpClientBuilder.addInterceptor(new FakeInterceptor());

        if (mLocalInterceptors != null) {
            for (Interceptor interceptor : mLocalInterceptors) {
                httpClientBuilder = httpClientBuilder.addInterceptor(interceptor);
            }
        }

        // This one client backs both Retrofit instances, so stopAllRequests cancels calls made
        // through either.
        mOkHttpClient = httpClientBuilder.build();

        if (mPicasso == null)
            mPicasso = new Picasso.Builder(CommonInitializer.getInstance().getApplicationContext())
                    .downloader(new OkHttp3Downloader(mOkHttpClient))
                    .build();

        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(GregorianCalendar.class, new DateFormatTransformer());
        // XML values of type GregorianCalendar are converted by DateFormatTransformer; the
        // TreeStrategy gets "sql-timestamp" and "myLength" as its class and length attribute
        // names.
        Persister persistant = new Persister(new TreeStrategy("sql-timestamp", "myLength"), matcher);


        // Only fields marked @Expose are read or written; the date pattern applies to
        // java.util.Date fields.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(GregorianCalendar.class, new DateDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new JsonMillisecDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // Only the XML instance gets the RxJava adapter; the JSON instance has only Retrofit's
        // built-in adapters, so its services return Call.
        RxJavaCallAdapterFactory rxAdapter = RxJavaCallAdapterFactory.create();
        mRetrofitXML = new Retrofit.Builder()
                .baseUrl(mSelectedEnvUrl)
                .addConverterFactory(
                        SimpleXmlConverterFactory.create(persistant))
                .addCallAdapterFactory(rxAdapter)
                .client(mOkHttpClient)
                .build();
        mRetrofitJson = new Retrofit.Builder()
                .baseUrl(mSelectedEnvUrl)
                .client(mOkHttpClient)
                .addConverterFactory(
                        GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Queues one message: the task resolves the current file, appends the message and a newline,
     * rotates if needed, then always passes the message to OkHttp's default logger, even when no
     * file was resolved.
     */
    private void writeLogToFile(final String data) {
        // All messages share one single-thread executor, so lines are written in the order logged.
        LOG_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String chars = data;
                getCurrentFileSession();
                if (logFileToWriteTo != null) {
                    // A 150000-character message is replaced by the marker text; a
                    // 102400-character one is written in full.
                    String uploadData = (chars != null && chars.length() > MAX_DATA_SIZE) ? "data_size_bigger_than_100KB" : chars;
                    try {
                        // Opened in append mode and closed in finally; write failures are printed
                        // and the rotation check still runs.
                        FileOutputStream out = new FileOutputStream(logFileToWriteTo, true);
                        try {
                            out.write(uploadData.getBytes());
                            out.write("\n".getBytes());
                        } finally {
                            out.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs after the write, so the line that pushes a file over the limit stays in
                    // it and the next line starts the next file.
                    changeCurrentFileSessionIfNeeded();
                }
                HttpLoggingInterceptor.Logger.DEFAULT.log(data);
            }
        });
    }

    /**
     * Picks the file for the current counter: 0 gives "myEvneLio", 1 to 4 give "myEvneLio1" to
     * "myEvneLio4". The directory is created if missing.
     */
    private void getCurrentFileSession() {
        // The index is reread for every message, so a rotation stored by the previous task takes
        // effect immediately.
        int count = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("logger", 0).getInt(CURRENT_COUNT, 0);
        File dir = new File(D.logDirToWriteTo);
        if (!dir.exists()) dir.mkdirs();

        logFileToWriteTo = new File(dir, "myEvneLio" + (count == 0 ? "" : count));
    }

    private void changeCurrentFileSessionIfNeeded() {
        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("logger", 0);
        int count = sharedPreferences.getInt(CURRENT_COUNT, 0);
        File dir = new File(D.logDirToWriteTo);
        if (!dir.exists()) dir.mkdirs();

        logFileToWriteTo = new File(dir, "myEvneLio" + (count == 0 ? "" : count));
        if (logFileToWriteTo.exists()) {
            long size = logFileToWriteTo.length();
            // Limit is 2 * 1024 * 1024 = 2097152 bytes.
            if (size >= 2 * 1024 * 1024) {
                count++;
                // Index 4 wraps to 0, back to "myEvneLio", so names cycle through five files.
                count %= 5;
                // commit writes synchronously, so the new index is stored before the next queued
                // task reads it.
                sharedPreferences.edit().putInt(CURRENT_COUNT, count).commit();

                logFileToWriteTo = new File(dir, "myEvneLio" + (count == 0 ? "" : count));
                // A file left from the previous cycle is truncated to zero length by opening a
                // PrintWriter on it; if that fails, the RuntimeException ends this task on the
                // executor thread.
                if (logFileToWriteTo.exists()) {
                    try {
                        PrintWriter writer = new PrintWriter(logFileToWriteTo);
                        writer.close();
                    } catch (FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns an unbuilt builder for callers to extend. The chain matches initRestAdapter's except
     * that the leading ErrorInterceptor is absent and logging always uses OkHttp's default logger
     * instead of the file logger. The client built from it is not stored in mOkHttpClient.
     */
    protected OkHttpClient.Builder getOkHttpClientBuilder() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new VersionCodeInterceptor())
                .cookieJar(new SECookieJar())
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnelio.apps.activator"))
            httpClientBuilder.addInterceptor(new APIDebuggerInterceptor());


        if (SSOUtil.isSSOSupported()) {
            httpClientBuilder.addNetworkInterceptor(new RateInterceptor());
            httpClientBuilder.addInterceptor(new RefreshTokenInterceptor());
        } else {
            httpClientBuilder
                    .addNetworkInterceptor(new ErrorInterceptor());
        }

        if (mHttpLoggingInterceptorLevel != null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(mHttpLoggingInterceptorLevel);
            httpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        }
        if (CommonInitializer.getIsTestEnv())
            httpClientBuilder.addInterceptor(new FakeInterceptor());

        if (mLocalInterceptors != null) {
            for (Interceptor interceptor : mLocalInterceptors) {
                httpClientBuilder = httpClientBuilder.addInterceptor(interceptor);
            }
        }

        return httpClientBuilder;
    }

    @Override
    public void updateEnvironment(String pSelectedEnvUrl) {
        // Only the stored URL changes; existing Retrofit instances keep their base URL until
        // initRestAdapter runs again.
        mSelectedEnvUrl = pSelectedEnvUrl;
    }

    public void setTimeOutRatio(int timeOutRatio) {
        // Static, so every instance is affected, but only builders created afterwards use the new
        // value.
        ServiceClientBase.timeOutRatio = timeOutRatio;
    }

    @Override
    public void stopAllRequests() {
        // Does nothing before initRestAdapter; afterwards cancels every queued and running call on
        // the client.
        if(mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Null until initRestAdapter has run.
     */
    public Retrofit getRetrofitJson() {
        return mRetrofitJson;
    }

    public Retrofit getRetrofitXML() {
        return mRetrofitXML;
    }

    public String getSelectedEnvironment() {
        return mSelectedEnvUrl;
    }
}
