/*
 * Handles the title bar's right button, whose action depends on which page DownloadView is
 * showing. On the finish page it closes the host activity. Otherwise it cancels: it deletes the
 * temporary download file and goes back.
 */
package com.velvito.datagether.business.download;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velvito.datagether.core.ChartExport;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

    private final DownloadView view;

    DownloadClickListener(DownloadView v) {
        view = v;
    }

    @Override
    public void onClick(View v) {
        if (view.finishPage.getVisibility() == View.VISIBLE) {
            DownloadFragment fragment = (DownloadFragment) view.controller;
            if (fragment.getActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                activity.finish();
            }
        } else {
            DownloadFragment fragment = (DownloadFragment) view.controller;
            // The temp path is built from the cache directory and the fragment's timestamp the
            // same way saveFile builds it, so this deletes the file saveFile would have moved.
            String tempPath = ChartExport.getDownloadTempPath(fragment.getMainController().cacheSystem.getCacheDirPath(), fragment.timestamp);
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if (fragment.getActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                activity.onBackPressed();
            }
        }
    }
}
