/*
 * Stand-in for the IM SDK (com.hyphenate): its served build needs Android-native libraries and the
 * IM cloud. The result of an asynchronous call.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
