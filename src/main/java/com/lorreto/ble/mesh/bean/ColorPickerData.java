/*
 * Holds the colour-picker list reply: each saved entry has a code, a name, a time string and a hue
 * and saturation pair. There are no setters, so the fields are filled only by deserialization.
 */
package com.lorreto.ble.mesh.bean;

import java.util.List;

/**
 * Reply of the colour-picker list: the saved pickers in data.
 */
public class ColorPickerData extends NodataBean {
    private List<DataBean> data;

    /**
     * Null when the reply had no data field, since nothing else assigns it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String colorPickerName;
        private String time;
        private ColorPickerDataBean colorPickerData;

        public int getCode() {
            return code;
        }

        public String getColorPickerName() {
            return colorPickerName;
        }

        public String getTime() {
            return time;
        }

        public ColorPickerDataBean getColorPickerData() {
            return colorPickerData;
        }
    }

    /**
     * The picked colour as hue and saturation.
     */
    public static class ColorPickerDataBean {
        /**
         * Whole numbers, with no range checked here.
         */
        private int hue;
        private int sat;

        public int getHue() {
            return hue;
        }

        public int getSat() {
            return sat;
        }
    }
}
