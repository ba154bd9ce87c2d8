package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.mesh.bean.guide.VideoListBean;

/**
 * Reply of a page of videos of one type: the records and the total in data.
 */
public class VideoData extends NodataBean {
    private VideoListBean data;

    public VideoListBean getData() {
        return data;
    }
}
