package com.velvito.datagether.business.data;

import android.view.View;

final class CustomerServiceClick implements View.OnClickListener {

    private final DataListPage page;

    CustomerServiceClick(final DataListPage p) {
        page = p;
    }

    /**
     * The page's controller must be a DataCenterFragment, or this cast fails.
     */
    @Override
    public final void onClick(final View view) {
        ((DataCenterFragment) page.controller).getMainController().messageCenter.putMessage("CustomerService", true);
    }
}
