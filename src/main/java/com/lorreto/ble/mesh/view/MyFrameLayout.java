/*
 * Turns horizontal swipes over a frame layout into moveLeft and moveRight callbacks. Every touch
 * event, whether it arrives through interception or through onTouchEvent, is fed to a
 * GestureDetector that calls back into this class, and of those callbacks only onFling acts. When
 * the detector reports a handled fling during interception, the layout takes the rest of the
 * gesture from its child.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener{
    private final static String TAG = "MyFrameLayout";
    private GestureDetector mGestureDetector;
    private Context mContext;
    /**
     * Receives swipe results. It must be set before any qualifying fling, because onFling calls it
     * without a null check.
     */
    protected OnGestureFinish onGestureFinish;

    public MyFrameLayout(@NonNull Context context) {
        super(context);
        mContext=context;
        init();
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    public void init() {
        mGestureDetector = new GestureDetector(mContext, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(TAG,"onFling e1.getX():"+e1.getX()+" e2.getX():"+e2.getX()+" verticalMinDistance:"+200+" Math.abs(velocityX):"+Math.abs(velocityX));
        // A swipe counts when the horizontal travel is more than 200 pixels and the horizontal
        // velocity is nonzero. A down at x 500 and an up at x 250 travel 250 leftward and trigger
        // moveLeft.
        if (e1.getX() - e2.getX() > 200 && Math.abs(velocityX) > 0) {
            onGestureFinish.moveLeft();
            return true;
        } else if (e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > 0) {
            onGestureFinish.moveRight();
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        Log.d(TAG, "onFinishInflate");
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this layout receiving the rest of the gesture, so the detector sees
        // the up event it needs in order to report a fling.
        mGestureDetector.onTouchEvent(event);
        return true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev);
    }

    public void setOnGestureListener(OnGestureFinish onGestureListener){
        this.onGestureFinish=onGestureListener;
    }

    public interface OnGestureFinish{
         void moveLeft();
         void moveRight();
    }
}
