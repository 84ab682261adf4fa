/*
 * Adapter for a dropdown option list. Each row inflates view_optional_menu and shows the option
 * text, with a check icon visible only for options flagged selected. Callers fill or clear the
 * public items list of text and flag pairs directly.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.common.Pair;

import java.util.ArrayList;
import java.util.List;

public final class OptionMenuAdapter extends BaseAdapter {

    /** 列表选项及对应是否选中的项列表 */
    public List<Pair<String, Boolean>> items = new ArrayList<Pair<String, Boolean>>();
    /** 当前适配器对应的上下文 */
    private Context context;

    public OptionMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * 清空下拉列表的所有项目
     */
    public final void clear() {
        items.clear();
    }

    @Override
    public final int getCount() {
        // Counts zero rows when items is null, since the field is public and can be reassigned.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Without a context no row can be inflated, so a null convertView is returned unchanged.
        if (convertView == null && context != null) // 缓存为空, 并且上下文不空
            convertView = View.inflate(context, R.layout.view_optional_menu, null); // 创建缓存

        if (convertView != null) {
            TextView textView = (TextView) convertView.findViewById(R.id.tv);
            View imageView = convertView.findViewById(R.id.iv);
            // The pair's second value is the selected flag: ("A", true) shows the icon, while
            // ("B", false) takes it out of the layout.
            imageView.setVisibility(items.get(position).second ? View.VISIBLE : View.GONE); // 已选中则显示图标
            textView.setText(items.get(position).first);
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        // Follows getCount, so a null items list and an empty one both count as empty.
        return getCount() == 0;
    }

}
