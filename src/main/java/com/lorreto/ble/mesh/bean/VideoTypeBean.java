package com.lorreto.ble.mesh.bean;

import java.util.List;

/**
 * Reply of the video categories.
 */
public class VideoTypeBean extends NodataBean {
    private List<GuideSortBean> data;

    public List<GuideSortBean> getData() {
        return data;
    }
}
