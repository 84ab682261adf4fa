/*
 * A named group of download items, kept in an internal list. Groups sort by name through
 * compareTo.
 */
package com.velvito.datagether.core.bean;

import java.util.ArrayList;
import java.util.List;

public class DownloadFileGroupBean implements Comparable {

    private int id;
    private String name;

    private List<DownloadFileItemBean> list;

    /**
     * Starts with an empty list, so getList never returns null.
     */
    public DownloadFileGroupBean(int id, String name) {
        this.id = id;
        this.name = name;
        list = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes a caller makes show up in this group.
     */
    public List<DownloadFileItemBean> getList() {
        return list;
    }

    /**
     * Compares group names lexicographically, so "a" sorts before "b". A null name here throws
     * when compared.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof DownloadFileGroupBean) {
            return name.compareTo(((DownloadFileGroupBean) o).getName());
        }
        // Any object that is not a group is treated as equal.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void addItem(DownloadFileItemBean item) {
        list.add(item);
    }
}
