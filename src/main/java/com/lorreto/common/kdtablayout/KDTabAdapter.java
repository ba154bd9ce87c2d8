/*
 * Declares what a KDTabLayout asks of its content source: the number of tabs, each tab's view by
 * position, and a single indicator.
 */
package com.lorreto.common.kdtablayout;

import com.lorreto.common.kdtablayout.widget.KDTab;
import com.lorreto.common.kdtablayout.widget.KDTabIndicator;

/**
 * Supplies a KDTabLayout's tabs and its indicator.
 */
public abstract class KDTabAdapter {
    public abstract int getTabCount();

    public abstract KDTab createTab(int position);

    public abstract KDTabIndicator createIndicator();
}
