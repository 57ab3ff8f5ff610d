package com.ixroto.jiazhengclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixroto.jiazhengclient.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images for upload: read from a uri, compressed to a size budget, and the app's version name.
 */
public class FileUtils {

    /** The image at the uri, or null when it can't be read. */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        // try-with-resources closes the stream even when decoding fails. An unreadable uri or
        // undecodable data ends in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap as a JPEG of at most maxKb KB (quality lowered from 80 in steps of 10), in a file
     * of the app's cache; null when there is no bitmap or the file can't be written.
     */
    public static File compressBmpToFile(Bitmap bmp, int maxKb) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // size/1024 rounds down, so up to 1023 bytes over maxKb still passes. Quality stops at 10,
        // so the budget is not guaranteed. For example, 300 KB at 80 against a 100 KB budget tries
        // 70, 60 and so on down to 10.
        while (baos.size() / 1024 > maxKb && options > 10) {
            options -= 10;
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The timestamp gives each upload its own cache file.
        File file = new File(BaseApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        return ScreenUtils.getAppVersionName(context);
    }
}
