/*
 * Title row state built on PadBaseInfo, holding a name, select-all and search-icon flags, and
 * search and select counts.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * isSearchAnim defaults to true, so the animation runs unless a caller turns it off.
 */
data class PadAddDeviceFoldTitleInfo(
    var name:String="",
    var isShowAllSelectAndSearchIcon:Boolean=false,
    var isAllSelect:Boolean=false,
    var searchCount:Int=0,
    var selectCount:Int=0,
    var isSearchAnim:Boolean=true,//是否执行动画

    ):PadBaseInfo()
