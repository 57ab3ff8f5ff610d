/*
 * Stand-in for the Qiniu cloud storage SDK; the storage service can't be had here. put stores the
 * bytes under their key in the folder that the setting "qiniu.dir" (a system property) names, by
 * default qiniu/ in the temporary folder, and calls the handler on the main thread: OK with the
 * key and the bytes' hash, or an error when there is no token or the source can't be read. A
 * content URI given without a resolver is read through the application's resolver.
 */
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
    }

    public static File storageDir() {
        return new File(System.getProperty("qiniu.dir", new File(System.getProperty("java.io.tmpdir"), "qiniu").getPath()));
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        store(data, null, key, token, handler);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        byte[] data = null;
        String error = null;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException | RuntimeException e) {
            error = "cannot read " + file + ": " + e;
        }
        store(data, error, key, token, handler);
    }

    public void put(Uri uri, ContentResolver resolver, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        byte[] data = null;
        String error = null;
        if (resolver == null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // with no resolver given, a content URI is read through the application's own
            resolver = android.app.ActivityThread.currentApplication().getContentResolver();
        }
        try (InputStream in = resolver != null ? resolver.openInputStream(uri) : new FileInputStream(uri.getPath())) {
            java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            data = buffer.toByteArray();
        } catch (IOException | RuntimeException e) {
            error = "cannot read " + uri + ": " + e;
        }
        store(data, error, key, token, handler);
    }

    private void store(byte[] data, String error, String key, String token, UpCompletionHandler handler) {
        JSONObject response = null;
        if (error == null && (token == null || token.isEmpty())) {
            error = "no upload token";
        }
        if (error == null) {
            try {
                // A null key throws here; the SDK lets the server name the file by its hash.
                File target = new File(storageDir(), key);
                target.getParentFile().mkdirs();
                Files.write(target.toPath(), data);
                response = new JSONObject().put("key", key).put("hash", sha1(data));
            } catch (IOException | JSONException | NoSuchAlgorithmException e) {
                error = "cannot store " + key + ": " + e;
            }
        }
        // Every failure is status 400 here, where the SDK gives local failures such as an
        // unreadable file negative codes.
        ResponseInfo info = new ResponseInfo(error == null ? 200 : 400, key, error);
        JSONObject reply = response;
        main.post(() -> handler.complete(key, info, reply));
    }

    private static String sha1(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
