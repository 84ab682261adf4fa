/*
 * Binds MessageBean items to rows of the message list, showing the title, the time and a red dot
 * for unread messages. Rows are inflated once and reused through a MessageItemHolder stored as the
 * view tag.
 */
package com.velvito.datagether.business.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.MessageBean;
import com.velvito.datagether.view.ItemListAdapter;

final class MessageAdapter extends ItemListAdapter<MessageBean> {


    /**
     * A single shared 20x20 red oval, used as the background of every row's dot view.
     */
    private Drawable dotDrawable;

    public MessageAdapter(Context context) {
        super(context, R.layout.view_message);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.RED);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(20, 20);
        this.dotDrawable = gradientDrawable;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View convertView;
        MessageItemHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // built and tagged. The dot background is set only here because recycled rows keep it.
        if (view == null) {
            convertView = this.createItemView();
            holder = new MessageItemHolder(this, convertView);
            DrawableUtils.setBackground(holder.dot, this.dotDrawable);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (MessageItemHolder) view.getTag();
        }

        MessageBean bean = this.getItem(position);
        holder.nameTv.setText(bean.getTitle());
        // Visibility is set on every bind because a recycled row may still show the dot from an
        // earlier unread item. Status 0 means unread; any other value hides the dot.
        int visibility = bean.getStatus() == 0 ? View.VISIBLE : View.GONE;
        holder.dot.setVisibility(visibility);
        holder.dateTv.setText(bean.getTimeString());
        return convertView;
    }
}
