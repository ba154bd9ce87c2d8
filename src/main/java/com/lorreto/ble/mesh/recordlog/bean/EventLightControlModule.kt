/*
 * Groups light-control event records into six lists by control category, each holding
 * BaseEventControlImpl entries and starting as its own empty ArrayList.
 */
package com.lorreto.ble.mesh.recordlog.bean

/**
 * As a data class, equality compares all six lists by content and order, and copy() reuses the
 * same list objects rather than copying them.
 */
data class EventLightControlModule(
    /**
     * Brightness
     */
    var brightness: MutableList<BaseEventControlImpl> = arrayListOf(),

    /**
     *  Color mode
     */
    var colorMode: MutableList<BaseEventControlImpl> = arrayListOf(),

    /**
     * Color temperature
     */
    var colorTemp: MutableList<BaseEventControlImpl> = arrayListOf(),

    /**
     * Fx
     */
    var fx: MutableList<BaseEventControlImpl> = arrayListOf(),

    /**
     * Electronic control
     */
    var electronicControl: MutableList<BaseEventControlImpl> = arrayListOf(),

    /**
     * Preset management
     */
    var presetManage: MutableList<BaseEventControlImpl> = arrayListOf(),
)
