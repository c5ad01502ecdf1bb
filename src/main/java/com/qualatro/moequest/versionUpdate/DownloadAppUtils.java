/*
 * Queues an apk download with DownloadManager into the app's external Downloads files directory.
 * It then registers a receiver for download-complete broadcasts that waits for this download's id,
 * unregisters itself and opens the installer on the file's content uri. Each call registers its
 * own receiver, which is removed only when its own download's completion arrives.
 */
package com.qualatro.moequest.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads a new apk with the system DownloadManager and, when that download completes, opens
 * the package installer on it.
 */
public class DownloadAppUtils {

    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        // The application context registers the receiver and starts the installer, so neither
        // depends on the calling screen staying alive. Starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        final Context app = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long downloadId = manager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completions of other downloads are ignored and leave this receiver registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                app.unregisterReceiver(this);
                // Returns null when the download did not succeed, in which case no installer is
                // opened.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content uri.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    app.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, a receiver registered at runtime must declare whether it is exported; older
        // versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
