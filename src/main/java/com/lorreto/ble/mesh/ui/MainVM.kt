package com.lorreto.ble.mesh.ui

import com.lorreto.ble.mesh.base.CommonViewModel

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
}
