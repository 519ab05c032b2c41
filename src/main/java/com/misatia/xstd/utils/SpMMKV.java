/*
 * Keeps the app's small persistent settings in MMKV's default store, behind a lazily created
 * singleton. These cover login data, location, city, shop, theme and title values. Each typed
 * getter and setter pair is a thin call into the generic setEncode/getEncode helpers with a fixed
 * key, so a value written by one setter is read back by its matching getter. Setters return MMKV's
 * success flag, and missing strings read back as an empty string. removeValuesForKeys wipes a
 * fixed set of these keys but leaves the backup account and the "isLogin" flag in place.
 */
package com.misatia.xstd.utils;

import com.tencent.mmkv.MMKV;

/**
 * 首选项
 */
public class SpMMKV {
    private static SpMMKV instance;
    /**
     * Static and opened when the class loads, so MMKV.initialize must have run before any member
     * of this class is first used; every instance shares this one store.
     */
    private static MMKV mmkv = MMKV.defaultMMKV();

    public final static String KEY_ACCOUNT = "account";                           // 当前登录用户名（登录以后保存）
    public final static String KEY_BACKUPACCOUNT = "backupaccount";                       // 用户名记录
    public final static String KEY_PWD = "pwd";                               // 保存密码
    public final static String KEY_LOGIN_TYPE = "loginType";     // true： 为登陆 false 为退出登录
    public final static String KEY_Latitude = "Latitude";     // 纬度
    public final static String KEY_longitude = "longitude";     // 经度
    public final static String KEY_PROVIDER = "provider";     // 省份id
    public final static String KEY_CityId = "cityId";     // 默认配送省市编码
    public final static String KEY_CityInfo = "cityInfo";     // 默认配送城市 名称
    public final static String KEY_ConsumerHotline = "consumerHotline";     // 消费者投诉热线
    public final static String APPCOLOR = "appColor";     // app主题色
    public final static String KEY_SHOPID = "shopId";     // 门店id
    public final static String KEY_TITLE = "title";     // app title
    public final static String KEY_USERID = "userId";     // 用户userId

    /**
     * Creates the instance on the first call, with a second null check inside the lock so that
     * threads racing past the first check still construct only one.
     */
    public static SpMMKV getInstance() {
        if (instance == null) {
            synchronized (SpMMKV.class) {
                if (instance == null) {
                    instance = new SpMMKV();
                }
            }
        }

        return instance;
    }

    /**
     * Uses the literal key "isLogin", which is separate from KEY_LOGIN_TYPE and is not in the list
     * removeValuesForKeys clears, so it keeps its value across that wipe.
     */
    public boolean setIsLogin(boolean isLogin) {
        return setEncodeBool("isLogin", isLogin);
    }

    public boolean getIsLogin() {
        return getEncodeBool("isLogin");
    }

    /**
     * 获取当前账号
     */
    public String getAccount() {
        return getEncodeString(KEY_ACCOUNT);
    }

    /**
     * 获取可用账号
     */
    public String getBackupAccount() {
        // The backup account key is left out of removeValuesForKeys, so this value survives that
        // clear while the current account does not.
        return getEncodeString(KEY_BACKUPACCOUNT);
    }

    public boolean setAccount(String account) {
        return setEncodeString(KEY_ACCOUNT, account);
    }

    public boolean setBackupAccount(String backupaccount) {
        return setEncodeString(KEY_BACKUPACCOUNT, backupaccount);
    }


    public String getPwd() {
        return getEncodeString(KEY_PWD);
    }

    public boolean setPwd(String pwd) {
        return setEncodeString(KEY_PWD, pwd);
    }

    /**
     * Reads false when the key was never written, since decodeBool is called without a default.
     */
    public boolean getLoginType() {
        return getEncodeBool(KEY_LOGIN_TYPE);
    }

    public boolean setLoginType(boolean loginType) {
        return setEncodeBool(KEY_LOGIN_TYPE, loginType);
    }

