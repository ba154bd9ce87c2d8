/*
 * Groups colour chips into two lists named LEE and ROSCO; each list stays null until its setter
 * runs.
 */
package com.lorreto.ble.mesh.model;

import java.util.List;

public class ColorchipInfoBean extends BaseBean{
    private List<ColorchipInfo> LEE;
    private List<ColorchipInfo> ROSCO;

    public List<ColorchipInfo> getLEE() {
        return LEE;
    }

    public void setLEE(List<ColorchipInfo> LEE) {
        this.LEE = LEE;
    }

    public List<ColorchipInfo> getROSCO() {
        return ROSCO;
    }

    public void setROSCO(List<ColorchipInfo> ROSCO) {
        this.ROSCO = ROSCO;
    }

}
