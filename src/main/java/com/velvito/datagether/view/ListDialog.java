/*
 * Bottom dialog showing a list of strings in a ListView. The confirm and neutral buttons are
 * hidden, a cancel button labelled 取消 dismisses it, and outside taps close it. Row taps go through
 * ItemClickWrapper, so the dialog is dismissed before the caller's listener runs.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velvito.datagether.R;

import java.util.List;

/**
 * 列表样式的对话框
 */
public final class ListDialog extends BaseDialog {

    private ListView listView;
    private BaseAdapter adapter;
    
    public ListDialog(Context context, List<String> texts) {
        super(context);
        
        hideButtons();
        setCancelable(true);
        // This local shadows the inherited itemHeight field and reads the same dimension, so the
        // two are equal.
        int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_height_default); // itemHeight
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_middle); // padding
        listView = new ListView(context);
        listView.setDividerHeight(1);
        listView.setSelector(R.drawable.item_selector);
        adapter = new ListDialogAdapter(this, texts, context, itemHeight, padding);
        listView.setAdapter(adapter);
        
        // With itemHeight 48 px and maxHeight 1440 px this is (n + 2) * 48 > 1440, true from 29
        // items, which raises the container's minimum height to maxHeight.
        if(this.itemHeight + defaultHeight + texts.size() * itemHeight > maxHeight) {
            setContainerMinHeight(maxHeight);
        }
        
        addView(listView);
        setNegativeButton("取消", new CancelClickListener(this));
    }

    @Override
    @Deprecated
    public final void setPositiveButton(String text, View.OnClickListener l) {
        // okButton was hidden by hideButtons in the constructor, so text set here is not shown.
        super.setPositiveButton(text, l);
    }
    
    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new ItemClickWrapper(this, listener));
    }
    
}
