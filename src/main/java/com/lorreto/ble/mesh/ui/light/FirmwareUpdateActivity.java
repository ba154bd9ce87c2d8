/*
 * Shows a mesh node's Bluetooth firmware version and, when the device type has one, its MCU
 * firmware version, and runs updates for either. The presenter holds both the device-side and
 * server-side version numbers, and the UI compares them to decide whether to offer an update.
 * MineApp.isSupportRemoteHelp picks one of two paths. In remote mode, JSON orders go out through
 * OperateRemoteController and the replies arrive later in onLiveEventOperateRemoteHelp. In local
 * mode, LorretoCommandApi callbacks read the versions, the firmware file is reused or downloaded,
 * and FirmwareUpdateDialog flashes it. initView must run first, because every other method reads
 * presenter and item.
 */
package com.lorreto.ble.mesh.ui.light;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.agm.callback.FirmwareCallBack;
import com.lorreto.agm.callback.MCUCallBack;
import com.lorreto.agm.callback.OpenPaCallback;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityFirmwareUpdateBinding;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.FirmwareUpdateDialog;
import com.lorreto.ble.mesh.dialog.HintDialogWithClose;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.ui.light.presenter.FirmwareUpdatePresenter;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteFirmwareUpdateDialog;
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.DownLoadAccess;
import com.lorreto.sdk.model.FDSNodeInfo;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The base activity delivers remote-help messages to onLiveEventOperateRemoteHelp, which this
 * class overrides to handle version replies, progress and results.
 */
public class FirmwareUpdateActivity extends RemoteOperateEventActivity<ActivityFirmwareUpdateBinding> implements View.OnClickListener {
    private static final String TAG = "FirmwareUpdateActivity";

    /**
     * Both expand flags start collapsed, and each click on the matching header flips one of them.
     */
    private boolean isMcuInfoExpand = false;
    private boolean isBlueInfoExpand = false;


    /**
     * Created in initView with this activity. It stores the device version, the server version,
     * file names, download URLs and the PA and hasMcuFirmware flags.
     */
    private FirmwareUpdatePresenter presenter;
    /**
     * Read from the "nodeinfo" intent extra and dereferenced in initView, so the activity must be
     * started with that extra set.
     */
    private FDSNodeInfo item;

    /**
     * Kept so that progressOTA and updatedOTA replies can reach the open remote dialog; while it
     * is null those replies are dropped.
     */
    private RemoteFirmwareUpdateDialog remoteFirmwareUpdateDialog;
    /**
     * Records whether the cached remote dialog was built for an MCU update, so
     * showRemoteUpdateDialog can tell when it must be rebuilt.
     */
    private boolean remoteDialogIsMcu;

