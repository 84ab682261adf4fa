/*
 * Error handler for the saved-selection fetch. It only logs the failure under the CustomFragment
 * tag, so no groups are loaded.
 */
package com.velvito.datagether.business.custom;

import com.frodo.app.framework.log.Logger;

import rx.functions.Action1;

final class CustomTypesErrorAction implements Action1 {
  final CustomFragment fragment;

  CustomTypesErrorAction(CustomFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void call(Object throwable) {
    Throwable error = (Throwable) throwable;
    Logger logger = Logger.getInstance();
    logger.tag = "CustomFragment";
    logger.error("getCustomTypesWithReactor", error);
  }
}
