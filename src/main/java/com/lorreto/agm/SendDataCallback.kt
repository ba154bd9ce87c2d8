/*
 * Receives mesh responses and routes each frame by its first byte. A 0xAC frame carries protocol
 * replies, which go to the V1 or V2 listener registered for the sender's address. A 0xAF (-0x51)
 * frame carries firmware, MCU or PA replies. A 0xA6 (-0x5A) frame carries battery status. Those
 * three kinds go to single shared listeners, but only after FDSMeshApi resolves the address to a
 * node.
 */
package com.lorreto.agm

import com.lorreto.agm.callback.BatteryPowerCallBack
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.agm.callback.LorretoV1Callback
import com.lorreto.agm.callback.LorretoV2Callback
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.agm.callback.OpenPaCallback
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.callbacks.FDSResponseCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import java.util.Locale

internal class SendDataCallback : FDSResponseCallBack {

    private val tag = "SendDataCallback"

    /**
     * Keyed by mesh address, one listener per address; setting again replaces it. A response from
     * an address with no entry is dropped without notice.
     */
    private val lorretoV1CallbackMap: MutableMap<Int, LorretoV1Callback> = mutableMapOf()
    private val lorretoV2CallbackMap: MutableMap<Int, LorretoV2Callback> = mutableMapOf()

    /**
     * One listener each; a later set replaces it, and clearLorretoAllCallback leaves these in place.
     */
    private var fdsFirmwareCallBack: FirmwareCallBack? = null
    private var fdsMCUCallBack: MCUCallBack? = null
    private var fdsBatteryPowerCallBack: BatteryPowerCallBack? = null
    private var fdsOpenPaCallback: OpenPaCallback? = null

    /**
     * Adds nothing beyond the interface's own behaviour.
     */
    override fun onSendComplete(status: Boolean, dst: Int, order: ByteArray) {
        super.onSendComplete(status, dst, order)
    }

    fun setLorretoV1Callback(address: Int, lorretoV1Callback: LorretoV1Callback) {
        lorretoV1CallbackMap[address] = lorretoV1Callback
    }

    fun setLorretoV2Callback(address: Int, lorretoV2Callback: LorretoV2Callback) {
        lorretoV2CallbackMap[address] = lorretoV2Callback
    }

    fun setFirmwareCallBack(firmwareCallBack: FirmwareCallBack) {
        this.fdsFirmwareCallBack = firmwareCallBack
    }

    fun setMCUCallBack(fdsMCUCallBack: MCUCallBack) {
        this.fdsMCUCallBack = fdsMCUCallBack
    }

    fun setBatteryPowerCallBack(batteryPowerCallBack: BatteryPowerCallBack) {
        this.fdsBatteryPowerCallBack = batteryPowerCallBack
    }

    fun setOpenPaCallback(openPaCallback: OpenPaCallback) {
        this.fdsOpenPaCallback = openPaCallback
    }

    fun removeLorretoV1Callback(address: Int) {
        lorretoV1CallbackMap.remove(address)
    }

    fun removeLorretoV2Callback(address: Int) {
        lorretoV2CallbackMap.remove(address)
    }

    /**
     * Removes both protocol versions for one address; the shared firmware, MCU, battery and PA
     * listeners are unaffected.
     */
    fun removeLorretoAllVersionCallback(address: Int) {
        lorretoV1CallbackMap.remove(address)
        lorretoV2CallbackMap.remove(address)
    }

    fun clearLorretoAllCallback() {
        lorretoV1CallbackMap.clear()
        lorretoV2CallbackMap.clear()
    }

