/*
 * Converts lighting group and node records between two shapes. The stored beans hold each effect,
 * color model and brightness setting as a typed object, and the upload beans hold each of those as
 * a JSON string. coverGroupList and coverNodeList turn the typed objects into strings with Gson,
 * and coverGroupBeanList and coverNodeBeanList parse the strings back into the matching classes.
 * All four methods share one Gson held by the single CoverUtil that getInstance returns, and each
 * builds a fresh list with one output per input, in input order. Plain values such as id, address,
 * project id and mode index are copied across directly in both directions.
 */
package com.lorreto.ble.mesh.util;

import android.text.TextUtils;

import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.mesh.bean.UploadGroupBean;
import com.lorreto.ble.mesh.bean.UploadNodeBean;
import com.lorreto.ble.mesh.model.AudioEffectJson;
import com.lorreto.ble.mesh.model.Brightness;
import com.lorreto.ble.mesh.model.CctModel;
import com.lorreto.ble.mesh.model.CctSliceJson;
import com.lorreto.ble.mesh.model.ColorChipJson;
import com.lorreto.ble.mesh.model.DimmingModeJson;
import com.lorreto.ble.mesh.model.FXBombJson;
import com.lorreto.ble.mesh.model.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.model.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.model.FXLightingJson;
import com.lorreto.ble.mesh.model.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.model.FXPixelCandleJson;
import com.lorreto.ble.mesh.model.FXPixelFireJson;
import com.lorreto.ble.mesh.model.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.model.FXRgbFadeInJson;
import com.lorreto.ble.mesh.model.FXRgbFlowJson;
import com.lorreto.ble.mesh.model.FXSosJson;
import com.lorreto.ble.mesh.model.FXTelevisionJson;
import com.lorreto.ble.mesh.model.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.model.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.model.TempModel;
import com.lorreto.ble.mesh.model.XyModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state; its only fields are the shared instance and the Gson used by every
 * conversion.
 */
public class CoverUtil {
    /**
     * Set by the first getInstance call that finds it null, and returned by every later call.
     */
    private static CoverUtil instance;

    private CoverUtil() {
    }
    /**
     * Creates the instance lazily when none exists yet, then hands back that same object, so every
     * caller works through one shared Gson.
     */
    public static CoverUtil getInstance() {
        if (instance == null) {
            instance = new CoverUtil();
        }
        return instance;
    }

