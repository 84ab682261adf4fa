/*
 * Success callback of the quote request: it rebuilds the quote banner from the received QuoteBean.
 * The bean's status picks one of three layouts. Each layout is filled with today's date from the
 * default Calendar and with the quote text, and the close button is wired last.
 */
package com.velvito.datagether;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.core.bean.QuoteBean;
import com.velvito.datagether.view.HideOnClickListener;
import com.velvito.datagether.view.QuotesView;

import java.util.Calendar;

final class QuotesLoadAction implements rx.functions.Action1 {

    final HomeTabActivity activity;

    QuotesLoadAction(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        QuoteBean bean = (QuoteBean) object;

        QuotesView quotesView = activity.quotesView;
        int quoteType = bean.status;
        String quoteContent = bean.text;
        // Clearing first keeps a second delivery from stacking a new layout on top of an old one.
        quotesView.removeAllViews();

        // Status 1, 2 and 3 choose layout_quotes, layout_quotes2 and layout_quotes3; any other
        // status inflates nothing.
        if (1 == quoteType) {
            LayoutInflater.from(quotesView.getContext()).inflate(R.layout.layout_quotes, quotesView);

            Calendar cal = Calendar.getInstance();
            int dayOfMonth = cal.get(Calendar.DATE);
            // Calendar.MONTH counts from 0, so March yields 2 + 1 = 3.
            int month = cal.get(Calendar.MONTH) + 1;

            ((TextView) quotesView.findViewById(R.id.date_week_tv)).setText(String.format("%s月%s日", month, dayOfMonth));
            ((TextView) quotesView.findViewById(R.id.date_day_tv)).setText(String.valueOf(dayOfMonth));
            ((TextView) quotesView.findViewById(R.id.date_month_tv)).setText(String.format("%s月", month));
            ((TextView) quotesView.findViewById(R.id.content_tv)).setText(quoteContent);

        } else if (2 == quoteType) {
            LayoutInflater.from(quotesView.getContext()).inflate(R.layout.layout_quotes2, quotesView);

            Calendar cal = Calendar.getInstance();
            int dayOfMonth = cal.get(Calendar.DATE);
            int month = cal.get(Calendar.MONTH) + 1;

            // Indexed by month - 1, so month 3 reads "Mar.".
            String[] monthForEnglish = new String[]{"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep." , "Oct.", "Nov.", "Dec."};

            int color = ResourceManager.getColor(android.R.color.darker_gray);
            int transParentColor = ResourceManager.getColor(android.R.color.transparent);

            // The frame and date backgrounds are built from the same colours and differ only in
            // the last argument, 0 versus 10.
            GradientDrawable shapeDrawable = DrawableUtils.createGradientDrawable(color, 2, transParentColor, 0);
            GradientDrawable circleDrawable = DrawableUtils.createGradientDrawable(color, 2, transParentColor, 10);

            DrawableUtils.setBackground(quotesView.findViewById(R.id.kuang_ll), shapeDrawable);
            DrawableUtils.setBackground(quotesView.findViewById(R.id.date_ll), circleDrawable);
            ((TextView) quotesView.findViewById(R.id.date_day_tv)).setText(String.valueOf(dayOfMonth));
            ((TextView) quotesView.findViewById(R.id.date_month_tv)).setText(String.format("%s月\n%s", month, monthForEnglish[month - 1]));
            ((TextView) quotesView.findViewById(R.id.content_tv)).setText(quoteContent);

        } else if (3 == quoteType) {
            LayoutInflater.from(quotesView.getContext()).inflate(R.layout.layout_quotes3, quotesView);

            Calendar cal = Calendar.getInstance();
            int dayOfMonth = cal.get(Calendar.DATE);
            int month = cal.get(Calendar.MONTH) + 1;
            // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
            int week = cal.get(Calendar.DAY_OF_WEEK);

            // (week + 5) % 7 maps Monday (2) to 0, giving "Mon", and Sunday (1) to 6, giving
            // "Sun".
            String[] dayOfWeekText = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
            // DAY_OF_WEEK从周日(1)开始，换算为从周一开始的下标
            ((TextView) quotesView.findViewById(R.id.date_week_tv)).setText(dayOfWeekText[(week + 5) % 7]);
            ((TextView) quotesView.findViewById(R.id.date_tv)).setText(String.format("%s月%s日", month, dayOfMonth));
            ((TextView) quotesView.findViewById(R.id.content_tv)).setText(quoteContent);
        }

        // Runs after every branch, so each inflated layout needs a view with id closeBtn; the
        // listener is bound to the banner itself.
        quotesView.findViewById(R.id.closeBtn).setOnClickListener(new HideOnClickListener(quotesView));
    }
}
