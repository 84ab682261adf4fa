/*
 * Mutable two-field container; both values are public and may be reassigned after construction.
 */
package com.velvito.datagether.common;

/**
 * 类描述：数据对类
 */
public final class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
