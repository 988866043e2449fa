// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served artifact is an old native build):
// an in-process IM kept in memory by IMStandIn, with only the members this app calls.
package com.tencent.imsdk.v2;

/** A voice clip: the sender's local path, duration in seconds, and the url it can be read from. */
public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    String url;
    int duration;
    int dataSize;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        final String u = url;
        if (callback == null) return;
        if (u == null || u.isEmpty()) {
            IMStandIn.post(() -> callback.onError(IMStandIn.ERR_FILE_NOT_FOUND, "no url for this sound"));
        } else {
            IMStandIn.post(() -> callback.onSuccess(u));
        }
    }

    /** Copies the clip from its url to path, off the main thread. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMStandIn.download(url, path, callback);
    }
}
