/*
 * Runs the light-control screen for one mesh node or one group. It takes the target address, type
 * and name from the launching intent, or from the values saved on the last exit when the intent
 * carries no type. It then queries the device with a vendor message and picks the control fragment
 * from the reply. Replies reach performed(), are copied into the static dataBytes and passed to
 * the main-thread handler. A 500 ms runnable shows the menu fragment unless a reply cancels it
 * first. finish() saves the current fragment tag, address, type and name so a later launch without
 * a type can restore them.
 */
package com.lorreto.ble.mesh.ui.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.DeviceModel;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.frament.CCTFragment;
import com.lorreto.ble.mesh.ui.control.frament.ColorPickerFragment;
import com.lorreto.ble.mesh.ui.control.frament.ColorchipFragment;
import com.lorreto.ble.mesh.ui.control.frament.FxFragment;
import com.lorreto.ble.mesh.ui.control.frament.HSIFragment;
import com.lorreto.ble.mesh.ui.control.frament.PickColorFragment;
import com.lorreto.ble.mesh.ui.control.frament.RGBFragment;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshStatus;
import com.telink.ble.mesh.core.message.generic.VendorMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;

import java.util.List;

/**
 * Listens for VendorMessage events and for the unknown-notification event type. Both are
 * registered in onCreate and removed in onDestroy.
 */
public class ControlManageActivity extends BaseActivity implements EventListener<String> {

    private TextView control_btn;
    private TextView setting_goup_btn;

    private FragmentManager fm;
    /**
     * The fragment currently shown in fl_container. isSameFragment compares tags against it, and
     * saveControlModel maps its class to a stored tag.
     */
    private BaseFragment nowFragment = null;
    /**
     * Cleared by every showFragment call. control_btn returns to it only while isMenuUiModel is
     * true.
     */
    private BaseFragment backFragment = null;
    /**
     * Static, so other classes can reach the fragments. It is replaced with a new instance on
     * every initFragment call.
     */
    public static FragmentListData fragmentListData;
    private String studioName = null;

    public static ControlManageActivity mInstance;
    static {
        // Maps status opcode 0x211F1 to VendorMessage so performed() can cast the status message
        // of a VendorMessage event. It runs once when the class loads, before any activity
        // instance exists.
        MeshStatus.Container.register(0x211F1, VendorMessage.class);
    }

    /**
     * Holds the first 8 bytes of the last vendor reply. It is written in performed() and read by
     * the handler, which takes byte 0 as the mode selector.
     */
    public static byte[] dataBytes = new byte[8];
    /**
     * -1 means no target. With typeModel 1 it is read as a group address (getNodesByGroup); with
     * typeModel 0 it is read as a node address.
     */
    public static int meshAddress = -1;
    /**
     * Fragment tag restored in demo mode. It defaults to 1, the menu.
     */
    private int fragment_model_tag = 1;
    /**
     * -1 from the intent means restore the saved values, 0 a single node, 1 a group. Any other
     * value shows the menu without sending a query.
     */
    public static int typeModel;
    public String deviceName = "";;
    /**
     * showFragment resets this to false, so control_btn's return to backFragment only happens
     * while it stays true.
     */
    private boolean isMenuUiModel = false;

    private View bottom_menu_layout;

