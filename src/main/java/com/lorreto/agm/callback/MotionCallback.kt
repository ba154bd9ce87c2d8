/*
 * Receives register responses; both methods are no-ops by default, so implementers override only
 * what they need.
 */
package com.lorreto.agm.callback

interface MotionCallback {
    /**
     * 操作后返回的结果
     */
     fun onResponseGainCallback(respRegAddress: Byte, responseBytes: ByteArray) {}
    /**
     * 设置成功后返回的结果
     */
     fun onResponseSettingSuccess(respRegAddress: Byte) {}

}
