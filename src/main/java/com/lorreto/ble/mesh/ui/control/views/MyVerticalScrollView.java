/*
 * A ScrollView that stretches its content to fill the viewport and never intercepts touch events,
 * so every gesture goes to its children.
 */
package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyVerticalScrollView extends ScrollView {

	public MyVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MyVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	private void init(){
		// Stretches a child shorter than the viewport to the viewport's height.
		this.setFillViewport(true);
	}

	//从不拦截触摸事件，交给子控件处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
