// Stand-in for the missing com.frodo.app framework: the app theme.
package com.frodo.app.framework.theme;

public interface Theme {
    int getPrimaryColor();
}
