/*
 * Single-method callback taking two int indices and returning a boolean verdict.
 */
package com.velvito.datagether.view;

public interface OnSelectionFilter {

    boolean canSelect(int index, int selectedIndex);
}
