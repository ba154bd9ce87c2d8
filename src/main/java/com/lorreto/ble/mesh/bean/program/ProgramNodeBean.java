/*
 * Fields-only record of a program node. It links a program and a light by id and holds timing
 * values, flash counts, and CCT and HSI model objects.
 */
package com.lorreto.ble.mesh.bean.program;

import com.lorreto.ble.mesh.model.CctModel;
import com.lorreto.ble.mesh.modelfixture.HSIModel;

public class ProgramNodeBean {

    Long id;

    String macAddress = "";

    int programId;
    int lightId;
    int meshAddress;
    int lightModel;
    int startX;
    int programModel;
    int lightingTime;
    int flashTime;
    int flashCount;
    int itemCount;
    CctModel cctJson;
    HSIModel hsiJson;
}
