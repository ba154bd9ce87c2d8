/*
 * Single callback carrying an adapter item position.
 */
package com.lorreto.ble.mesh.ui.group;

public interface AdapterInterface {

    void onAdapterNotify(int position);

}
