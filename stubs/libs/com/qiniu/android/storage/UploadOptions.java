/* Stand-in for the Qiniu cloud storage SDK: per-upload options (the app passes none). */
package com.qiniu.android.storage;

/**
 * Holds nothing, unlike the SDK's options, which carry a progress handler and a cancel signal.
 */
public class UploadOptions {
}
