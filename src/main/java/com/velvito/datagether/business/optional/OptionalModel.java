/*
 * Holds the commodity names shared by the optional pages; fragment positions index into this list.
 */
package com.velvito.datagether.business.optional;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.controller.MainController;

import java.util.List;

public class OptionalModel extends AbstractModel {

    List<String> commodityNames;

    public OptionalModel(MainController ctl) {
        super(ctl);
    }
}
