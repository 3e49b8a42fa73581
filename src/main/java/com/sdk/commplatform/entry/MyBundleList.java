package com.sdk.commplatform.entry;

/**
 * 分页的列表：第 page 页的条目。
 */
public class MyBundleList<T> extends BundleList<T> {
}
