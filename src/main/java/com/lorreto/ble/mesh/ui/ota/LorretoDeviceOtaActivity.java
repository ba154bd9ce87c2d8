/*
 * Reads the firmware version of the mesh node this phone is directly connected to, asks the
 * presenter whether the server has a newer build, downloads it and pushes it to the node by GATT
 * OTA. On start it sends a CRC-checked vendor request, and the reply fills mVersion. If no reply
 * arrives, a one-second fallback runnable queries the server with the default version instead.
 * onDeviceOtaInfo arms the download, the button click starts it, and onDownlaodStatus reads the
 * file and starts the OTA. performed turns OTA progress, success and failure events into UI
 * updates through mInfoHandler or runOnUiThread.
 */
package com.lorreto.ble.mesh.ui.ota;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.file.FileSelectActivity;
import com.lorreto.ble.mesh.ui.ota.presenter.DeviceOtapresenter;
import com.lorreto.ble.mesh.ui.ota.presenter.callback.DeviceOtaCallback;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.widget.TextProgressBar;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshStatus;
import com.telink.ble.mesh.core.message.generic.VendorMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.GattOtaEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.GattOtaParameters;
import com.telink.ble.mesh.util.MeshLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Provides an example of gatt ota operation
 */
public class LorretoDeviceOtaActivity extends BaseActivity implements View.OnClickListener, EventListener<String>, DownloadService.DownlaodProgressCallBack, DeviceOtaCallback {
    /**
     * Node the OTA targets. It is set only when the directly connected node is found and reports
     * on; otherwise it stays null and onCreate finishes the activity.
     */
    private NodeInfo mNodeInfo = null;
    /**
     * Whole firmware image as read from the downloaded file; null after a read failure, which
     * stops the OTA from starting.
     */
    private byte[] mFirmware;
    /**
     * Current device version shown to the user and compared against the server's version. The
     * value 0x14 (20) is used until a vendor reply is parsed, and again whenever that reply cannot
     * be parsed.
     */
    private int mVersion = 0x14;

    private static final int MSG_PROGRESS = 11;
    private static final int MSG_INFO = 12;

    private static final int REQUEST_CODE_GET_FILE = 1;

    private TextView tv_version_info;
    private TextView tv_new_version_info;
    private TextProgressBar btn_start_ota;

    private DeviceOtapresenter mDeviceOtapresenter;
    /**
     * Server version accepted by onDeviceOtaInfo; it is only set when it is strictly greater than
     * mVersion.
     */
    private int newVersion = 0;
    private String mFeatureUrl = null;

    static {
        // Registers VendorMessage for status opcode 0x211F1, so that replies with that opcode
        // reach performed under VendorMessage's class name.
        MeshStatus.Container.register(0x211F1, VendorMessage.class);
    }