    private WindowManager wm;
    private WindowManager.LayoutParams params;
    private Button btn_floatView;
    private GridView mGridView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_manage);
        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        mInstance = this;
        // A missing "parm" extra gives -1, which sends onCreate into the restore branch below.
        ControlManageActivity.typeModel = getIntent().getIntExtra("parm", -1);
        studioName = getIntent().getStringExtra("studio_parm");
        deviceName = getIntent().getStringExtra("device_parm");
        meshAddress = getIntent().getIntExtra("meshAddress_param", -1);
        // Listeners are registered before initFragment sends the query, so its reply has a
        // receiver.
        TelinkMeshApplication.getInstance().addEventListener(VendorMessage.class.getName(), this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_NOTIFICATION_MESSAGE_UNKNOWN", this);
        Log.i("nodeInfoT", "typeModel====>" + ControlManageActivity.typeModel);
        if(ControlManageActivity.typeModel == -1) {
            initHostoryData();
            // initHostoryData defaults the type to 0 when nothing was saved. In that case the
            // restored address must still name a node in the mesh, or the screen closes.
            if(ControlManageActivity.typeModel == 0) {
                NodeInfo nodeInfoTmp = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(ControlManageActivity.meshAddress);
                Log.i("nodeInfoT", "nodeInfoTmp" + nodeInfoTmp);
                if(nodeInfoTmp == null) {
                    Toast.makeText(this, getResources().getString(R.string.device_select_tx), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
        }else if(ControlManageActivity.typeModel == 0){
            NodeInfo nodeInfo = TelinkMeshApplication.getInstance().getMeshInfo().getDeviceByMeshAddress(ControlManageActivity.meshAddress);
            Log.i("nodeInfoT", "nodeInfo====>" + nodeInfo);
            if(null == nodeInfo) {
                Toast.makeText(this, getResources().getString(R.string.device_select_tx), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // The title needs deviceName and studioName, set above. initFragment comes last because it
        // may show fragments and send the query that the views and listeners wait on.
        initTitleNav();
        initView();
        initFragment();
    }

    /**
     * Reads the values saved by saveControlModel. When no address was saved, it scans the mesh
     * nodes for the one whose address matches the directly connected node and takes its address
     * and name. If none matches, it shows a toast and finishes.
     */
    private void initHostoryData() {
        ControlManageActivity.meshAddress = SharedPreferenceUtil.getSharedIntValue(this, "MESHADDRESS_NAME", -1);
        ControlManageActivity.typeModel = SharedPreferenceUtil.getSharedIntValue(this, "CONTROL_TYPEMODEL", 0);
        deviceName = SharedPreferenceUtil.getSharedStringValue(this, "CONTROL_DEVICE_NAME");
        if(meshAddress == -1) {
            int mDirectMeshAddress = MeshService.getInstance().getDirectConnectedNodeAddress();
            NodeInfo nodeInfoTemp = null;
            for(NodeInfo nodeInfo : TelinkMeshApplication.getInstance().getMeshInfo().nodes){
                if(nodeInfo.meshAddress == mDirectMeshAddress) {
                    nodeInfoTemp = nodeInfo;
                    break;
                }
            }
            if(nodeInfoTemp == null) {
                Toast.makeText(this, getResources().getString(R.string.device_select_tx), Toast.LENGTH_LONG).show();
                finish();
                return;
            } else {
                meshAddress = nodeInfoTemp.meshAddress;
                deviceName = nodeInfoTemp.deviceName;
            }
        }
        Log.i("nodeInfoT", "meshAddress===>" + meshAddress + "|typeModel===>" + typeModel + "|deviceName==>" + deviceName + "studioname==>" + studioName);
    }

    private void initTitleNav() {
        // A non-empty studio name takes priority over the device name.
        if(studioName == null || "".equals(studioName)) {
            setTitle(deviceName);
        } else {
            setTitle(studioName);
        }

        ImageView model_img = (ImageView)findViewById(R.id.model_img);
        // Tapping the model image always returns to the menu fragment (tag 1).
        model_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment((BaseFragment) fragmentListData.getFragmentByTag(1));
            }
        });
    }

    private void initView() {
        btn_floatView = new Button(this);
        control_btn = (TextView)findViewById(R.id.control_btn);
        bottom_menu_layout = findViewById(R.id.bottom_menu_layout);
        setting_goup_btn = (TextView)findViewById(R.id.setting_goup_btn);
        // Closing through finish() also persists the current fragment and target.
        setting_goup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        control_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test", "popBackStack=====>");
                // Returns to the recorded fragment only in menu mode with a fragment recorded. The
                // bottom background switches in every case.
                if(isMenuUiModel) {
                    if(backFragment != null) {
                        showFragment(backFragment);
                        isMenuUiModel = false;
                    }
                }
                switchMenuBg(view.getId());
            }
        });
    }

    /**
     * Matches the menu label against the localized item strings and sends the matching mode byte;
     * an unknown label sends nothing. For example, the CCT label sends 0xA0, the same byte
     * showFragmentByType maps to the CCT fragment.
     */
    public void sendMeshMessage(String menuName) {
        Log.i("test", "sendMeshMessage typeModel==>" + ControlManageActivity.typeModel);
        if(menuName.equals(getResources().getString(R.string.item_rgb))) {
            sendMeshMessage(0XA2);
        } else if(menuName.equals(getResources().getString(R.string.item_hsi))) {
            sendMeshMessage(0XA1);
        } else if(menuName.equals(getResources().getString(R.string.item_cct))) {
            sendMeshMessage(0XA0);
        } else if(menuName.equals(getResources().getString(R.string.item_colorchip))) {
            sendMeshMessage(0XA4);
        } else if(menuName.equals(getResources().getString(R.string.item_fx))) {
            sendMeshMessage(0XA3);
        }
    }

    /**
     * Builds an 8-byte payload: six fixed bytes, the command byte, then a CRC8 over those first 7
     * bytes. For command 0xA2, dataParam ends in A2 and data[7] holds its checksum. The cast keeps
     * only the low 8 bits, so 0x1A2 would also send A2.
     */
    private void sendMeshMessage(int commmand) {
        byte[] data = new byte[8];
        byte[] dataParam = new byte[7];
        byte[] macByte = new byte[] {
                (byte)0xFD,0x01,(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF
        };

        byte macLastByte = (byte) commmand;
        System.arraycopy(macByte, 0, dataParam, 0, 6);
        dataParam[6] = macLastByte;
        System.arraycopy(dataParam, 0, data, 0, 7);
        data[7] = (byte)CRC8Util.getCheckCode(dataParam);
        Log.i("test" ,"data:" + ByteUtil.toHexString(data));
        Log.i("test" ,"ControlManageActivity.nodelInfo_meshAddress:" + ControlManageActivity.meshAddress);
        // The destination is the static meshAddress, so the node or group chosen in onCreate.
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, 0x211F0, 0x211F0, data, 0x0B);
        MeshService.getInstance().sendMeshMessage(meshMessage);
    }

    /**
     * Builds the same payload as the one-argument version but with an explicit destination.
     * initGroupNodes uses it to query one member node instead of the group address.
     */
    private void sendMeshMessage(int commamnd, int dstAddress) {
        byte[] data = new byte[8];
        byte[] dataParam = new byte[7];
        byte[] macByte = new byte[] {
                (byte)0xFD,0x01,(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF
        };

        byte comamndByte = (byte) commamnd;
        System.arraycopy(macByte, 0, dataParam, 0, 6);
        dataParam[6] = comamndByte;
        System.arraycopy(dataParam, 0, data, 0, 7);
        data[7] = (byte)CRC8Util.getCheckCode(dataParam);
        Log.i("test" ,"data:" + ByteUtil.toHexString(data));
        Log.i("test" ,"ControlManageActivity.nodelInfo_meshAddress:" + ControlManageActivity.meshAddress);
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(dstAddress, 0x211F0, 0x211F0, data, 0x0B);
        MeshService.getInstance().sendMeshMessage(meshMessage);
    }

    /**
     * Creates a fresh set of fragments. Demo mode shows the saved tag; type 1 queries a chosen
     * group member; type 0 queries the node and arms the fallback; anything else shows the menu.
     */
    private void initFragment() {
        fm = getSupportFragmentManager();
        fragmentListData = new FragmentListData();
        if(TelinkMeshApplication.getInstance().isDemoModel()) {
            fragment_model_tag = SharedPreferenceUtil.getSharedIntValue(this, "FRAGMENT_MODEL_NAME", 1);
            showFragment((BaseFragment) fragmentListData.getFragmentByTag(fragment_model_tag));
        } else {
            Log.i("nodeInfoT", "======typeModel====>" + ControlManageActivity.typeModel);
            if(ControlManageActivity.typeModel == 1) {
                initGroupNodes();
            } else if(ControlManageActivity.typeModel == 0) {
                if(meshAddress != -1) {
                    // Posting defers the send until onCreate has returned. The fallback is armed
                    // inside the post, so the 500 ms count starts at the send.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendMeshMessage(0x03);
                            handler.postDelayed(runnable, 500);
                        }
                    });
                }
            } else {
                showFragment((BaseFragment) fragmentListData.getFragmentByTag(1));
            }
        }
    }


    /**
     * Does nothing if a fragment with the same tag is current. Otherwise it hides the visible
     * fragment, then adds the new one the first time or shows and refreshes it afterwards. It also
     * clears backFragment and menu mode.
     */
    public void showFragment(BaseFragment fragment){
        if (isSameFragment(fragment)) {
            return;
        }

        //1.开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        //设置进入和退出动画
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        //2.隐藏正在显示的fragment
        if(nowFragment!=null&&nowFragment.isAdded()&&nowFragment.isVisible()){
            transaction.hide(nowFragment);
        }
        Log.i("nodeInfoT", "fragment.isAdded()====>" + fragment.getClass().getSimpleName());
        //3.显示新的fragment
        if(!fragment.isAdded()){
            // The tag is the class simple name, which isSameFragment and the findFragmentByTag
            // call in onActivityResult depend on.
            transaction.add(R.id.fl_container, fragment,fragment.getClass().getSimpleName());
        }else {
            transaction.show(fragment);
            fragment.refreshFragment();
        }
        Log.i("nodeInfoT", "nodeInfo1111111====>");
        nowFragment = fragment;
        backFragment = null;

        isMenuUiModel = false;

        //4.提交事务
        transaction.commit();
    }

    /**
     * Works like showFragment but with mirrored animations and no refresh, and it leaves
     * backFragment and isMenuUiModel unchanged.
     */
    public void backFragment(Fragment fragment){
        if (isSameFragment(fragment)) {
            return;
        }

        //1.开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out,
                R.anim.slide_right_in, R.anim.slide_left_out);

        //2.隐藏正在显示的fragment
        if(nowFragment!=null&&nowFragment.isAdded()&&nowFragment.isVisible()){
            transaction.hide(nowFragment);
        }
        //3.显示新的fragment
        if(!fragment.isAdded()){
            transaction.add(R.id.fl_container, fragment,fragment.getClass().getSimpleName());
        }else {
            transaction.show(fragment);
        }
        nowFragment = (BaseFragment) fragment;

        //4.提交事务
        transaction.commit();
    }

    /**
     * 判断当前是否已经展示
     */
    private boolean isSameFragment(Fragment newFragment){
        // Before the first show nothing is current, so any fragment is shown. A fragment never
        // added has a null tag and is never treated as the same.
        if(nowFragment ==null){
            return false;
        }
        String newTag = newFragment.getTag();
        String oldTag = nowFragment.getTag();

        return newTag!=null&&oldTag!=null&&newTag.equals(oldTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the PickColorFragment found under its tag.
        fm.findFragmentByTag(fragmentListData.getPickColorFragment().getTag()).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Message 0 arrives after a vendor reply. It switches to the mode in dataBytes[0], closes the
     * waiting dialog and refreshes whatever fragment is then current, or shows the menu if none is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showFragmentByType(ControlManageActivity.dataBytes[0]);
                dismissWaitingDialog();
                if (nowFragment == null) {
                    showFragment((BaseFragment) fragmentListData.getFragmentByTag(1));
                } else {
                    nowFragment.refreshFragment();
                }
            }
        }
    };

    /**
     * Bytes outside 0xA0–0xA4 leave the current fragment unchanged. The handler then shows the
     * menu if nothing is current yet.
     */
    private void showFragmentByType(byte defautType) {
        Log.i("test", "dataType===>" + defautType);
        switch (defautType) {
            case (byte)0xA0:  //色温
                showFragment(fragmentListData.getmCCTFragment());
                break;
            case (byte)0xA1:  //HSI
                showFragment(fragmentListData.getmHSIFragment());
                break;
            case (byte)0xA2:  //RGB
                showFragment(fragmentListData.getmRgbFragment());
                break;
            case (byte)0xA3:  //FX
                showFragment(fragmentListData.getmFxFragment());
                break;
            case (byte)0xA4:  //影视色
                showFragment(fragmentListData.getmColorchipFragment());
                break;
        }
    }

    /**
     * Fallback for a missing reply, posted 500 ms after a query. performed() and finish() both
     * remove it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissWaitingDialog();
            showFragment((BaseFragment) fragmentListData.getFragmentByTag(1));
        }
    };

    @Override
    public void performed(Event<String> event) {
        if (event.getType().equals(VendorMessage.class.getName())) {
            // Cancelling the fallback first keeps it from replacing the fragment chosen from this
            // reply.
            handler.removeCallbacks(runnable);
            byte[] data = ((VendorMessage) ((StatusNotificationEvent) event).getNotificationMessage().getStatusMessage()).getDataParam();
            // Requires the reply's data parameter to hold at least 8 bytes.
            System.arraycopy(data, 0, ControlManageActivity.dataBytes, 0, ControlManageActivity.dataBytes.length);
            // Fragment changes go through the handler, created on the main thread, so the
            // transactions run there rather than on the event thread.
            handler.sendEmptyMessage(0);
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_NOTIFICATION_MESSAGE_UNKNOWN")) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        handler.removeCallbacks(runnable);
        saveControlModel();
    }

    private void saveControlModel() {
        // With nothing shown, none of the values is saved, not even the address. The menu fragment
        // has no branch below, so showing it keeps the previously saved tag.
        if(nowFragment == null) {
            return;
        }
        Log.i("test", "=====:" + nowFragment.getClass().getName());
        if(CCTFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.CCT_TAG);
        } else if(ColorchipFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.COLORCHIP_TAG);
        } else if(ColorPickerFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.COLORPICKER_TAG);
        } else if(FxFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.FX_TAG);
        } else if(HSIFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.HSI_TAG);
        } else if(PickColorFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.PICKCOLOR_TAG);
        } else if(RGBFragment.class.getName().equals(nowFragment.getClass().getName())) {
            SharedPreferenceUtil.saveSharedIntValue(this, "FRAGMENT_MODEL_NAME", FragmentListData.RGB_TAG);
        }
        SharedPreferenceUtil.saveSharedIntValue(this, "MESHADDRESS_NAME", meshAddress);
        SharedPreferenceUtil.saveSharedIntValue(this, "CONTROL_TYPEMODEL", ControlManageActivity.typeModel);
        SharedPreferenceUtil.saveSharedStringValue(this, "CONTROL_DEVICE_NAME", deviceName);
    }

    /**
     * Checks which model descriptions occur among the group's members and queries one member.
     * Command 0xA3 is sent whenever CCT and RGB are both present; otherwise command 3 is sent. For
     * example, a group with only CCT and RGB+CCT fails the first test at RGB and matches the
     * second, so 3 goes to the CCT node. A group with none of the three shows the menu and sends
     * nothing.
     */
    private void initGroupNodes() {
        int nowCommand = 3;
        NodeInfo nodeInfoTmp = null;
        boolean isSueecs = false;
        if((nodeInfoTmp = isGroupCheckModel("CCT")) != null &&
                (nodeInfoTmp = isGroupCheckModel("RGB+CCT")) != null &&
                (nodeInfoTmp = isGroupCheckModel("RGB")) != null) {
            nowCommand = 0XA3;
            nodeInfoTmp = isGroupCheckModel("CCT");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("CCT")) != null &&
                (nodeInfoTmp = isGroupCheckModel("RGB+CCT")) != null) {
            nowCommand = 3;
            nodeInfoTmp = isGroupCheckModel("CCT");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("CCT")) != null &&
                (nodeInfoTmp = isGroupCheckModel("RGB")) != null) {
            nowCommand = 0XA3;
            nodeInfoTmp = isGroupCheckModel("CCT");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("RGB+CCT")) != null &&
                (nodeInfoTmp = isGroupCheckModel("RGB")) != null) {
            nowCommand = 3;
            nodeInfoTmp = isGroupCheckModel("RGB");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("RGB+CCT")) != null) {
            nowCommand = 3;
            nodeInfoTmp = isGroupCheckModel("RGB+CCT");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("RGB")) != null) {
            nowCommand = 3;
            nodeInfoTmp = isGroupCheckModel("RGB");
            isSueecs = true;
        } else if((nodeInfoTmp = isGroupCheckModel("CCT")) != null) {
            nowCommand = 3;
            nodeInfoTmp = isGroupCheckModel("CCT");
            isSueecs = true;
        } else {
            nodeInfoTmp = null;
        }

        if(isSueecs) {
            sendMeshMessage(nowCommand, nodeInfoTmp.meshAddress);
            handler.postDelayed(runnable, 500);
        } else {
            dismissWaitingDialog();
            showFragment((BaseFragment) fragmentListData.getFragmentByTag(1));
        }
    }

    /**
     * Returns the first member of group meshAddress whose trimmed model description equals
     * modelName exactly, or null. Each call fetches the group list again.
     */
    private NodeInfo isGroupCheckModel(String modelName) {
        int groupAddress = ControlManageActivity.meshAddress;
        List<NodeInfo> nodeInfoList = TelinkMeshApplication.getInstance().getMeshInfo().getNodesByGroup(groupAddress);

        for(int i = 0; i < nodeInfoList.size(); i++) {
            Log.i("test", nodeInfoList.get(i).deviceModleType + "=====");
            if(modelName.equals(DeviceModel.getDeviceModel(nodeInfoList.get(i).deviceModleType).getDescr().trim())) {
                return nodeInfoList.get(i);
            }
        }

        return null;
    }

    /**
     * Only the two bottom buttons change the background; other ids leave it as is.
     */
    private void switchMenuBg(int id) {
        switch (id) {
            case R.id.control_btn:
                bottom_menu_layout.setBackgroundResource(R.drawable.bottom_bg);
                break;
            case R.id.setting_goup_btn:
                bottom_menu_layout.setBackgroundResource(R.drawable.bottom_black_bg);
                break;
        }
    }

}
