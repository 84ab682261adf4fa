/*
 * Inflates layout_my_score_detail for the score screen. initView wires the back arrow to
 * BackClickListener, caches the avatar, name, score, next-level text and progress bar for
 * ScoreDetailBinder to fill, and sets the bar's maximum.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

public final class MyScoreDetailView extends UIView {
    /**
     * These fields are set in initView and written by ScoreDetailBinder, so they are null until
     * initView has run.
     */
    TextView nameView;
    TextView scoreView;
    ProgressBar progressBar;
    TextView nextLevelView;
    SimpleDraweeView headView;

    public MyScoreDetailView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_my_score_detail);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new BackClickListener(this));
        titleBar.setTitle("我的积分");
        titleBar.setRight(null, null);

        headView = (SimpleDraweeView) rootView.findViewById(R.id.headSDV);

        nameView = (TextView) rootView.findViewById(R.id.name_tv);
        scoreView = (TextView) rootView.findViewById(R.id.score_tv);

        nextLevelView = (TextView) rootView.findViewById(R.id.nextLevelScore);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // ScoreDetailBinder sets the progress to the level, so level 3 shows 3 of 10. ProgressBar
        // clamps values above its maximum, so a level over 10 shows a full bar.
        progressBar.setMax(10);
    }

    /**
     * Nothing to register here; the only click handler, the back arrow, is set in initView.
     */
    @Override
    public final void registerListener() {

    }
}