    /**
     * Coordinates are stored as strings, so callers parse them themselves; a missing value comes
     * back as "".
     */
    public String getLatitude() {
        return getEncodeString(KEY_Latitude);
    }

    public boolean setLatitude(String Latitude) {
        return setEncodeString(KEY_Latitude, Latitude);
    }

    public String getLongitude() {
        return getEncodeString(KEY_longitude);
    }

    public boolean setLongitude(String longitude) {
        return setEncodeString(KEY_longitude, longitude);
    }

    //获取省份id
    public String getProvinceId() {
        return getEncodeString(KEY_PROVIDER);
    }
    public boolean setProvinceId(String provider) {
        return setEncodeString(KEY_PROVIDER, provider);
    }

    //获取默认配送省市编码
    public String getCityId() {
        return getEncodeString(KEY_CityId);
    }
    public boolean setCityId(String cityId) {
        return setEncodeString(KEY_CityId, cityId);
    }

    //获取默认配送城市 名称
    public String getCityInfo() {
        return getEncodeString(KEY_CityInfo);
    }
    public boolean setCityInfo(String CityInfo) {
        return setEncodeString(KEY_CityInfo, CityInfo);
    }

    //获取消费者投诉热线
    public String getConsumerHotline() {
        return getEncodeString(KEY_ConsumerHotline);
    }
    public boolean setConsumerHotline(String ConsumerHotline) {
        return setEncodeString(KEY_ConsumerHotline, ConsumerHotline);
    }

    //获取app主题色
    public String getAppColor() {return getEncodeString(APPCOLOR);}
    public boolean setAppColor(String AppColor) {return setEncodeString(APPCOLOR, AppColor);}

    //获取门店id
    public String getShopId() {return getEncodeString(KEY_SHOPID);}
    public boolean setShopId(String ShopId) {return setEncodeString(KEY_SHOPID, ShopId);}

    //获取app title
    public String getTitle() {return getEncodeString(KEY_TITLE);}
    public boolean setTitle(String Title) {return setEncodeString(KEY_TITLE, Title);}

    //获取用户userId
    public String getUserId() {return getEncodeString(KEY_USERID);}
    public boolean setUserId(String UserId) {return setEncodeString(KEY_USERID, UserId);}






    /**
     * 存入Bool型数据
     */
    public boolean setEncodeBool(String key, boolean value) {
        return mmkv.encode(key, value);
    }

    public boolean getEncodeBool(String key) {

        return mmkv.decodeBool(key);
    }

    /**
     * 存入Int型数据
     */
    public boolean setEncodeInt(String key, int value) {
        return mmkv.encode(key, value);
    }

    public int getEncodeInt(String key) {
        // Returns 0 for an absent key, so a stored 0 and a missing key look the same.
        return mmkv.decodeInt(key);
    }

    /**
     * 存入String型数据
     */
    public boolean setEncodeString(String key, String value) {
        return mmkv.encode(key, value);
    }

    public String getEncodeString(String key) {
        // Passes "" as the default, so callers get an empty string rather than null for a missing
        // key, e.g. getCityId() before any setCityId(...) returns "".
        return mmkv.decodeString(key, "");
    }

    /**
     * 删除指定key
     */
    public void removeValueForKey(String key) {
        mmkv.removeValueForKey(key);
    }

    /**
     * 清除指定keys的数据
     */
    public void removeValuesForKeys() {
        // Lists 13 of the 14 key constants; KEY_BACKUPACCOUNT is omitted, as is the "isLogin" key,
        // so those two values remain after this call.
        String[] keys = new String[]{
                KEY_ACCOUNT,
                KEY_PWD,
                KEY_LOGIN_TYPE,
                KEY_Latitude,
                KEY_longitude,
                KEY_PROVIDER,
                KEY_CityId,
                KEY_CityInfo,
                KEY_ConsumerHotline,
                APPCOLOR,
                KEY_SHOPID,
                KEY_TITLE,
                KEY_USERID
        };

        mmkv.removeValuesForKeys(keys);
    }
}
