/*
 * Model for the download screen that only hands its controller to AbstractModel; the Rx helpers
 * read it as model.controller.
 */
package com.velvito.datagether.business.download;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;

public class DownloadModel extends AbstractModel {

    public DownloadModel(MainController controller) {
        super(controller);
    }
}
