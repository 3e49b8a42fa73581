/*
 * Pairs a page number, 0 until set, with items of type T.
 */
package com.sdk.commplatform.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的列表：第 page 页的条目。
 */
public class BundleList<T> {
    private int page;
    /**
     * Created empty and with no setter, so getItems returns this same live list for callers to
     * fill.
     */
    private List<T> items = new ArrayList<T>();
    
    public int getPage() {
        return page;
    }
    
    public void setPage(int page) {
        this.page = page;
    }
    
    public List<T> getItems() {
        return items;
    }
}