    /**
     * Built on the thread that constructs the activity, so its messages and posted runnables run
     * there. It serves progress updates (MSG_PROGRESS) and the new-version prompt, which reuses
     * REQUEST_CODE_GET_FILE (1) as its message code.
     */
    private Handler mInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                // msg.obj carries a boxed Integer from the OTA progress event.
                btn_start_ota.setProgress((int) msg.obj);
            } else if (msg.what == REQUEST_CODE_GET_FILE) {
                // 显示新版本信息
                btn_start_ota.setVisibility(View.VISIBLE);
                btn_start_ota.setTextValue(getResources().getString(R.string.update_version));
                tv_new_version_info.setVisibility(View.VISIBLE);
                tv_new_version_info.setText(getString(R.string.new_version_tips, "" + newVersion));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup is skipped when validateNormalStart rejects the start.
        if (this.validateNormalStart(savedInstanceState)) {
            setContentView(R.layout.activity_device_godoxota);
            initTitleNav();
            initData();
            Log.i("test", "onCreate: " + mNodeInfo);
            if (mNodeInfo == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.device_error_text), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // The download service reports progress and completion back here, and completion
                // is what starts the OTA.
                DownloadService.initDownloadService().setDownlaodProgressCallBack(this);
                mDeviceOtapresenter = new DeviceOtapresenter(this);
                initViews();
                //监听gatt ota事件
                TelinkMeshApplication.getInstance().addEventListener(VendorMessage.class.getName(), this);
                TelinkMeshApplication.getInstance().addEventListener(GattOtaEvent.EVENT_TYPE_OTA_SUCCESS, this);
                TelinkMeshApplication.getInstance().addEventListener(GattOtaEvent.EVENT_TYPE_OTA_PROGRESS, this);
                TelinkMeshApplication.getInstance().addEventListener(GattOtaEvent.EVENT_TYPE_OTA_FAIL, this);

                // Leaves the mesh service non-idle while the version query and OTA run; a failed
                // OTA sets it back to idle in performed.
                MeshService.getInstance().idle(false);
                //发送消息
                sendMeshMessage();
                // Fallback: if no vendor reply removes this runnable within one second, the server
                // is queried using the default mVersion.
                mInfoHandler.postDelayed(runnable, 1000);
                showWaitingDialog(getResources().getString(R.string.load_data_text));
            }
        }
    }

    private void initTitleNav() {
        setTitle(getResources().getString(R.string.update_ota_text));
        enableBackNav(true);
        Toolbar appToolBar = (Toolbar) findViewById(R.id.title_bar);
        appToolBar.setNavigationIcon(R.drawable.ic_arrow_left);
        appToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Picks the node whose mesh address equals the directly connected address. The loop stops at
     * the first address match even when that node is off, so an off node leaves mNodeInfo null.
     */
    private void initData() {
        TelinkMeshApplication mApplication = TelinkMeshApplication.getInstance();
        for (NodeInfo nodeInfo : mApplication.getMeshInfo().nodes) {
            if (nodeInfo.meshAddress == MeshService.getInstance().getDirectConnectedNodeAddress()) {
                Log.i("test", "nodeInfo.meshAddress===>" + nodeInfo.meshAddress);
                if (nodeInfo.getOnOff() == 1) {
                    mNodeInfo = nodeInfo;
                }
                break;
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tv_version_info = findViewById(R.id.tv_version_info);
        tv_version_info.setText(getString(R.string.version, "" + mVersion));

        tv_new_version_info = findViewById(R.id.tv_new_version_info);

        if (mNodeInfo.compositionData != null) {
            byte[] vidBytes = MeshUtils.integer2Bytes(mNodeInfo.compositionData.vid, 2, ByteOrder.LITTLE_ENDIAN);
            byte[] pidBytes = MeshUtils.integer2Bytes(mNodeInfo.compositionData.pid, 2, ByteOrder.LITTLE_ENDIAN);
        }

        btn_start_ota = findViewById(R.id.btn_start_ota);
        btn_start_ota.setTextValue(getResources().getString(R.string.update_now_text));

        btn_start_ota.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the application's event dispatch so no OTA or vendor
        // events reach it after destruction.
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_ota:
                // Starts fetching the firmware from the URL set in onDeviceOtaInfo; the OTA itself
                // begins later, in onDownlaodStatus.
                DownloadService.getInstance().startService();
                btn_start_ota.setTextValue(getResources().getString(R.string.download_ota_text));
                break;
            case R.id.tv_select_file:
                // Opens the file picker limited to .bin files. The chosen path only gets logged in
                // onActivityResult.
                startActivityForResult(new Intent(this, FileSelectActivity.class)
                        .putExtra("com.telink.file.selector.suffix", ".bin"), REQUEST_CODE_GET_FILE);
                break;
        }
    }

    private void onOtaComplete() {
        // OTA events may arrive off the main thread, so the views are changed inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_start_ota.setEnabled(false);
                btn_start_ota.setTextValue(getResources().getString(R.string.update_ok_text));
                tv_version_info.setText(getResources().getString(R.string.best_ota_text));
                tv_new_version_info.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void performed(Event<String> event) {
        Log.e("test", "performed===>" + event.getType());
        switch (event.getType()) {
            case GattOtaEvent.EVENT_TYPE_OTA_SUCCESS:
                MeshService.getInstance().idle(false);
                mInfoHandler.obtainMessage(MSG_INFO, "OTA_SUCCESS").sendToTarget();
                onOtaComplete();
                break;
            case GattOtaEvent.EVENT_TYPE_OTA_FAIL:
                // On failure the service goes back to idle and the button is re-enabled so the
                // user can retry.
                MeshService.getInstance().idle(true);
                mInfoHandler.obtainMessage(MSG_INFO, "OTA_FAIL").sendToTarget();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_start_ota.setEnabled(true);
                        btn_start_ota.setTextValue(getResources().getString(R.string.update_version));
                    }
                });
                break;
            case GattOtaEvent.EVENT_TYPE_OTA_PROGRESS:
                // The event is delivered under the progress type, so the cast to GattOtaEvent
                // matches that type.
                GattOtaEvent otaEvent = (GattOtaEvent) event;
                int progress = otaEvent.getProgress();
                mInfoHandler.obtainMessage(MSG_PROGRESS, progress).sendToTarget();
                break;
        }
        if (event.getType().equals(VendorMessage.class.getName())) {
            // Cancels the fallback query, since a real version is now known.
            mInfoHandler.removeCallbacks(runnable);
            // The version comes from bytes 2 to 4 of the reply's data. Each byte goes through
            // toHexString and the pieces are joined, then the result is parsed as a decimal
            // number. For example, bytes 0x01 0x02 0x03 give "123", which is 123. A byte such as
            // 0xFF becomes "ffffffff", so parsing fails and 0x14 is used.
            byte[] version_bit = ((VendorMessage) ((StatusNotificationEvent) event).getNotificationMessage().getStatusMessage()).getDataParam();
            String str = Integer.toHexString(version_bit[2]) + Integer.toHexString(version_bit[3]) +
                    Integer.toHexString(version_bit[4]);
            Log.i("test", "version===>" + str);
            try {
                mVersion = Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
                mVersion = 0x14;
            }
            tv_version_info.setText(getString(R.string.version, "" + mVersion));
            mDeviceOtapresenter.initDeviceFeature();
        }
    }

    /**
     * 读取固件文件
     *
     * @param filePath 文件路径
     */
    private void readFirmware(String filePath) {
        try {
            InputStream stream = new FileInputStream(filePath);
            // The buffer is sized with available() and filled by one read call.
            mFirmware = new byte[stream.available()];
            stream.read(mFirmware);
            stream.close();

            byte[] version = new byte[4];
            // Copies four bytes starting at offset 2 of the image into a local array.
            System.arraycopy(mFirmware, 2, version, 0, 4);
            String versionStr = new String(version);
        } catch (IOException e) {
            e.printStackTrace();
            mFirmware = null;
            // On an I/O error the version label shows "null", and the caller then finds mFirmware
            // null.
            tv_version_info.setText(getString(R.string.version, "null"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_FILE:
                    String path = data.getStringExtra("Result");
                    MeshLogger.log("select: " + path);
                    break;
            }
        }
    }

    @Override
    public void onDownlaodProgress(int progress) {
        Log.i("test", "dowanload==>" + progress);
    }

    @Override
    public void onDownlaodStatus(int status) {
        Log.i("test", "status==>" + status);
        btn_start_ota.setTextValue(getResources().getString(R.string.start_update_ota_text));
        mInfoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readFirmware(DownloadService.FEATURE_PATH);
                if (mFirmware == null) {
                    toastMsg("select firmware!");
                    return;
                }
                // Disables the button so the OTA cannot be started twice; only a failure event
                // turns it back on.
                btn_start_ota.setEnabled(false);
                btn_start_ota.setProgress(0);
                // 开始ota
                GattOtaParameters params = new GattOtaParameters(mNodeInfo.meshAddress, mFirmware);
                MeshService.getInstance().startGattOta(params);
            }
        }, 1000);
    }

    /**
     * Asks the server for the latest firmware info. It runs either from the one-second fallback or
     * directly after a version reply.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mDeviceOtapresenter.initDeviceFeature();
        }
    };

    @Override
    public void onDeviceOtaInfo(String feature, String featureUrl) {
        dismissWaitingDialog();
        Log.i("test", "new version:" + feature);
        if (chenckStringValue(feature, featureUrl)) {
            if (checkFeatureVersion(feature)) {
                // checkFeatureVersion has already parsed this string, so it is known to be numeric
                // here.
                newVersion = Integer.parseInt(feature);
                mFeatureUrl = featureUrl;
                mInfoHandler.sendEmptyMessage(REQUEST_CODE_GET_FILE);
                DownloadService.getInstance().initDownLoadUrl(featureUrl);
            }
        }
    }

    private boolean chenckStringValue(String str, String strUrl) {
        Log.i("test", "new version:" + str);
        if ((str != null && !"".equals(str)) && (strUrl != null && !"".equals(strUrl))) {
            return true;
        }
        return false;
    }

    /**
     * Compares as decimal integers. With mVersion 123, "124" returns true and "123" returns false.
     * A non-numeric string makes parseInt throw, because nothing here catches it.
     */
    private boolean checkFeatureVersion(String str) {
        if (str != null && !"".equals(str)) {
            if (Integer.parseInt(str) <= mVersion) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewFailureString(int cmdCode, String failureString) {  // API返回失败消息
        // Server-side errors also close the loading dialog, so the screen does not stay blocked.
        toastMsg(failureString);
        dismissWaitingDialog();
    }

    @Override
    public void onServerFailure(String failureReason, int code) { //服务连接失败
        toastMsg(failureReason);
        dismissWaitingDialog();
    }

    private void sendMeshMessage() {
        // Fixed seven-byte request payload for the version query.
        byte[] params = {(byte) 0xfd, (byte) 0x02, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};

        // 7 字节数据 + 1 字节 CRC8 校验
        byte[] checks = new byte[8];
        System.arraycopy(params, 0, checks, 0, 7);
        // The CRC8 covers only the seven payload bytes and is stored in the eighth byte of the
        // frame.
        int cks = CRC8Util.getCheckCode(params);
        checks[7] = (byte) cks;
        Log.i("test", "data:" + ByteUtil.toHexString(checks));
        Log.i("test", "ControlManageActivity.nodelInfo_meshAddress:" + ControlManageActivity.meshAddress);
        // The frame is sent to the selected node's own address, not to
        // ControlManageActivity.meshAddress, which is only logged.
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(
                mNodeInfo.meshAddress, 0x211F0, 0x211F0, checks, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
    }

}
