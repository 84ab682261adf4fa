/*
 * Single-method callback that receives one int index when something is chosen.
 */
package com.velvito.datagether.view;

public interface OnIndexSelectedListener {
    
    public void onIndexSelected(int index);
}