    @Override
    protected void initEventAndData() {
        // All four views share onClick, which dispatches on the view id.
        VBind.tvBlueUpdate.setOnClickListener(this);
        VBind.tvMcuUpdate.setOnClickListener(this);
        VBind.lyBlueInfoHidden.setOnClickListener(this);
        VBind.lyMcuInfoHidden.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Must come before any other step here, because the version requests below read and write
        // presenter state.
        presenter = new FirmwareUpdatePresenter(this, null, null);

        VBind.inTitle.tvHeadTitle.setText(getString(R.string.threeSectionWord3));
        item = (FDSNodeInfo) getIntent().getSerializableExtra("nodeinfo");
        VBind.tvDeviceName.setText(getString(R.string.fireware_word1));

        // The device type selects the light parameters; when no entry exists, setHasMcuFirmware is
        // not called here, so the presenter keeps whatever value it already has.
        LightDeviceBean lightParam = BoxMultiHelper.INSTANCE.getLightParam(item.getType());
        if (lightParam != null) {
            presenter.setHasMcuFirmware(lightParam.getHasMcuFirmware());
        }

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Remote mode asks the helper side for the versions, and local mode queries the device
        // directly; either way the server comparison happens once a version arrives.
        if (MineApp.isSupportRemoteHelp) {
            getRemoteFirmwareVersion();
        } else {
            getFirmwareVersion();
        }


        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    public void pressBack() {
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_blue_update: {
                // Only the Bluetooth button branches here; the MCU button always opens its confirm
                // dialog, which picks the remote or local path itself.
                if (MineApp.isSupportRemoteHelp) {
                    onRemoteBlueToothFirmwareUpdate();  //远程升级蓝牙
                } else {
                    blueToothFirewareChooseUpdate();
                }

            }
            break;
            case R.id.tv_mcu_update: {
                onMcuUpdateConfirmDialog();     //升级Mcu
            }
            break;

            case R.id.ly_blue_info_hidden: {
                // Toggling and then branching on the new value keeps the panel, label and icon in
                // step, e.g. the first click sets true and shows the shrink icon.
                isBlueInfoExpand = !isBlueInfoExpand;
                if (isBlueInfoExpand) {
                    VBind.lyBlueHidden.setVisibility(View.VISIBLE);
                    VBind.tvBlueHidden.setText(getString(R.string.fireware_word11));
                    VBind.ivBlueHidden.setBackgroundResource(R.mipmap.ic_shrink);
                } else {
                    VBind.lyBlueHidden.setVisibility(View.GONE);
                    VBind.tvBlueHidden.setText(getString(R.string.fireware_word12));
                    VBind.ivBlueHidden.setBackgroundResource(R.mipmap.ic_expand);
                }
            }
            break;

            case R.id.ly_mcu_info_hidden: {
                isMcuInfoExpand = !isMcuInfoExpand;
                if (isMcuInfoExpand) {
                    VBind.lyMcuHidden.setVisibility(View.VISIBLE);
                    VBind.tvMcuHidden.setText(getString(R.string.fireware_word11));
                    VBind.ivMcuHidden.setBackgroundResource(R.mipmap.ic_shrink);
                } else {
                    VBind.lyMcuHidden.setVisibility(View.GONE);
                    VBind.tvMcuHidden.setText(getString(R.string.fireware_word12));
                    VBind.ivMcuHidden.setBackgroundResource(R.mipmap.ic_expand);
                }
            }
            break;

        }
    }

    //本地蓝牙升级，PA固件需先开启PA升级
    private void blueToothFirewareChooseUpdate() {
        // A PA device must first get openPaUpgrade, and the version check runs only when
        // openPaComplete fires; if that callback never comes, no dialog appears.
        if (presenter.isFirmwarePa()) {
            LorretoCommandApi.Companion.getInstance().openPaUpgrade(item.getMeshAddress(), new OpenPaCallback() {
                @Override
                public void openPaComplete() {
                    blueToothFirewareUpdate(presenter.getBTFFileName());
                }
            });
        } else {
            blueToothFirewareUpdate(presenter.getBTFFileName());
        }
    }

    //远程蓝牙升级
    private void onRemoteBlueToothFirmwareUpdate() {
        // Unlike the local path, this does not check that a Bluetooth file name exists, because
        // the remote side performs the download.
        if (presenter.getDeviceFirmwareVersion() < presenter.getServerBTFVersionCode()) {
            onShowBleConfirmUpdate();
        } else {
            onShowThisIsNewVersion();
        }
    }


    /**
     * Fills the new-version details and reveals both the expand header and the update button; the
     * version is shown as hex, e.g. 86 becomes "56".
     */
    public void btCanUpdateUI(int newBTVersion,
                              String BTCreateData,
                              int BTDownloadTimes,
                              String BTVersionPoint,
                              String BTFileSize) {
        VBind.tvBlueNewVersion.setText(getString(R.string.fireware_word6) + intToHex(newBTVersion));
        VBind.tvBlueCreateDate.setText(getString(R.string.fireware_word7) + BTCreateData);
        VBind.tvBlueDownloadTimes.setText(getString(R.string.fireware_word8) + BTDownloadTimes);
        VBind.tvBlueKey.setText(getString(R.string.fireware_word9) + BTVersionPoint);
        VBind.tvBlueInstallSize.setText(getString(R.string.fireware_word10) + BTFileSize);
        VBind.lyBlueInfoHidden.setVisibility(View.VISIBLE);
        VBind.tvBlueUpdate.setVisibility(View.VISIBLE);
    }


