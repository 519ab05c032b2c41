/*
 * Declares a JPush common service subclass that adds no behaviour of its own.
 */
package com.misatia.xstd.jiguang;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
