/*
 * Process-wide static values that start as empty strings; requests such as askprice_add read token
 * from here.
 */
package com.next.mesh.http;

/**
 * 全局会话值：登录 token、融云 token 与用户 id、首次启动提示的应答标记
 */
public class ApplicationValues {

    public static String token = "";

    public static String rong_token = "";

    public static String rong_userid = "";

    public static String aBoolean = "";
}
