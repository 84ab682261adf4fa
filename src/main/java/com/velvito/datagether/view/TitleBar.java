/*
 * A title bar inflated from layout_titlebar, with an image and a text on each side and a title in
 * the middle. setLeft, setRight and setTitle show each part only when it is given content and hide
 * it with GONE otherwise, so hidden parts take no space. Click listeners go on the container that
 * holds each side's text, and TitleBarTouchListener consumes touches that reach the bar itself.
 */
package com.velvito.datagether.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvito.datagether.R;

public class TitleBar extends LinearLayout {

    private ImageView leftImage;

    private ImageView rightImage;

    private TextView leftText;

    private TextView rightText;

    private TextView titleText;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // In the editor nothing is inflated and every field stays null.
        if (isInEditMode()) return;

        inflate(context, R.layout.layout_titlebar, this);

        leftImage = (ImageView) findViewById(R.id.left_img);
        leftText = (TextView) findViewById(R.id.left_text);

        titleText = (TextView) findViewById(R.id.title);

        rightText = (TextView) findViewById(R.id.right_text);
        rightImage = (ImageView) findViewById(R.id.right_img);

        // Touches that no child takes stop at the bar instead of going on to its parent.
        setOnTouchListener(new TitleBarTouchListener(this));
    }

    public void setLeft(Drawable icon, String text) {
        // A null icon hides the image and a null or empty text hides the text; the two are set
        // independently.
        if (icon != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(icon);
        } else {
            leftImage.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(text)) {
            leftText.setVisibility(GONE);
        } else {
            leftText.setVisibility(VISIBLE);
            leftText.setText(text);
        }
    }

    /**
     * The listener is set on the text view's parent, so a press anywhere in that container, not
     * only on the text, triggers it.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        ((View) leftText.getParent()).setOnClickListener(listener);
    }


    public void setRight(Drawable icon, String text) {
        if (icon != null) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(icon);
        } else {
            rightImage.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setVisibility(VISIBLE);
            rightText.setText(text);
        }
    }

    public void setRightOnClickListener(OnClickListener listener) {
        ((View) rightText.getParent()).setOnClickListener(listener);
    }


    public void setTitle(String title) {
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        }
    }
}
