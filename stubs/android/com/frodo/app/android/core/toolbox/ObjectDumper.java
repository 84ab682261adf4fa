// Stand-in for the missing com.frodo.app framework: readable dumps of objects for the log.
package com.frodo.app.android.core.toolbox;

public final class ObjectDumper {

    private ObjectDumper() {
    }

    /**
     * The class name followed by the object's fields as JSON.
     */
    public static String dump(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName() + " " + JsonConverter.toJson(object);
    }
}
