package com.lorreto.ble.mesh.ui

import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.CommonConfigLoadApi
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.getColorDataAndInsertDb
import com.lorreto.ble.mesh.getMotionDataAndInsertDb
import com.lorreto.ble.mesh.getProductDataAndInsertDb

class MainVM : CommonViewModel() {

    /**
     * Kept in the ViewModel so it survives recreate(); tells the new instance to rebuild shortcuts
     * after a language change.
     */
    var isRecreateActivity = false

    /**
     * 记录当前底部菜单
     */
    var mCurBottomMenuPos = 0

    // The product, colour and accessory (pitch axis, soft light, light stand, Fresnel) tables:
    // the server's when online, the bundled copies when offline.
    fun getProductDataAndInsertDb() = viewModelScope.getProductDataAndInsertDb()
    fun getColorDataAndInsertDb() = viewModelScope.getColorDataAndInsertDb()
    fun getMotionDataAndInsertDb() = viewModelScope.getMotionDataAndInsertDb()
    fun initProductDataInsertDb() = CommonConfigLoadApi.initProductDataInsertDb()
    fun initColorDataInsertDb() = CommonConfigLoadApi.initColorDataInsertDb()
    fun initMotionDataInsertDb() = CommonConfigLoadApi.initMotionDataInsertDb()
}
