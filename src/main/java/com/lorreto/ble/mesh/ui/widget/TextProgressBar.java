/*
 * A ProgressBar that draws a centered text label over itself: the percentage from setProgress, or
 * any string passed to setTextValue. Each constructor calls initText to create the 40 px black
 * paint.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorreto.ble.mesh.R;

//该控件使进度条上居中显示百分比
public class TextProgressBar extends ProgressBar{
	private Paint mPaint;
	private String text;


	public TextProgressBar(Context context) {
		super(context);
		initText();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		initText();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		initText();
	}

	@Override
	public void setProgress(int progress) {
		// The label is updated before super so any redraw that follows shows the new text.
		setTextProgress(progress);
		super.setProgress(progress);
	}

	//绘制文本
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);//得到text绘制范围
		// Text bounds are measured from the baseline, so subtracting their center from the view's
		// center places the glyphs in the middle.
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();
		canvas.drawText(this.text, x, y, this.mPaint);
	}

	//初始化，画笔
	private void initText(){
		this.mPaint = new Paint();
		this.mPaint.setAntiAlias(true);//抗锯齿
		this.mPaint.setColor(getResources().getColor(R.color.black));//画笔颜色为黑色
		this.mPaint.setTextSize(40);//画笔字体大小
	}

	//设置文字内容
	private void setTextProgress(int progress){
		// The percentage is truncated, so progress 33 of max 200 gives 16.5, shown as 16%. With
		// max 0 the float division gives infinity or NaN, which the cast turns into
		// Integer.MAX_VALUE or 0.
		int i = (int) (progress * 1.0f / getMax() * 100.0f);
		this.text = String.valueOf(i) + "%";
	}

	/**
	 * Replaces the label until the next setProgress.
	 */
	public void setTextValue(String value){
		this.text = value;
		this.invalidate();
	}
}
