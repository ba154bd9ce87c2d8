// Stand-in for Curtain (com.qw.curtain), not served: the hole a curtain leaves over its target.
package com.qw.curtain.lib;

import android.graphics.RectF;
import android.view.View;

public class HollowInfo {
    public final View targetView;
    /** The target's bounds within the curtain. */
    public final RectF targetBound = new RectF();

    HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
