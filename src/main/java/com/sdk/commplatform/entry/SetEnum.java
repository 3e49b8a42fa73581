package com.sdk.commplatform.entry;

/**
 * 进入的设置菜单类型
 */
public enum SetEnum {
    /** 设置 */
    Setting,
    /** 账号管理 */
    AccountManage
}
