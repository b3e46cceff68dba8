/*
 * An IntentService that downloads the file named by the "downUrl" extra into the Download folder
 * of external storage. It names the file after the last segment of the URL and reports progress
 * both as a notification progress bar and as DOWNLOAD_PROGRESS broadcasts carrying an int
 * "progress" from 0 to 100. onHandleIntent creates the notification builder that updateProgress
 * later reuses, then streams the body in BUFFER_SIZE chunks. When the "from" extra is
 * "downloadAPK", installAPk opens the package installer on the saved file. A finished download
 * ends with a "downloadAgreement" broadcast; a failure only logs and removes the notification.
 */
package com.cybelor.aoshopingbs.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.cybelor.aoshopingbs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件的service
 */

public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    /**
     * 设置文件下载的订阅名
     **/
    public static final String DOWNLOAD_PROGRESS = "download_progress";


    /**
     * Android builds a service through a public no-argument constructor, which gives the worker
     * thread the name "DownloadService".
     */
    public DownloadService() {
        super("DownloadService");
    }

    public DownloadService(String name) {
        super(name);
    }

    /**
     * One id is shared by notify in updateProgress and both cancel calls, so a single notification
     * is updated in place and then removed.
     */
    private static final int NOTIFICATION_ID = 0;
    /**
     * At most 10 * 1024 = 10240 bytes are read per loop pass.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Both fields are assigned at the start of each onHandleIntent, and updateProgress reads them,
     * so updateProgress works only after that assignment.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);

        String apkName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(apkName)
                .setSmallIcon(icon);

        // 下载的路径
        String urlStr = intent.getStringExtra("downUrl");
        Log.d(TAG, "urlStr:" + urlStr);
        String from = intent.getStringExtra("from");

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Both the connect and the read timeout are 10 seconds; a stall beyond that throws and
            // lands in the catch below.
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();

            // Kept as a long so that current * 100 below is computed in long arithmetic.
            long total = connection.getContentLength();
            long current = 0;
            inputStream = connection.getInputStream();

            // mkdir creates only the last directory level, under the external storage root.
            File apkFile = new File(Environment.getExternalStorageDirectory()
                    + "/Download");
            if (!apkFile.exists()) {
                apkFile.mkdir();
            }


            String apkFileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
                    urlStr.length());
            apkFile = new File(apkFile, apkFileName);

            // A file with the same name in Download is overwritten.
            outputStream = new FileOutputStream(apkFile);

            byte buffer[] = new byte[BUFFER_SIZE];
            int readsize = 0;

            // percent keeps the last reported value, so an update goes out only when the whole
            // percentage changes. With total = 1000000, the first 10240-byte read gives 10240 *
            // 100 / 1000000 = 1, which differs from 0 and is reported.
            int percent = 0;
            int percentTemp = 0;
            // One Intent is reused for every broadcast; each putExtra replaces the previous
            // "progress" value.
            Intent localIntent = new Intent();

            while ((readsize = inputStream.read(buffer)) != -1) {
                current += readsize;
                outputStream.write(buffer, 0, readsize);

                percentTemp = percent;
                // The length is -1 (or 0) when the server does not send it: no percentage then.
                percent = total > 0 ? (int) (current * 100 / total) : 0;

                if (percent != percentTemp) {
                    updateProgress(percent);
                    localIntent.putExtra("progress", percent);
                    localIntent.setAction(DOWNLOAD_PROGRESS);
                    sendBroadcast(localIntent);
                    Log.i("xx", "发送广播" + percent);
                }
            }

            // The installer opens only when the caller passed "downloadAPK"; any other value just
            // leaves the file in Download.
            if (from.equals("downloadAPK")) {
                installAPk(apkFile);
            }

            // This runs after every completed download, whatever "from" holds.
            mNotifyManager.cancel(NOTIFICATION_ID);
            Intent localIntentSuccess = new Intent();
            localIntentSuccess.setAction("downloadAgreement");
            sendBroadcast(localIntentSuccess);

        } catch (Exception e) {
            // Any failure here, whether a bad URL, the connection or file I/O, sends no broadcast,
            // so receivers get no completion signal.
            Log.e(TAG, e.toString());
            Log.e(TAG, "download apk file error");
            mNotifyManager.cancel(NOTIFICATION_ID);
        } finally {
            // Both streams are closed whether or not the download succeeded, and errors while
            // closing are ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The text is formatted from the download_progress string with the percent, and the bar is
     * determinate with a maximum of 100. The content intent wraps an empty Intent, and
     * FLAG_CANCEL_CURRENT replaces the previous PendingIntent on each call.
     */
    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * The chmod process is started but not waited for, and its failure is ignored; the view intent
     * is built either way.
     */
    private void installAPk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //授予目录文件可读可写可执行权限
        try {
            ProcessBuilder builder = new ProcessBuilder(new String[]{"chmod", "777", apkFile.toString()});
            builder.start();
        } catch (IOException e) {
        }
        Uri apkUri;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(this, "com.cybelor.aoshopingbs.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
