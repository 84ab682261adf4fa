// Stand-in for the missing com.frodo.app framework: creates the directories the storage paths name.
package com.frodo.app.framework.controller;

import java.io.File;

public class Initializer {

    final MainController controller;

    public Initializer(final MainController controller) {
        this.controller = controller;
    }

    /**
     * Safe to call again, e.g. after the storage permission changed.
     */
    public void initialize() {
        new File(controller.fileSystem.getRootPath()).mkdirs();
        new File(controller.fileSystem.getFilePath()).mkdirs();
        new File(controller.cacheSystem.getCacheDirPath()).mkdirs();
    }
}
