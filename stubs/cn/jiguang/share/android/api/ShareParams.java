/*
 * Plain holder for share type, file path and title.
 */
package cn.jiguang.share.android.api;

/** Stand-in for JShare's share parameters (not served). */
public class ShareParams {
    private int shareType;
    private String filePath;
    private String title;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
