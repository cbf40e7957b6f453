package com.evnelio.common.utils;

import android.Manifest;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.RequestBody;
import okio.Buffer;

public class Utils {

    /**
     * SignUpScanSerialActivity.onRequestPermissionsResult answers to this code.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 56;

    private static final String COMPANY_EMAIL_DOMAIN = "@vendor.example";
    private static final String DEFAULT_LOCALE = "en_US";
    private static final String UNABLE_TO_RESOLVE_HOST = "Unable to resolve host";

    /**
     * Generated serials: two letters, then week and year (WWYY), the 9-character SSID whose
     * characters 1-2 are the product code, and the checksum of its last 8 characters, e.g.
     * "SN1224-41012A3F5-BA". "10" is an optimizer product code (QRUtils.OPTIMIZER_PRODUCT_CODES);
     * "80" is in no list, so QRUtils types the serial as an inverter.
     */
    private static final String GENERATED_SERIAL_PREFIX = "SN";
    private static final String MODULE_PRODUCT_CODE = "10";
    private static final String INVERTER_PRODUCT_CODE = "80";

    private static final Random sRandom = new Random();

    // region Numbers and text

    /**
     * Checksum of a serial's 8 hex digit device id: the sum of its four bytes, modulo 256. For
     * example "1A2B3C4D" gives 0x1A + 0x2B + 0x3C + 0x4D = 0xCE. Throws NumberFormatException when
     * the text is not hex.
     */
    public static int CalculateCheckSum(String hexId) {
        int sum = 0;
        for (int i = 0; i + 2 <= hexId.length(); i += 2) {
            sum += Integer.parseInt(hexId.substring(i, i + 2), 16);
        }
        return sum & 0xFF;
    }

