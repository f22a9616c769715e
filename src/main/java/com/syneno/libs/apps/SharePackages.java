/*
 * Holds Android package names as public static strings: one for the Play Store and the rest for
 * apps that other code can target when sharing. The fields are not final, so any code can reassign
 * them at run time.
 */
package com.syneno.libs.apps;

public class SharePackages {

    public static String PLAY_STORE="com.android.vending";

    public static String INSTAGRAM="com.instagram.android";
    public static String FACEBOOK="com.facebook.katana";
    public static String TWITTER="com.twitter.android";
    public static String LINE="jp.naver.line.android";
    public static String WHATSAPP="com.whatsapp";
    public static String CHAT_APP="com.tuLHHlr";
    public static String WEIBO="com.sina.weibo";
    public static String QQ="com.tencent.mobileqq";
    public static String QZONE="com.qzone";
    public static String WECHAT="com.tencent.mm";
    public static String YOUTUBE="com.google.android.youtube";
}
