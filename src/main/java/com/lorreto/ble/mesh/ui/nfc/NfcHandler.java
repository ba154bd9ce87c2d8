/*
 * Wraps the Android NfcAdapter for one activity: init fetches the adapter, enableNfc turns on
 * foreground dispatch and a receiver for NFC on/off changes, and disableNfc undoes both. Tag
 * intents that dispatch delivers are then passed to the read methods, which report through
 * NfcListener, or to the write methods. The write methods build command frames, append a check
 * byte to each, write them as NDEF Text records, and report success or failure through a Kotlin
 * Boolean callback. init must run before enableNfc, and onDestroy drops the listener and adapter
 * once the screen is done.
 */
package com.lorreto.ble.mesh.ui.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.os.Build;

import com.lorreto.agm.ByteUtil;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.ui.nfc.bean.CRMXSetBean;
import com.lorreto.ble.mesh.ui.nfc.bean.DMXSetBean;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.CalculateUtil;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NfcHandler {

    private String TAG = "NfcHandler";

    /**
     * Null until init runs, and also when the device has no NFC hardware.
     */
    private NfcAdapter mNfcAdapter;

    /**
     * Read by the state receiver at broadcast time, so clearing it in onDestroy silences later
     * callbacks.
     */
    private NfcListener NfcListener;

    private NfcAdapterStateReceiver nfcAdapterStateReceiver;

    public NfcHandler(NfcListener nfcListener) {
        NfcListener = nfcListener;
    }

    /**
     * 初始化获取NfcAdapter
     */
    public void init(Context context) {
        this.mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
    }

    /**
     * nfc是否启用
     */
    public boolean isNfcEnable() {
        // Needs init to have run first; before that, it returns false.
        return mNfcAdapter != null && mNfcAdapter.isEnabled();
    }

    /**
     * 检查nfc
     */
    private boolean checkNfc() {
        // A missing adapter is reported as onNoneDevice and a disabled one as onNfcNoneOpen, each
        // before returning false; with no listener set, the method returns true without checking.
        if (NfcListener != null) {
            if (mNfcAdapter == null) {
                NfcListener.onNoneDevice();
                return false;
            }
            if (!mNfcAdapter.isEnabled()) {
                NfcListener.onNfcNoneOpen();
                return false;
            }
            mNfcAdapter.isEnabled();
        }

        return true;
    }


    /**
     * 读取标签id
     */
    public String readCardId(Intent intent) {
        Tag tag = null;
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            byte[] tagId = tag.getId();
            // Each ID byte becomes two lowercase hex digits; with no tag in the intent, the method
            // returns "".
            return DataUtil.bytesToHexString(tagId, tagId.length);
        }
        return "";
    }


    /**
     * 启用nfc
     */
    public void enableNfc(Activity activity) {
        if (checkNfc()) {
            int flags = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a PendingIntent must state its mutability; it is mutable because
                // the system adds the tag extras to it when delivering.
                flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            Intent intent = new Intent(activity, activity.getClass());
            // With SINGLE_TOP, a tag scan is delivered to the running activity's onNewIntent
            // instead of starting a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);

            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            try {
                // Accepting any MIME type lets NDEF tags of every content type match the filter.
                ndef.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            // Each inner array is one alternative, and a tag matches if it supports every tech in
            // one of them, so a tag with any single one of these seven techs is dispatched.
            String[][] TECHLIST = new String[][]{
                    new String[]{Ndef.class.getName()},
                    new String[]{NfcA.class.getName()},
                    new String[]{NfcB.class.getName()},
                    new String[]{NfcF.class.getName()},
                    new String[]{NfcV.class.getName()},
                    new String[]{IsoDep.class.getName()},
                    new String[]{NdefFormatable.class.getName()}
            };

            IntentFilter[] filter = new IntentFilter[]{ndef};

            mNfcAdapter.enableForegroundDispatch(activity, pendingIntent, filter, TECHLIST);
        }

        // Registered even when checkNfc fails, so the listener still hears when the user turns NFC
        // on; the null check keeps a second enableNfc from registering twice.
        if (nfcAdapterStateReceiver == null) {
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            nfcAdapterStateReceiver = new NfcAdapterStateReceiver();
            activity.registerReceiver(nfcAdapterStateReceiver, filter);
        }
    }


    /**
     * Returns the three reset bytes followed by the check byte from CalculateUtil.onSumAndInverse,
     * four bytes in all.
     */
    private byte[] getResetDeviceByteArray() {
        byte[] bytes = new byte[3];
        bytes[0] = (byte) 0xB0;
        bytes[1] = (byte) 0xA0;
        bytes[2] = (byte) 0xFF;

        byte calculate = CalculateUtil.INSTANCE.onSumAndInverse(bytes);

        byte[] newBytes = new byte[4];
        newBytes[0] = bytes[0];
        newBytes[1] = bytes[1];
        newBytes[2] = bytes[2];
        newBytes[3] = calculate;
        return newBytes;
    }


    /**
     * 仅仅写入重置设备的蓝牙通信状态
     */
    public void resetDeviceBleOnly(Intent intent, String lightName, Function1<Boolean, Unit> call) {

        Ndef ndef = null;
        NdefFormatable ndefFormatable = null;
        try {
            // The tag is looked up first as Ndef and then as NdefFormatable; Ndef wins when the
            // tag supports both.
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            ndef = Ndef.get(tag);

            ndefFormatable = NdefFormatable.get(tag);

            //构建命令
            byte[] resetDeviceByteArray = getResetDeviceByteArray();

            // The raw command is the whole payload of a Text record, with no status byte or
            // language prefix like createTextRecord adds.
            NdefRecord resetNdefRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT,
                    new byte[0],
                    resetDeviceByteArray);

            NdefMessage newNdefMessage = new NdefMessage(new NdefRecord[]{resetNdefRecord});

            //连接nfc
            if (ndef != null) {
                ndef.connect();

                int size = newNdefMessage.getByteArrayLength();

                // When the message does not fit, the callback gets false and the method returns;
                // the finally block still closes the connection.
                if (ndef.getMaxSize() < size) {
                    LogKtxKt.logD(TAG, "重置时，出现标签容量不足");
                    if (call != null) {
                        call.invoke(false);
                    }
                    return;
                }
                ndef.writeNdefMessage(newNdefMessage);

                // lightName is used only in this log line.
                LogKtxKt.logD(TAG, lightName + " 重置写入数据成功：" + ToolUtil.getInstance().bytes2HexString(resetDeviceByteArray));
                ndef.close();
            } else if (ndefFormatable != null) {

                ndefFormatable.connect();

                // For an unformatted tag, format writes the message while formatting, so no
                // separate write step follows.
                ndefFormatable.format(newNdefMessage);

                LogKtxKt.logD(TAG, "ndefFormatable重置格式化成功");

                ndefFormatable.close();
            }
            // A tag that supports neither technology gets false without any write attempt.
            if (ndef == null && ndefFormatable == null) {
                if (call != null) {
                    call.invoke(false);
                }
            } else {
                if (call != null) {
                    call.invoke(true);
                }
            }

        } catch (Exception exception) {
            // Any failure along the way, such as a missing tag, an I/O error or a format error,
            // ends here and reports false.
            if (call != null) {
                call.invoke(false);
            }
            LogKtxKt.logD(TAG, "重置发生错误" + exception.getMessage());
        } finally {
            // Runs on every path, including early return and exceptions; closeQuietly skips
            // anything that is null or already closed.
            closeQuietly(ndef);
            closeQuietly(ndefFormatable);
        }


    }


    /**
     * 读取标签中的数据和id
     */
    public void readNfcIdAndTextCallback(Intent intent) {
        //获取Tag对象
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The listener still gets an answer, with empty id and content, so the caller can tell the
        // scan gave nothing.
        if (detectedTag == null || NfcListener == null) {
            LogKtxKt.logD(TAG, "tag或者view为空");
            if (NfcListener != null) {
                NfcListener.appendResponse("", "", intent);
            }
            return;
        }

        //获取id
        byte[] idBytes = detectedTag.getId();
        // Unlike readCardId, this id is uppercase hex.
        String cardId = DataUtil.ByteArrayToHexString(idBytes);
        //获取Ndef对象
        Ndef ndefTag = Ndef.get(detectedTag);
        StringBuilder cardContent = new StringBuilder();
        if (ndefTag != null) {

            // Uses the message cached when the tag was discovered, so the tag is never connected
            // and no I/O happens here.
            NdefMessage ndefMessage = ndefTag.getCachedNdefMessage();

            //获取数据
            if (ndefMessage != null) {
                NdefRecord[] ndefRecords = ndefMessage.getRecords();

                for (NdefRecord ndefRecord : ndefRecords) {
                    byte[] payload = ndefRecord.getPayload();
                    // The hex of every record's payload is joined with no separator, so record
                    // boundaries are not kept in cardContent.
                    cardContent.append(DataUtil.ByteArrayToHexString(payload));
                }
            }
            LogKtxKt.logD(TAG, "type:" + ndefTag.getType() + ",maxSize:" +
                    ndefTag.getMaxSize() + " bytes,\n" + detectedTag);
        } else {
            cardContent.append("");
        }

        NfcListener.appendResponse(cardId, cardContent.toString(), intent);
    }


    /**
     * NFC读取mac地址String集合转为Mac地址字符串
     *
     * @param nfcResultList
     * @return mac
     */
    public String onNfcResultList2MacAddress(List<String> nfcResultList) {
        //解析nfc返回数据获取mac地址
        //索引              7 , 6 , 5 , 4, 3, 2
        //按冒号分隔
        if (nfcResultList.size() < 8) {
            // Entries 2 to 7 are used, so fewer than 8 entries gives "".
            return "";
        }
        String mac1 = nfcResultList.get(7);
        String mac2 = nfcResultList.get(6);
        String mac3 = nfcResultList.get(5);
        String mac4 = nfcResultList.get(4);
        String mac5 = nfcResultList.get(3);
        String mac6 = nfcResultList.get(2);
        // Entries are taken from 7 down to 2, so for entries 2 to 7 of
        // "11","22","33","44","55","66" the result is "66:55:44:33:22:11"; each entry is used as
        // is.
        String macAddress = mac1 + ":" +
                mac2 + ":" +
                mac3 + ":" +
                mac4 + ":" +
                mac5 + ":" +
                mac6;
        return macAddress;
    }

    /**
     * 封装byte数组校验码
     */
    private byte[] onPackNfcCheckCodeArray(byte[] codeByteArray) {
        // 通过校验码计数功能，计算出来校验码
        byte calculate = CalculateUtil.INSTANCE.onSumAndInverse(codeByteArray);

        // The result is one byte longer, with the check byte last; for example the 9-byte DMX
        // frame becomes 10 bytes.
        byte[] newBytes = new byte[codeByteArray.length + 1];

        System.arraycopy(codeByteArray, 0, newBytes, 0, codeByteArray.length);
        newBytes[newBytes.length - 1] = calculate;
        return newBytes;
    }

    /**
     * 写入DMX设置、灯具编号和CRMX设置
     */
    public void onDMXSetByLightNumAndCRMX(
            Intent intent, int lightNum,
            DMXSetBean dmxSetBean,
            CRMXSetBean crmxSetBean,
            Function1<Boolean, Unit> call) {
        Ndef ndef = null;
        try {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            // Ndef.get returns null for a tag without Ndef support, so connect then throws and the
            // catch reports false.
            ndef = Ndef.get(tag);

            //连接nfc
            ndef.connect();

            //DMX设置
            byte[] dmxAddressByteArray = ByteUtil.INSTANCE.intToBytes(dmxSetBean.getDmxAddress());
            // DMX frame: 0xB1, the first two bytes from ByteUtil.intToBytes of the address, five
            // setting values cast to byte (only their low 8 bits kept), and 0xFF, followed by the
            // check byte.
            byte[] dmxCodeByteArray = new byte[9];
            dmxCodeByteArray[0] = (byte) 0xB1;
            dmxCodeByteArray[1] = dmxAddressByteArray[0];
            dmxCodeByteArray[2] = dmxAddressByteArray[1];
            dmxCodeByteArray[3] = (byte) dmxSetBean.getMode();
            dmxCodeByteArray[4] = (byte) dmxSetBean.getDmxLostState();
            dmxCodeByteArray[5] = (byte) dmxSetBean.getRdmSwitch();
            dmxCodeByteArray[6] = (byte) dmxSetBean.getEnhanceChannel();
            dmxCodeByteArray[7] = (byte) dmxSetBean.getEndSwitch();
            dmxCodeByteArray[8] = (byte) 0xFF;
            byte[] checkCodeDmxByteArray = onPackNfcCheckCodeArray(dmxCodeByteArray);
            LogKtxKt.logD(TAG, "dmx:" + DataUtil.ByteArrayToHexString(checkCodeDmxByteArray));

            //灯具编号调节
            byte[] indicationCommandByteArray = ByteUtil.INSTANCE.intToBytes(lightNum);
            // Light number frame: 0xB3, the first two bytes of intToBytes(lightNum), and four 0xFF
            // bytes, followed by the check byte, for 8 bytes in all.
            byte[] buildCodeByteArray = new byte[7];
            buildCodeByteArray[0] = (byte) 0xB3;
            buildCodeByteArray[1] = indicationCommandByteArray[0];
            buildCodeByteArray[2] = indicationCommandByteArray[1];
            buildCodeByteArray[3] = (byte) 0xFF;
            buildCodeByteArray[4] = (byte) 0xFF;
            buildCodeByteArray[5] = (byte) 0xFF;
            buildCodeByteArray[6] = (byte) 0xFF;

            byte[] checkCodeBuildCodeByteArray = onPackNfcCheckCodeArray(buildCodeByteArray);
            LogKtxKt.logD(TAG, "灯具编号：" + DataUtil.ByteArrayToHexString(checkCodeBuildCodeByteArray));

            //CRMX设置
            byte[] crmxCodeArray = new byte[4];
            crmxCodeArray[0] = (byte) 0xB6;
            crmxCodeArray[1] = (byte) crmxSetBean.getCrmxSwitch();
            crmxCodeArray[2] = (byte) 0xFF;
            crmxCodeArray[3] = (byte) crmxSetBean.getCrmxReset();
            byte[] checkCodeCrmxArray = onPackNfcCheckCodeArray(crmxCodeArray);
            LogKtxKt.logD(TAG, "crmx：" + DataUtil.ByteArrayToHexString(checkCodeCrmxArray));

            // Despite its name, resetNdefRecord carries the DMX frame; the three records are
            // written in the order DMX, light number, CRMX.
            NdefRecord resetNdefRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT,
                    new byte[0],
                    checkCodeDmxByteArray);

            NdefRecord buildNdefRecord = new NdefRecord(
                    NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT,
                    new byte[0],
                    checkCodeBuildCodeByteArray
            );

            NdefRecord crmxNdefRecord = new NdefRecord(
                    NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT,
                    new byte[0],
                    checkCodeCrmxArray
            );

            NdefMessage newNdefMessage = new NdefMessage(new NdefRecord[]{
                    resetNdefRecord,
                    buildNdefRecord,
                    crmxNdefRecord});

            int size = newNdefMessage.getByteArrayLength();

            // The size is checked only after connecting and building the frames; when the message
            // does not fit, the callback gets false and the finally block closes the connection.
            if (ndef.getMaxSize() < size) {
                LogKtxKt.logD(TAG, "标签容量不足");
                if (call != null) {
                    call.invoke(false);
                }
                return;
            }

            // All three settings go in one NDEF write, replacing whatever message the tag held.
            ndef.writeNdefMessage(newNdefMessage);
            if (call != null) {
                call.invoke(true);
            }
        } catch (Exception exception) {

            if (call != null) {
                call.invoke(false);
            }
            LogKtxKt.logD(TAG, "发生错误" + exception.getMessage());
        } finally {
            closeQuietly(ndef);
        }

    }


    private void closeQuietly(TagTechnology technology) {
        // Closing only a connected technology lets this be called after an explicit close or
        // failed connect; an IOException on close is logged and not rethrown.
        if (technology != null && technology.isConnected()) {
            try {
                technology.close();
            } catch (IOException e) {
                LogKtxKt.logD(TAG, "close: " + e.getMessage());
            }
        }
    }

    /**
     * 停止NFC监听
     */
    public void disableNfc(Activity activity) {
        if (mNfcAdapter != null) {
            // Undoes enableNfc's foreground dispatch; both steps are skipped when their object is
            // absent, so repeated calls do nothing.
            mNfcAdapter.disableForegroundDispatch(activity);
        }

        if (nfcAdapterStateReceiver != null) {
            activity.unregisterReceiver(nfcAdapterStateReceiver);
            // Clearing the field lets the next enableNfc register a new receiver.
            nfcAdapterStateReceiver = null;
        }
    }

    public void onDestroy() {
        // After this, reads and receiver broadcasts no longer reach any listener, and enableNfc
        // needs init again.
        NfcListener = null;
        mNfcAdapter = null;
    }

    /**
     * 状态监听
     */
    private class NfcAdapterStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction())) {
                // A broadcast without the state extra is treated as STATE_OFF; only the final off
                // and on states reach the listener, and the transitional states are ignored.
                int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                switch (state) {
                    case NfcAdapter.STATE_OFF:
                        if (NfcListener != null) {
                            NfcListener.onNfcNoneOpen();
                        }
                        LogKtxKt.logD("检测nfc", "NFC适配器已禁用");
                        break;
                    case NfcAdapter.STATE_TURNING_OFF:
                        // NFC适配器正在关闭
                        break;
                    case NfcAdapter.STATE_ON:
                        if (NfcListener != null) {
                            NfcListener.onNfcOpened();
                        }
                        LogKtxKt.logD("检测nfc", "NFC适配器已启用");
                        break;
                    case NfcAdapter.STATE_TURNING_ON:
                        // NFC适配器正在启动

                        break;
                }
            }
        }
    }
}
