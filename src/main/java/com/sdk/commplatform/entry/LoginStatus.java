package com.sdk.commplatform.entry;

/**
 * 应用登陆状态
 */
public enum LoginStatus {
    /** 未登录 */
    NotLogin,
    /** 账号登录 */
    AccountLogin,
    /** 游客登录 */
    GuestLogin
}
