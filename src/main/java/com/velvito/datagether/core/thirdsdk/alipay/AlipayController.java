package com.velvito.datagether.core.thirdsdk.alipay;

import com.frodo.app.framework.controller.g;

/**
 * Adds no behaviour of its own; it only passes its argument to the superclass.
 */
public class AlipayController extends g {
    public AlipayController(com.frodo.app.framework.controller.b b) {
        super(b);
    }
}
