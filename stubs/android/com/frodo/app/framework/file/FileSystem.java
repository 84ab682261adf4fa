// Stand-in for the missing com.frodo.app framework: the app's root and file directories.
package com.frodo.app.framework.file;

import android.content.Context;

import java.io.File;

public class FileSystem {

    private final Context context;

    private boolean writable;

    public FileSystem(final Context context) {
        this.context = context;
    }

    /**
     * Whether the root may live on external storage.
     */
    public void setWritable(final boolean writable) {
        this.writable = writable;
    }

    /**
     * External files directory when writable, else the internal one; ends with "/".
     */
    public String getRootPath() {
        File dir = writable ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Internal files directory; ends with "/".
     */
    public String getFilePath() {
        return context.getFilesDir().getAbsolutePath() + "/";
    }
}
