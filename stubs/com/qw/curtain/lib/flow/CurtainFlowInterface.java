// Stand-in for Curtain (com.qw.curtain), not served: a running flow of curtains.
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {
    /** Takes down the current curtain and shows the next one, or ends the flow. */
    void push();

    <T extends View> T findViewInCurrentCurtain(int id);
}
