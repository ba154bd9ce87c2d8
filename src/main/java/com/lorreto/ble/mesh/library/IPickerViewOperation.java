/*
 * Picker settings, plus restyling an item when its selection changes.
 */
package com.lorreto.ble.mesh.library;

import android.view.View;

public interface IPickerViewOperation {
    int getVisibleItemNumber();

    int getLineColor();

    int getSelectedItemOffset();

    void updateView(View itemView, boolean selected);
}
