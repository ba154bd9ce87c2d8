/*
 * Gives every grid position a span size of one, so each item fills a single span.
 */
package com.lorreto.ble.mesh.view;

import androidx.recyclerview.widget.GridLayoutManager;

public class CenterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int spanCount;

    public CenterSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