    /**
     * Clears the new-version text and hides the header and button, so no update can be started
     * from this section.
     */
    public void btNoCanUpdate() {
        VBind.tvBlueNewVersion.setText(getString(R.string.fireware_word14));
        VBind.lyBlueInfoHidden.setVisibility(View.GONE);
        VBind.tvBlueUpdate.setVisibility(View.GONE);
    }

    public void showMCUVersionUI() {
        VBind.rlMcu.setVisibility(View.VISIBLE);
        VBind.tvMcuVersion.setVisibility(View.VISIBLE);
    }


    //蓝牙固件升级成功
    private void firmwareUpdateOnSuccess() {
        // Collapses both detail panels, then shows the server version as the current Bluetooth
        // version, since the device now runs it.
        VBind.lyBlueHidden.setVisibility(View.GONE);
        VBind.lyMcuHidden.setVisibility(View.GONE);

        VBind.tvBluetoothVersion.setText(getString(R.string.fireware_word2)
                + intToHex(presenter.getServerBTFVersionCode()));
        VBind.tvBlueNewVersion.setText(getString(R.string.fireware_word14));
        VBind.lyBlueInfoHidden.setVisibility(View.GONE);
        VBind.tvBlueUpdate.setVisibility(View.GONE);

        // Shows the MCU update button again, which checkIsEnabledUpdateMCU may have hidden
        // earlier.
        updateMCUState(true);
    }

