// Stand-in for RollViewPager (com.jude.rollviewpager), not served: dp to pixels.
package com.jude.rollviewpager;

import android.content.Context;

public final class Util {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
