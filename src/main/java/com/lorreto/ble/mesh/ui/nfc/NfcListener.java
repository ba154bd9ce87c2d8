/*
 * Callbacks through which NfcHandler reports scanned tag contents, missing NFC hardware, and NFC
 * being switched on or off.
 */
package com.lorreto.ble.mesh.ui.nfc;

import android.content.Intent;

public interface NfcListener {
    //读取到了卡片号
    void appendResponse(String cardId, String cardContent, Intent intent);

    //nfc未开启
    void onNfcNoneOpen();

    //nfc已开启
    void onNfcOpened();

    //无此设备
    void onNoneDevice();
}
