/*
 * Stores the saved selection on the fragment and adds it to the view's selectedNames so matching
 * children show as checked. It then loads the first tab's groups.
 */
package com.velvito.datagether.business.custom;

import java.util.List;

import rx.functions.Action1;

final class CustomTypesSuccessAction implements Action1 {
  final CustomFragment fragment;

  CustomTypesSuccessAction(CustomFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void call(Object result) {
    List<String> previousNames = (List<String>) result;
    fragment.previousNames = previousNames;
    ((CustomView) fragment.uiView).selectedNames.addAll(previousNames);
    fragment.loadClassifies(1, CustomModel.getTabNames()[0]);
  }
}
