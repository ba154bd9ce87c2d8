/*
 * Draws a single-line text view either normally or turned a quarter turn, with orientation and
 * turning direction taken from XML attributes or setters. In vertical mode onMeasure measures the
 * text as if width and height were swapped, then swaps the result back so the view's box fits the
 * rotated text. draw then rotates and shifts the canvas before handing it to the normal TextView
 * drawing, so ordinary text rendering runs inside the rotated frame.
 */
package com.lorreto.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorreto.ble.mesh.R;

public class OrientationTextView extends AppCompatTextView {

    public static final int ORIENTATION_HORIZONTAL = 0;//水平
    public static final int ORIENTATION_VERTICAL = 1;//垂直
    public static final int VERTICAL_DIRECTION_TOP_TO_BOTTOM = 0;//上往下
    public static final int VERTICAL_DIRECTION_BOTTOM_TO_TOP = 1;// 下往上
    private int mOrientation = 0; //控件方向
    private int mVerticalDirection = 0; //垂直方向
    private float mVerticalSpacing = 0f; //垂直间隔

    public OrientationTextView(Context context) {
        this(context, null);
    }

    public OrientationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OrientationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Values come from the OrientationTextView styleable; a missing attribute falls back to
        // horizontal, top-to-bottom and zero spacing.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OrientationTextView, defStyle, 0);
        mOrientation = ta.getInt(R.styleable.OrientationTextView_ov_orientation, 0);
        mVerticalDirection = ta.getInt(R.styleable.OrientationTextView_ov_verticalDirection, 0);
        mVerticalSpacing = ta.getDimension(R.styleable.OrientationTextView_ov_verticalSpacing, 0f);
        ta.recycle();
        // Forced to one line so the text is measured and drawn as a single run along the rotated
        // axis.
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mOrientation == ORIENTATION_VERTICAL) {
            // Example: offered exactly 40 wide and at most 200 tall, the text is measured as if at
            // most 200 wide and 40 tall, say 150 by 40, and the view then reports 40 by 150.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            // 垂直时交换宽高
            setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mOrientation == ORIENTATION_HORIZONTAL) {
            super.draw(canvas);
        } else {
            drawVerticalText(canvas);
        }
    }

    private void drawVerticalText(Canvas canvas) {
        CharSequence text = getText();
        // With empty text nothing is drawn at all, not even the background.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float textWidth = getPaint().measureText(text.toString());
        int columnWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int remainingHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        canvas.save();

        if (mVerticalDirection == VERTICAL_DIRECTION_BOTTOM_TO_TOP) {
            // Turning -90 degrees about the origin pushes the content above the view; the
            // translate by -height moves it back into view.
            canvas.rotate(-90);
            canvas.translate(-this.getHeight(), 0);
        } else {
            // Turning 90 degrees about the origin moves the content left of the view; translating
            // by -width in the rotated frame brings it back.
            canvas.rotate(90);
            canvas.translate(0, -this.getWidth());
        }
        // Centers the text along the long axis: with height 120, padding 10 top and bottom and
        // text 60 wide, the shift is (100 - 60) / 2 = 20.
        canvas.translate((remainingHeight - textWidth) / 2, this.getPaddingTop());
        super.draw(canvas);

        canvas.restore();
    }

    public void setOrientation(int orientation) {
        if (mOrientation != orientation) {
            this.mOrientation = orientation;
            // A new layout is needed because orientation decides whether onMeasure swaps the
            // measure specs.
            this.requestLayout();
            this.invalidate();
        }
    }

    public void setVerticalDirection(int verticalDirection) {
        if (mVerticalDirection != verticalDirection) {
            mVerticalDirection = verticalDirection;
            // Direction only changes the canvas transform, not the measured size, so a redraw is
            // enough.
            this.invalidate();
        }
    }
}
