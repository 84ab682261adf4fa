// Stand-in for the missing com.frodo.app framework: base of the app's models.
package com.frodo.app.framework.controller;

public abstract class AbstractModel {

    public final MainController controller;

    public AbstractModel(final MainController controller) {
        this.controller = controller;
    }
}
