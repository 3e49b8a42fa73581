package com.sdk.commplatform.entry;

/**
 * 用户获得的礼物。
 */
public class MyGiftInfo {
}
