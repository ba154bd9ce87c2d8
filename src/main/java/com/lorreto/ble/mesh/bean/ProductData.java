/*
 * Wraps a list of light device beans; the getter and setter pass the same list reference, not a
 * copy.
 */
package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;

import java.util.List;

public class ProductData {
    List<LightDeviceBean> data;

    public List<LightDeviceBean> getData() {
        return data;
    }

    public void setData(List<LightDeviceBean> data) {
        this.data = data;
    }
}
