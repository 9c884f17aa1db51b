/*
 * Stand-in for the share SDK (com.umeng.socialize): a share's thumbnail (a send intent carries
 * none, so nothing of it is kept).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resourceId) {
    }
}
