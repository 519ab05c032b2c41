package cn.jiguang.share.android.api;

/** Stand-in for JShare's platform (not served): the platform that a share went to. */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
