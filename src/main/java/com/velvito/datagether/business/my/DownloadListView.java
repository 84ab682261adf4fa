/*
 * Builds the downloads screen: a title bar with a back button and a ListView backed by
 * DownloadListAdapter. fileGroups is the one data source shared with the adapter; the load and
 * delete callbacks change it and then call notifyDataSetChanged. registerListener needs listView,
 * which initView sets.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.DownloadFileGroupBean;
import com.velvito.datagether.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class DownloadListView extends UIView {
    public DownloadListView(UIController controller,
                            LayoutInflater inflater, ViewGroup parentLayout) {
        super(controller, inflater, parentLayout,
                R.layout.layout_listview_with_titlebar);
    }

    private ListView listView;
    /**
     * Package-visible so the callbacks can edit it. After initView it must stay the same object,
     * because the adapter keeps this reference.
     */
    List<DownloadFileGroupBean> fileGroups = new ArrayList<DownloadFileGroupBean>();
    DownloadListAdapter adapter;

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView
                .findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new DownloadBackListener(this));
        titleBar.setTitle("我的下载");
        titleBar.setRight(null, null);

        listView = (ListView) rootView
                .findViewById(R.id.lv);
        adapter = new DownloadListAdapter(controller.getAndroidContext(),
                fileGroups);
        // The adapter is created here, so the callbacks can only refresh it after initView has
        // run.
        listView.setAdapter(adapter);
    }

    @Override
    public final void registerListener() {
        // Taps open a file; long presses offer to delete it.
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this));

    }


}
