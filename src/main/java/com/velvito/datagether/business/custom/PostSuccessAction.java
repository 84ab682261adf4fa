/*
 * Success handler for posting the selection. For a non-empty selection it starts HomeTabActivity,
 * finishes the current activity, and posts a CustomEvent message with the first index where the
 * new list differs from the previous one. An empty selection only closes the dialog.
 */
package com.velvito.datagether.business.custom;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

import rx.functions.Action1;

final class PostSuccessAction implements Action1 {
  final CustomFragment fragment;
  final BaseDialog dialog;
  final List names;

  PostSuccessAction(CustomFragment fragment, BaseDialog dialog, List names) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.names = names;
  }

  @Override public final void call(Object result) {
    dialog.dialog.dismiss();
    if (!names.isEmpty()) {
      if (fragment.getActivity() instanceof AppCompatActivity) {
        Intent i = new Intent(fragment.getActivity(), HomeTabActivity.class);
        fragment.startActivity(i);
        ((AppCompatActivity) fragment.getActivity()).finish();
      }
      // Index of the first position where the old and new selections differ
      int different = 0;
      // With no previous selection the index stays 0.
      if (fragment.previousNames != null && !fragment.previousNames.isEmpty()) {
        int count = fragment.previousNames.size() > names.size() ?
            fragment.previousNames.size() :
            names.size();
        for (int i2 = 0; i2 < count; i2++) {
          // For example, previous [a, b] and new [a, b, c] first differ at 2, while [a, b] and [a,
          // c] differ at 1. Equal lists keep 0.
          if (i2 >= fragment.previousNames.size() || i2 >= names.size()) {
            different = i2;
            break;
          }
          if (!(fragment.previousNames.get(i2)).equals(names.get(i2))) {
            different = i2;
            break;
          }
        }
      }
      fragment.getMainController().messageCenter.putMessage("CustomEvent", different);
    }
  }
}