    /**
     * Reads only the bytes that its branch needs. Frames with an unknown leading byte, control
     * type, subcommand or read/write flag fall through every when and are ignored.
     */
    override fun onResponse(address: Int, data: ByteArray) {
        onLogPrint("onResponse: ${bytes2HexString(data)}")
        // This guard makes the data[0] read below safe.
        if (data.isEmpty()) {
            onLogPrint("onResponse onTakeMsg() error: bytes.isEmpty()")
            return
        }

        when (data[0]) {
            // 0xAC becomes the signed byte -84 here, which matches how data[0] is stored.
            LorretoOrder.Response.type.toByte() -> {
                // Six bytes cover index 5, the highest fixed index read in either protocol branch.
                if (data.size < 6) {
                    onLogPrint("lorreto protocol onTakeMsg() error: bytes.size < 6")
                    return
                }

                // Byte 2 selects the family: 2, 3 and 5 use the V1 layout, and 7 uses the V2
                // layout, which is shifted by one byte.
                val controlType = data[2]
                when (controlType) {
                    LorretoOrderType.PitchAndSoft.type.toByte(),
                    LorretoOrderType.Light.type.toByte(),
                    LorretoOrderType.Special.type.toByte()
                    -> {
                        // In the V1 layout, byte 4 is the read/write flag, and byte 3 is passed to
                        // the listener as the item.
                        when (data[4]) {
                            LorretoReadWriteType.Write.type.toByte() -> {
                                lorretoV1CallbackMap[address]?.onResponseSettingSuccess(address, data[3])
                            }

                            LorretoReadWriteType.Read.type.toByte() -> {
                                // The payload is bytes 5 through size-2, so the final byte is left
                                // out. For example, a 9-byte frame yields bytes 5, 6 and 7, and a
                                // 6-byte frame yields an empty array.
                                val vertenx = ByteArray(data.size - 6)
                                for (i in 5 until data.size - 1) {
                                    vertenx[i - 5] = data[i]
                                }
                                lorretoV1CallbackMap[address]?.onResponseGainCallback(address, data[3], vertenx)
                            }
                        }
                    }

                    LorretoOrderType.Electronic.type.toByte() -> {
                        // In the V2 layout, byte 5 is the read/write flag. A write reply passes
                        // byte 4, and a read reply passes both bytes 3 and 4.
                        when (data[5]) {
                            LorretoReadWriteType.Write.type.toByte() -> {
                                lorretoV2CallbackMap[address]?.onResponseSettingSuccess(address, data[4])
                            }

                            LorretoReadWriteType.Read.type.toByte() -> {
                                // The payload starts one byte later than in V1 and also drops the
                                // final byte. For example, a 10-byte frame yields bytes 6, 7 and
                                // 8.
                                val vertenx = ByteArray(data.size - 7)
                                for (i in 6 until data.size - 1) {
                                    vertenx[i - 6] = data[i]
                                }
                                lorretoV2CallbackMap[address]?.onResponseGainCallback(
                                    address,
                                    data[3],
                                    data[4],
                                    vertenx
                                )
                            }
                        }
                    }
                }

            }

            ((-0x51).toByte()) -> {
                // The length is checked before the subcommand, so even the PA reply must be at
                // least 8 bytes long.
                if (data.size < 8) {
                    onLogPrint("firmware onTakeMsg() error: bytes.size < 8")
                    return
                }

                // Byte 1 is the subcommand: 0x20 is the BLE firmware version, 0x30 is the MCU
                // version and 0x40 is PA completion.
                when (data[1]) {
                    (0x20).toByte() -> {
                        // Bytes 2 to 4 are read big-endian, so 01 02 03 gives 66051.
                        val versionBle = bytes3ToInt(data[2], data[3], data[4])
                        // A raw 0xFF is reported as 0, and every other value is passed through
                        // unchanged.
                        val byteUInto = byteToInt(data[5]).takeIf { it != 0xFF } ?: 0

                        val node: FDSNodeInfo? =
                            FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(
                                address
                            )
                        // If the address resolves to no node, only a log line is produced and the
                        // listener is not called.
                        if (node != null) {
                            fdsFirmwareCallBack?.onSuccess(node, versionBle, byteUInto)
                        } else {
                            onLogPrint("蓝牙固件版本返回时：$address,无法找到节点，可能是组")
                        }

                        onLogPrint("==> versionBle:$versionBle  paValue:${byteUInto}")
                    }

                    (0x30).toByte() -> {
                        // Byte 3 is treated as hundredths, so 1 and 5 give "1.05". A byte above 99
                        // spills into the integer part, so 1 and 150 give "2.50". Locale.US keeps
                        // a dot as the separator.
                        val productVersion = String.format(
                            Locale.US,
                            "%.2f",
                            byteToInt(data[2]) + (byteToInt(data[3]) / 100.0f)
                        )
                        // Byte 4 is passed as plain decimal text, for example 0x0C becomes "12".
                        val versionMcu = byteToInt(data[4]).toString()
                        onLogPrint("==> productVersion:$productVersion, versionMcu:$versionMcu")

                        val node: FDSNodeInfo? =
                            FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(
                                address
                            )
                        if (node != null) {
                            fdsMCUCallBack?.onSuccess(node, productVersion, versionMcu)
                        } else {
                            onLogPrint("MCU版本返回时：$address,无法找到节点，可能是组")
                        }
                    }

                    (0x40).toByte() -> {
                        // Unlike the other subcommands, this one does no node lookup and passes no
                        // data.
                        fdsOpenPaCallback?.openPaComplete()
                    }
                }

            }

            ((-0x5A).toByte()) -> {
                if (data.size < 8) {
                    onLogPrint("battlePower onTakeMsg() error: bytes.size < 8")
                    return
                }
                // Byte 1 is the state and bytes 2 and 3 are hour and minute, each read unsigned.
                val state = byteToInt(data[1])
                val hour = byteToInt(data[2])
                val minute = byteToInt(data[3])
                // Byte 4 packs two values: the top bit is the option and the low 7 bits are the
                // power. For example, 0xE4 gives option 1 and power 100.
                val option = byteToInt(data[4]) shr 7
                val power = byteToInt(data[4]) and 0x7F
                onLogPrint("==> state:$state hour:$hour minute:$minute option:$option power:$power  fdsBatteryPowerCallBack==null:${fdsBatteryPowerCallBack == null}")
                val node: FDSNodeInfo? = FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(
                    address
                )
                // If the node is missing, only a log line is produced, so the battery listener
                // never sees a frame from an unresolved address.
                if (node != null) {
                    fdsBatteryPowerCallBack?.onSuccess(node, state, hour, minute, option, power)
                } else {
                    onLogPrint("电池电量返回时：$address,无法找到节点，可能是组")
                }
            }
        }
    }

    /**
     * Gives the same result as ByteUtil.bytes3ToInt: three unsigned bytes, most significant first.
     */
    private fun bytes3ToInt(b1: Byte, b2: Byte, b3: Byte): Int =
        (byteToInt(b1) shl 16) or
                (byteToInt(b2) shl 8) or byteToInt(b3)

    /**
     * Each byte becomes two uppercase hex digits, so [0x0A, 0xFF] gives "0AFF".
     */
    private fun bytes2HexString(b: ByteArray): String {
        val ret = StringBuilder()
        for (byt in b) {
            val hex = Integer.toHexString(byt.toInt() and 0xFF)
            ret.append((if (hex.length == 1) "0$hex" else hex).uppercase(Locale.getDefault()))
        }
        return ret.toString()
    }

    private fun byteToInt(i: Byte): Int = i.toInt() and 0xFF

    /**
     * This is a no-op, yet callers still build their messages, including the full hex dump of
     * every response.
     */
    private fun onLogPrint(log: String) {
        // Logging is disabled.
    }
}
