/*
 * Guide screen built from three image pages in a ViewPager, with a row of dot indicators created
 * in code. initView must run before registerListener, because it creates the drawables, dots and
 * pager that selectDot and the listener use. GuidePageChangeListener then calls selectDot on page
 * changes and reads viewPager and settled to decide when to open login.
 */
package com.velvito.datagether.business.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.common.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GuidePageView extends UIView {

    /**
     * These are image resources in display order. The array length fixes both the page count and
     * the number of dots.
     */
    private static final int[] guidePages = {
            R.mipmap.guide_page_one,
            R.mipmap.guide_page_two,
            R.mipmap.guide_page_three
    };

    ViewPager viewPager;
    /**
     * This flag is shared with GuidePageChangeListener. It is false from a drag start until the
     * pager settles or goes idle, and it is read on idle to detect a drag on the last page that
     * turned no page.
     */
    boolean settled;

    /**
     * Both drawables are built in initView and shared by every dot; selectDot only swaps which one
     * each dot shows.
     */
    private Drawable dotNormal = null;
    private Drawable dotSelected = null;

    private LinearLayout.LayoutParams imageParams;
    private LinearLayout.LayoutParams dotParams;

    public GuidePageView(final UIController host,
                         final LayoutInflater inflater,
                         final ViewGroup container) {
        super(host, inflater, container, R.layout.layout_guide);

        imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        dotParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Each dot is 30×30 pixels with 10 pixels on each side, so neighbouring dots sit 20 pixels
        // apart.
        dotParams.height = 30;
        dotParams.width = 30;
        dotParams.leftMargin = 10;
        dotParams.rightMargin = 10;
    }

    /**
     * Builds an oval with a 2-pixel stroke and a 20×20 intrinsic size. As a view background it is
     * stretched to the dot view's 30×30 bounds.
     */
    private static Drawable createDot(final int solidColor,
                                      final int strokeColor) {
        final GradientDrawable shape = new GradientDrawable();

        shape.setColor(solidColor);
        shape.setStroke(2, strokeColor);
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(20, 20);

        return shape;
    }

    /**
     * index must lie within the dot count (0 to 2 for three pages). Otherwise getChildAt returns
     * null and the final setBackground throws.
     */
    void selectDot(final int index) {
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.dot_ll);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (i != index) {
                layout.getChildAt(i).setBackground(dotNormal);
            }
        }

        // The selected dot is set after the loop, so exactly one dot is highlighted after each
        // call.
        layout.getChildAt(index).setBackground(dotSelected);
    }

    @Override
    public void initView() {
        // 动态生成表示当前页的点
        dotNormal = createDot(ResourceManager.getColor(android.R.color.transparent),
                ResourceManager.getColor(android.R.color.white));
        dotSelected = createDot(ResourceManager.getColor(android.R.color.white),
                ResourceManager.getColor(android.R.color.white));
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.dot_ll);
        for (int i = 0; i < guidePages.length; i++) {
            final View dotView = new View(controller.getAndroidContext());
            dotView.setBackground(dotNormal);

            layout.addView(dotView, dotParams);
        }

        // This highlights the first dot so that it matches the pager's initial item 0.
        selectDot(0);

        // 动态生成引导页
        final List<View> viewPagerImages = new ArrayList<>();
        for (final int guidePage : guidePages) {
            final ImageView image = new ImageView(controller.getAndroidContext());
            image.setLayoutParams(imageParams);
            image.setImageResource(guidePage);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            viewPagerImages.add(image);
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagerImages);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void registerListener() {
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }
}
