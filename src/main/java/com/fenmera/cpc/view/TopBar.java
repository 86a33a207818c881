/*
 * A top navigation bar with left and right icon buttons, left and right texts, a single-line title
 * or a two-line big title, a divider and two red-dot markers. The three-argument constructor
 * inflates the layout into itself and binds the child fields with ButterKnife. It then reads the
 * XML attributes into fields, and applyAttributes pushes them onto the views. The public setters
 * change the views afterwards. setTitle and setBigTitle each hide the other's view, so only one
 * title style shows at a time.
 */
package com.fenmera.cpc.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;

public class TopBar extends RelativeLayout {
    @BindView(R.id.ib_right)
    ImageButton mIbRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.divier)
    ImageView divier;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.iv_red_point)
    ImageView mIvRedPoint;
    @BindView(R.id.iv_red_point_left)
    ImageView mIvRedPointLeft;
    @BindView(R.id.tv_subtitle1)
    TextView mTvSubtitleTop;
    @BindView(R.id.tv_subtitle2)
    TextView mTvSubtitleBottom;
    @BindView(R.id.ll_big_title)
    LinearLayout mLlBigTitle;
    /**
     * These defaults hold when the attribute is absent: divider shown, no back button.
     */
    private boolean dividerVisible = true;
    private boolean leftBackEnabled = false;
    private String title;
    private int titleColor;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private String rightText;
    private String leftText;
    private int rightTextColor;
    private int leftTextColor;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TopBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Binding must come before applyAttributes, which dereferences the bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_topbar, this));
        // Attributes are read by raw position within the TopBar styleable. Each index below must
        // stay in step with the order the styleable declares, or the wrong attribute is read
        // without any error.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TopBar);
        dividerVisible = typedArray.getBoolean(1, true);
        leftBackEnabled = typedArray.getBoolean(0, false);
        title = typedArray.getString(8);
        titleColor = typedArray.getColor(9, Color.parseColor("#2B2929"));
        leftIcon = typedArray.getDrawable(2);
        rightIcon = typedArray.getDrawable(5);
        rightText = typedArray.getString(6);
        leftText = typedArray.getString(3);
        rightTextColor = typedArray.getColor(7, Color.parseColor("#545C66"));
        leftTextColor = typedArray.getColor(4, Color.parseColor("#545C66"));
        // Recycled before use is safe here because every value has already been copied into
        // fields.
        typedArray.recycle();
        applyAttributes();
    }

    /**
     * Public, so calling it again re-pushes the stored attribute values onto the views.
     */
    public void applyAttributes() {
        // A background set in XML is kept; white is only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Each text colour is applied only together with non-empty text, so a colour given without
        // its text has no effect.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            mTvTitle.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
            mTvRight.setTextColor(rightTextColor);
        }
        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
            mTvLeft.setTextColor(leftTextColor);
        }
        if (dividerVisible) {
            divier.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
            divier.setVisibility(View.INVISIBLE);
        }
        // Runs before the leftIcon check, so a custom left icon replaces the image but keeps the
        // back listener.
        if (leftBackEnabled) {
            setupBackButton();
        }
        if (leftIcon != null) {
            mIbLeft.setVisibility(View.VISIBLE);
            mIbLeft.setImageDrawable(leftIcon);
        }
        if (rightIcon != null) {
            mIbRight.setVisibility(View.VISIBLE);
            mIbRight.setImageDrawable(rightIcon);
        }
    }

    private void setupBackButton() {
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Finishes only when the view's context is itself an Activity; with any other
                // context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public ImageButton getIbRight() {
        return mIbRight;
    }

    public ImageButton getIbLeft() {
        return mIbLeft;
    }

    /**
     * The null check lets this run even when the field has not been bound.
     */
    public void hideRightIcon() {
        if (mIbRight != null) {
            mIbRight.setVisibility(View.GONE);
        }
    }

    public void showRightIcon() {
        if (mIbRight != null) {
            mIbRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the resource as styled text and delegates to setTitle(CharSequence).
     */
    public void setTitle(int resId) {
        mLlBigTitle.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        setTitle(getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        mLlBigTitle.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    /**
     * Switches to the two-line title, hiding the single-line one.
     */
    public void setBigTitle(CharSequence title, CharSequence subTitle) {
        mLlBigTitle.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.GONE);
        mTvSubtitleTop.setText(title);
        mTvSubtitleBottom.setText(subTitle);
    }

    public void setRightText(int resId) {
        mTvRight.setText(resId);
    }

    public void setRightText(CharSequence text) {
        mTvRight.setText(text);
    }

    public void setLeftText(int resId) {
        mTvLeft.setText(resId);
    }

    public void setLeftText(CharSequence text) {
        mTvLeft.setText(text);
    }

    public void setRedPointVisible(boolean visible) {
        if (visible) {
            mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvRedPoint.setVisibility(View.GONE);
        }
    }

    public void setRedPointLeftVisible(boolean visible) {
        if (visible) {
            mIvRedPointLeft.setVisibility(View.VISIBLE);
        } else {
            mIvRedPointLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any listener set by setupBackButton, including the finish-activity action.
     */
    public void setLeftClick(OnClickListener listener) {
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setOnClickListener(listener);
    }

    /**
     * Also shows the right button even when no right icon attribute was given.
     */
    public void setRightIconClick(OnClickListener listener) {
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setOnClickListener(listener);
    }

    public void setRightTextClick(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    public TextView getRightTv() {
        return mTvRight;
    }

    public TextView getTvSubtitleTop() {
        return mTvSubtitleTop;
    }

    public TextView getTvSubtitleBottom() {
        return mTvSubtitleBottom;
    }

    public void setLeftTextClick(OnClickListener listener) {
        mTvLeft.setOnClickListener(listener);
    }

    public TextView getLeftTv() {
        return mTvLeft;
    }
}
