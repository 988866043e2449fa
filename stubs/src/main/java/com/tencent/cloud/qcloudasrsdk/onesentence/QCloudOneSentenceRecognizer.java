// Stand-in for Tencent Cloud one-sentence speech recognition (com.tencent.cloud.qcloudasrsdk, not served).
// No speech service exists here: every recognize() answers the listener with an error, on the main thread.
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams;

public class QCloudOneSentenceRecognizer {
    private final String appId;
    private QCloudOneSentenceRecognizerListener callback;

    public QCloudOneSentenceRecognizer(Context context, String appId, String secretId, String secretKey) {
        this.appId = appId;
    }

    public QCloudOneSentenceRecognizer(String appId, String secretId, String secretKey) {
        this(null, appId, secretId, secretKey);
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    /** Answers recognizeResult(this, null, error): there is no recognition service to ask. */
    public void recognize(QCloudOneSentenceRecognitionParams params) {
        final QCloudOneSentenceRecognizerListener l = callback;
        if (l == null) return;
        final Exception error = params == null || params.getUrl() == null || params.getUrl().isEmpty()
                ? new IllegalArgumentException("no audio url")
                : new IllegalStateException("speech recognition service not available");
        new Handler(Looper.getMainLooper()).post(() -> l.recognizeResult(this, null, error));
    }
}
