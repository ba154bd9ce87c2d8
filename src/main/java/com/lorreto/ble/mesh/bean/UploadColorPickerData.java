package com.lorreto.ble.mesh.bean;

/**
 * Reply of a colour-picker upload: code and status only.
 */
public class UploadColorPickerData extends NodataBean {
}
