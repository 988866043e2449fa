// Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib, not served by any registry here): a version dialog, and the download handed to android.app.DownloadManager.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/**
 * executeMission shows the title and content with OK and Cancel. OK downloads the apk with the
 * system DownloadManager (its notification opens the file when done). Cancel, or closing the
 * dialog, calls the OnCancelListener; with a ForceUpdateListener the dialog cannot be dismissed
 * otherwise and Cancel calls that listener instead.
 */
public class DownloadBuilder {
    private final UIData data;
    private OnCancelListener onCancelListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData data) {
        this.data = data;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage(data.content)
                .setPositiveButton(android.R.string.ok, (d, which) -> download(context))
                .setNegativeButton(android.R.string.cancel, (d, which) -> cancelled());
        if (forceUpdateListener != null) {
            builder.setCancelable(false);
        } else {
            builder.setOnCancelListener(d -> cancelled());
        }
        builder.show();
    }

    private void cancelled() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void download(Context context) {
        if (data.downloadUrl == null || data.downloadUrl.isEmpty()) {
            cancelled();
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(data.downloadUrl);
        String name = uri.getLastPathSegment() == null ? "update.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(data.title)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
    }
}
