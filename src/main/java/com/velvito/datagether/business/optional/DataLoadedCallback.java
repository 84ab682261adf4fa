/*
 * Applies loaded data to one page holder: the sheet rows fill the price table, the figure types
 * choose the topic chart and enable the menu button, and the choice items fill the paged list. It
 * then marks the page loaded and posts a scroll to the top on the root view, so the scroll runs
 * after these updates.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;
import com.velvito.datagether.view.OnActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class DataLoadedCallback implements OnActionListener {
    final OptionalPageHolder holder;
    final List choiceItems;
    final List figureTypes;
    final List sheetRows;

    DataLoadedCallback(OptionalPageHolder pageHolder, List sheetRows, List figureTypes, List choiceItems) {
        super();
        holder = pageHolder;
        this.sheetRows = sheetRows;
        this.figureTypes = figureTypes;
        this.choiceItems = choiceItems;
    }

    @Override
    public final void onAction() {
        if (sheetRows != null && !sheetRows.isEmpty()) {
            holder.chartAdapter.setData(sheetRows);
        } else {
            // Null or empty rows still reset the table to an empty list.
            holder.chartAdapter.setData(new ArrayList());
        }
        if (figureTypes != null && !figureTypes.isEmpty()) {
            // Start with a randomly chosen figure type.
            OptionalPageHolder.showFigureType(holder,
                    (ZhuanTiFigureTypeBean) figureTypes.get(new Random().nextInt(figureTypes.size())));
            holder.moreButton.setOnClickListener(new FigureTypePopupClickListener(this));
        }
        if (choiceItems != null && !choiceItems.isEmpty()) {
            holder.choices = choiceItems;
        } else {
            holder.choices = new ArrayList<>();
            // Only an empty choice list resets the page index; new non-empty data keeps the
            // current page, which showChoicePage wraps if it is out of range.
            holder.pageIndex = 0;
        }
        OptionalPageHolder.showChoicePage(holder);
        holder.loaded = true;
        holder.rootView.post(new ScrollToTopRunnable(this));
    }
}
