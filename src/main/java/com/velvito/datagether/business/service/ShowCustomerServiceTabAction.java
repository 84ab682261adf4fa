/*
 * Message callback that SpecialServiceFragment registers for "CustomerService"; on any message it
 * switches the service view to tab index 4, the fifth tab, and returns true.
 */
package com.velvito.datagether.business.service;

final class ShowCustomerServiceTabAction implements com.frodo.app.framework.message.MessageCallback {
    final SpecialServiceFragment fragment;

    ShowCustomerServiceTabAction(final SpecialServiceFragment specialServiceFragment) {
        this.fragment = specialServiceFragment;
    }

    @Override public final Object onMessage(final Object o) {
        ((ServiceView) fragment.uiView).selectTab(4);
        return true;
    }
}
