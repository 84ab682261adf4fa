// Stand-in for the missing com.frodo.app framework: string helpers.
package com.frodo.app.framework.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
