/*
 * Parameterless callback for a single event, fired with no data.
 */
package com.velvito.datagether.view;

/**
 * 简易的用户操作监听器
 */
public interface OnActionListener {
    
    public void onAction();
}
