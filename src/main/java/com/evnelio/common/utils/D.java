/*
 * Writes timestamped app log lines to text files under the app's files directory and bundles them
 * for sending. Messages go through m, e and webLog into LogToFile and then WriteToFile, which
 * appends to a .txt file and prunes a folder when a new file is about to be created. File logging
 * stays off until Init enables it. SendAvailableLogs and SendAvailableHttpLogs zip the log folder,
 * open a mail chooser and upload the zip, and ShowSendLogsDialog is the user-facing entry to them.
 * All state is static and shared by every caller in the process.
 */
package com.evnelio.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import okhttp3.ResponseBody;

public class D
{
    /**
     * Defaults to false, so until Init(true, ...) runs, m and e still reach logcat but nothing
     * goes to files or Crashlytics, and both send methods return at once.
     */
    private static boolean sIsLogging;
    /**
     * Cap on the number of entries in one log folder before the oldest are deleted. Init replaces
     * it; per-inverter logs ignore it and are pruned by age.
     */
    private static int sMaxLogFiles = 20;
    /**
     * Resolved when the class loads, so CommonInitializer must already hold an application context
     * the first time any member of D is touched, or class initialization fails.
     */
    private static String BASE_PATH = CommonInitializer.getInstance().getApplicationContext().getFilesDir().toString() + File.separator;
    /**
     * The zip sits beside the Logs folder, not inside it, so zipping Logs never includes an
     * earlier zip.
     */
    private static final String LOGS_ZIP_FILE_PATH = BASE_PATH + "logs.zip";
    private static String BASE_LOG_PATH = BASE_PATH + "Logs" + File.separator;
    private static String REGULAR_LOGS_PATH = BASE_LOG_PATH + "RegularLogs";
    private static String WEB_APP_LOG_DIR_PATH = BASE_LOG_PATH + "WebApp_Logs";
    private static String WEB_SAVED_DATA_FILE_NAME = "Web_Data_On_Disk";
    private static String PORTIA_LOGS_DIR_PATH = BASE_LOG_PATH + "Portia_Logs";
    private static String PER_INVERTER_LOGS_DIR_PATH = BASE_LOG_PATH + "Logs_Per_Inverter";
    private static String ERROR_LOGS_DIR_PATH = BASE_LOG_PATH + "Error_Logs";
    /**
     * Regular and web log file names use this pattern, which sorts by text in time order. For
     * example, 2-digit months and days with a leading zero keep "...-09-..." before "...-10-...".
     * removeOldFilesIfNecessary relies on this.
     */
    private static SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);
    private static SimpleDateFormat sDF_Short = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    /**
     * Set through SetCurrentInverterSerial. While it is non-empty, m and e also write to a
     * per-inverter daily file, and error lines carry the serial.
     */
    private static String sCurrentInverterSerial = null;

    /**
     * Set on the first LogToFile(message, dir) call and never reset, so for the life of the
     * process all regular and web log lines share one file name. A new process starts a new file.
     */
    private static String sFileTimeStamp;

    /**
     * Target of the password-protected AES zip built in SendAvailableHttpLogs. It lives in the
     * cache directory, apart from the files-directory logs.
     */
    public static String logDirToWriteToZip =  CommonInitializer.getInstance().getApplicationContext().getCacheDir() + "/zips/myEvneLioAppLogs.zip";

    /**
     * Folder in the cache directory that SendAvailableHttpLogs packs into the encrypted zip. It is
     * public and mutable, and that method checks it for null.
     */
    public static String logDirToWriteTo =  CommonInitializer.getInstance().getApplicationContext().getCacheDir() + File.separator + "logs" + File.separator;

    /**
     * Pass null or an empty string to stop the per-inverter copies and the serial prefix on error
     * lines.
     */
    public static void SetCurrentInverterSerial(String inverterSerial)
    {
        sCurrentInverterSerial = inverterSerial;
    }

    /**
     * Routes to the web log file only, skipping logcat and Crashlytics, or to the regular path
     * through m(String).
     */
    public static void m(String message, boolean shouldLogToWebFile)
    {
        if (shouldLogToWebFile)
        {
            webLog(message);
        }
        else
        {
            m(message);
        }
    }

    /**
     * Always writes to logcat at error level. With logging on, it also adds a Crashlytics
     * breadcrumb and writes the same line to the regular log, the per-inverter log when a serial
     * is set, and the daily error log.
     */
    public static void e(String errMsg){
        Log.e("LOG: ", errMsg);
        if (sIsLogging)
        {
            FirebaseCrashlytics.getInstance().log(errMsg);
            LogToFile(errMsg, REGULAR_LOGS_PATH);

            if(!TextUtils.isEmpty(sCurrentInverterSerial))
            {
                LogCurrentInverterToFile(errMsg);
            }

            LogErrorToFile(errMsg);
        }
    }

    /**
     * Like e but at debug level and without the error-log copy.
     */
    public static void m(String msg)
    {
        Log.d("LOG: ", msg);
        if (sIsLogging)
        {
            FirebaseCrashlytics.getInstance().log(msg);
            LogToFile(msg, REGULAR_LOGS_PATH);

            if(!TextUtils.isEmpty(sCurrentInverterSerial))
            {
                LogCurrentInverterToFile(msg);
            }
        }
    }

    /**
     * Writes only to the web log folder, into the same process-wide file name that regular logs
     * use.
     */
    public static void webLog(String message)
    {
        if (sIsLogging)
        {
            LogToFile(message, WEB_APP_LOG_DIR_PATH);
        }
    }

    /**
     * Always appends to one fixed file, Web_Data_On_Disk.txt, which pruning never deletes.
     */
    public static void webLogSavedData(String message)
    {
        if (sIsLogging)
        {
            LogToFile(message, WEB_APP_LOG_DIR_PATH, WEB_SAVED_DATA_FILE_NAME);
        }
    }

    /**
     * Saves a downloaded response body as a new file named by the current millisecond. It returns
     * the writer's result, or false if anything throws.
     */
    public static boolean PortiaLogToFile(ResponseBody response)
    {
        try
        {
            String fullLogFilePath = PORTIA_LOGS_DIR_PATH + File.separator + System.currentTimeMillis() + ".tar.gz.ct";
            m("getPortiaLogs Collecting to: " + fullLogFilePath);

            File file = new File( fullLogFilePath);

            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }

            // The name holds the current millisecond, so the file is nearly always new and the
            // folder is pruned before each save. Pruning counts these files even though they are
            // not .txt.
            if(!file.exists())
            {
                removeOldFilesIfNecessary(PORTIA_LOGS_DIR_PATH);
            }

            boolean isSuccess = FileManager.getInstance().writeToFile(response,fullLogFilePath);

            m("getPortiaLogs Success = " + isSuccess);

            return isSuccess;
        }
        catch (Exception e)
        {
            m("PortiaLogToFile Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes one line per error, in the form "timestamp  :  serial  :  message" or without the
     * serial part, to a file named for the day, such as dd-MM-yyyy.txt.
     */
    private static void LogErrorToFile(String errMsg)
    {
        final String currentTimeStamp = sDF.format(Calendar.getInstance().getTime());
        StringBuilder errorLog = new StringBuilder(currentTimeStamp).append("  :  ");

        if (!TextUtils.isEmpty(sCurrentInverterSerial))
        {
            errorLog.append(sCurrentInverterSerial).append("  :  ");
        }

        errorLog.append(errMsg);

        // The day-first name does not sort by date, which is why pruning this folder orders files
        // by modification time.
        final String todayDate = sDF_Short.format(Calendar.getInstance().getTime());

        WriteToFile(errorLog.toString(), ERROR_LOGS_DIR_PATH, todayDate);
    }

    /**
     * The early return repeats the caller's check, so it is harmless when called with no serial.
     */
    private static void LogCurrentInverterToFile(String message)
    {
        if (TextUtils.isEmpty(sCurrentInverterSerial))
        {
            return;
        }

        final String msgToLog = String.format("%s  :  %s", sDF.format(Calendar.getInstance().getTime()), message);
        final String fileFullPath = PER_INVERTER_LOGS_DIR_PATH;
        final String perInverterFileName = GetInverterLogFileName();

        WriteToFile(msgToLog, fileFullPath, perInverterFileName);
    }

    /**
     * Yields "dd-MM-yyyy__serial". The "__" separator is what removePerInverterOldFilesIfNecessary
     * splits on to read the date back.
     */
    private static String GetInverterLogFileName()
    {
        return String.format(Locale.US, "%s__%s", sDF_Short.format(Calendar.getInstance().getTime()), sCurrentInverterSerial);
    }

    /**
     * Writes to a caller-chosen file name instead of the process-wide timestamp name.
     */
    private static void LogToFile(String message, String dirPath, String fileName)
    {
        final String msgToLog = String.format("%s  :  %s", sDF.format(Calendar.getInstance().getTime()), message);

        WriteToFile(msgToLog, dirPath, fileName);
    }

    /**
     * Each line gets its own current timestamp, while the file name stays fixed at the first
     * timestamp seen.
     */
    private static void LogToFile(String message, String dirPath)
    {
        final String currentTimeStamp = sDF.format(Calendar.getInstance().getTime());
        if (sFileTimeStamp == null)
        {
            sFileTimeStamp = currentTimeStamp;
        }

        final String msgToLog = String.format("%s  :  %s", currentTimeStamp, message);

        WriteToFile(msgToLog, dirPath, sFileTimeStamp);
    }

    /**
     * The context is only a null guard. The toast itself is shown by ToastManager, and this
     * variant is short.
     */
    public static void t(Context context, String message)
    {
        if (context != null)
        {
            ToastManager.getInstance().showToast(message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same as t but with a long toast.
     */
    public static void T(Context context, String message)
    {
        if (context != null)
        {
            ToastManager.getInstance().showToast(message, Toast.LENGTH_LONG);
        }
    }

    /**
     * Must be called before logging has any file effect. A maxFiles of 0 or less makes every
     * folder prune on each new file.
     */
    public static void Init(boolean isLogging, int maxFiles)
    {
        sIsLogging = isLogging;
        sMaxLogFiles = maxFiles;
    }

    /**
     * Appends message plus newline to dirPath/fileName.txt, opening and closing the writer per
     * line. Write failures go only to logcat, so logging never throws to callers.
     */
    private static void WriteToFile(String message, String dirPath, String fileName)
    {
        File file = new File(dirPath, fileName + ".txt");
        file.getParentFile().mkdirs();

        // Pruning runs only when a new file is about to be created, so appends to an existing file
        // never delete anything.
        if(!file.exists())
        {
            removeOldFilesIfNecessary(dirPath);
        }

        try
        {
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(file, true /*append*/)))
            {
                buf.write(message + "\n");
            }
        }
        catch (IOException e)
        {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Dispatches by folder. Per-inverter logs are pruned by age. Any other folder first loses the
     * loose files in the Logs root, then loses its oldest entries once its count reaches
     * sMaxLogFiles. Any exception is logged through m and swallowed.
     */
    private static void removeOldFilesIfNecessary(String dirPath)
    {
        if (PER_INVERTER_LOGS_DIR_PATH.equals(dirPath))
        {
            removePerInverterOldFilesIfNecessary();
            return;
        }

        // Runs on every new-file prune outside the per-inverter folder.
        removeAllOldFiles();

        try
        {
            File file = new File(dirPath);

            if (file.exists())
            {
                File[] fList = file.listFiles();

                // A null listing, as for a path that is not a directory, throws here and is caught
                // below.
                if (fList.length >= sMaxLogFiles)
                {
                    List<String> fileNames = new ArrayList<>();

                    // The web saved-data file is left out of the candidates but still counted in
                    // fList.length, so the other files absorb its share of the cap.
                    for (File f : fList)
                    {
                        String fName = f.getName();

                        // Log files are written with a ".txt" extension
                        if(!fName.equals(WEB_SAVED_DATA_FILE_NAME + ".txt"))
                        {
                            fileNames.add(fName);
                        }
                    }

                    if(!fileNames.isEmpty())
                    {
                        if (ERROR_LOGS_DIR_PATH.equals(dirPath))
                        {
                            // Error logs are named day first, so they are ordered by modification time.
                            Collections.sort(fileNames, new Comparator<String>()
                            {
                                @Override
                                public int compare(String a, String b)
                                {
                                    return Long.compare(new File(ERROR_LOGS_DIR_PATH, a).lastModified(), new File(ERROR_LOGS_DIR_PATH, b).lastModified());
                                }
                            });
                        }
                        else
                        {
                            // Plain text order is time order for the yyyy-MM-dd_HH... names.
                            Collections.sort(fileNames);
                        }

                        // Deletes enough files to leave room for the new one. With a cap of 20 and
                        // 20 entries, it deletes 1, leaving 19 plus the new file. With 25 entries,
                        // it deletes 6. The min keeps the count within the candidate list.
                        int overflowFilesAmount = Math.min(fList.length - sMaxLogFiles + 1, fileNames.size());

                        for (int i = 0; i < overflowFilesAmount; ++i)
                        {
                            File oldFile = new File(dirPath, fileNames.get(i));

                            if(oldFile.exists())
                            {
                                oldFile.delete();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            m("removeOldFilesIfNecessary Exception: " + e.getMessage());
        }
    }

    /**
     * Deletes only plain files sitting directly in the Logs root. The per-type subfolders and
     * their contents are skipped.
     */
    private static void removeAllOldFiles()
    {
        final File baseDir = new File(BASE_LOG_PATH);

        if(baseDir.exists())
        {
            final File[] filesToDelete = baseDir.listFiles();

            if(filesToDelete != null)
            {
                for (File f : filesToDelete)
                {
                    if(f != null && f.exists() && f.isFile())
                    {
                        f.delete();
                    }
                }
            }


        }
    }

    /**
     * Deletes per-inverter log files whose date prefix (dd-MM-yyyy, before "__") is more than a month old.
     */
    private static void removePerInverterOldFilesIfNecessary()
    {
        // Any file in the folder whose name lacks "__" or a parsable date throws. Because deletion
        // happens after the loop, that one file stops the whole sweep and nothing is removed.
        try
        {
            final Date currentDate = Calendar.getInstance().getTime();

            File perInverterFilesDir = new File(PER_INVERTER_LOGS_DIR_PATH);

            if (perInverterFilesDir.exists())
            {
                File[] fList = perInverterFilesDir.listFiles();

                List<File> filesToDelete = new ArrayList<>();

                for (File f : fList)
                {
                    String fName = f.getName();

                    final String date = fName.substring(0, fName.indexOf("__"));
                    final Calendar fileDate = Calendar.getInstance();
                    fileDate.setTime(sDF_Short.parse(date));
                    // The file is due for deletion once the current time passes its date plus one
                    // calendar month. A file dated the 10th is removed after midnight of the 10th
                    // of the next month.
                    fileDate.add(Calendar.MONTH,1);

                    if(currentDate.after(fileDate.getTime()))
                    {
                        filesToDelete.add(f);
                    }
                }

                if(!filesToDelete.isEmpty())
                {
                    for(File deleteFile : filesToDelete)
                    {
                        deleteFile.delete();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            m("removePerInverterOldFilesIfNecessary Exception: " + e.getMessage());
        }
    }

    /**
     * Sends with an empty user note and the subject "Logs".
     */
    public static void SendAvailableLogs(String providerIdentifier, String fireBasePath, boolean forceSend)
    {
        SendAvailableLogs(providerIdentifier, fireBasePath, forceSend, "", "Logs");
    }

    /**
     * Same flow as the five-argument SendAvailableLogs. The difference is that when the mail
     * chooser is shown, an AES-encrypted zip of the cache log folder is also built and attached
     * beside logs.zip.
     */
    public static void SendAvailableHttpLogs(String providerIdentifier, String fireBasePath, boolean forceSend, String additionalNoteFromUser, String subject)
    {
        if (!sIsLogging)
            return;

        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
        // The HH pattern is 24-hour, so the upload name distinguishes morning from
        // afternoon.
        CharSequence dateTime = DateFormat.format("dd-MM-yyyy__HH:mm", Calendar.getInstance().getTime());
        ZipHelper zip;

        zip = new ZipHelper();
        // With logging on, this writes into RegularLogs under the Logs root, so the listing below
        // normally holds at least that folder.
        m("SendAvailableLogs..");

        File logFile = new File(BASE_LOG_PATH);
        File fList[] = logFile.listFiles();

        if (fList != null && fList.length > 0) //if log directory is not empty
        {
            //List of files to be zip
            ArrayList<File> filesToZip = new ArrayList<>(Arrays.asList(fList));
            final String finalPath = LOGS_ZIP_FILE_PATH;
            // Any earlier logs.zip is deleted so the new zip is built from scratch.
            File finalZip = new File(finalPath);
            finalZip.getParentFile().mkdirs();

            //Delete logs.zip if exists
            if (finalZip.exists())
            {
                finalZip.delete();
            }

            // zip all listed file to logs.zip
            if (zip.zip(filesToZip, finalPath))
            {
                // When forceSend is true, no chooser or analytics event appears, but the upload
                // below still runs.
                if(!forceSend )
                {
                    // The field is non-null from class load, so the else branch runs only if other
                    // code assigns null.
                    if(logDirToWriteTo !=null){
                        ZipParameters zipParameters = new ZipParameters();
                        zipParameters.setEncryptFiles(true); // Set it to true if the files are to be encrypted

                        zipParameters.setCompressionLevel(CompressionLevel.HIGHER); // Set the compression level
                        zipParameters.setEncryptionMethod(EncryptionMethod.AES); // Set the encryption method to AES Zip Encryption

                        File encryptedZip = new File(logDirToWriteToZip);
                        encryptedZip.getParentFile().mkdirs();
                        if (encryptedZip.exists())
                        {
                            encryptedZip.delete();
                        }

                        // The encrypted zip is deleted first so addFolder starts from an empty
                        // archive.
                        ZipFile zipFile = new ZipFile(logDirToWriteToZip, "LOG_ZIP_PASSWORD".toCharArray());
                        File folderToAdd = new File(logDirToWriteTo);
                        try {
                            // A ZipException leaves this method as a RuntimeException, which skips
                            // the upload below. ShowSendLogsDialog's sendHttpLogs catches it.
                            zipFile.addFolder(folderToAdd, zipParameters);
                        } catch (ZipException e) {
                            throw new RuntimeException(e);
                        }

                        List<String> mailAdress = new ArrayList<>();
                        mailAdress.add(finalPath);
                        mailAdress.add(logDirToWriteToZip);

                        // In this branch, both zip paths are attached and the user's note is not
                        // passed on. The else branch passes the note.
                        Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail() , mailAdress, subject ,"" , providerIdentifier);

                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Send_Logs", new Bundle());
                    } else {
                        Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail() , finalPath, subject, additionalNoteFromUser, providerIdentifier);

                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Send_Logs", new Bundle());
                    }
                }

                // The upload sends only logs.zip, never the encrypted zip. A lookup or upload
                // failure is recorded in Crashlytics and logged, and the user is not told.
                try
                {
                    // The upload name is the folder path, then the username, "_", the version
                    // code, "_", the send time and ".zip". With version code 57, it reads
                    // "<path><user>_57_<dd-MM-yyyy__HH:mm>.zip".
                    int versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
                    Utils.UploadFileToStorage(finalPath,
                            providerIdentifier,
                            fireBasePath + SettingsManager.getInstance().getUsername(applicationContext) + "_" + Integer.toString(versionCode) + "_" + dateTime + ".zip",
                            additionalNoteFromUser);
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    m("Upload File To Storage Exception: " + e.getMessage());
                }
            }
            else
            {
                // Zipping failed. The failure is logged, and the user sees a toast only when not
                // forced.
                m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"));

                // Toast notification when send log failed
                if (!forceSend)
                {
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"), Toast.LENGTH_LONG);
                }
            }
        }
        else
        {
            // Reached only when the Logs root has no entries or cannot be listed.
            m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"));

            if (!forceSend)
            {
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Zips every entry in the Logs root into logs.zip. Unless forced, it opens an email chooser
     * with that zip and logs a Send_Logs analytics event. In every success case it uploads the zip
     * to storage under fireBasePath plus username, version code and send time.
     */
    public static void SendAvailableLogs(String providerIdentifier, String fireBasePath, boolean forceSend, String additionalNoteFromUser, String subject)
    {
        if (!sIsLogging)
            return;

        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
        CharSequence dateTime = DateFormat.format("dd-MM-yyyy__HH:mm", Calendar.getInstance().getTime());
        ZipHelper zip;

        zip = new ZipHelper();
        m("SendAvailableLogs..");

        File logFile = new File(BASE_LOG_PATH);
        File fList[] = logFile.listFiles();

        if (fList != null && fList.length > 0) //if log directory is not empty
        {
            //List of files to be zip
            ArrayList<File> filesToZip = new ArrayList<>(Arrays.asList(fList));
            final String finalPath = LOGS_ZIP_FILE_PATH;
            File finalZip = new File(finalPath);
            finalZip.getParentFile().mkdirs();

            //Delete logs.zip if exists
            if (finalZip.exists())
            {
                finalZip.delete();
            }

            // zip all listed file to logs.zip
            if (zip.zip(filesToZip, finalPath))
            {
                // The user note goes both into the mail and into the upload call.
                if(!forceSend ){
                    Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail() , finalPath, subject, additionalNoteFromUser, providerIdentifier);

                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Send_Logs", new Bundle());
                }

                // This upload name follows the same username_version_time.zip scheme as in
                // SendAvailableHttpLogs.
                try
                {
                    int versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
                    Utils.UploadFileToStorage(finalPath,
                            providerIdentifier,
                            fireBasePath + SettingsManager.getInstance().getUsername(applicationContext) + "_" + Integer.toString(versionCode) + "_" + dateTime + ".zip",
                            additionalNoteFromUser);
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    m("Upload File To Storage Exception: " + e.getMessage());
                }
            }
            else
            {
                m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"));

                // Toast notification when send log failed
                if (!forceSend)
                {
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"), Toast.LENGTH_LONG);
                }
            }
        }
        else
        {
            m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"));

            if (!forceSend)
            {
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"), Toast.LENGTH_LONG);
            }
        }
    }


    /**
     * Zips the whole Logs root to the fixed logs.zip path, returning true only on a successful
     * zip.
     */
    public static boolean ZipLogs()
    {
        return ZipLogs(BASE_LOG_PATH, LOGS_ZIP_FILE_PATH);
    }

    private static boolean ZipLogs(String logDirectory, String logsZippedDir)
    {
        final File logDir = new File(logDirectory);

        // A missing or non-directory path returns false before any earlier zip is touched.
        if (!logDir.isDirectory() || !logDir.exists())
        {
            return false;
        }

        final File logFiles[] = logDir.listFiles();

        File logZipFile = new File(logsZippedDir);
        // The old zip is deleted even when the folder turns out empty, so a false result can leave
        // no zip at all.
        logZipFile.getParentFile().mkdirs();

        // Delete old zip file if exists
        if (logZipFile.exists())
        {
            logZipFile.delete();
        }

        // Entries include the per-type subfolders, and the zip helper receives them as they are.
        if (logFiles != null && logFiles.length > 0)
        {
            if (new ZipHelper().zip(logFiles, logsZippedDir))
            {
                m("Logs Zipped Successfully: " + logZipFile.getName());
                return true;
            }
            else
            {
                m("Failed Zipping: " + logZipFile.getName());
            }
        }

        return false;
    }

    /**
     * Reflects the flag set by Init, false by default.
     */
    public static boolean IsLogging()
    {
        return sIsLogging;
    }

    /**
     * Writes the username and email from settings into the regular log, so they appear in zips
     * that are sent.
     */
    public static void LogUserInfo()
    {
        m("Username: " + SettingsManager.getInstance().getUsername(CommonInitializer.getInstance().getApplicationContext()));
        m("Email: " + SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()));
    }

    /**
     * Builds one multi-line message, so the whole device block shares one timestamp in the log
     * file.
     */
    public static void LogDeviceInfo()
    {
        StringBuilder osVersion = new StringBuilder();
        osVersion.append("OS VERSION: ").append(System.getProperty("os.version")).append("\n");
        osVersion.append("Android Version Code: ").append(Build.VERSION.RELEASE).append("\n");
        osVersion.append("Manufacture: ").append(Build.MANUFACTURER).append("\n");
        osVersion.append("Brand: ").append(Build.BRAND).append("\n");
        osVersion.append("MODEL: ").append(Build.MODEL).append("\n");
        osVersion.append("SDK: ").append(" ").append(Build.VERSION.SDK_INT).append("\n");
        osVersion.append("DEVICE: ").append(Build.DEVICE).append("\n");
        osVersion.append("PRODUCT: ").append(Build.PRODUCT).append("\n");
        osVersion.append("BOARD: ").append(Build.BOARD);

        m(osVersion.toString());
    }

    /**
     * A failed package lookup only prints a stack trace, and neither version line is logged.
     */
    public static void LogVersionInfo()
    {
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
        String versionName;
        int versionCode;

        try
        {
            versionName = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
            versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;

            m("Version Name: " + versionName);
            m("Version Code: " + Integer.toString(versionCode));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public static String GetLogsZippedPath()
    {
        return LOGS_ZIP_FILE_PATH;
    }

    /**
     * Shows a dialog with a note field and Send and Cancel buttons. Send dismisses it and starts a
     * non-forced log send into a folder for the current month under fireBasePath.
     */
    public static void ShowSendLogsDialog(final Activity activity, final String fireBasePath, final String providerId, final String subject)
    {
        // Returns without showing anything if there is no usable activity, because building a
        // dialog on a finishing activity fails.
        if (activity == null || activity.isFinishing())
        {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout must contain dialog_title, dialog_edit_text, first_button and second_button,
        // since each is used without a null check.
        final View dialogView = inflater.inflate(R.layout.send_logs_dialog, null);
        alertDialog.setView(dialogView);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(LocalizationManager.getInstance().getString("API_Send_Logs_Dialog_Title"));

        final TextView input = dialogView.findViewById(R.id.dialog_edit_text);
        input.setText("");
        input.setHint(LocalizationManager.getInstance().getString("API_Send_Logs_Input_Hint"));

        input.requestFocus();

        Button firstButton = dialogView.findViewById(R.id.first_button);
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setText(LocalizationManager.getInstance().getString("API_Send_Logs_Dialog_Send_Button_Text"));

        Button secondButton = dialogView.findViewById(R.id.second_button);
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setText(LocalizationManager.getInstance().getString("API_Cancel"));

        final Dialog dialog = alertDialog.create();
        // Only the buttons close the dialog, so a stray touch does not discard the typed note.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null)
        {
            // Opens the keyboard with the dialog, matching the focus request on the note field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }


        firstButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before sending starts, so it is gone even if the send throws.
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }

                // A match on the app package name picks the variant that also attaches the
                // encrypted zip. All other apps use the plain send.
                if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnelio.homeowner"))
                    sendHttpLogs(input.getText().toString(), fireBasePath);
                else
                    sendLogs(input.getText().toString(), fireBasePath);

            }

            // Builds the month folder and calls SendAvailableLogs, recording and logging anything
            // it throws.
            private void sendLogs(String additionalUserNote, String firebasePath)
            {
                try
                {
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    String perMonthFirebasePath = firebasePath;

                    if (calendar != null)
                    {
                        // Calendar.MONTH starts at 0, hence the +1. In March of some year Y, this
                        // appends "3_Y/" to the path.
                        perMonthFirebasePath = firebasePath + String.valueOf(calendar.get(Calendar.MONTH) + 1) +
                                "_" + String.valueOf(calendar.get(Calendar.YEAR)) + File.separator;
                    }

                    // The ".provider" suffix is appended to providerId to form the identifier
                    // passed on for the attachment.
                    D.SendAvailableLogs(providerId + ".provider",     //providerIdentifier
                            perMonthFirebasePath,   // filePath
                            false,                  // false = opens the mail chooser and shows a toast on failure
                            additionalUserNote,     // userNote
                            subject);               // mail subject.
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    D.m("Send Logs Exception: " + e.getMessage());
                }
            }

            // Matches sendLogs except that it calls SendAvailableHttpLogs. The catch here also
            // absorbs the RuntimeException that the encrypted zip step can throw.
            private void sendHttpLogs(String additionalUserNote, String firebasePath)
            {
                try
                {
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    String perMonthFirebasePath = firebasePath;

                    if (calendar != null)
                    {
                        perMonthFirebasePath = firebasePath + String.valueOf(calendar.get(Calendar.MONTH) + 1) +
                                "_" + String.valueOf(calendar.get(Calendar.YEAR)) + File.separator;
                    }

                    D.SendAvailableHttpLogs(providerId + ".provider",     //providerIdentifier
                            perMonthFirebasePath,   // filePath
                            false,                  // false = opens the mail chooser and shows a toast on failure
                            additionalUserNote,     // userNote
                            subject);               // mail subject.
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    D.m("Send Logs Exception: " + e.getMessage());
                }
            }
        });

        // Cancel closes the dialog without sending anything.
        secondButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                {
                    dialog.cancel();
                }
            }
        });

        // Listeners are attached before the dialog is shown, so the first tap is handled.
        dialog.show();
    }
}
