// Stand-in for Tencent Cloud one-sentence speech recognition (com.tencent.cloud.qcloudasrsdk, not served).
// No speech service exists here: recognize() reads the voice file and answers with the text it carries
// as its transcription (an ID3v2 USLT frame), or with an error, on the main thread.
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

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

    /**
     * Reads the voice file at the params' url (a local path, file:, http: or https:) off the main
     * thread and answers recognizeResult(this, text, null) with the text the file carries, or
     * recognizeResult(this, null, error) when it can't be read or carries none.
     */
    public void recognize(QCloudOneSentenceRecognitionParams params) {
        final QCloudOneSentenceRecognizerListener l = callback;
        if (l == null) return;
        final String url = params == null ? null : params.getUrl();
        new Thread(() -> {
            String text = null;
            Exception error = null;
            try {
                if (url == null || url.isEmpty()) throw new IllegalArgumentException("no audio url");
                try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
                    text = transcription(in.readAllBytes());
                }
                if (text == null || text.isEmpty()) throw new IllegalStateException("no speech recognized");
            } catch (Exception e) {
                text = null;
                error = e;
            }
            final String result = text;
            final Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> l.recognizeResult(this, result, failure));
        }, "asr-standin").start();
    }

    /** The text of the file's ID3v2 USLT frame (unsynchronised lyrics/text transcription), or null. */
    static String transcription(byte[] f) {
        if (f.length < 10 || f[0] != 'I' || f[1] != 'D' || f[2] != '3') return null;
        int version = f[3];
        int end = Math.min(f.length, 10 + syncsafe(f, 6));
        for (int i = 10; i + 10 <= end; ) {
            String id = new String(f, i, 4, StandardCharsets.ISO_8859_1);
            int size = version >= 4 ? syncsafe(f, i + 4)
                    : (f[i + 4] & 0xff) << 24 | (f[i + 5] & 0xff) << 16 | (f[i + 6] & 0xff) << 8 | (f[i + 7] & 0xff);
            if (size <= 0 || i + 10 + size > end) return null;
            if (id.equals("USLT")) return frameText(f, i + 10, i + 10 + size);
            i += 10 + size;
        }
        return null;
    }

    /** A USLT frame's text: after its encoding byte, language (3 bytes) and terminated descriptor. */
    private static String frameText(byte[] f, int at, int end) {
        int enc = f[at];
        Charset cs = enc == 0 ? StandardCharsets.ISO_8859_1 : enc == 1 ? StandardCharsets.UTF_16
                : enc == 2 ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_8;
        int unit = enc == 1 || enc == 2 ? 2 : 1;
        int p = at + 4;
        while (p + unit <= end && !(f[p] == 0 && (unit == 1 || f[p + 1] == 0))) p += unit;
        p += unit;
        return p >= end ? null : new String(f, p, end - p, cs).trim();
    }

    private static int syncsafe(byte[] f, int at) {
        return (f[at] & 0x7f) << 21 | (f[at + 1] & 0x7f) << 14 | (f[at + 2] & 0x7f) << 7 | (f[at + 3] & 0x7f);
    }
}
