/*
 * Holds the server base address and update manifest URL as mutable static strings.
 */
package com.misatia.xstd.utils;

/**
 * @描述: APP接口参数配置
 */
public class ApiConfig {

    public static String host = "https://api.example";
    public static String VERSION_URL = "https://update.example/api_app/app-sxtd/android/Sxtd/version.xml";

}
