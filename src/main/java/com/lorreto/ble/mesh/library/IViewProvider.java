/*
 * Supplies item layout, binds T data, restyles on selection.
 */
package com.lorreto.ble.mesh.library;

import android.view.View;

public interface IViewProvider<T> {
    int resLayout();

    void onBindView(View itemView, T data);

    void updateView(View itemView, boolean selected);
}
