/*
 * Holds the scenes, groups and fixtures added or deleted in one connect event, plus an SDK string
 * and a construction-time timestamp.
 */
package com.lorreto.ble.mesh.recordlog.bean

/**
 * Each list defaults to its own new empty list, so callers can append without null checks.
 */
data class EventConnectModule(
    var sceneAdd: MutableList<EventCommonAddOrDelete> = mutableListOf(),

    var groupAdd: MutableList<EventCommonAddOrDelete> = mutableListOf(),

    var fixtureAdd: MutableList<EventMeshFixtureAdd> = mutableListOf(),

    var sceneDelete: MutableList<EventCommonAddOrDelete> = mutableListOf(),

    var groupDelete: MutableList<EventCommonAddOrDelete> = mutableListOf(),

    var fixtureDelete: MutableList<EventCommonAddOrDelete> = mutableListOf(),

    var btSdk : String = "",

    var operatingTime: Long = System.currentTimeMillis()

)
