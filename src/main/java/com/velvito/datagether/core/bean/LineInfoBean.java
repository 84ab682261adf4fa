/*
 * A line entry with an id, a name and a selected flag.
 */
package com.velvito.datagether.core.bean;

public class LineInfoBean {

    public int id;
    public String name;
    public boolean selected;
}
