/*
 * Keeps a process-wide table of device types keyed by a short id string such as "0001", and keeps
 * it in step with the database. The first initDeviceModel call builds the single instance, whose
 * constructor parses the given JSON into the static modelMap and then hands over to
 * initDefaultData. That step takes one of three paths: a non-empty parsed map replaces the stored
 * rows, an empty map is filled from stored rows, and an empty database is seeded with built-in
 * types that are then stored. getDeviceModel only reads the resulting map.
 */
package com.lorreto.ble.mesh.model;

import android.util.Log;

import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceModel {
    /**
     * Single instance, created by the first initDeviceModel call only.
     */
    private static DeviceModel deviceModel = null;
    /**
     * Maps each device type id, the JSON object key such as "0001", to its model; it is static and
     * shared by all callers.
     */
    private static Map<String, DevicTypeModelBean> modelMap = new HashMap<>();

    /**
     * Builds the instance only on the first call; later calls return that same instance, and their
     * JSON argument is never parsed, so modelMap reflects only the first input.
     */
    public static DeviceModel initDeviceModel(String deviceJson) {
        if (deviceModel == null) {
            deviceModel = new DeviceModel(deviceJson);
        }
        return deviceModel;
    }

    /**
     * Parsing runs inside construction, so modelMap and the database are settled by the time
     * initDeviceModel returns.
     */
    private DeviceModel(String deviceJson) {
        /**
         * parse json to devicemap
         * */
        praseJson(deviceJson);
    }

    /**
     * Plain map lookup that returns null for an unknown id, and for every id before
     * initDeviceModel has run.
     */
    public static DevicTypeModelBean getDeviceModel(String deviceId) {
        return modelMap.get(deviceId);
    }

    /**
     * Parses the device model JSON into modelMap, then fills in stored or default data
     *
     * @param deviceJson
     */
    private static void praseJson(String deviceJson) {
        // The expected shape is an array of objects, each holding a single key, e.g.
        // [{"0001":{"type":"TL60","descr":"RGB+CCT"}}]; only the first key returned for each
        // element is read.
        try {
            Log.i("updateDataAll", "praseJson===>");
            JSONArray jsonArray = new JSONArray(deviceJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectChild = (JSONObject) jsonArray.get(i);
                String key = jsonObjectChild.keys().next();
                JSONObject jsonObject = jsonObjectChild.getJSONObject(key);
                if (jsonObject != null) {
                    DevicTypeModelBean devicModelBean = modelMap.get(key);
                    // A new key creates a bean with descr, type and keyStr. A repeated key keeps
                    // its bean and only overwrites type and descr, so with two elements both keyed
                    // "0002", the later one wins.
                    if (devicModelBean == null) {
                        devicModelBean = new DevicTypeModelBean();
                        // getString throws JSONException when "descr" or "type" is missing, which
                        // jumps straight to the catch.
                        devicModelBean.setDescr(jsonObject.getString("descr"));
                        devicModelBean.setType(jsonObject.getString("type"));
                        devicModelBean.setKeyStr(key);
                        modelMap.put(key, devicModelBean);
                    } else {
                        modelMap.get(key).setType(jsonObject.getString("type"));
                        modelMap.get(key).setDescr(jsonObject.getString("descr"));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A single bad element discards everything parsed so far, leaving the map empty so
            // initDefaultData falls back to the database or to defaults.
            modelMap.clear();
        } finally {
            Log.e("test", "modelMap11111 size===>" + modelMap.size());
            // This runs after both the normal path and the catch, so every parse ends with the map
            // reconciled against the database.
            initDefaultData();
            Log.e("test", "modelMap size===>" + modelMap.size());
        }
    }

    /**
     * Fills an empty modelMap from the database, or with built-in defaults when nothing is stored
     */
    private static void initDefaultData() {
        // An empty map, from an empty array or failed parsing, means stored rows are loaded. A
        // non-empty map means the parsed JSON is written over the stored rows.
        if (modelMap.size() == 0) {
            List<DevicTypeModelBean> dataList = DaoManager.getInstance()
                    .queryList(DevicTypeModelBean.class);
            Log.e("test", "dataList size===>"+dataList.size());
            // Nothing stored, so 16 built-in types are seeded under hexadecimal keys "0001" to
            // "0010", with "000a" following "0009".
            if (dataList == null || dataList.size() == 0) {
                DevicTypeModelBean model = new DevicTypeModelBean();
                model.setDescr("RGB+CCT");
                model.setType("TL60");
                model.setKeyStr("0001");
                modelMap.put("0001", model);
                DevicTypeModelBean model2 = new DevicTypeModelBean();
                model2.setDescr("RGB+CCT");
                model2.setType("TL30M");
                model2.setKeyStr("0002");
                modelMap.put("0002", model2);
                DevicTypeModelBean model3 = new DevicTypeModelBean();
                model3.setDescr("RGB+CCT");
                model3.setType("SR150");
                model3.setKeyStr("0003");
                modelMap.put("0003", model3);
                DevicTypeModelBean model4 = new DevicTypeModelBean();
                model4.setDescr("RGB+CCT");
                model4.setType("LD75-RGBW");
                model4.setKeyStr("0004");
                modelMap.put("0004", model4);
                DevicTypeModelBean model5 = new DevicTypeModelBean();
                model5.setDescr("RGB+CCT");
                model5.setType("LD150R-RGBW");
                model5.setKeyStr("0005");
                modelMap.put("0005", model5);
                DevicTypeModelBean model6 = new DevicTypeModelBean();
                model6.setDescr("RGB+CCT");
                model6.setType("LD150S-RGBW");
                model6.setKeyStr("0006");
                modelMap.put("0006", model6);
                DevicTypeModelBean model7 = new DevicTypeModelBean();
                model7.setDescr("RGB");
                model7.setType("CL10");
                model7.setKeyStr("0007");
                modelMap.put("0007", model7);
                DevicTypeModelBean model8 = new DevicTypeModelBean();
                model8.setDescr("CCT");
                model8.setType("SZ150Bi");
                model8.setKeyStr("0008");
                modelMap.put("0008", model8);
                DevicTypeModelBean model9 = new DevicTypeModelBean();
                model9.setDescr("CCT");
                model9.setType("ES45");
                model9.setKeyStr("0009");
                modelMap.put("0009", model9);
                DevicTypeModelBean model10 = new DevicTypeModelBean();
                model10.setDescr("CCT");
                model10.setType("LED 500 DMX");
                model10.setKeyStr("000a");
                modelMap.put("000a", model10);
                DevicTypeModelBean model11 = new DevicTypeModelBean();
                model11.setDescr("CCT");
                model11.setType("UL60");
                model11.setKeyStr("000b");
                modelMap.put("000b", model11);
                DevicTypeModelBean model12 = new DevicTypeModelBean();
                model12.setDescr("CCT");
                model12.setType("WL4B");
                model12.setKeyStr("000c");
                modelMap.put("000c", model12);
                DevicTypeModelBean model13 = new DevicTypeModelBean();
                model13.setDescr("CCT");
                model13.setType("SL60");
                model13.setKeyStr("000d");
                modelMap.put("000d", model13);
                DevicTypeModelBean model14 = new DevicTypeModelBean();
                model14.setDescr("CCT");
                model14.setType("SL80");
                model14.setKeyStr("000e");
                modelMap.put("000e", model14);
                DevicTypeModelBean model15 = new DevicTypeModelBean();
                model15.setDescr("CCT");
                model15.setType("SL80Bi");
                model15.setKeyStr("000f");
                modelMap.put("000f", model15);
                DevicTypeModelBean model16 = new DevicTypeModelBean();
                model16.setDescr("CCT");
                model16.setType("ML60Bi");
                model16.setKeyStr("0010");
                modelMap.put("0010", model16);
                // Persists the seeded defaults, so the next start finds them in the database and
                // skips this branch.
                updateDataAll();
            } else {
                Log.e("test", "modelMap dataList size===>" + modelMap.size());
                // Stored rows are keyed by their own keyStr, so rows sharing a keyStr collapse to
                // the last one read; nothing is written back here.
                for (DevicTypeModelBean devicTypeModelBean : dataList) {
                    Log.e("test", "modelMap dataList size===>" + devicTypeModelBean.getKeyStr() + "|" + devicTypeModelBean.getType());
                    modelMap.put(devicTypeModelBean.getKeyStr(), devicTypeModelBean);
                }
            }
        } else {
            // Parsing produced at least one entry, so the database is rewritten to match the
            // parsed map.
            updateDataAll();
        }
    }


    /**
     * Inserts each map entry without clearing existing rows first, unlike updateDataAll.
     */
    private static void insertDataAll() {
        Set<String> keySet = modelMap.keySet();
        for (String key : keySet) {
            DevicTypeModelBean devicTypeModelBean = modelMap.get(key);
            Log.i("updateDataAll", "insertDataAll===>"+key);
            DaoManager.getInstance().insert(DevicTypeModelBean.class,
                    devicTypeModelBean);
        }
    }

    /**
     * Makes the database mirror modelMap by deleting every stored row and then inserting each map
     * entry.
     */
    private static void updateDataAll() {
        Log.i("updateDataAll", "updateDataAll===>");
        Set<String> keySet = modelMap.keySet();
        // Deleting before inserting means stored rows whose keys are absent from modelMap do not
        // survive this call.
        DaoManager.getInstance().deleteAll(DevicTypeModelBean.class);
        for (String key : keySet) {
            DevicTypeModelBean devicTypeModelBean = modelMap.get(key);
            Log.e("test", "updateDataAll===>"+devicTypeModelBean.getKeyStr()+"|"+devicTypeModelBean.getType());
            DaoManager.getInstance().insert(DevicTypeModelBean.class,
                    devicTypeModelBean);
        }
    }

}
