/*
 * Sends the user back to the home tab screen by starting HomeTabActivity and then finishing the
 * activity that hosts the fragment.
 */
package com.velvito.datagether.business.custom;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velvito.datagether.HomeTabActivity;

final class ReturnHomeClickListener implements View.OnClickListener {
    final CustomView host;

    ReturnHomeClickListener(CustomView customView) {
        this.host = customView;
    }

    @Override
    public final void onClick(View v) {
        CustomFragment customFragment = (CustomFragment)this.host.controller;
        // Only an AppCompatActivity host is handled. For any other host, or when getActivity()
        // returns null, the click does nothing.
        if (customFragment.getActivity() instanceof AppCompatActivity){
            customFragment.startActivity(new Intent(customFragment.getActivity(), HomeTabActivity.class));
            ((AppCompatActivity)customFragment.getActivity()).finish();
        }
    }
}