    public static boolean IsHexa(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9A-Fa-f]+");
    }

    public static boolean IsInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean IsEvneLioEmail(String email) {
        return email != null && email.trim().toLowerCase(Locale.US).endsWith(COMPANY_EMAIL_DOMAIN);
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean compareObjects(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Sets the fraction digits so that a value shows at most three significant digits before
     * rounding: none from 100 up, one from 10 up, two below.
     */
    public static void setThreeDigitsFormatter(NumberFormat formatter, double value) {
        double absValue = Math.abs(value);
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(absValue >= 100 ? 0 : (absValue >= 10 ? 1 : 2));
    }

    /**
     * Reformats a plain number ("12.3456") in the app locale with at most three significant
     * digits where it has fewer than four whole digits: "12.3", "1.23", "123".
     */
    public static String formatMaxThreeDigits(String number) {
        double value = Double.parseDouble(number);
        NumberFormat formatter = NumberFormat.getInstance(SettingsManager.getInstance()
                .getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        setThreeDigitsFormatter(formatter, value);
        return formatter.format(value);
    }

    /**
     * "3.5.1.305189" as one comparable number: major, minor and patch take three decimal places
     * each, the build number seven. Missing parts count as 0.
     */
    public static long GetVersionLong(String version) {
        String[] parts = version.trim().split("\\.");
        long[] multipliers = {1000L, 1000L, 10000000L};
        long result = versionPart(parts, 0);
        for (int i = 1; i <= multipliers.length; i++) {
            result = result * multipliers[i - 1] + versionPart(parts, i);
        }
        return result;
    }

    private static long versionPart(String[] parts, int index) {
        return index < parts.length ? Long.parseLong(parts[index].trim()) : 0;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * The request's body as UTF-8 text; empty for a request without a body.
     */
    public static String requestBodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            D.m("requestBodyToString failed: " + e.getMessage());
            return "";
        }
    }

    public static int generateRandomNumber() {
        return sRandom.nextInt(Integer.MAX_VALUE);
    }

    /**
     * A random optimizer serial that QRUtils accepts, dated this week. For testing by hand.
     */
    public static String generateModuleSerial() {
        return generateSerial(MODULE_PRODUCT_CODE);
    }

    /**
     * A random inverter serial that QRUtils accepts, dated this week. For testing by hand.
     */
    public static String generateInverterSerial() {
        return generateSerial(INVERTER_PRODUCT_CODE);
    }

    private static String generateSerial(String productCode) {
        Calendar now = Calendar.getInstance();
        String ssid = randomHex(1) + productCode + randomHex(6);
        int checkSum = CalculateCheckSum(ssid.substring(1));
        return String.format(Locale.US, "%s%02d%02d-%s-%02X", GENERATED_SERIAL_PREFIX,
                now.get(Calendar.WEEK_OF_YEAR), now.get(Calendar.YEAR) % 100, ssid, checkSum);
    }

    private static String randomHex(int length) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < length; i++) {
            hex.append(Character.toUpperCase(Character.forDigit(sRandom.nextInt(16), 16)));
        }
        return hex.toString();
    }

    // endregion

    // region Locale

    /**
     * The device's locale as a code of the server's supported locale list (as last synced): the
     * exact language and country if listed, else the first listed code of the same language, else
     * "en_US".
     */
    public static String getDeviceSupportedLocale() {
        Locale deviceLocale = Locale.getDefault();
        String deviceCode = deviceLocale.getLanguage() + "_" + deviceLocale.getCountry();
        List<String> supportedLocales = LocalizationSyncHelper.getInstance().loadSupportedLocales();
        if (supportedLocales != null) {
            if (supportedLocales.contains(deviceCode)) {
                return deviceCode;
            }
            for (String code : supportedLocales) {
                if (code.startsWith(deviceLocale.getLanguage() + "_")) {
                    return code;
                }
            }
        }
        return DEFAULT_LOCALE;
    }

    // endregion

    // region Connection and error messages

    public static boolean isNotConnectedWithMessage() {
        return isNotConnectedWithMessage(true);
    }

    /**
     * True when the device has no connection; then, if asked, the no-connection message is shown.
     */
    public static boolean isNotConnectedWithMessage(boolean showMessage) {
        if (ConnectionManager.getInstance().isConnected(CommonInitializer.getInstance().getApplicationContext())) {
            return false;
        }
        if (showMessage) {
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_LONG);
        }
        return true;
    }

    /**
     * True when a failure's message says the server's host name could not be resolved; then, if
     * asked, the server-unreachable message is shown.
     */
    public static boolean IsUnableToResolveHost(String errorMessage, boolean showMessage) {
        boolean unableToResolveHost = errorMessage != null && errorMessage.contains(UNABLE_TO_RESOLVE_HOST);
        if (unableToResolveHost && showMessage) {
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Server_UnReachable"), Toast.LENGTH_LONG);
        }
        return unableToResolveHost;
    }

    /**
     * For a failed request: the no-connection message when offline, otherwise the general error.
     */
    public static void handleGeneralCallbackFailure() {
        if (!isNotConnectedWithMessage(true)) {
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
        }
    }

    public static void displayNoPermissionToViewContent() {
        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_LoadControl_No_Permission_To_View"), Toast.LENGTH_LONG);
    }

    // endregion

    // region Screen and views

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidthSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A phone narrower than 360 dp.
     */
    public static boolean isSmallScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Makes the view visible and animates its height from the current one to targetHeight.
     */
    public static void expand(View view, int targetHeight, int duration, AnimatorListenerAdapter listener) {
        view.setVisibility(View.VISIBLE);
        animateHeight(view, view.getLayoutParams().height < 0 ? view.getHeight() : view.getLayoutParams().height,
                targetHeight, duration, listener);
    }

    /**
     * Animates the view's height down to 0. The view stays visible, so its height tells whether it
     * is open.
     */
    public static void collapse(View view, int duration, AnimatorListenerAdapter listener) {
        animateHeight(view, view.getHeight(), 0, duration, listener);
    }

    private static void animateHeight(final View view, int fromHeight, int toHeight, int duration, AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * While loading, the progress view shows and the content wrapper is dimmed and disabled.
     */
    public static void showLoadingProgress(boolean show, View progressView, View wrapperView) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        wrapperView.setEnabled(!show);
        wrapperView.setAlpha(show ? 0.5f : 1f);
    }

    public static void CloseKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        CloseKeyboard(view);
    }

    /**
     * True while the fragment is attached to an activity that is not finishing.
     */
    public static boolean isActivityAvailable(Fragment fragment) {
        return fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    // endregion

    // region Device features and permissions

    public static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * True when the camera permission is granted. Otherwise it is requested with code 56 and false
     * is returned; the activity hears the answer in onRequestPermissionsResult.
     */
    public static boolean CheckAndRequestCameraPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSIONS_REQUEST_CODE);
        return false;
    }

    /**
     * The permissions that barcode scanning needs, which is the camera.
     */
    public static boolean CheckAndRequestPermissions(Activity activity) {
        return CheckAndRequestCameraPermissions(activity);
    }

    /**
     * Adds FLAG_IMMUTABLE, which Android 12 and later require of every PendingIntent.
     */
    public static int SetDefaultPendingIntentFlags(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    // endregion

    // region Other apps

    public static void openUrlInBrowser(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens this app's page in the store app; without a store app nothing opens.
     */
    public static void OpenAppInPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            D.m("OpenAppInPlayStore: no store app: " + e.getMessage());
        }
    }

    public static void createEmailOnlyChooserIntent(String email, String attachmentPath, String subject, String providerIdentifier) {
        createEmailOnlyChooserIntent(email, attachmentPath, subject, "", providerIdentifier);
    }

    public static void createEmailOnlyChooserIntent(String email, String attachmentPath, String subject, String body, String providerIdentifier) {
        createEmailOnlyChooserIntent(email, Collections.singletonList(attachmentPath), subject, body, providerIdentifier);
    }

    /**
     * Lets the user pick an email app, with the files attached through the FileProvider whose
     * authority is providerIdentifier. An empty address leaves the recipient to the user.
     */
    public static void createEmailOnlyChooserIntent(String email, List<String> attachmentPaths, String subject, String body, String providerIdentifier) {
        Context context = CommonInitializer.getInstance().getApplicationContext();

        ArrayList<Uri> attachments = new ArrayList<>();
        for (String path : attachmentPaths) {
            attachments.add(FileProvider.getUriForFile(context, providerIdentifier, new File(path)));
        }

        Intent intent = new Intent(attachments.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        // The selector limits the choice to apps that handle mailto:, that is email apps.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (attachments.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        } else if (!attachments.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, attachments.get(0));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // endregion

    // region Files

    /**
     * Writes the text to request_body.txt in the app's external files directory, for attaching to
     * an email. Returns the file's path, or null when it could not be written.
     */
    public static String writeToFile(String data, Context context) {
        File file = new File(context.getExternalFilesDir(null), "request_body.txt");
        try {
            FileWriter writer = new FileWriter(file, false);
            try {
                writer.write(data);
            } finally {
                writer.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            D.m("writeToFile failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Uploads the file to Firebase Storage under storagePath, read through the FileProvider whose
     * authority is providerIdentifier, with the user's note as the file's "note" metadata.
     */
    public static void UploadFileToStorage(String localFilePath, String providerIdentifier, String storagePath, String userNote) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        Uri file = FileProvider.getUriForFile(context, providerIdentifier, new File(localFilePath));
        StorageMetadata metadata = new StorageMetadata.Builder().setCustomMetadata("note", userNote).build();
        FirebaseStorage.getInstance().getReference().child(storagePath).putFile(file, metadata);
    }

    // endregion
}
