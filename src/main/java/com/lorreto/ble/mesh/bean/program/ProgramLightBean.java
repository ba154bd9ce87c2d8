/*
 * Fields-only record of one light; the MAC address starts empty, not null.
 */
package com.lorreto.ble.mesh.bean.program;

public class ProgramLightBean {

    Long id;

    String macAddress = "";

    String name;
    String lightNumber;

    String imageUrl;
    int meshAddress;
    int lightStatus;

}
