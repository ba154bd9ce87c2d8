package com.lorreto.ble.mesh.bean;

import com.lorreto.ble.mesh.bean.guide.CarouselBean;

import java.util.List;

/**
 * Reply of the carousel images: each image's id, address and where a tap leads.
 */
public class RotationImgBean extends NodataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String url;
        private int orderNum;
        private CarouselBean.RedirectInfo redirectInfo;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public CarouselBean.RedirectInfo getRedirectInfo() {
            return redirectInfo;
        }
    }
}