    /**
     * Created with default settings and reused for every toJson and fromJson call in the four
     * conversions below.
     */
    Gson gson =new Gson();
    /**
     * Builds one UploadGroupBean per GroupBean, in the same order. Each typed setting is written
     * out as Gson JSON text, and every other value is copied as it is.
     */
    public List<UploadGroupBean> coverGroupList(List<GroupBean> groupList){
        List<UploadGroupBean> tmpList = new ArrayList<>();
        // A null or empty list skips the loop, so the caller gets the new empty list back rather
        // than null.
        if(groupList!=null&&groupList.size()>0){
            for(GroupBean bean :groupList){
                UploadGroupBean tmp = new UploadGroupBean();
                // The id carries over directly, and coverGroupBeanList copies it back, so a round
                // trip keeps the same id.
                tmp.setId(bean.getId());
                // Gson turns a null object into the four-letter text null, not an empty string. A
                // group with no fade-in setting is therefore uploaded as that text, and on the way
                // back it passes the empty check and parses to null. The same holds for every
                // toJson call in this loop.
                tmp.setRgbFadeInJson(gson.toJson(bean.getRgbFadeInJson()));
                tmp.setRgbFlowJson(gson.toJson(bean.getRgbFlowJson()));
                tmp.setLightingJson(gson.toJson(bean.getLightingJson()));
                tmp.setSosJson(gson.toJson(bean.getSosJson()));
                tmp.setCandleJson(gson.toJson(bean.getCandleJson()));
                tmp.setFireJson(gson.toJson(bean.getFireJson()));
                tmp.setBrokenBulbJson(gson.toJson(bean.getBrokenBulbJson()));
                tmp.setFireworksJson(gson.toJson(bean.getFireworksJson()));
                tmp.setPatrolWagonJson(gson.toJson(bean.getPatrolWagonJson()));
                tmp.setFlashJson(gson.toJson(bean.getFlashJson()));
                tmp.setTelevisionJson(gson.toJson(bean.getTelevisionJson()));
                tmp.setBombJson(gson.toJson(bean.getBombJson()));
                tmp.setRgbChaseJson(gson.toJson(bean.getRgbChaseJson()));
                tmp.setPartyJson(gson.toJson(bean.getPartyJson()));
                tmp.setRgbCycleJson(gson.toJson(bean.getRgbCycleJson()));
                tmp.setFireworksJson(gson.toJson(bean.getFireworksJson()));
                tmp.setCloudyJson(gson.toJson(bean.getCloudyJson()));
                tmp.setWeldJson(gson.toJson(bean.getWeldJson()));
                tmp.setCctJson(gson.toJson(bean.getCctJson()));
                tmp.setRgbJson(gson.toJson(bean.getRgbJson()));
                tmp.setHsiJson(gson.toJson(bean.getHsiJson()));
                tmp.setTempJson(gson.toJson(bean.getTempJson()));
                tmp.setXyJson(gson.toJson(bean.getXyJson()));
                tmp.setOldLightJson(gson.toJson(bean.getOldLightJson()));
                // Brightness is sent as JSON text like the effect settings, though its name has no
                // Json suffix; coverGroupBeanList parses it back into a Brightness object.
                tmp.setBrightness(gson.toJson(bean.getBrightness()));
                // The two bean types name the same flags differently. Here getIsSwitch feeds
                // setSwitch, and coverGroupBeanList reverses it with getSwitch into setIsSwitch;
                // the show and group flags follow the same pairing.
                tmp.setSwitch(bean.getIsSwitch());
                tmp.setGroupName(bean.getGroupName());
                tmp.setAddress(bean.getAddress());
                tmp.setShow(bean.getIsShow());
                tmp.setProjectId(bean.getProjectId());
                tmp.setModeIndex(bean.getModeIndex());
                tmp.setGroup(bean.getIsGroup());
                // newEffectSymbol is copied without Gson, so it travels as whatever type both
                // beans declare for it.
                tmp.setNewEffectSymbol(bean.getNewEffectSymbol());
                tmp.setPixelCandleJson(gson.toJson(bean.getPixelCandleJson()));
                tmp.setPixelFireJson(gson.toJson(bean.getPixelFireJson()));
                tmp.setFxMusicJson(gson.toJson(bean.getFxMusicJson()));

                tmp.setAudioEffectJson(gson.toJson(bean.getAudioEffectJson()));
                tmp.setColorChipJson(gson.toJson(bean.getColorChipJson()));
                tmp.setDimmingModeJson(gson.toJson(bean.getDimmingModeJson()));
                tmp.setCctSliceJson(gson.toJson(bean.getCctSliceJson()));
                // Added in loop order, so index i of the result comes from index i of the input.
                tmpList.add(tmp);
            }

        }
        return tmpList;
    }
    /**
     * Converts each NodeBean into an UploadNodeBean, in order, giving effect and color settings
     * the same JSON treatment as coverGroupList. Nodes also carry a MAC address, product name,
     * group link, top flag, time stamp and priority, which are copied as plain values.
     */
    public List<UploadNodeBean> coverNodeList(List<NodeBean> groupList){
        List<UploadNodeBean> tmpList = new ArrayList<>();
        // As with groups, a null or empty input skips the loop and yields an empty list, never
        // null.
        if(groupList!=null&&groupList.size()>0){
            for(NodeBean bean :groupList){
                UploadNodeBean tmp = new UploadNodeBean();
                tmp.setId(bean.getId());
                tmp.setRgbFadeInJson(gson.toJson(bean.getRgbFadeInJson()));
                tmp.setRgbFlowJson(gson.toJson(bean.getRgbFlowJson()));
                tmp.setLightingJson(gson.toJson(bean.getLightingJson()));
                tmp.setSosJson(gson.toJson(bean.getSosJson()));
                tmp.setCandleJson(gson.toJson(bean.getCandleJson()));
                tmp.setFireJson(gson.toJson(bean.getFireJson()));
                tmp.setBrokenBulbJson(gson.toJson(bean.getBrokenBulbJson()));
                tmp.setFireworksJson(gson.toJson(bean.getFireworksJson()));
                tmp.setPatrolWagonJson(gson.toJson(bean.getPatrolWagonJson()));
                tmp.setFlashJson(gson.toJson(bean.getFlashJson()));
                tmp.setTelevisionJson(gson.toJson(bean.getTelevisionJson()));
                tmp.setBombJson(gson.toJson(bean.getBombJson()));
                tmp.setRgbChaseJson(gson.toJson(bean.getRgbChaseJson()));
                tmp.setPartyJson(gson.toJson(bean.getPartyJson()));
                tmp.setRgbCycleJson(gson.toJson(bean.getRgbCycleJson()));
                tmp.setFireworksJson(gson.toJson(bean.getFireworksJson()));
                tmp.setCloudyJson(gson.toJson(bean.getCloudyJson()));
                tmp.setWeldJson(gson.toJson(bean.getWeldJson()));
                tmp.setCctJson(gson.toJson(bean.getCctJson()));
                tmp.setRgbJson(gson.toJson(bean.getRgbJson()));
                tmp.setHsiJson(gson.toJson(bean.getHsiJson()));
                tmp.setTempJson(gson.toJson(bean.getTempJson()));
                tmp.setXyJson(gson.toJson(bean.getXyJson()));
                tmp.setOldLightJson(gson.toJson(bean.getOldLightJson()));
                tmp.setPixelCandleJson(gson.toJson(bean.getPixelCandleJson()));
                tmp.setPixelFireJson(gson.toJson(bean.getPixelFireJson()));
                tmp.setFxMusicJson(gson.toJson(bean.getFxMusicJson()));
                tmp.setAudioEffectJson(gson.toJson(bean.getAudioEffectJson()));
                tmp.setColorChipJson(gson.toJson(bean.getColorChipJson()));
                tmp.setDimmingModeJson(gson.toJson(bean.getDimmingModeJson()));
                tmp.setCctSliceJson(gson.toJson(bean.getCctSliceJson()));

                // A null brightness becomes the text null here, just like the effect fields above.
                tmp.setBrightness(gson.toJson(bean.getBrightness()));
                tmp.setSwitch(bean.getIsSwitch());
                tmp.setAddress(bean.getAddress());
                // The MAC address and product name exist only on nodes; coverNodeBeanList copies
                // both back.
                tmp.setMacAddress(bean.getMacAddress());
                tmp.setShow(bean.getIsShow());
                tmp.setProductName(bean.getProductName());
                tmp.setProjectId(bean.getProjectId());
                tmp.setModeIndex(bean.getModeIndex());
                // groupId and the in-group flag tie a node to a group. The flag moves from
                // getIsInGroup to setInGroup here, and from isInGroup to setIsInGroup in
                // coverNodeBeanList.
                tmp.setGroupId(bean.getGroupId());
                tmp.setInGroup(bean.getIsInGroup());
                tmp.setNewEffectSymbol(bean.getNewEffectSymbol());
                // The top flag, time stamp and priority are node-only plain copies, and
                // coverNodeBeanList restores all three.
                tmp.setIsTop(bean.getIsTop());
                tmp.setTimeStamp(bean.getTimeStamp());
                tmp.setPriority(bean.getPriority());
                tmpList.add(tmp);
            }

        }
        return tmpList;
    }
 /**
  * Rebuilds GroupBean objects from upload records, one per record and in order. Each JSON string
  * is parsed into its model class only when it has text, so a null or empty string leaves that
  * field as initData left it. A string that is not valid JSON for its class makes Gson throw
  * JsonSyntaxException. Nothing here catches it, so the whole call fails and no partial list is
  * returned.
  */
 public List<GroupBean> coverGroupBeanList(List<UploadGroupBean> groupList){
     List<GroupBean> tmpList = new ArrayList<>();
     if(groupList!=null&&groupList.size()>0){
         for(UploadGroupBean bean : groupList){
             GroupBean tmp = new GroupBean();
             // initData runs before the copies, so whatever it sets serves as a default that each
             // restored value overwrites. If it ran after the copies, it could replace the
             // restored values.
             tmp.initData();
             tmp.setId(bean.getId());
             // TextUtils.isEmpty is true for null and for a zero-length string, so both skip
             // parsing. The text null written by coverGroupList is not empty, so it still reaches
             // fromJson, which returns null and passes that to the setter.
             if(!TextUtils.isEmpty(bean.getRgbFadeInJson())){
                 // Each string is parsed with the model class its setter expects, mirroring the
                 // getter that produced it in coverGroupList.
                 tmp.setRgbFadeInJson(gson.fromJson(bean.getRgbFadeInJson(),FXRgbFadeInJson.class));
             }
             if(!TextUtils.isEmpty(bean.getRgbFlowJson())){
                 tmp.setRgbFlowJson(gson.fromJson(bean.getRgbFlowJson(),FXRgbFlowJson.class));
             }
             if(!TextUtils.isEmpty(bean.getLightingJson())){
                 tmp.setLightingJson(gson.fromJson(bean.getLightingJson(),FXLightingJson.class));
             }
             if(!TextUtils.isEmpty(bean.getSosJson())){
                 tmp.setSosJson(gson.fromJson(bean.getSosJson(),FXSosJson.class));
             }
             if(!TextUtils.isEmpty(bean.getCandleJson())){
                 tmp.setCandleJson(gson.fromJson(bean.getCandleJson(),FXCandleJson.class));
             }
             if(!TextUtils.isEmpty(bean.getFireJson())){
                 tmp.setFireJson(gson.fromJson(bean.getFireJson(),FXFireJson.class));
             }
             if(!TextUtils.isEmpty(bean.getBrokenBulbJson())){
                 tmp.setBrokenBulbJson(gson.fromJson(bean.getBrokenBulbJson(),FXBrokenBulbJson.class));
             }
             if(!TextUtils.isEmpty(bean.getFireworksJson())){
                 tmp.setFireworksJson(gson.fromJson(bean.getFireworksJson(),FXFireworksJson.class));
             }
             if(!TextUtils.isEmpty(bean.getPatrolWagonJson())){
                 tmp.setPatrolWagonJson(gson.fromJson(bean.getPatrolWagonJson(),FXPatrolWagonJson.class));
             }
             if(!TextUtils.isEmpty(bean.getFlashJson())){
                 tmp.setFlashJson(gson.fromJson(bean.getFlashJson(),FXFlashJson.class));
             }
             if(!TextUtils.isEmpty(bean.getTelevisionJson())){
                 tmp.setTelevisionJson(gson.fromJson(bean.getTelevisionJson(),FXTelevisionJson.class));
             }
             if(!TextUtils.isEmpty(bean.getBombJson())){
                 tmp.setBombJson(gson.fromJson(bean.getBombJson(),FXBombJson.class));
             }
             if(!TextUtils.isEmpty(bean.getRgbChaseJson())){
                 tmp.setRgbChaseJson(gson.fromJson(bean.getRgbChaseJson(),FXRgbChaseJson.class));
             }
             if(!TextUtils.isEmpty(bean.getPartyJson())){
                 tmp.setPartyJson(gson.fromJson(bean.getPartyJson(),FXPartyJson.class));
             }
             if(!TextUtils.isEmpty(bean.getRgbCycleJson())){
                 tmp.setRgbCycleJson(gson.fromJson(bean.getRgbCycleJson(),FXRgbCycleJson.class));
             }
             if(!TextUtils.isEmpty(bean.getFireworksJson())){
                 tmp.setFireworksJson(gson.fromJson(bean.getFireworksJson(),FXFireworksJson.class));
             }
             if(!TextUtils.isEmpty(bean.getCloudyJson())){
                 tmp.setCloudyJson(gson.fromJson(bean.getCloudyJson(),FXCloudyJson.class));
             }
             if(!TextUtils.isEmpty(bean.getWeldJson())){
                 tmp.setWeldJson(gson.fromJson(bean.getWeldJson(),FXWeldJson.class));
             }
             // From here on, the color models (CCT, RGB, HSI, temperature, xy and old-light) and
             // brightness are restored the same way as the effects.
             if(!TextUtils.isEmpty(bean.getCctJson())){
                 tmp.setCctJson(gson.fromJson(bean.getCctJson(),CctModel.class));
             }
             if(!TextUtils.isEmpty(bean.getRgbJson())){
                 tmp.setRgbJson(gson.fromJson(bean.getRgbJson(),RgbModel.class));
             }
             if(!TextUtils.isEmpty(bean.getHsiJson())){
                 tmp.setHsiJson(gson.fromJson(bean.getHsiJson(),HSIModel.class));
             }
             if(!TextUtils.isEmpty(bean.getTempJson())){
                 tmp.setTempJson(gson.fromJson(bean.getTempJson(),TempModel.class));
             }
             if(!TextUtils.isEmpty(bean.getXyJson())){
                 tmp.setXyJson(gson.fromJson(bean.getXyJson(), XyModel.class));
             }
             if(!TextUtils.isEmpty(bean.getOldLightJson())){
                 tmp.setOldLightJson(gson.fromJson(bean.getOldLightJson(), OldLightModel.class));
             }
             // Brightness gets the same empty check as the JSON fields. Text that coverGroupList
             // produced from a Brightness object comes back as a new Brightness with the
             // serialized field values.
             if(!TextUtils.isEmpty(bean.getBrightness())){
                 tmp.setBrightness(gson.fromJson(bean.getBrightness(),Brightness.class));
             }
             if(!TextUtils.isEmpty(bean.getPixelCandleJson())){
                 tmp.setPixelCandleJson(gson.fromJson(bean.getPixelCandleJson(),FXPixelCandleJson.class));
             }
             if(!TextUtils.isEmpty(bean.getPixelFireJson())){
                 tmp.setPixelFireJson(gson.fromJson(bean.getPixelFireJson(),FXPixelFireJson.class));
             }

             if(!TextUtils.isEmpty(bean.getFxMusicJson())){
                 tmp.setFxMusicJson(gson.fromJson(bean.getFxMusicJson(),FXMusicJson.class));
             }
             if(!TextUtils.isEmpty(bean.getAudioEffectJson())){
                 tmp.setAudioEffectJson(gson.fromJson(bean.getAudioEffectJson(),AudioEffectJson.class));
             }
             if(!TextUtils.isEmpty(bean.getColorChipJson())){
                 tmp.setColorChipJson(gson.fromJson(bean.getColorChipJson(),ColorChipJson.class));
             }
             if(!TextUtils.isEmpty(bean.getDimmingModeJson())){
                 tmp.setDimmingModeJson(gson.fromJson(bean.getDimmingModeJson(),DimmingModeJson.class));
             }
             if(!TextUtils.isEmpty(bean.getCctSliceJson())){
                 tmp.setCctSliceJson(gson.fromJson(bean.getCctSliceJson(),CctSliceJson.class));
             }

             // Non-JSON values are copied after the parsed ones. The flags come from getSwitch,
             // getShow and getGroup, the counterparts of the getters coverGroupList read.
             tmp.setIsSwitch(bean.getSwitch());
             tmp.setGroupName(bean.getGroupName());
             tmp.setAddress(bean.getAddress());
             tmp.setIsShow(bean.getShow());
             tmp.setProjectId(bean.getProjectId());
             tmp.setModeIndex(bean.getModeIndex());
             tmp.setIsGroup(bean.getGroup());
             tmp.setNewEffectSymbol(bean.getNewEffectSymbol());
             // Added in loop order, keeping the input's order.
             tmpList.add(tmp);
         }

     }
     // Empty when the input was null or empty, never null.
     return tmpList;
 }
    /**
     * The node counterpart of coverGroupBeanList: it builds one NodeBean per upload record, in
     * order, parses each non-empty JSON string into its model class, and copies the node's plain
     * values. Malformed JSON again throws out of the whole call.
     */
    public List<NodeBean> coverNodeBeanList(List<UploadNodeBean> groupList){
        List<NodeBean> tmpList = new ArrayList<>();
        if(groupList!=null&&groupList.size()>0){
            for(UploadNodeBean bean : groupList){
                NodeBean tmp = new NodeBean();
                // initData runs before any copy, as for groups, so restored values overwrite
                // whatever defaults it sets.
                tmp.initData();
                tmp.setId(bean.getId());
                // Null or empty strings skip parsing and keep the initData value, while the text
                // null parses to null.
                if(!TextUtils.isEmpty(bean.getRgbFadeInJson())){
                    tmp.setRgbFadeInJson(gson.fromJson(bean.getRgbFadeInJson(),FXRgbFadeInJson.class));
                }
                if(!TextUtils.isEmpty(bean.getRgbFlowJson())){
                    tmp.setRgbFlowJson(gson.fromJson(bean.getRgbFlowJson(),FXRgbFlowJson.class));
                }
                if(!TextUtils.isEmpty(bean.getLightingJson())){
                    tmp.setLightingJson(gson.fromJson(bean.getLightingJson(),FXLightingJson.class));
                }
                if(!TextUtils.isEmpty(bean.getSosJson())){
                    tmp.setSosJson(gson.fromJson(bean.getSosJson(),FXSosJson.class));
                }
                if(!TextUtils.isEmpty(bean.getCandleJson())){
                    tmp.setCandleJson(gson.fromJson(bean.getCandleJson(),FXCandleJson.class));
                }
                if(!TextUtils.isEmpty(bean.getFireJson())){
                    tmp.setFireJson(gson.fromJson(bean.getFireJson(),FXFireJson.class));
                }
                if(!TextUtils.isEmpty(bean.getBrokenBulbJson())){
                    tmp.setBrokenBulbJson(gson.fromJson(bean.getBrokenBulbJson(),FXBrokenBulbJson.class));
                }
                if(!TextUtils.isEmpty(bean.getFireworksJson())){
                    tmp.setFireworksJson(gson.fromJson(bean.getFireworksJson(),FXFireworksJson.class));
                }
                if(!TextUtils.isEmpty(bean.getPatrolWagonJson())){
                    tmp.setPatrolWagonJson(gson.fromJson(bean.getPatrolWagonJson(),FXPatrolWagonJson.class));
                }
                if(!TextUtils.isEmpty(bean.getFlashJson())){
                    tmp.setFlashJson(gson.fromJson(bean.getFlashJson(),FXFlashJson.class));
                }
                if(!TextUtils.isEmpty(bean.getTelevisionJson())){
                    tmp.setTelevisionJson(gson.fromJson(bean.getTelevisionJson(),FXTelevisionJson.class));
                }
                if(!TextUtils.isEmpty(bean.getBombJson())){
                    tmp.setBombJson(gson.fromJson(bean.getBombJson(),FXBombJson.class));
                }
                if(!TextUtils.isEmpty(bean.getRgbChaseJson())){
                    tmp.setRgbChaseJson(gson.fromJson(bean.getRgbChaseJson(),FXRgbChaseJson.class));
                }
                if(!TextUtils.isEmpty(bean.getPartyJson())){
                    tmp.setPartyJson(gson.fromJson(bean.getPartyJson(),FXPartyJson.class));
                }
                if(!TextUtils.isEmpty(bean.getRgbCycleJson())){
                    tmp.setRgbCycleJson(gson.fromJson(bean.getRgbCycleJson(),FXRgbCycleJson.class));
                }
                if(!TextUtils.isEmpty(bean.getFireworksJson())){
                    tmp.setFireworksJson(gson.fromJson(bean.getFireworksJson(),FXFireworksJson.class));
                }
                if(!TextUtils.isEmpty(bean.getCloudyJson())){
                    tmp.setCloudyJson(gson.fromJson(bean.getCloudyJson(),FXCloudyJson.class));
                }
                if(!TextUtils.isEmpty(bean.getWeldJson())){
                    tmp.setWeldJson(gson.fromJson(bean.getWeldJson(),FXWeldJson.class));
                }
                if(!TextUtils.isEmpty(bean.getCctJson())){
                    tmp.setCctJson(gson.fromJson(bean.getCctJson(),CctModel.class));
                }
                if(!TextUtils.isEmpty(bean.getRgbJson())){
                    tmp.setRgbJson(gson.fromJson(bean.getRgbJson(),RgbModel.class));
                }
                if(!TextUtils.isEmpty(bean.getHsiJson())){
                    tmp.setHsiJson(gson.fromJson(bean.getHsiJson(),HSIModel.class));
                }
                if(!TextUtils.isEmpty(bean.getTempJson())){
                    tmp.setTempJson(gson.fromJson(bean.getTempJson(),TempModel.class));
                }
                if(!TextUtils.isEmpty(bean.getXyJson())){
                    tmp.setXyJson(gson.fromJson(bean.getXyJson(), XyModel.class));
                }
                if(!TextUtils.isEmpty(bean.getOldLightJson())){
                    tmp.setOldLightJson(gson.fromJson(bean.getOldLightJson(), OldLightModel.class));
                }
                if(!TextUtils.isEmpty(bean.getBrightness())){
                    tmp.setBrightness(gson.fromJson(bean.getBrightness(),Brightness.class));
                }
                if(!TextUtils.isEmpty(bean.getPixelCandleJson())){
                    tmp.setPixelCandleJson(gson.fromJson(bean.getPixelCandleJson(),FXPixelCandleJson.class));
                }
                if(!TextUtils.isEmpty(bean.getPixelFireJson())){
                    tmp.setPixelFireJson(gson.fromJson(bean.getPixelFireJson(),FXPixelFireJson.class));
                }

                if(!TextUtils.isEmpty(bean.getFxMusicJson())){
                    tmp.setFxMusicJson(gson.fromJson(bean.getFxMusicJson(),FXMusicJson.class));
                }
                if(!TextUtils.isEmpty(bean.getAudioEffectJson())){
                    tmp.setAudioEffectJson(gson.fromJson(bean.getAudioEffectJson(),AudioEffectJson.class));
                }
                if(!TextUtils.isEmpty(bean.getColorChipJson())){
                    tmp.setColorChipJson(gson.fromJson(bean.getColorChipJson(),ColorChipJson.class));
                }
                if(!TextUtils.isEmpty(bean.getDimmingModeJson())){
                    tmp.setDimmingModeJson(gson.fromJson(bean.getDimmingModeJson(),DimmingModeJson.class));
                }
                if(!TextUtils.isEmpty(bean.getCctSliceJson())){
                    tmp.setCctSliceJson(gson.fromJson(bean.getCctSliceJson(),CctSliceJson.class));
                }

                // The switch flag is read with getSwitch, the reverse of the getIsSwitch to
                // setSwitch copy in coverNodeList.
                tmp.setIsSwitch(bean.getSwitch());

                tmp.setAddress(bean.getAddress());
                tmp.setMacAddress(bean.getMacAddress());
                tmp.setIsShow(bean.getShow());
                tmp.setProjectId(bean.getProjectId());
                tmp.setModeIndex(bean.getModeIndex());
                tmp.setGroupId(bean.getGroupId());
                // The in-group flag is read through isInGroup, while coverNodeList reads the
                // stored bean through getIsInGroup.
                tmp.setIsInGroup(bean.isInGroup());
                tmp.setProductName(bean.getProductName());
                tmp.setNewEffectSymbol(bean.getNewEffectSymbol());
                // Restoring the top flag, time stamp and priority lets a node keep these values
                // across an upload and a restore.
                tmp.setIsTop(bean.getIsTop());
                tmp.setTimeStamp(bean.getTimeStamp());
                tmp.setPriority(bean.getPriority());
                tmpList.add(tmp);
            }

        }
        // Empty when the input was null or empty, never null, with nodes in input order.
        return tmpList;
    }
}
