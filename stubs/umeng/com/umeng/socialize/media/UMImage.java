/*
 * Stand-in for the share SDK (com.umeng.socialize): a share's thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
