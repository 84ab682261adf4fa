/*
 * Plugin bound to the app's MainController, which AlipayPayFunc keeps as its owner.
 */
package com.velvito.datagether.core.thirdsdk.alipay;

import com.frodo.app.framework.plugin.Plugin;

public class AlipayController extends Plugin {
    public AlipayController(com.frodo.app.framework.controller.MainController controller) {
        super(controller);
    }
}
