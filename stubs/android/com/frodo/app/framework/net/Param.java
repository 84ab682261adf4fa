// Stand-in for the missing com.frodo.app framework: one request parameter.
package com.frodo.app.framework.net;

public class Param {

    public final String name;

    public final String value;

    public Param(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
