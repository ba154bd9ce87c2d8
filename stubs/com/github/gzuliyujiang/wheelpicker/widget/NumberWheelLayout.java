// Stand-in for AndroidPicker's NumberWheelLayout (com.github.gzuliyujiang), not served: a wheel of
// the numbers from the layout's wheel_minNumber to wheel_maxNumber in wheel_stepNumber steps
// (attrs NumberWheelLayout in res/values/attrs_uikit.xml), reporting the number picked.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.lorreto.ble.mesh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the wheel itself here, while the library's NumberWheelLayout is a layout holding a
 * number wheel and a label; this stub also lacks setRange, so its range comes only from the XML
 * attributes.
 */
public class NumberWheelLayout extends WheelView {
    private final List<Integer> numbers = new ArrayList<>();
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        this(context, null);
    }

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberWheelLayout);
        int min = a.getInt(R.styleable.NumberWheelLayout_wheel_minNumber, 0);
        int max = a.getInt(R.styleable.NumberWheelLayout_wheel_maxNumber, 10);
        int step = Math.max(1, a.getInt(R.styleable.NumberWheelLayout_wheel_stepNumber, 1));
        a.recycle();
        for (int n = min; n <= max; n += step) numbers.add(n);
        setData(numbers);
        setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {
            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (onNumberSelectedListener != null) {
                    onNumberSelectedListener.onNumberSelected(position, numbers.get(position));
                }
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {
            }
        });
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        onNumberSelectedListener = listener;
    }

    public interface OnNumberSelectedListener {
        void onNumberSelected(int position, Number item);
    }
}
