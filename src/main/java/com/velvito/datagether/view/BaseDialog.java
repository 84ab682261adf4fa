/*
 * Builds an Android Dialog from one inflated layout holding a title, a content container and a
 * button row, sized from the screen metrics. The constructor asks isBottomAligned() twice. The
 * first answer picks bottom gravity, the slide animation and zero decor padding. The second picks
 * full or four-fifths width. Subclasses override it to get a centred dialog. Callers add content
 * through addView, adjust the title and buttons through the setters and hide methods, then call
 * show, which forwards to the wrapped Dialog.
 */
package com.velvito.datagether.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.velvito.datagether.R;

/**
 * 自定义对话框的基类
 * 对话框有底部对齐和居中对齐两种样式。
 * 对话框的内容相关主要通过addView(View)方法添加。
 */
public class BaseDialog {

    /**
     * The wrapped platform dialog; the cancel, item-click and timed-dismiss listeners in this
     * package dismiss it directly.
     */
    public Dialog dialog;
    
    /** dialog内容区的最小高度 */
    public int minHeight;
    /** dialog内容区的最大高度 */
    public int maxHeight;
    /** dialog内容区中的默认子元素的高度 */
    public int itemHeight;
    /** dialog内容区的默认高度 */
    public int defaultHeight;
    
    /**
     * Corner radius handed to DrawableUtils each time setBackgroundColor builds a new background.
     */
    private int cornerRadius = 5;
    
    Context context;
	public View contentView;
    private int backgroundColor;
    
    /** dialog顶部的标题 */
    private TextView titleView;
    private View titleDivider;
    /** dialog中间内容区所在的容器 */
    public LinearLayout container;
    /** 底部容器包含的元素 */
    public TextView okButton;
    public View confirmBtnDivider;
    public View neutralBtnDivider;
    public TextView neutralButton;
    public TextView cancelButton;

	public BaseDialog(Context context) {
	    this.context = context;
	    dialog = new Dialog(context, R.style.DialogTheme);
	    // Called from the constructor, so an override runs before the subclass's own fields are
	    // initialised and must return a constant.
	    if(isBottomAligned()) {
    	    Window window = dialog.getWindow();
    	    window.setGravity(Gravity.BOTTOM);
    	    window.setWindowAnimations(R.style.DialogAnimationStyle);
    	    /** 去除对话框在屏幕上的4个边界间距 */
    	    window.getDecorView().setPadding(0, 0, 0, 0);
        }

	    // Opaque white by default; subclasses may call setBackgroundColor again later to replace
	    // it.
	    backgroundColor = context.getResources().getColor(android.R.color.white);
	    /** 初始化根视图 */
	    contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
	    /** 初始化根视图的子元素 */
	    titleView = (TextView) contentView.findViewById(R.id.title);
	    titleDivider = contentView.findViewById(R.id.title_divider);
	    container = (LinearLayout) contentView.findViewById(R.id.container);
	    okButton = (TextView) contentView.findViewById(R.id.ok);
	    confirmBtnDivider = contentView.findViewById(R.id.confirm_btn_divider);
	    neutralBtnDivider = contentView.findViewById(R.id.neutral_btn_divider);
	    neutralButton = (TextView) contentView.findViewById(R.id.neutral);
	    cancelButton = (TextView) contentView.findViewById(R.id.cancel);
	    
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        
        // On a 1080 x 1920 screen a bottom dialog is 1080 px wide and a centred one 864 px, with
        // minHeight 480 and maxHeight 1440.
        int dialogWidth = isBottomAligned() ? screenWidth : screenWidth * 4 / 5;
        minHeight = screenHeight / 4;
	    maxHeight = screenHeight * 3 / 4;
	    itemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_height_default);
	    // defaultHeight starts equal to one item's height; ListDialog adds both when judging
	    // whether its list is tall.
	    defaultHeight = itemHeight;
	    
	    // Alpha 255 makes the rounded background fully opaque; contentView must already be
	    // inflated, which is why this comes after the inflate.
	    setBackgroundColor(backgroundColor, 255);
	    // Width is fixed here while height wraps the content, so the container's minimum height
	    // decides how short the dialog can get.
	    dialog.setContentView(contentView, new LayoutParams(dialogWidth, LayoutParams.WRAP_CONTENT));
	}

    /**
     * 是否底部对齐
     */
	public boolean isBottomAligned() {
	    // Base dialogs sit at the bottom; TipDialog and ToastDialog override this to return false
	    // and get the centred four-fifths form.
	    return true;
	}
	
	/**
	 * Only a floor: content taller than this still makes the container grow.
	 */
	public final void setContainerMinHeight(int minHeight) {
	    container.setMinimumHeight(minHeight);
	}
	
	/**
	 * Governs only taps outside the window; with true the dialog closes on such a tap.
	 */
	public final void setCancelable(boolean cancelable) {
	    dialog.setCanceledOnTouchOutside(cancelable);
	}
	
	/**
	 * 显示标题及其分隔线，并设置标题文字
	 */
	public final void setTitle(String title) {
	    titleView.setVisibility(View.VISIBLE);
	    titleDivider.setVisibility(View.VISIBLE);
	    titleView.setText(title);
	}
	
	public final void hideTitle() {
	    titleView.setVisibility(View.GONE);
	    titleDivider.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves the cancel button visible; the confirm and neutral buttons and both dividers are
	 * taken out of the layout.
	 */
	public final void hideButtons() {
	    okButton.setVisibility(View.GONE);
	    confirmBtnDivider.setVisibility(View.GONE);
	    neutralBtnDivider.setVisibility(View.GONE);
	    neutralButton.setVisibility(View.GONE);
	}
	
	/**
	 * Goes further than hideButtons: the whole button group and the divider above it are removed,
	 * leaving only the container.
	 */
	public final void hideExtras() {
	    hideTitle();
	    contentView.findViewById(R.id.container_divider).setVisibility(View.GONE);
	    contentView.findViewById(R.id.btn_view_group).setVisibility(View.GONE);
	}
	
	/**
	 * Builds a fresh rounded drawable on every call; alphaValue runs from 0 (invisible) to 255
	 * (opaque), so 127 is about half transparent.
	 */
	public final void setBackgroundColor(int color, int alphaValue) {
	    GradientDrawable drawable = DrawableUtils.createRoundedDrawable(color, cornerRadius);
	    drawable.setAlpha(alphaValue);
	    contentView.setBackgroundDrawable(drawable);
	}

	public final void addView(View view) {
	    // Each view is appended after any earlier ones and asked to fill the container's width and
	    // height.
	    container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 在按钮组添加确认按钮，并添加按钮的点击事件
	 */
	public void setPositiveButton(String text, android.view.View.OnClickListener l) {
	    // Sets only text and listener; the button's visibility is left as it is.
	    okButton.setText(text);
	    okButton.setOnClickListener(l);
	}
	
	public final void setNegativeButton(String text, android.view.View.OnClickListener l) {
	    cancelButton.setText(text);
	    cancelButton.setOnClickListener(l);
	}
	
	public void show() {
	    dialog.show();
	}
	
}
