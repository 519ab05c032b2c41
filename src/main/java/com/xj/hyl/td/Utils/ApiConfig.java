/*
 * Holds two public, mutable base addresses: the version file and API host.
 */
package com.xj.hyl.td.Utils;

public class ApiConfig {
    public static String VERSION_URL = "https://app.appserver.example/api_app/app-sxtd/android/Sxtd/version.xml";

    public static String host = "http://biz.app.appserver.example/api/";


}
