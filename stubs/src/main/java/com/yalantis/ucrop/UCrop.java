// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): builds the platform crop intent; uCrop's own crop screen is not there.
package com.yalantis.ucrop;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * getIntent() opens no activity of its own: it returns the "com.android.camera.action.CROP"
 * intent (answered by the gallery or camera app where the device has one) with the source as data
 * and the destination as MediaStore.EXTRA_OUTPUT, plus EXTRA_OUTPUT_URI, aspect and size extras,
 * and read/write grants for both uris. Where no app answers, starting it throws
 * ActivityNotFoundException. getOutput() reads EXTRA_OUTPUT_URI or MediaStore.EXTRA_OUTPUT from the
 * result; crop apps often return neither, so it falls back to the result's data and then to the
 * destination of the last intent built here.
 */
public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private static volatile Uri lastDestination;

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", Math.round(aspectX * 100));
            intent.putExtra("aspectY", Math.round(aspectY * 100));
        }
        if (maxWidth > 0 && maxHeight > 0) {
            intent.putExtra("outputX", maxWidth);
            intent.putExtra("outputY", maxHeight);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        ClipData clip = ClipData.newRawUri("source", source);
        clip.addItem(new ClipData.Item(destination));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        lastDestination = destination;
        return intent;
    }

    public static Uri getOutput(Intent result) {
        Uri uri = result.getParcelableExtra(EXTRA_OUTPUT_URI);
        if (uri == null) {
            uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (uri == null) {
            uri = result.getData();
        }
        return uri != null ? uri : lastDestination;
    }
}
