/*
 * Fields-only record of a program: id, title, device count, playing flag and two times.
 */
package com.lorreto.ble.mesh.bean.program;

public class ProgramBean {
    private Long id;
    String title;
    int deviceNum;
    boolean isPlaying;

    int maxTime;
    int playTime;
}
