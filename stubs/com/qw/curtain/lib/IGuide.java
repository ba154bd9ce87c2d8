// Stand-in for Curtain (com.qw.curtain), not served: a curtain on screen.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    <T extends View> T findViewByIdInTopView(int id);

    View getCurrentTopView();
}
