/*
 * Sends every saved group and node setting of one studio out over the BLE mesh, then reports
 * completion through GroupCallback. syncStudioData starts a worker thread. That thread stores the
 * studio in a shared field and runs the sync Runnable while holding that Runnable's lock. The
 * Runnable loads the groups and nodes whose studioResourcesId matches the studio and picks a
 * sender by each record's model type. It waits 500 ms after each record. Each sender builds an
 * 8-byte vendor payload: a 7-byte frame led by a mode byte, followed by a CRC8 of those seven
 * bytes, and hands it to MeshService.
 */
package com.lorreto.ble.mesh.ui.group.presenter;

import android.content.Context;
import android.util.Log;

import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.GroupDataBean;
import com.lorreto.ble.mesh.ui.database.lib.NodeDataBean;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.group.presenter.callback.GroupCallback;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.List;

/**
 * 同步Studio 数据
 */
public class SyncStudioDatapresenter {


    /**
     * Receives onSyncStudioResult on the worker thread, not the UI thread; it may be null, and
     * each call site checks for that before calling.
     */
    private GroupCallback mGroupCallback;

    private Context mContext;

    /**
     * Studio of the sync in progress; it is written only while holding the lock on runnable, so
     * the Runnable reads the value its own thread just set.
     */
    private StudioInfoBean mStudioInfoBean;


    public SyncStudioDatapresenter(Context context, GroupCallback mGroupCallback) {
        this.mGroupCallback = mGroupCallback;
        this.mContext = context ;
    }

