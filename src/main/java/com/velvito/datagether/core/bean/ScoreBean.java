/*
 * Two integers: a level and a total.
 */
package com.velvito.datagether.core.bean;

public class ScoreBean {
    public int level;
    public int totalIntegral;
}
