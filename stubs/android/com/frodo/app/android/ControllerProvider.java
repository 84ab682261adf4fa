// Stand-in for the missing com.frodo.app framework: lets activities and fragments reach the controller.
package com.frodo.app.android;

import com.frodo.app.framework.controller.MainController;

public interface ControllerProvider {
    MainController getController();
}
