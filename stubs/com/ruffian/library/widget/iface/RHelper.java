// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served: a view that draws itself
// through a helper.
package com.ruffian.library.widget.iface;

import com.ruffian.library.widget.helper.RBaseHelper;

public interface RHelper<T extends RBaseHelper> {
    T getHelper();
}
