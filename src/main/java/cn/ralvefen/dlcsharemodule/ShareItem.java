/*
 * Value holding one share target: the platform enum handed to the click listener, a drawable
 * resource id, and the title the default adapter shows. All fields are final.
 */
package cn.ralvefen.dlcsharemodule;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItem {
    private final SHARE_MEDIA mShareMedia;
    private final int mIcon;//资源文件图片的Id
    private final String mTitle;

    public ShareItem(SHARE_MEDIA shareMedia, int icon, String title) {
        mShareMedia = shareMedia;
        mIcon = icon;
        mTitle = title;
    }

    public SHARE_MEDIA getShareMedia() {
        return mShareMedia;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }
}