    //MCU固件升级成功
    private void mcuUpdateOnSuccess() {
        VBind.lyMcuHidden.setVisibility(View.GONE);
        // Treats the server MCU version code as the device's new version, e.g. a code of 125
        // passes the float 1.25 to covernTwoDecimal.
        if (presenter.getHasMcuFirmware()) {
            VBind.tvMcuVersion.setText(getString(R.string.fireware_word3)
                    + ToolUtil.getInstance().covernTwoDecimal((float) (presenter.getMcuVersionCode() * 1.0 / 100)));
            VBind.tvMcuNewVersion.setText(getString(R.string.fireware_word14));
            VBind.lyMcuInfoHidden.setVisibility(View.GONE);
            VBind.tvMcuUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * 远程获取设备版本
     */
    private void getRemoteFirmwareVersion() {
        VBind.lyBlueHidden.setVisibility(View.GONE);
        VBind.lyMcuHidden.setVisibility(View.GONE);


        // The getBleVersion reply comes back asynchronously as a hasBeenBleVersion order, so the
        // Bluetooth version label is set later, not here.
        OTAHelpModel model = new OTAHelpModel();
        model.setAddress(item.getMeshAddress());
        model.setType(item.getType());
        String msg = new RemoteHelpModel(RemoteOrderTypes.getBleVersion, model.toJson()).toJson();
        OperateRemoteController.Companion.getInstants().sendMsg(msg);

        // MCU versions are requested only for device types flagged as having MCU firmware;
        // otherwise the MCU row is hidden.
        if (presenter.getHasMcuFirmware()) {
            OTAHelpModel model2 = new OTAHelpModel();
            model2.setAddress(item.getMeshAddress());
            model2.setType(item.getType());
            String mcuMsg = new RemoteHelpModel(RemoteOrderTypes.getMcuVersion, model2.toJson()).toJson();
            OperateRemoteController.Companion.getInstants().sendMsg(mcuMsg);
        } else {
            VBind.rlMcu.setVisibility(View.GONE);
            VBind.tvMcuVersion.setVisibility(View.GONE);
        }


    }

    //获取固件版本
    private void getFirmwareVersion() {
        VBind.lyBlueHidden.setVisibility(View.GONE);
        VBind.lyMcuHidden.setVisibility(View.GONE);

        // The callback writes the PA flag and device version into the presenter before asking for
        // the server firmware, so the later comparison sees the device value.
        LorretoCommandApi.Companion.getInstance().getFirmwareVersion(item.getMeshAddress(), new FirmwareCallBack() {
            @Override
            public void onSuccess(FDSNodeInfo fdsNodeInfo, int version, int paValue) {
                // Any nonzero PA value counts as PA firmware, and that flag selects which server
                // Bluetooth firmware is fetched.
                boolean isPa = paValue != 0;

                LogKtxKt.logD(TAG, "LocalFirmwareVersion:" + version + ",hasMcuFirmware:" + presenter.getHasMcuFirmware());

                presenter.setFirmwarePa(isPa);
                presenter.setDeviceFirmwareVersion(version);
                presenter.getServerBleFirmWare(isPa);
                VBind.tvBluetoothVersion.setText(getString(R.string.fireware_word2) + intToHex(presenter.getDeviceFirmwareVersion()));
            }
        });


        // The MCU server lookup starts at once and does not wait for the Bluetooth version
        // callback above.
        if (presenter.getHasMcuFirmware()) {
            presenter.getServerMCUFirmWare(item.getType());
        } else {
            VBind.rlMcu.setVisibility(View.GONE);
            VBind.tvMcuVersion.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLiveEventOperateRemoteHelp(RemoteHelpModel msg) {
        // Messages without an order are ignored, and orders not listed below fall through with no
        // effect.
        if (msg.getOrder() == null)
            return;
        switch (msg.getOrder()) {

            case hasBeenBleVersion: {   //远程获取到了蓝牙版本

                // An empty payload returns from the whole method, so no server lookup is triggered
                // for that reply.
                if (TextUtils.isEmpty(msg.getData())) return;
                OTAHelpModel model = new Gson().fromJson(msg.getData(), OTAHelpModel.class);

                presenter.setFirmwarePa(model.getPaValue() != 0);
                // The version string is parsed as a decimal int; a non-numeric value is only
                // logged, leaving the stored device version unchanged while the server lookup
                // below still runs.
                try {
                    presenter.setDeviceFirmwareVersion(Integer.parseInt(model.getVersion()));
                    VBind.tvBluetoothVersion.setText(getString(R.string.fireware_word2) +
                            intToHex(Integer.parseInt(model.getVersion())));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogKtxKt.logD(TAG, "拿到的远程蓝牙版本不是数字，出错了");
                }

                // Runs even when parsing failed, using the PA flag from the same payload.
                presenter.getServerBleFirmWare(model.getPaValue() != 0);

                LogKtxKt.logD("remoteHelp", "固件升级拿到了蓝牙的版本" + model.getVersion());


            }
            break;
            case hasBeenMcuVersion: {      //远程获取到了Mcu版本

                // Same early return for an empty payload as the Bluetooth case.
                if (TextUtils.isEmpty(msg.getData())) return;
                OTAHelpModel model = new Gson().fromJson(msg.getData(), OTAHelpModel.class);
                try {
                    // formatMcuVersion throws on a non-numeric string; the catch skips both the
                    // stored version and the label text but still lets the server lookup run.
                    presenter.setDeviceMcuVersion(formatMcuVersion(model.getVersion()));
                    VBind.tvMcuVersion.setText(getString(R.string.fireware_word3) + model.getVersion());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                presenter.getServerMCUFirmWare(item.getType());

                LogKtxKt.logD("remoteHelp", "固件升级拿到了Mcu的版本" + model.getVersion());
            }
            break;
            case progressOTA: { //远程升级中刷新进度条

                // Progress is applied only while a remote dialog exists; the value is cast to int
                // before it is shown.
                if (remoteFirmwareUpdateDialog != null) {
                    if (TextUtils.isEmpty(msg.getData())) return;
                    OTAHelpModel model = new Gson().fromJson(msg.getData(), OTAHelpModel.class);
                    remoteFirmwareUpdateDialog.setProgress((int) model.getProgress());
                }

            }
            break;
            case updatedOTA: {  //远程升级后，收到升级结果

                if (remoteFirmwareUpdateDialog != null) {

                    if (TextUtils.isEmpty(msg.getData())) return;
                    OTAHelpModel model = new Gson().fromJson(msg.getData(), OTAHelpModel.class);

                    // otaType 1 marks an MCU update, matching setOtaType(1) in the MCU confirm
                    // dialog and 0 in the Bluetooth one.
                    boolean isMcu = (model.getOtaType() == 1);
                    // On success the matching local success handler refreshes the labels; on
                    // failure only the dialog changes, and the version rows stay as they were.
                    if (model.getState()) { //升级成功
                        remoteFirmwareUpdateDialog.onSuccess();
                        remoteFirmwareUpdateDialog.onUpdateSuccessRemind(isMcu);
                        if (isMcu) {
                            mcuUpdateOnSuccess();
                        } else {
                            firmwareUpdateOnSuccess();
                        }

                    } else {    //升级失败
                        remoteFirmwareUpdateDialog.onFailed();
                        remoteFirmwareUpdateDialog.onUpdateFailRemind(isMcu);
                    }

                }

            }
            break;

        }


    }


    /**
     * Reads the device MCU version, stores it as an integer code, then refreshes the MCU row as up
     * to date; the label shows the raw version string.
     */
    public void onMCUNotgetServerValueCallback() {
        LorretoCommandApi.Companion.getInstance().getMcuVersion(item.getMeshAddress(), new MCUCallBack() {
            @Override
            public void onSuccess(FDSNodeInfo fdsNodeInfo, String version, String getVersionStr) {
                presenter.setDeviceMcuVersion(formatMcuVersion(version));
                mcuUpdateOnSuccess();
                VBind.tvMcuVersion.setText(getString(R.string.fireware_word3) + version);
            }
        });
    }

    /**
     * Makes the MCU row and its version label visible.
     */
    public void showMCUErrorUI() {
        VBind.rlMcu.setVisibility(View.VISIBLE);
        VBind.tvMcuVersion.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as onMCUNotgetServerValueCallback: it stores the device MCU version and marks
     * the MCU row as up to date.
     */
    public void onMCUErrorDeal() {
        LorretoCommandApi.Companion.getInstance().getMcuVersion(item.getMeshAddress(), new MCUCallBack() {
            @Override
            public void onSuccess(FDSNodeInfo fdsNodeInfo, String version, String getVersionStr) {
                presenter.setDeviceMcuVersion(formatMcuVersion(version));
                mcuUpdateOnSuccess();
                VBind.tvMcuVersion.setText(getString(R.string.fireware_word3) + version);
            }
        });
    }

    /**
     * Stores the device MCU version and then builds the MCU row by comparing it with the server
     * code.
     */
    public void checkMCUVersion() {
        LorretoCommandApi.Companion.getInstance().getMcuVersion(item.getMeshAddress(), new MCUCallBack() {
            @Override
            public void onSuccess(FDSNodeInfo fdsNodeInfo, String version, String getVersionStr) {
                presenter.setDeviceMcuVersion(formatMcuVersion(version));
                LogKtxKt.logD(TAG, "deviceMcuVersion:" + presenter.getDeviceMcuVersion() + " mcuVersionCode:" + presenter.getMcuVersionCode());

                showMcuVersionUI();
            }
        });
    }

    public void showMcuVersionUI() {
        // The stored code is divided by 100.0 and concatenated as a double, e.g. 125 shows "1.25"
        // and 100 shows "1.0".
        VBind.tvMcuVersion.setText(getString(R.string.fireware_word3) + presenter.getDeviceMcuVersion() / 100.0);
        // An update is offered only when the device code is strictly lower, so equal codes show
        // the no-update text.
        if (presenter.getDeviceMcuVersion() < presenter.getMcuVersionCode()) {
            VBind.tvMcuNewVersion.setText(getString(R.string.fireware_word6) + ToolUtil.getInstance().covernTwoDecimal((float) (presenter.getMcuVersionCode() * 1.0 / 100)));
            VBind.tvMcuCreateDate.setText(getString(R.string.fireware_word7) + presenter.getMcuCreated());
            VBind.tvMcuDownloadTimes.setText(getString(R.string.fireware_word8) + presenter.getMcuDownloadCount());
            VBind.tvMcuKey.setText(getString(R.string.fireware_word9) + presenter.getMcuVersionPoint());
            VBind.tvMcuInstallSize.setText(getString(R.string.fireware_word10) + presenter.getMcuFileSize());
            VBind.lyMcuInfoHidden.setVisibility(View.VISIBLE);
            VBind.tvMcuUpdate.setVisibility(View.VISIBLE);
        } else {
            VBind.tvMcuNewVersion.setText(getString(R.string.fireware_word14));
            VBind.lyMcuInfoHidden.setVisibility(View.GONE);
            VBind.tvMcuUpdate.setVisibility(View.GONE);
        }

        // Runs after the button has been set, so that for the specific firmware version it checks,
        // it can hide the MCU update button again.
        checkIsEnabledUpdateMCU();
    }

    private void onMcuUpdateConfirmDialog() {
        // When the device's Bluetooth firmware version is below 44, the MCU update is refused with
        // a toast and no confirm dialog is shown.
        if (presenter.getDeviceFirmwareVersion() < 44) {
            ToolUtil.getInstance().showShort(this, getString(R.string.fireware_word17));
            return;
        }

        BlackHintDialog hintDialog = new BlackHintDialog(mContext,
                String.format(mContext.getString(R.string.fireware_word16), ToolUtil.getInstance().getDeviceName(item.getName(), item.getMacAddress())), false);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                hintDialog.dismiss();
                // In remote mode the order carries the MAC address, type and otaType 1, and the
                // remote dialog then waits for the progressOTA and updatedOTA replies.
                if (MineApp.isSupportRemoteHelp) {
                    OTAHelpModel model = new OTAHelpModel();
                    model.setMacAddress(item.getMacAddress());
                    model.setType(item.getType());
                    model.setOtaType(1);
                    String msg = new RemoteHelpModel(RemoteOrderTypes.updateOTA, model.toJson()).toJson();
                    OperateRemoteController.Companion.getInstants().sendMsg(msg);
                    showRemoteUpdateDialog(true);
                } else {
                    // Without a file name there is nothing to look up or download, so the confirm
                    // does nothing further.
                    if (TextUtils.isEmpty(presenter.getMcuFileName())) return;
                    String downFilePath = DownLoadAccess.INSTANCE.getDownDirPath(mContext);
                    File file = new File(downFilePath, presenter.getMcuFileName());
                    // A file already present in the download directory is flashed directly,
                    // skipping the download.
                    if (file.exists()) {
                        onMcuUpdateDialog(file);
                    } else {

                        // Without a URL the download is not started, and the user only sees the
                        // confirm dialog close.
                        if (presenter.getMcuDownLoadUrl() == null) {
                            LogKtxKt.logD("dana","getMcuDownLoadUrl 下载链接是空的");
                            return;
                        }

                        ProgressDialog progressDialog = new ProgressDialog();
                        progressDialog.show(getSupportFragmentManager(), "ProDialog");
                        // The first callback handles a finished download, the third only dismisses
                        // the progress dialog, and the second argument is passed as null.
                        DownLoadAccess.INSTANCE.down(
                                mContext,
                                presenter.getMcuFileName(),
                                presenter.getMcuDownLoadUrl(),
                                new Function1<File, Unit>() {
                                    @Override
                                    public Unit invoke(File downloadedFile) {
                                        progressDialog.dismiss();
                                        // Checks the expected path rather than downloadedFile, so
                                        // a file saved under another name is not flashed.
                                        File file = new File(downFilePath, presenter.getMcuFileName());
                                        if (file.exists()) {
                                            onMcuUpdateDialog(file);
                                        }
                                        // Java implementations of Kotlin Unit-returning functions
                                        // return null, which Kotlin treats as Unit.
                                        return null;
                                    }
                                },
                                null,
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        progressDialog.dismiss();
                                        return null;
                                    }
                                }
                        );
                    }
                }
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    private void onMcuUpdateDialog(File file) {
        // The true flag marks this as an MCU update, matching the true passed to the success and
        // fail reminders below.
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog((FirmwareUpdateActivity) mContext, file, true);
        updateDialog.showDialog(item);
        // Not cancelable, so the dialog stays up until the update reports a result.
        updateDialog.setCancelable(false);
        updateDialog.setOnClickListener(new FirmwareUpdateDialog.OnClickListenerInterface() {
            @Override
            public void onSuccessClick() {
                updateDialog.onUpdateSuccessRemind(true);
                mcuUpdateOnSuccess();
            }

            @Override
            public void onFail(int errorCode) {
                updateDialog.onUpdateFailRemind(true);
            }

            // Progress is not mirrored here; any progress display is left to the dialog.
            @Override
            public void onProgress(int pro) {
            }
        });

    }

    private void blueToothFirewareUpdate(String BTFVersionName) {
        try {
            // The null-name check applies only when an update is due; an up-to-date device gets
            // the new-version hint even without a file name.
            if (presenter.getDeviceFirmwareVersion() < (presenter.getServerBTFVersionCode())) {

                if (BTFVersionName == null) {
                    LogKtxKt.logD("dana", "BTFVersionName==null");
                    return;
                }
                onShowBleConfirmUpdate();
            } else {
                onShowThisIsNewVersion();
            }
        } catch (Exception e) {
            LogKtxKt.logD("dana", e.toString());
        }
    }

    /**
     * Confirm dialog for the Bluetooth update, used by both the local and remote click paths,
     * which then split again on isSupportRemoteHelp.
     */
    private void onShowBleConfirmUpdate() {
        BlackHintDialog hintDialog = new BlackHintDialog(mContext,
                String.format(mContext.getString(R.string.fireware_word15), ToolUtil.getInstance().getDeviceName(item.getName(), item.getMacAddress())), false);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                hintDialog.dismiss();
                if (MineApp.isSupportRemoteHelp) {
                    OTAHelpModel model = new OTAHelpModel();
                    model.setMacAddress(item.getMacAddress());
                    model.setType(item.getType());
                    // The PA flag goes with the order as 1 or 0, because PA devices need their
                    // upgrade mode opened first.
                    model.setPaValue(presenter.isFirmwarePa() ? 1 : 0);
                    model.setOtaType(0);
                    String msg = new RemoteHelpModel(RemoteOrderTypes.updateOTA, model.toJson()).toJson();
                    OperateRemoteController.Companion.getInstants().sendMsg(msg);
                    showRemoteUpdateDialog(false);
                } else {
                    // Mirrors the MCU flow: a cached file is used, otherwise the file is
                    // downloaded behind a progress dialog.
                    if (TextUtils.isEmpty(presenter.getBTFFileName())) return;
                    String downFilePath = DownLoadAccess.INSTANCE.getDownDirPath(mContext);
                    File file = new File(downFilePath, presenter.getBTFFileName());
                    if (file.exists()) {
                        showBleUpdateDialog(file);
                    } else {
                        if (presenter.getBTFDownloadUrl() == null) {
                            LogKtxKt.logD("dana","BTFDownloadUrl 下载链接是空的");
                            return;
                        }
                        ProgressDialog progressDialog = new ProgressDialog();
                        progressDialog.show(getSupportFragmentManager(), "ProDialog");
                        DownLoadAccess.INSTANCE.down(
                                mContext,
                                presenter.getBTFFileName(),
                                presenter.getBTFDownloadUrl(),
                                new Function1<File, Unit>() {
                                    @Override
                                    public Unit invoke(File downloadedFile) {
                                        progressDialog.dismiss();
                                        // As in the MCU flow, the expected path is checked before
                                        // the update dialog opens.
                                        File file = new File(downFilePath, presenter.getBTFFileName());
                                        if (file.exists()) {
                                            showBleUpdateDialog(file);
                                        }
                                        return null;
                                    }
                                },
                                null,
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        progressDialog.dismiss();
                                        return null;
                                    }
                                }
                        );
                    }
                }

            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * The false flag marks a Bluetooth update; on success the Bluetooth labels move to the server
     * version.
     */
    private void showBleUpdateDialog(File file) {
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog((FirmwareUpdateActivity) mContext, file, false);
        updateDialog.showDialog(item);
        updateDialog.setCancelable(false);
        updateDialog.setOnClickListener(new FirmwareUpdateDialog.OnClickListenerInterface() {
            @Override
            public void onSuccessClick() {
                updateDialog.onUpdateSuccessRemind(false);
                firmwareUpdateOnSuccess();
            }

            @Override
            public void onFail(int errorCode) {
                updateDialog.onUpdateFailRemind(false);
            }

            @Override
            public void onProgress(int pro) {
            }
        });
    }

    private void showRemoteUpdateDialog(boolean isMcu) {
        // The dialog is reused while the update type stays the same, and rebuilt when it changes.
        if (remoteFirmwareUpdateDialog == null || remoteDialogIsMcu != isMcu) {
            remoteFirmwareUpdateDialog = new RemoteFirmwareUpdateDialog((FirmwareUpdateActivity) mContext, isMcu);
            remoteDialogIsMcu = isMcu;
        }
        // Called on every remote confirm, so a reused dialog is shown again with the progress it
        // last had.
        remoteFirmwareUpdateDialog.showDialog();
        remoteFirmwareUpdateDialog.setCancelable(false);
    }


    /**
     * Tells the user the device already has the latest version; the dialog has only a close
     * action.
     */
    private void onShowThisIsNewVersion() {
        HintDialogWithClose hintDialog = new HintDialogWithClose(mContext, mContext.getString(R.string.scene_word36), false, false);
        hintDialog.setOnListener(new HintDialogWithClose.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * 检查是否可以升级MCU
     */
    private void checkIsEnabledUpdateMCU() {
        // Acts only when the device's Bluetooth firmware version is exactly 86; for any other
        // value the MCU button keeps whatever showMcuVersionUI set.
        if (presenter.getDeviceFirmwareVersion() != 86) {
            return;
        }
        // In that case an older MCU hides the update button, and this method never shows it.
        if (presenter.getDeviceMcuVersion() < presenter.getMcuVersionCode()) {
            updateMCUState(false);
        }
    }

    private void updateMCUState(boolean isEnable) {
        if (isEnable) {
            VBind.tvMcuUpdate.setVisibility(View.VISIBLE);
        } else {
            VBind.tvMcuUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * int转换为16进制
     */
    private String intToHex(int fireWareVersion) {
        // Formats as uppercase hex of at least two digits, e.g. 10 gives "0A" and 300 gives "12C";
        // a negative int prints as eight hex digits of its two's-complement form.
        return String.format("%02X", fireWareVersion);
    }


    /**
     * 将版本字符串乘以100转为Int
     */
    private int formatMcuVersion(String versionStr) {
        // BigDecimal avoids float rounding, e.g. "1.25" becomes 125, and intValue drops any
        // remaining fraction, so "1.255" also gives 125; a non-numeric string throws
        // NumberFormatException.
        BigDecimal bigDecimal1 = new BigDecimal(versionStr);
        BigDecimal bigDecimal2 = new BigDecimal(100);
        return bigDecimal1.multiply(bigDecimal2).intValue();
    }


}
