// Stand-in for the missing com.frodo.app framework: the log collector of an Android app.
package com.frodo.app.android.core.log;

import com.frodo.app.framework.controller.MainController;
import com.frodo.app.framework.log.LogCollector;

public class AndroidLogCollector implements LogCollector {

    final MainController controller;

    final int level;

    public AndroidLogCollector(final MainController controller, final int level) {
        this.controller = controller;
        this.level = level;
    }
}