    /**
     * Each call starts a new thread. The studio is handed over through the field, which each thread
     * sets under a lock just before its sync runs, so syncs run one at a time.
     */
    public void syncStudioData(final StudioInfoBean studioInfoBean){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Java monitors are not fair, so when several syncs are waiting they need not run
                // in the order syncStudioData was called.
                synchronized (runnable) {
                    mStudioInfoBean = studioInfoBean;
                    runnable.run();
                }
            }
        }).start();
    }


    /**
     * Sync body; it reads mStudioInfoBean, so it must run only through syncStudioData, which sets
     * that field first under the same lock.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The resource id is passed as its decimal string, e.g. 12 becomes "12", and groups
            // and nodes are matched by the same key.
            List<GroupDataBean> groupDataBeans =  DaoManager.getInstance().queryByKeyList(GroupDataBean.class, "studioResourcesId", mStudioInfoBean.getResourcesId()+"");
            List<NodeDataBean> nodeDataBeans = DaoManager.getInstance().queryByKeyList(NodeDataBean.class, "studioResourcesId", mStudioInfoBean.getResourcesId()+"");

            Log.e("test","groupDataBeans size ===>"+groupDataBeans.size());
            Log.e("test","nodeDataBeans size ===>"+nodeDataBeans.size());
            try {
                for (GroupDataBean groupDataBean : groupDataBeans) {
                    // Each model type equals the lead byte its sender writes, e.g. 240 = 0xF0 for
                    // CCT and 241 = 0xF1 for HSI; any other type sends nothing but still waits.
                    switch (groupDataBean.getModelType()){
                        case 241:
                            sendHSIMeshMessage(groupDataBean.getAn_address(),groupDataBean.getHsi_brightness(),groupDataBean.getHsi_hue(),groupDataBean.getHsi_sat());
                            break;
                        case 240:
                            sendCCTMeshMessage(groupDataBean.getAn_address(),groupDataBean.getCct_brightness(),groupDataBean.getCct_temp(),groupDataBean.getCct_gm());
                            break;
                        case 242:
                            sendRGBWMeshMessage(groupDataBean.getAn_address(),groupDataBean.getRgbw_brightness(),groupDataBean.getRgbw_red(),groupDataBean.getRgbw_green(),groupDataBean.getRgbw_blue(),groupDataBean.getRgbw_white());
                            break;
                        case 243:
                            sendFXWMeshMessage(groupDataBean.getAn_address(),groupDataBean.getFx_brightness(),groupDataBean.getFx_type(),groupDataBean.getFx_speed());
                            break;
                        case 244:
                            sendColorChipWMeshMessage(groupDataBean.getAn_address(),groupDataBean.getCard_brightness(),groupDataBean.getCard_brand(),groupDataBean.getCard_number(),groupDataBean.getCard_hue(),groupDataBean.getCard_sat());
                            break;
                        default:
                            break;
                    }
                    // The half-second gap per record paces the mesh sends, e.g. a studio with 4
                    // groups and 6 nodes takes about 5 s before the callback fires.
                    Thread.sleep(500);
                }

                // Nodes go out only after every group has been sent, with the same type dispatch
                // as the group loop.
                for (NodeDataBean nodeDataBean : nodeDataBeans) {
                    switch (nodeDataBean.getModelType()){
                        case 241:
                            sendHSIMeshMessage(nodeDataBean.getAn_address(),nodeDataBean.getHsi_brightness(),nodeDataBean.getHsi_hue(),nodeDataBean.getHsi_sat());
                            break;
                        case 240:
                            sendCCTMeshMessage(nodeDataBean.getAn_address(),nodeDataBean.getCct_brightness(),nodeDataBean.getCct_temp(),nodeDataBean.getCct_gm());
                            break;
                        case 242:
                            sendRGBWMeshMessage(nodeDataBean.getAn_address(),nodeDataBean.getRgbw_brightness(),nodeDataBean.getRgbw_red(),nodeDataBean.getRgbw_green(),nodeDataBean.getRgbw_blue(),nodeDataBean.getRgbw_white());
                            break;
                        case 243:
                            sendFXWMeshMessage(nodeDataBean.getAn_address(),nodeDataBean.getFx_brightness(),nodeDataBean.getFx_type(),nodeDataBean.getFx_speed());
                            break;
                        case 244:
                            sendColorChipWMeshMessage(nodeDataBean.getAn_address(),nodeDataBean.getCard_brightness(),nodeDataBean.getCard_brand(),nodeDataBean.getCard_number(),nodeDataBean.getCard_hue(),nodeDataBean.getCard_sat());
                            break;
                    }
                    Thread.sleep(500);
                }

                // Reached only after both loops finish, reporting true.
                if (null != mGroupCallback) {
                    mGroupCallback.onSyncStudioResult(true);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted sleep stops the remaining sends but still reports true to the
                // callback.
                if (null != mGroupCallback) {
                    mGroupCallback.onSyncStudioResult(true);
                }
            }



        }
    };

    //cct
    private void sendCCTMeshMessage(int macAddress,  int brightness, int temperature, int gm){
        // Frame layout: F0, brightness, temperature, gm, then three 0xFF fillers; each int is cast
        // to byte, so only its low 8 bits survive, e.g. 300 becomes 44.
        byte[] paramByte = new byte[8];
        byte[]  temp = new byte[]{(byte) 0xF0,(byte) brightness, (byte) temperature, (byte) gm, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        System.arraycopy(temp, 0, paramByte, 0, 7);
        // Byte 7 is the CRC8 over the seven frame bytes, so any change to the frame must happen
        // before this line.
        paramByte[7] = (byte) CRC8Util.getCheckCode(temp);
        Log.e("test", ByteUtil.toHexString(temp));
        // All five senders pass the same numeric arguments to createVendorMessage; only the
        // payload differs between them.
        MeshMessage MeshMessage = PackageDataUtil.createVendorMessage(macAddress, 135664, 135664, paramByte,11);
        MeshService.getInstance().sendMeshMessage(MeshMessage);
    }

    //hsi
    private void sendHSIMeshMessage(int macAddress,  int brightness, float hue, float stat){
        Log.e("test","hue||Sta===>"+hue+"||"+stat);
        byte[] paramByte = new byte[8];
        byte[]  temp = new byte[7];
        temp[0] =  (byte) 0xF1;
        temp[1] =  (byte) brightness;
        // Hue is truncated to an int and split by ByteUtil into two bytes, with the low byte
        // placed first in the frame.
        temp[2] =  ByteUtil.getLowByte((int) hue);
        temp[3] =  ByteUtil.getHeightByte((int) hue);
        temp[4] =  (byte) (int) (stat*100);
        // Saturation is scaled by 100 and truncated, e.g. 0.5 gives 50 and 0.257 gives 25.
        temp[5] =  (byte) 0xFF;
        temp[6] =  (byte) 0xFF;
        System.arraycopy(temp, 0, paramByte, 0, 7);
        paramByte[7] = (byte) CRC8Util.getCheckCode(temp);
        Log.e("test",ByteUtil.toHexString(paramByte));
        MeshMessage MeshMessage = PackageDataUtil.createVendorMessage(macAddress, 135664, 135664, paramByte,11);
        MeshService.getInstance().sendMeshMessage(MeshMessage);
    }

    //rgbw
    private void sendRGBWMeshMessage(int macAddress,  int brightness, int red, int green, int blue, int white){
        byte[] paramByte = new byte[8];
        // Frame layout: F2, brightness, red, green, blue, white, and one 0xFF filler, then the CRC
        // in byte 7.
        byte[]  temp = new byte[]{(byte) 0xF2, (byte) brightness, (byte) red, (byte) green, (byte) blue, (byte) white, (byte) 0xFF};
        System.arraycopy(temp, 0, paramByte, 0, 7);
        paramByte[7] = (byte) CRC8Util.getCheckCode(temp);
        Log.e("test",ByteUtil.toHexString(paramByte));
        MeshMessage MeshMessage = PackageDataUtil.createVendorMessage(macAddress, 135664, 135664, paramByte,11);
        MeshService.getInstance().sendMeshMessage(MeshMessage);
    }

    //chip color
    private void sendColorChipWMeshMessage(int macAddress,  int brightness, int seriIndex, int chipIndex, int hue, int stat){
        byte[] paramByte = new byte[8];
        // Frame layout: F4, brightness, series index, chip index, hue, saturation, 0xFF. Hue here
        // takes one byte, unlike the two-byte hue of the HSI frame, so values over 255 keep only
        // their low 8 bits.
        byte[]  temp = new byte[]{(byte) 0xF4, (byte) brightness, (byte) seriIndex, (byte) chipIndex, (byte) hue, (byte) stat, (byte) 0xFF};
        System.arraycopy(temp, 0, paramByte, 0, 7);
        paramByte[7] = (byte) CRC8Util.getCheckCode(temp);
        Log.e("test",ByteUtil.toHexString(temp));
        MeshMessage MeshMessage = PackageDataUtil.createVendorMessage(macAddress, 135664, 135664, paramByte,11);
        MeshService.getInstance().sendMeshMessage(MeshMessage);
    }

    //fx
    private void sendFXWMeshMessage(int macAddress,  int brightness, int type, int speed){
        byte[] paramByte = new byte[8];
        // Frame layout: F3, brightness, effect type, speed, and three 0xFF fillers, then the CRC
        // in byte 7.
        byte[]  temp = new byte[]{(byte) 0xF3, (byte) brightness, (byte) type, (byte) speed, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        System.arraycopy(temp, 0, paramByte, 0, 7);
        paramByte[7] = (byte) CRC8Util.getCheckCode(temp);
        Log.e("test",ByteUtil.toHexString(paramByte));
        MeshMessage MeshMessage = PackageDataUtil.createVendorMessage(macAddress, 135664, 135664, paramByte,11);
        MeshService.getInstance().sendMeshMessage(MeshMessage);
    }




}
