package com.lorreto.ble.mesh.view2.customtablayout

interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}
