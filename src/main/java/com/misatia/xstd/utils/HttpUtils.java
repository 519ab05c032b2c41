/*
 * Sends a GET with five-second connect and read timeouts and returns the body stream only for
 * status 200, which the caller must close. Other codes, I/O errors and malformed URLs (a
 * MalformedURLException is an IOException) all give null.
 */
package com.misatia.xstd.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /** GET请求，返回响应内容；请求失败时返回null */
    public static InputStream getXML(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
