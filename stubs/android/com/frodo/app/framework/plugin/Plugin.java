// Stand-in for the missing com.frodo.app framework: base of the third-party SDK controllers.
package com.frodo.app.framework.plugin;

import com.frodo.app.framework.controller.MainController;

public abstract class Plugin {

    public final MainController controller;

    public Plugin(final MainController controller) {
        this.controller = controller;
    }
}
