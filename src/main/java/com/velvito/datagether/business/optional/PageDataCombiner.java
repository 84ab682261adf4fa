/*
 * Zip function for combineLatest that merges the three latest results of one commodity page into a
 * three-element list, which PriceDataCallback then unpacks by index.
 */
package com.velvito.datagether.business.optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments arrive in the order of the combineLatest list: the price sheet, the figure types, then
 * the related commodities. They are handed on as one list in that same order.
 */
final class PageDataCombiner implements rx.functions.Func3 {
    final OptionalFragment fragment;
    final int position;

    PageDataCombiner(final OptionalFragment optionalFragment, final int position) {
        fragment = optionalFragment;
        this.position = position;
    }

    @Override public final Object call(final Object o, final Object o2, final Object o3) {
        // Capacity 3 matches the three parts; index 0 is the sheet, 1 the figure types and 2 the
        // choices.
        final List pageData = new ArrayList(3);
        pageData.add(o);
        pageData.add(o2);
        pageData.add(o3);
        return pageData;
    }
}
