/*
 * Forwards log calls to android.util.Log at the verbose, debug, info, warn and error levels,
 * always under one fixed tag. Every method first checks BuildConfig.DEBUG, so release builds write
 * nothing and skip building the message. The one-argument overloads log a string or a double
 * turned into text. The two-argument ones join key and value as "key=value".
 */
package com.misatia.xstd.utils;

import android.util.Log;

import com.misatia.xstd.BuildConfig;

public class MyLog {
    /**
     * Shared tag for every line written here, so one logcat filter on it shows all of this class's
     * output.
     */
    private final static String TAG = "zky";
    public static void d(String msg) {
        if (BuildConfig.DEBUG){
            Log.d(TAG, msg);
        }
    }

    /**
     * Joins with string concatenation, so a null msg prints as text, e.g. d("user", null) logs
     * "user=null".
     */
    public static void d(String key, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, key + "=" + msg);
        }
    }

    /**
     * A double prints in Java's default form, e.g. d("ratio", 0.5) logs "ratio=0.5" and d("n", 3)
     * widens to this overload and logs "n=3.0".
     */
    public static void d(String key, double msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, key + "=" + msg) ;
        }
    }

    public static void d(double msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * The e, i, v and w groups repeat the d group's four shapes and differ only in the Log level
     * they write at.
     */
    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg) ;
        }
    }

    public static void e(String key, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, key + "=" + msg) ;
        }
    }

    public static void e(String key, double msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, key + "=" + msg) ;
        }
    }

    public static void e(double msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg)) ;
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, msg) ;
        }
    }

    public static void i(String key, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, key + "=" + msg) ;
        }
    }

    public static void i(String key, double msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, key + "=" + msg) ;
        }
    }

    public static void i(double msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg)) ;
        }
    }

    public static void v(String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, msg) ;
        }
    }

    public static void v(String key, String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, key + "=" + msg) ;
        }
    }

    public static void v(String key, double msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, key + "=" + msg) ;
        }
    }

    public static void v(double msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, String.valueOf(msg)) ;
        }
    }

    public static void w(String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, msg) ;
        }
    }

    public static void w(String key, String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, key + "=" + msg) ;
        }
    }

    public static void w(String key, double msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, key + "=" + msg) ;
        }
    }

    public static void w(double msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, String.valueOf(msg)) ;
        }
    }
}
