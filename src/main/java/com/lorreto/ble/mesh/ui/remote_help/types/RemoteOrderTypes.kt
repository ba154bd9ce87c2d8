package com.lorreto.ble.mesh.ui.remote_help.types

/**
 * @Description: 枚举指令类型
 */
enum class RemoteOrderTypes {
    /**
     * Gson serializes these constants by name, so renaming one changes the order text that gets
     * sent and matched.
     */
    sendStudioPackage,
    studioReady,
    scanDevice,
    sendScanedDevice,
    startAddDevice,
    addSuccessedDevice,
    resultActionDevice,

    //开关类指令
    masterSwitch,
    deviceSwitch,
    singleSwitch,

    // 搜索设备
    searchDevice,

    // 群组
    createGroup,
    /**
     * Many commands pair a request with a separate result or end notice, such as createGroup with
     * createdGroupEnd.
     */
    createdGroupEnd,         // 创建群结束通知
    editGroup,
    editGroupEnd,
    deleteGroup,
    deletedGroup,
    renameGroup,

    // 子灯
    batchRemoveNode,
    batchRemoveNodeResult,
    nodeState,
    renameNode,
    removeNode,
    removedNode,
    topNode,
    fanSetting,                     //风扇设置
    movedNode,
    movingNode,

    // 模式
    modeType,

    // 特效
    newEffectSymbol,                  //特效标识
    /**
     * The numbers in these comments count the effects from 1; they are not the enum ordinals.
     */
    hsi,                    //  1.HSI
    xy,                     //  2.xy模式
    colorChip,              //  3.色卡
    rgb,                    //  4.RGB
    tempFilters,            //  5.温度/色彩滤
    cct,                    //  6.CCT(滤色)
    cctTemp,                //  7.CCT(色温)
    selfie,                 //  8.自拍模式
    fxV1,                   //  9.旧版特效
    fadeIn,                 //  10.渐进效果
    flow,                   //  11.流水
    chase,                  //  12.追逐
    flash,                  //  13.闪烁
    lightning,              //  14.闪电
    rgbCycle,               //  15.多彩
    party,                  //  16.节日
    cloudy,                 //  17.云彩
    brokenBulb,             //  18.坏灯泡
    television,             //  19.电视机
    candle,                 //  20.蜡烛
    fire,                   //  21.火焰
    fireworks,              //  22.烟花
    bomb,                   //  23.爆炸
    weld,                   //  24.电焊
    patrolWagon,            //  25.警车
    sos,                    //  26.SOS
    music,                  //  27.音乐模式
    pixCandle,              //  28.蜡烛（点控）
    pixFire,                //  29.火焰（点控）


    // OTA
    getBleVersion,          //    获取远端ble版本
    getMcuVersion,          //    获取远端mcu版本
    hasBeenBleVersion,       //     接收被动通知的ble版本号
    hasBeenMcuVersion,       //     接收被动通知的mcu版本号
    updateOTA,              //     控制主端执行OTA发送
    updatedOTA,              //    OTA是否发送完毕
    progressOTA,        //    OTA进度

    // 控制器
    controlMode,            //    切换控制器UI
    smoothness,             // 平滑

    //预设
    addPreset,
    presetEdit,
    presetEditEnd,
    presetDelete,
    presetDeleteEnd,
    presetRename,
}
