/*
 * Stores per-light lighting state for a studio in the local database and builds a JSON snapshot of
 * that state. Each saveOrUpdate method looks up a row by studio resources id plus hex light
 * address through the private query helpers. It then updates the first match, or inserts a new row
 * keyed the same way, writing the fields of one lighting mode plus modelType. Group and node rows
 * sit in separate tables but follow the same steps. getSyncMeshData reads back every group and
 * node row for a studio and joins them with studio metadata and a caller-supplied mesh JSON into
 * one JSON object string.
 */
package com.lorreto.ble.mesh.ui.utils;

import android.util.Log;

import com.lorreto.ble.mesh.model.ColorchipInfo;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.GroupDataBean;
import com.lorreto.ble.mesh.ui.database.lib.NodeDataBean;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * Holds no state of its own; every read and write goes through DaoManager.getInstance(), so the
 * methods can be called in any order.
 */
public class DataStorageUtil {
    /**
     * Upsert of the CCT fields for a group row. On update only the CCT fields and modelType
     * change, so values saved earlier by the HSI, RGBW, color chip or Fx methods stay on the row.
     * On insert those other fields keep whatever defaults a new GroupDataBean has.
     */
    public static void saveOrUpdateGroupCCT(long resourcesId, int unicastLight, int val, int br, float temp, int gmVal) {
        // If several rows share the same resources id and address, only the first returned is
        // updated and the rest are left as they are.
        List<GroupDataBean> groupDataBeanLost = queryGroupDataBean(resourcesId, unicastLight);
        if (groupDataBeanLost.size() > 0) {
            GroupDataBean groupDataBean = groupDataBeanLost.get(0);
            groupDataBean.setCct_brightness(br);
            groupDataBean.setCct_gm(gmVal);
            // The cast truncates toward zero, so a temperature of 5600.9 is stored as 5600.
            groupDataBean.setCct_temp((int) temp);
            groupDataBean.setModelType(val);
            DaoManager.getInstance().update(GroupDataBean.class, groupDataBean);
        } else {
            GroupDataBean groupDataBean = new GroupDataBean();
            groupDataBean.setCct_brightness(br);
            groupDataBean.setCct_gm(gmVal);
            groupDataBean.setCct_temp((int) temp);
            groupDataBean.setModelType(val);
            // The key fields are set only on insert, because an updated row was found by these
            // same values and already holds them.
            groupDataBean.setStudioResourcesId(resourcesId);
            // The address is stored twice: as hex text, which is what the query helpers match on,
            // and as the raw int. Integer.toHexString gives lowercase text with no padding, so
            // light 49153 becomes "c001". A negative int becomes its eight-digit two's-complement
            // form, so -1 becomes "ffffffff".
            groupDataBean.setAddress(Integer.toHexString(unicastLight));
            groupDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBean);
        }
    }

    /**
     * Node counterpart of saveOrUpdateGroupCCT, with the same lookup, truncation of temp and key
     * fields, writing to the node table.
     */
    public static void saveOrUpdateNodeCCT(long resourcesId, int unicastLight, int val, int br, float temp, int gmVal) {
        List<NodeDataBean> nodeDataBeanLost = queryNodeDataBean(resourcesId, unicastLight);
        if (nodeDataBeanLost.size() > 0) {
            NodeDataBean nodeDataBean = nodeDataBeanLost.get(0);
            nodeDataBean.setCct_brightness(br);
            nodeDataBean.setCct_gm(gmVal);
            nodeDataBean.setCct_temp((int) temp);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().update(NodeDataBean.class, nodeDataBean);
        } else {
            NodeDataBean nodeDataBean = new NodeDataBean();
            nodeDataBean.setStudioResourcesId(resourcesId);
            nodeDataBean.setAddress(Integer.toHexString(unicastLight));
            nodeDataBean.setAn_address(unicastLight);
            nodeDataBean.setCct_brightness(br);
            nodeDataBean.setCct_gm(gmVal);
            nodeDataBean.setCct_temp((int) temp);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBean);
        }
    }

    /**
     * Upsert of the HSI fields for a group row. Hue and saturation are stored as floats unchanged,
     * unlike the color chip methods, which take them as ints.
     */
    public static void saveOrUpdateGroupHSI(long resourcesId, int unicastLight, int val, int br, float hue, float sat) {
        List<GroupDataBean> groupDataBeanLost = queryGroupDataBean(resourcesId, unicastLight);
        if (groupDataBeanLost.size() > 0) {
            GroupDataBean groupDataBean = groupDataBeanLost.get(0);
            groupDataBean.setHsi_brightness(br);
            groupDataBean.setHsi_hue(hue);
            groupDataBean.setHsi_sat(sat);
            groupDataBean.setModelType(val);
            DaoManager.getInstance().update(GroupDataBean.class, groupDataBean);
        } else {
            GroupDataBean groupDataBean = new GroupDataBean();
            groupDataBean.setHsi_brightness(br);
            groupDataBean.setHsi_hue(hue);
            groupDataBean.setHsi_sat(sat);
            groupDataBean.setStudioResourcesId(resourcesId);
            groupDataBean.setModelType(val);
            groupDataBean.setAddress(Integer.toHexString(unicastLight));
            groupDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBean);
        }
    }

    /**
     * Node counterpart of saveOrUpdateGroupHSI. Only the HSI fields and modelType are touched on
     * an existing row.
     */
    public static void saveOrUpdateNodeHSI(long resourcesId, int unicastLight, int val, int br, float hue, float sat) {
        List<NodeDataBean> nodeDataBeanLost = queryNodeDataBean(resourcesId, unicastLight);
        if (nodeDataBeanLost.size() > 0) {
            NodeDataBean nodeDataBean = nodeDataBeanLost.get(0);
            nodeDataBean.setHsi_brightness(br);
            nodeDataBean.setHsi_hue(hue);
            nodeDataBean.setHsi_sat(sat);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().update(NodeDataBean.class, nodeDataBean);
        } else {
            NodeDataBean nodeDataBean = new NodeDataBean();
            nodeDataBean.setHsi_brightness(br);
            nodeDataBean.setHsi_hue(hue);
            nodeDataBean.setHsi_sat(sat);
            nodeDataBean.setModelType(val);
            nodeDataBean.setStudioResourcesId(resourcesId);
            nodeDataBean.setAddress(Integer.toHexString(unicastLight));
            nodeDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBean);
        }
    }

    /**
     * Upsert of brightness and the four RGBW channel values for a group row. The channel ints are
     * stored as given, with no range check here.
     */
    public static void saveOrUpdateGroupRGBW(long resourcesId, int unicastLight, int val, int br, int r, int g, int b, int w) {
        List<GroupDataBean> groupDataBeanLost = queryGroupDataBean(resourcesId, unicastLight);
        if (groupDataBeanLost.size() > 0) {
            GroupDataBean groupDataBean = groupDataBeanLost.get(0);
            groupDataBean.setRgbw_brightness(br);
            groupDataBean.setRgbw_red(r);
            groupDataBean.setRgbw_green(g);
            groupDataBean.setRgbw_blue(b);
            groupDataBean.setRgbw_white(w);
            groupDataBean.setModelType(val);
            DaoManager.getInstance().update(GroupDataBean.class, groupDataBean);
        } else {
            GroupDataBean groupDataBean = new GroupDataBean();
            groupDataBean.setRgbw_brightness(br);
            groupDataBean.setRgbw_red(r);
            groupDataBean.setRgbw_green(g);
            groupDataBean.setRgbw_blue(b);
            groupDataBean.setRgbw_white(w);
            groupDataBean.setModelType(val);

            groupDataBean.setStudioResourcesId(resourcesId);
            groupDataBean.setAddress(Integer.toHexString(unicastLight));
            groupDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBean);
        }
    }

    /**
     * Node counterpart of saveOrUpdateGroupRGBW, following the same
     * find-first-then-update-or-insert path.
     */
    public static void saveOrUpdateNodeRGBW(long resourcesId, int unicastLight, int val, int br, int r, int g, int b, int w) {
        List<NodeDataBean> nodeDataBeanLost = queryNodeDataBean(resourcesId, unicastLight);
        if (nodeDataBeanLost.size() > 0) {
            NodeDataBean nodeDataBean = nodeDataBeanLost.get(0);
            nodeDataBean.setRgbw_brightness(br);
            nodeDataBean.setRgbw_red(r);
            nodeDataBean.setRgbw_green(g);
            nodeDataBean.setRgbw_blue(b);
            nodeDataBean.setRgbw_white(w);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().update(NodeDataBean.class, nodeDataBean);
        } else {
            NodeDataBean nodeDataBean = new NodeDataBean();
            nodeDataBean.setRgbw_brightness(br);
            nodeDataBean.setRgbw_red(r);
            nodeDataBean.setRgbw_green(g);
            nodeDataBean.setRgbw_blue(b);
            nodeDataBean.setRgbw_white(w);
            nodeDataBean.setModelType(val);

            nodeDataBean.setStudioResourcesId(resourcesId);
            nodeDataBean.setAddress(Integer.toHexString(unicastLight));
            nodeDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBean);
        }
    }

    /**
     * Upsert of the color card fields for a group row. cardFlag is stored as the card brand and
     * number as the card number, next to the card's own brightness, hue and saturation.
     */
    public static void saveOrUpdateGroupColorChip(long resourcesId, int unicastLight, int val, int br, int hue, int sat, int cardFlag, int number) {
        List<GroupDataBean> groupDataBeanLost = queryGroupDataBean(resourcesId, unicastLight);
        if (groupDataBeanLost.size() > 0) {
            GroupDataBean groupDataBean = groupDataBeanLost.get(0);
            groupDataBean.setCard_brightness(br);
            groupDataBean.setCard_brand(cardFlag);
            groupDataBean.setCard_hue(hue);
            groupDataBean.setCard_sat(sat);
            groupDataBean.setCard_number(number);
            groupDataBean.setModelType(val);
            DaoManager.getInstance().update(GroupDataBean.class, groupDataBean);
        } else {
            GroupDataBean groupDataBean = new GroupDataBean();
            groupDataBean.setCard_brightness(br);
            groupDataBean.setCard_brand(cardFlag);
            groupDataBean.setCard_hue(hue);
            groupDataBean.setCard_sat(sat);
            groupDataBean.setCard_number(number);
            groupDataBean.setModelType(val);

            groupDataBean.setStudioResourcesId(resourcesId);
            groupDataBean.setAddress(Integer.toHexString(unicastLight));
            groupDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBean);
        }
    }

    /**
     * Node counterpart of saveOrUpdateGroupColorChip. Fields of the other modes on an existing row
     * are not cleared.
     */
    public static void saveOrUpdateNodeColorChip(long resourcesId, int unicastLight, int val, int br, int hue, int sat, int cardFlag, int number) {
        List<NodeDataBean> nodeDataBeanLost = queryNodeDataBean(resourcesId, unicastLight);
        if (nodeDataBeanLost.size() > 0) {
            NodeDataBean nodeDataBean = nodeDataBeanLost.get(0);
            nodeDataBean.setCard_brightness(br);
            nodeDataBean.setCard_brand(cardFlag);
            nodeDataBean.setCard_hue(hue);
            nodeDataBean.setCard_sat(sat);
            nodeDataBean.setCard_number(number);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().update(NodeDataBean.class, nodeDataBean);
        } else {
            NodeDataBean nodeDataBean = new NodeDataBean();
            nodeDataBean.setCard_brightness(br);
            nodeDataBean.setCard_brand(cardFlag);
            nodeDataBean.setCard_hue(hue);
            nodeDataBean.setCard_sat(sat);
            nodeDataBean.setCard_number(number);
            nodeDataBean.setModelType(val);

            nodeDataBean.setStudioResourcesId(resourcesId);
            nodeDataBean.setAddress(Integer.toHexString(unicastLight));
            nodeDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBean);
        }
    }

    /**
     * Upsert of the effect fields for a group row: brightness, effect type and speed, plus
     * modelType.
     */
    public static void saveOrUpdateGroupFx(long resourcesId, int unicastLight, int val, int br, int type, int speed) {
        List<GroupDataBean> groupDataBeanLost = queryGroupDataBean(resourcesId, unicastLight);
        if (groupDataBeanLost.size() > 0) {
            GroupDataBean groupDataBean = groupDataBeanLost.get(0);
            groupDataBean.setFx_brightness(br);
            groupDataBean.setFx_speed(speed);
            groupDataBean.setFx_type(type);
            groupDataBean.setModelType(val);
            DaoManager.getInstance().update(GroupDataBean.class, groupDataBean);
        } else {
            GroupDataBean groupDataBean = new GroupDataBean();
            groupDataBean.setFx_brightness(br);
            groupDataBean.setFx_speed(speed);
            groupDataBean.setFx_type(type);
            groupDataBean.setModelType(val);

            groupDataBean.setStudioResourcesId(resourcesId);
            groupDataBean.setAddress(Integer.toHexString(unicastLight));
            groupDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBean);
        }
    }

    /**
     * Node counterpart of saveOrUpdateGroupFx. A new row gets its key fields only in the insert
     * branch.
     */
    public static void saveOrUpdateNodeFx(long resourcesId, int unicastLight, int val, int br, int type, int speed) {
        List<NodeDataBean> nodeDataBeanLost = queryNodeDataBean(resourcesId, unicastLight);
        if (nodeDataBeanLost.size() > 0) {
            NodeDataBean nodeDataBean = nodeDataBeanLost.get(0);
            nodeDataBean.setFx_brightness(br);
            nodeDataBean.setFx_speed(speed);
            nodeDataBean.setFx_type(type);
            nodeDataBean.setModelType(val);
            DaoManager.getInstance().update(NodeDataBean.class, nodeDataBean);
        } else {
            NodeDataBean nodeDataBean = new NodeDataBean();
            nodeDataBean.setFx_brightness(br);
            nodeDataBean.setFx_speed(speed);
            nodeDataBean.setFx_type(type);
            nodeDataBean.setModelType(val);

            nodeDataBean.setStudioResourcesId(resourcesId);
            nodeDataBean.setAddress(Integer.toHexString(unicastLight));
            nodeDataBean.setAn_address(unicastLight);
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBean);
        }
    }

    /**
     * Both fields must match. resourcesId is passed as a decimal string and the light address as
     * its hex text, so resourcesId 12 and light 255 are queried as "12" and "ff".
     */
    private static List<NodeDataBean> queryNodeDataBean(long resourcesId, int unicastLight) {
        String[] field = new String[]{"studioResourcesId", "address"};
        // Concatenating with "" turns the long into its decimal text. The address text must be
        // built exactly as in the insert branches, or a saved row would not be found again and a
        // duplicate would be inserted.
        String[] val = new String[]{"" + resourcesId, Integer.toHexString(unicastLight)};
        List<NodeDataBean> nodeDataBeanLost = DaoManager.getInstance().queryByValueList(NodeDataBean.class, field, val);
        // Logs the match count at error level on every lookup. A size of 0 sends the caller down
        // the insert branch.
        Log.e("====", "nodeDataBeanLost size:" + nodeDataBeanLost.size());
        return nodeDataBeanLost;
    }

    /**
     * Group counterpart of queryNodeDataBean, with the same two-field match and string
     * values.
     */
    private static List<GroupDataBean> queryGroupDataBean(long resourcesId, int unicastLight) {
        String[] field = new String[]{"studioResourcesId", "address"};
        String[] val = new String[]{"" + resourcesId, Integer.toHexString(unicastLight)};
        List<GroupDataBean> groupDataBeanLost = DaoManager.getInstance().queryByValueList(GroupDataBean.class, field, val);
        // Each caller takes the insert branch when this list is empty and otherwise updates only
        // element 0.
        Log.e("====", "groupDataBeanLost size:" + groupDataBeanLost.size());
        return groupDataBeanLost;
    }

    /**
     * Builds the JSON by string concatenation, so each value must already be valid JSON text or be
     * quoted here. bean must be non-null, since its resources id, name and create time are read.
     */
    public static String getSyncMeshData(StudioInfoBean bean,String json,String title) {
        // Loads every group row whose studioResourcesId matches the bean's resources id, given as
        // decimal text like the keys written by the upsert methods.
        List<GroupDataBean> groupDataBeanList = DaoManager.getInstance().queryByKeyList(GroupDataBean.class, "studioResourcesId", bean.getResourcesId() + "");
        // Every key appended below ends with a comma except the final meshJson entry, so the
        // closing brace yields a well-formed object only if json is itself valid JSON.
        String meshData = "{";
        meshData += "\"groupsAddressArray\":" + GsonUtil.GsonString(groupDataBeanList)+",";
        List<NodeDataBean> nodeDataBeanList = DaoManager.getInstance().queryByKeyList(NodeDataBean.class, "studioResourcesId", bean.getResourcesId() + "");
        // This loop only logs each node's raw address, hue and saturation; it does not change the
        // string being built.
        for (int i = 0; i < nodeDataBeanList.size(); i++) {
            NodeDataBean nodeDataBean = nodeDataBeanList.get(i);
            Log.i("NodeDataBean", "NodeDataBean ===>" + nodeDataBean.getAn_address() + "||" + nodeDataBean.getHsi_hue() + "||" + nodeDataBean.getHsi_sat());
        }
        meshData += "\"nodesAddressArray\":" + GsonUtil.GsonString(nodeDataBeanList)+",";

        // The color chip result is not used; the node list is written as the color card array
        DaoManager.getInstance().queryByKeyList(ColorchipInfo.class, "type", "2");
  // The same node list serialized for nodesAddressArray is written a second time under this key.
  meshData +="\"pickColorCardArray\":" +  GsonUtil.GsonString(nodeDataBeanList)+",";
        meshData +="\"isDefault\":\"0\",";
        meshData +="\"platform\":\"android\",";
        // The timestamp is written inside plain quotes without escaping, so its text relies on the
        // format defined by DataUtil.FORMAT_FULL.
        String saveTime = DataUtil.format(new Date(), DataUtil.FORMAT_FULL);
        meshData += "\"saveTime\":" + "\"" + saveTime + "\",";
        String studioTitleValue = bean.getStudioName();
        // JSONObject.quote adds the surrounding quotes and escapes quotes and control characters.
        // String.valueOf turns a null title into the text "null", which is then quoted.
        meshData += "\"saveTitle\":" + JSONObject.quote(String.valueOf(title)) + ",";
        String studioSubTitleValue = bean.getCreateTime();
        // Unlike the title fields, the create time is wrapped in plain quotes without escaping, so
        // a null value is written as the quoted text "null".
        meshData += "\"studioSubTitle\":" + "\"" + studioSubTitleValue + "\",";
        // Escaped in the same way as saveTitle, so a studio name with quotes still yields valid
        // JSON.
        meshData += "\"studioTitle\":" + JSONObject.quote(String.valueOf(studioTitleValue)) + ",";
        // json is inserted raw as a nested value, so the caller must pass a complete JSON value;
        // an empty string would leave the key with no value.
        meshData += "\"meshJson\":" + json ;
        meshData += "}";
        return meshData;
    }
}
