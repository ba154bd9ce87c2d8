// Stand-in for Curtain (com.qw.curtain), not served: draws the hole over a target; the paint
// clears what it covers.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.qw.curtain.lib.HollowInfo;

public interface Shape {
    void drawShape(Canvas canvas, Paint paint, HollowInfo info);
}
