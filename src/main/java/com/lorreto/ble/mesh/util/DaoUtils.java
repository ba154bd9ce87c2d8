/*
 * Wraps the shared DaoManager with typed reads, writes and deletes for projects, mesh nodes,
 * groups, light catalog rows, scene presets, diagram usage records and color chips. Queries keyed
 * on the address or macAddress column keep only rows whose projectId equals the shared
 * MineApp.projectId, so their results change with the current project. initDemoData rebuilds a
 * fixed demo project from the parallel arrays held in the fields. inputRemoteData replaces a
 * remote project's rows from a MeshNetInfo and then imports its mesh JSON through the mesh API.
 * Deleting a project or a scene preset is done by hand, one query and delete per table that refers
 * to it by id.
 */
package com.lorreto.ble.mesh.util;

import android.util.Log;

import com.lorreto.ble.light.greendao.bean.ColorChipBean;
import com.lorreto.ble.light.greendao.bean.DiagramRecentUsageRecords;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.bean.NodeScenePreset;
import com.lorreto.ble.light.greendao.bean.NodeScenePresetCanvas;
import com.lorreto.ble.light.greendao.bean.ProjectBean;
import com.lorreto.ble.light.greendao.bean.ProjectScenePreset;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo;
import com.lorreto.sdk.api.FDSMeshApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Triple;

public class DaoUtils {
    /**
     * Created by getInstance on first call and shared by every later caller.
     */
    private static DaoUtils instance;

    /**
     * Demo node names. name, symbol and macAdress are parallel arrays read at the same index in
     * initDemoData, so all three must keep the same length (nine each). Indexes 5 and 6 are also
     * reused for the grouped demo nodes.
     */
    String[] name = {"SL100D", "UL150IIBi", "M600Bi", "LD150RS", "TL120", "TP2R", "MG1200Bi",
            "P600Bi Hard", "LDX100R"};
    String[] symbol = {"000E", "001D", "0020", "0006", "0018", "002A", "004B", "0056", "0044"};
    String[] macAdress = {"00D0", "IBi1", "0Bi2", "0RS3",
            "1204", "0255", "89B1", "5321", "9451"};
    /**
     * Names of the two demo groups. initDemoData gives the group at index j the id j + 1, which is
     * why the grouped nodes point at group ids 1 and 2.
     */
    String[] groupName = {"Group1", "Group2"};
    /**
     * MAC values of the demo nodes placed in group 1; group2NodeMacAdress does the same for group
     * 2.
     */
    String[] group1NodeMacAdress = {"3520", "1A88"};
    String[] group2NodeMacAdress = {"23B1", "2180"};
    /**
     * Project id that initDemoData clears and refills and that newNodeBean sets on each demo node.
     * It is cast to int wherever a projectId column is queried or set.
     */
    public long demoProjectId = 1;

    public static DaoUtils getInstance() {
        if (instance == null) {
            instance = new DaoUtils();
        }
        return instance;
    }

    public List<ProjectBean> queryAllProject() {
        return DaoManager.getInstance().queryList(ProjectBean.class);
    }

    /**
     * The long group id is cast to int because the query takes an int value. Rows from any project
     * are returned.
     */
    public List<NodeBean> queryDemoNodeListByGroupId(long groupId) {
        return DaoManager.getInstance().queryByKeyList(NodeBean.class, "groupId", (int) groupId);
    }

    /**
     * Returns the first row whose id matches, or null when the query gives null or an empty list.
     */
    public GroupBean getDemoGroupByGroupId(long groupId) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "id", (int) groupId);
        if (groupBeans != null && !groupBeans.isEmpty()) {
            return groupBeans.get(0);
        }
        return null;
    }

    /**
     * The same address can appear in several projects, so the rows are scanned for the first one
     * in MineApp.projectId. When the current project has no such row, true is returned.
     */
    public boolean getDeviceSwitch(int address) {
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "address", address);
        if (nodeBeans != null && nodeBeans.size() > 0) {
            for (NodeBean nodeBean : nodeBeans) {
                if (nodeBean.getProjectId() == MineApp.projectId) {
                    return nodeBean.getIsSwitch();
                }
            }
        }
        return true;
    }

    /**
     * Unlike the getter, this updates every matching row in the current project, with one update
     * call per row. When none match, nothing is written.
     */
    public void setDeviceSwitch(int address, boolean isSwitch) {
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "address", address);
        if (nodeBeans != null && nodeBeans.size() > 0) {
            for (NodeBean nodeBean : nodeBeans) {
                if (nodeBean.getProjectId() == MineApp.projectId) {
                    nodeBean.setIsSwitch(isSwitch);
                    DaoManager.getInstance().update(NodeBean.class, nodeBean);
                }
            }
        }
    }

    public void updateDevice(NodeBean nodeBean) {
        DaoManager.getInstance().update(NodeBean.class, nodeBean);
    }

    /**
     * Passes the whole list to DaoManager.update in one call rather than looping.
     */
    public void updateDeviceList(List<NodeBean> nodeBeanList) {
        DaoManager.getInstance().update(NodeBean.class, nodeBeanList);
    }

    public void deleteDevice(NodeBean nodeBean) {
        DaoManager.getInstance().delete(NodeBean.class, nodeBean);
    }

    public void updateGroup(GroupBean groupBean) {
        DaoManager.getInstance().update(GroupBean.class, groupBean);
    }

    public void deleteGroup(GroupBean groupBean) {
        DaoManager.getInstance().delete(GroupBean.class, groupBean);
    }

    /**
     * Same lookup as getDeviceSwitch but on group rows; it defaults to true when the current
     * project has no group at this address.
     */
    public boolean getGroupSwitch(int address) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "address", address);
        if (groupBeans != null && groupBeans.size() > 0) {
            for (GroupBean groupBean : groupBeans) {
                if (groupBean.getProjectId() == MineApp.projectId) {
                    return groupBean.getIsSwitch();
                }
            }
        }
        return true;
    }

    /**
     * Writes isSwitch to each group row at this address that belongs to the current project.
     */
    public void setGroupSwitch(int address, boolean isSwitch) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "address", address);
        if (groupBeans != null && groupBeans.size() > 0) {
            for (GroupBean groupBean : groupBeans) {
                if (groupBean.getProjectId() == MineApp.projectId) {
                    groupBean.setIsSwitch(isSwitch);
                    DaoManager.getInstance().update(GroupBean.class, groupBean);
                }
            }
        }
    }

    /**
     * Defaults to false, unlike the switch getters, when the current project has no group at this
     * address.
     */
    public boolean getGroupIsShow(int address) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "address", address);
        if (groupBeans != null && groupBeans.size() > 0) {
            for (GroupBean groupBean : groupBeans) {
                if (groupBean.getProjectId() == MineApp.projectId) {
                    return groupBean.getIsShow();
                }
            }
        }
        return false;
    }

    /**
     * Product image of the first LightDeviceBean with this radioId, with no project filter. An
     * empty string rather than null comes back when no row is stored.
     */
    public String getDeviceImageUrl(String radioId) {
        List<LightDeviceBean> lightDeviceBeans = DaoManager.getInstance().queryByKeyList(LightDeviceBean.class, "radioId", radioId);
        if (lightDeviceBeans != null && lightDeviceBeans.size() > 0) {
            return lightDeviceBeans.get(0).getProductImage();
        }
        return "";
    }

    /**
     * True when getLightParam finds no LightDeviceBean for the fixed radio id; the result is boxed
     * as Boolean.
     */
    public Boolean hasNoneLights() {
        return getLightParam("0001") == null;
    }

    /**
     * Returns the first catalog row for the radio id, or null. getDeviceImageUrl and getDeviceName
     * run the same query themselves instead of calling this.
     */
    public LightDeviceBean getLightParam(String radioId) {
        List<LightDeviceBean> lightDeviceBeans = DaoManager.getInstance().queryByKeyList(LightDeviceBean.class, "radioId", radioId);
        if (lightDeviceBeans != null && lightDeviceBeans.size() > 0) {
            return lightDeviceBeans.get(0);
        }
        return null;
    }

    /**
     * Falls back to a fixed default name when the radio id has no row.
     */
    public String getDeviceName(String radioId) {
        List<LightDeviceBean> lightDeviceBeans = DaoManager.getInstance().queryByKeyList(LightDeviceBean.class, "radioId", radioId);
        if (lightDeviceBeans != null && lightDeviceBeans.size() > 0) {
            return lightDeviceBeans.get(0).getProductName();
        }
        return "GD_LED";
    }

    /**
     * Returns the first node at this address that belongs to MineApp.projectId, or null.
     */
    public NodeBean getDevice(int address) {
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "address", address);
        if (nodeBeans != null && nodeBeans.size() > 0) {
            for (NodeBean nodeBean : nodeBeans) {
                if (nodeBean.getProjectId() == MineApp.projectId) {
                    return nodeBean;
                }
            }
        }
        return null;
    }

    /**
     * Same as getDevice but keyed on the macAddress column.
     */
    public NodeBean getDeviceMac(String macAddress) {
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "macAddress", macAddress);
        if (nodeBeans != null && nodeBeans.size() > 0) {
            for (NodeBean nodeBean : nodeBeans) {
                if (nodeBean.getProjectId() == MineApp.projectId) {
                    return nodeBean;
                }
            }
        }
        return null;
    }

    /**
     * Group counterpart of getDevice, filtered by MineApp.projectId in the same way.
     */
    public GroupBean getGroup(int address) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "address", address);
        if (groupBeans != null && groupBeans.size() > 0) {
            for (GroupBean groupBean : groupBeans) {
                if (groupBean.getProjectId() == MineApp.projectId) {
                    return groupBean;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the address lookups, this method and getDeviceList take the project id from the
     * caller instead of MineApp.projectId.
     */
    public List<GroupBean> getGroupList(int projectId) {
        return DaoManager.getInstance().queryByKeyList(GroupBean.class, "projectId", projectId);
    }

    public List<NodeBean> getDeviceList(int projectId) {
        return DaoManager.getInstance().queryByKeyList(NodeBean.class, "projectId", projectId);
    }

    /**
     * Looks up by id with no project filter; the first row returned wins.
     */
    public NodeBean getDeviceById(int id) {
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "id", id);
        if (nodeBeans != null && nodeBeans.size() > 0) {
            return nodeBeans.get(0);
        }
        return null;
    }

    public GroupBean getGroupById(int id) {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "id", id);
        if (groupBeans != null && groupBeans.size() > 0) {
            return groupBeans.get(0);
        }
        return null;
    }

    /**
     * Deletes the old demo groups and nodes, then inserts the project row, the standalone nodes,
     * the groups and the grouped nodes, in that order. Standalone nodes get explicit ids 1 to 15
     * and groups get ids 1 and 2, so each grouped node can refer to its group by a known id.
     */
    public void initDemoData() {
        List<GroupBean> groupBeans = DaoManager.getInstance().queryByKeyList(GroupBean.class, "projectId", (int) demoProjectId);
        List<NodeBean> nodeBeans = DaoManager.getInstance().queryByKeyList(NodeBean.class, "projectId", (int) demoProjectId);
        if (groupBeans != null && groupBeans.size() > 0) {
            DaoManager.getInstance().deleteList(GroupBean.class, groupBeans);
        }
        if (nodeBeans != null && nodeBeans.size() > 0) {
            DaoManager.getInstance().deleteList(NodeBean.class, nodeBeans);
        }
        // The project row is not part of the deletes above. It is inserted with demoProjectId and
        // a fixed device count of 13.
        ProjectBean projectBean = new ProjectBean();
        projectBean.setTitle("Demo Project");
        projectBean.setDeviceNum(13);
        projectBean.setId(demoProjectId);
        DaoManager.getInstance().insert(ProjectBean.class, projectBean);
        // The loop runs to symbol.length, so name and macAdress are read at each index too. Node i
        // gets id i + 1, giving ids 1 to 9. setId runs after initData, so the explicit id is the
        // last value written.
        for (int i = 0; i < symbol.length; i++) {
            NodeBean nodeBean = new NodeBean();
            nodeBean.setSymbol(symbol[i]);
            nodeBean.setMacAddress(macAdress[i]);
            nodeBean.setGroupName(name[i]);
            nodeBean.setProjectId((int) demoProjectId);
            nodeBean.initData();
            nodeBean.setId(i + 1L);
            DaoManager.getInstance().insert(NodeBean.class, nodeBean);
        }

        // Ids continue from the array length. With nine array nodes, the four GL nodes get 10 to
        // 13, and the last two get 14 and 15.
        long id = symbol.length;
        List<String> newNodeList = new ArrayList<>();
        newNodeList.add("GL01");
        newNodeList.add("GL02");
        newNodeList.add("GL03");
        newNodeList.add("GL04");
        for (int i = 0; i < newNodeList.size(); i++) {
            id = id + 1;
            newNodeBean(id, "003B", newNodeList.get(i), "SL150III");
        }
        id = id + 1;
        newNodeBean(id, "0002", "GL05", "TL30");
        id = id + 1;
        newNodeBean(id, "0017", "GL06", "C5R");

        // Groups get ids j + 1, so Group1 is id 1 and Group2 is id 2, matching the setGroupId
        // values in the loops below.
        for (int j = 0; j < groupName.length; j++) {
            GroupBean groupBean = new GroupBean();
            groupBean.setGroupName(groupName[j]);
            groupBean.setProjectId((int) demoProjectId);
            groupBean.initData();
            groupBean.setId(j + 1L);
            DaoManager.getInstance().insert(GroupBean.class, groupBean);
        }
        // Grouped nodes reuse the type and name at index 5 for group 1 and at index 6 for group 2.
        // No setId call is made for these nodes.
        for (int i = 0; i < group1NodeMacAdress.length; i++) {
            NodeBean nodeBean = new NodeBean();
            nodeBean.setSymbol(symbol[5]);
            nodeBean.setMacAddress(group1NodeMacAdress[i]);
            nodeBean.setGroupName(name[5]);
            nodeBean.setProjectId((int) demoProjectId);
            nodeBean.initData();
            nodeBean.setGroupId(1L);
            nodeBean.setIsInGroup(true);
            DaoManager.getInstance().insert(NodeBean.class, nodeBean);
        }
        for (int i = 0; i < group2NodeMacAdress.length; i++) {
            NodeBean nodeBean = new NodeBean();
            nodeBean.setSymbol(symbol[6]);
            nodeBean.setMacAddress(group2NodeMacAdress[i]);
            nodeBean.setGroupName(name[6]);
            nodeBean.setProjectId((int) demoProjectId);
            nodeBean.initData();
            nodeBean.setGroupId(2L);
            nodeBean.setIsInGroup(true);
            DaoManager.getInstance().insert(NodeBean.class, nodeBean);
        }
    }

    /**
     * Builds and inserts one demo node with an explicit id in demoProjectId. The symbol and
     * groupName parameters shadow the fields of the same name, so only the passed values are used.
     */
    private void newNodeBean(long id, String symbol, String macAddress, String groupName) {
        NodeBean nodeBean = new NodeBean();
        nodeBean.setSymbol(symbol);
        nodeBean.setMacAddress(macAddress);
        nodeBean.setGroupName(groupName);
        nodeBean.setProjectId((int) demoProjectId);
        nodeBean.initData();
        nodeBean.setId(id);
        DaoManager.getInstance().insert(NodeBean.class, nodeBean);
    }

    /**
     * Returns every project row with this id as a list; saveDiagramNumThisProject uses only the
     * first.
     */
    public List<ProjectBean> queryProjectListByProjectId(int projectId) {
        return DaoManager.getInstance().queryByKeyList(ProjectBean.class, "id", projectId);
    }

    public List<NodeBean> queryNodeListByProjectId(int projectId) {
        return DaoManager.getInstance().queryByKeyList(NodeBean.class, "projectId", projectId);
    }

    /**
     * Scans the project's nodes in order and compares MAC strings with equals, so the match is
     * case-sensitive. Returns the first hit or null.
     */
    public NodeBean queryNodeByProjectIdAndMacAddress(int projectId, String macAddress) {
        List<NodeBean> nodeBeanList = queryNodeListByProjectId(projectId);
        for (int i = 0; i < nodeBeanList.size(); i++) {
            NodeBean nodeBean = nodeBeanList.get(i);
            if (nodeBean.getMacAddress().equals(macAddress)) {
                return nodeBean;
            }
        }
        return null;
    }

    public List<GroupBean> queryGroupListByProjectId(int projectId) {
        return DaoManager.getInstance().queryByKeyList(GroupBean.class, "projectId", projectId);
    }

    /**
     * Replaces the local copy of a remote project. The project id is forced to 99999, and that
     * project's nodes and groups are optionally deleted first. Then the project, nodes and groups
     * are inserted and the project's mesh JSON is imported. The returned boolean is only the
     * import result; the database writes have already happened whether it is true or false.
     */
    public boolean inputRemoteData(MeshNetInfo meshNetInfo, boolean deleteBeforeLocal) {
        //修正项目id
        if (meshNetInfo.getProject().getId() != 99999) {
            // Every later step reads the id back from the project, so forcing it here puts all
            // deletes and inserts under the same id.
            meshNetInfo.getProject().setId(99999L);
        }
        //先删除当前项目所有数据
        if (deleteBeforeLocal) {
            // Passing false keeps the project row itself; it is inserted again just below.
            deleteRemoteByProjectId(meshNetInfo.getProject().getId().intValue(), false);
        }
        //再插入新的项目数据
        DaoManager.getInstance().insert(ProjectBean.class, meshNetInfo.getProject());
        //最后插入节点和群组数据
        if (meshNetInfo.getNodeList() != null) {
            // CoverUtil converts the remote node entries to NodeBean, and each one gets the forced
            // project id before insert.
            List<NodeBean> newNodeList = CoverUtil.getInstance().coverNodeBeanList(meshNetInfo.getNodeList());
            for (NodeBean b : newNodeList) {
                b.setProjectId(meshNetInfo.getProject().getId().intValue());
                DaoManager.getInstance().insert(NodeBean.class, b);
            }
        }
        if (meshNetInfo.getGroupList() != null) {
            // Groups go through the same conversion and project-id stamping as nodes.
            List<GroupBean> newGroupList = CoverUtil.getInstance().coverGroupBeanList(meshNetInfo.getGroupList());
            for (GroupBean b : newGroupList) {
                b.setProjectId(meshNetInfo.getProject().getId().intValue());
                DaoManager.getInstance().insert(GroupBean.class, b);
            }
        }

        // 插入完成后 填充到mesh
        boolean importMeshJson = FDSMeshApi.Companion.getInstance().importMeshJson(meshNetInfo.getProject().getMeshJson());
        LogKtxKt.logD("remoteHelp", "监听到消息，处理MeshJson填充到本地是否成功：" + importMeshJson);
        return importMeshJson;
    }

    /**
     * Deletes the project's nodes and groups. The first matching project row is deleted only when
     * deleteProject is true; inputRemoteData passes false so the project row stays until it is
     * inserted again.
     */
    public void deleteRemoteByProjectId(int projectId, boolean deleteProject) {
        Triple<List<ProjectBean>, List<NodeBean>, List<GroupBean>> triple = queryRemoteByProjectId(projectId);
        if (deleteProject) {
            List<ProjectBean> projectBeans = triple.getFirst();
            if (!projectBeans.isEmpty()) {
                ProjectBean bean = projectBeans.get(0);
                DaoManager.getInstance().delete(ProjectBean.class, bean);
            }
        }

        List<NodeBean> nodeBeans = triple.getSecond();
        if (!nodeBeans.isEmpty()) {
            DaoManager.getInstance().deleteList(NodeBean.class, nodeBeans);
        }

        List<GroupBean> groupBeans = triple.getThird();
        if (!groupBeans.isEmpty()) {
            DaoManager.getInstance().deleteList(GroupBean.class, groupBeans);
        }
        LogKtxKt.logD("remoteHelp", "已删除全部本次远程的群组、节点，是否包含项目信息？：" + deleteProject);
    }

    /**
     * Bundles the project rows with this id and the node and group rows that point at it into one
     * Triple: first projects, second nodes, third groups.
     */
    public Triple<List<ProjectBean>, List<NodeBean>, List<GroupBean>> queryRemoteByProjectId(int projectId) {
        List<ProjectBean> projectBeanList = DaoManager.getInstance().queryByKeyList(ProjectBean.class, "id", projectId);
        List<NodeBean> nodeBeanList = DaoManager.getInstance().queryByKeyList(NodeBean.class, "projectId", projectId);
        List<GroupBean> groupBeanList = DaoManager.getInstance().queryByKeyList(GroupBean.class, "projectId", projectId);
        return new Triple<>(projectBeanList, nodeBeanList, groupBeanList);
    }

    /**
     * Runs the same three queries as queryRemoteByProjectId, with null checks, and always deletes
     * the first project row. Scene presets of the project are not touched here;
     * deleteScenePresetListByProjectId removes those.
     */
    public void deleteProjectById(int projectId) {
        List<ProjectBean> projectBeanList = DaoManager.getInstance().queryByKeyList(ProjectBean.class, "id", projectId);
        List<NodeBean> nodeBeanList = DaoManager.getInstance().queryByKeyList(NodeBean.class, "projectId", projectId);
        List<GroupBean> groupBeanList = DaoManager.getInstance().queryByKeyList(GroupBean.class, "projectId", projectId);
        if (projectBeanList != null && projectBeanList.size() > 0) {
            DaoManager.getInstance().delete(ProjectBean.class, projectBeanList.get(0));
        }
        if (nodeBeanList != null && nodeBeanList.size() > 0) {
            DaoManager.getInstance().deleteList(NodeBean.class, nodeBeanList);
        }
        if (groupBeanList != null && groupBeanList.size() > 0) {
            DaoManager.getInstance().deleteList(GroupBean.class, groupBeanList);
        }
    }

    /**
     * Never returns null. A null result or any exception from the query becomes an empty list, so
     * callers can iterate directly.
     */
    public List<ProjectScenePreset> queryScenePresetList(int projectId) {
        List<ProjectScenePreset> list;
        try {
            list = DaoManager.getInstance().queryByKeyList(ProjectScenePreset.class, "projectId", projectId);
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Uses DaoManager.inserteq rather than insert and returns its long result, unlike the other
     * save methods, which return nothing.
     */
    public long saveScenePreset(ProjectScenePreset projectScenePreset) {
        return DaoManager.getInstance().inserteq(ProjectScenePreset.class, projectScenePreset);
    }

    public void saveNodeScenePreset(NodeScenePreset nodeScenePreset) {
        DaoManager.getInstance().insert(NodeScenePreset.class, nodeScenePreset);
    }

    public void saveNodeScenePresetCanvas(NodeScenePresetCanvas nodeScenePresetCanvas) {
        DaoManager.getInstance().insert(NodeScenePresetCanvas.class, nodeScenePresetCanvas);
    }

    /**
     * Deletes the preset, then the node presets and canvases that refer to it through
     * projectSceneId. The id is read from the object after the delete, so it must already be set.
     */
    public void deleteScenePreset(ProjectScenePreset projectScenePreset) {
        DaoManager.getInstance().delete(ProjectScenePreset.class, projectScenePreset);
        int projectSceneId = projectScenePreset.getId().intValue();
        deleteScenePresetNode(projectSceneId);
        deleteScenePresetNodeCanvas(projectSceneId);
    }

    /**
     * Deletes all presets in one call, then removes each preset's node presets and canvases by its
     * id.
     */
    public void deleteScenePresetList(List<ProjectScenePreset> scenePresetList) {
        DaoManager.getInstance().deleteList(ProjectScenePreset.class, scenePresetList);
        for (int i = 0; i < scenePresetList.size(); i++) {
            int projectSceneId = scenePresetList.get(i).getId().intValue();
            deleteScenePresetNode(projectSceneId);
            deleteScenePresetNodeCanvas(projectSceneId);
        }
    }

    /**
     * queryScenePresetList yields an empty list instead of null, so deleteScenePresetList always
     * receives a list, even when the query fails.
     */
    public void deleteScenePresetListByProjectId(int projectId) {
        List<ProjectScenePreset> scenePresetList = queryScenePresetList(projectId);
        deleteScenePresetList(scenePresetList);
    }

    public List<NodeScenePreset> getNodeScenePresetByProjectSceneId(int projectSceneId) {
        return DaoManager.getInstance().queryByKeyList(NodeScenePreset.class, "projectSceneId", projectSceneId);
    }

    /**
     * Deletes every node preset with this projectSceneId; deleteList is called even when the list
     * is empty.
     */
    public void deleteScenePresetNode(int projectSceneId) {
        List<NodeScenePreset> nodeScenePresetList = getNodeScenePresetByProjectSceneId(projectSceneId);
        DaoManager.getInstance().deleteList(NodeScenePreset.class, nodeScenePresetList);
    }

    public List<NodeScenePresetCanvas> getNodeScenePresetCanvasByProjectSceneId(int projectSceneId) {
        return DaoManager.getInstance().queryByKeyList(NodeScenePresetCanvas.class, "projectSceneId", projectSceneId);
    }

    /**
     * Canvas counterpart of deleteScenePresetNode.
     */
    public void deleteScenePresetNodeCanvas(int projectSceneId) {
        List<NodeScenePresetCanvas> nodeScenePresetCanvasList = getNodeScenePresetCanvasByProjectSceneId(projectSceneId);
        DaoManager.getInstance().deleteList(NodeScenePresetCanvas.class, nodeScenePresetCanvasList);
    }

    public void saveDiagramRecentUsageRecords(DiagramRecentUsageRecords bean) {
        DaoManager.getInstance().insert(DiagramRecentUsageRecords.class, bean);
    }

    /**
     * Matches projectTitle against the sceneUUID column and type, as a string, against
     * elementType. The key and value arrays are built in the same order.
     */
    public List<DiagramRecentUsageRecords> getDiagramRecentUsageRecords(String projectTitle, int type) {
        return DaoManager.getInstance().queryByValueList(DiagramRecentUsageRecords.class, new String[]{"sceneUUID", "elementType"}, new String[]{projectTitle, String.valueOf(type)});
    }

    /**
     * Updates only the first project row with this id; nothing is written when no row exists.
     */
    public void saveDiagramNumThisProject(int projectId, int number) {
        List<ProjectBean> projectBeanList = queryProjectListByProjectId(projectId);
        if (projectBeanList != null && !projectBeanList.isEmpty()) {
            ProjectBean projectBean = projectBeanList.get(0);
            projectBean.setDiagramNum(number);
            DaoManager.getInstance().update(ProjectBean.class, projectBean);
        }
    }

    /**
     * Skips the delete call when the lookup returns null or an empty list.
     */
    public void deleteDiagramRecentUsageRecordsByUUID(String sceneUUID) {
        List<DiagramRecentUsageRecords> diagramRecentUsageRecordsList = queryDiagramRecentUsageRecords(sceneUUID);
        if (diagramRecentUsageRecordsList != null && !diagramRecentUsageRecordsList.isEmpty()) {
            deleteDiagramRecentUsageRecords(diagramRecentUsageRecordsList);
        }
    }

    public List<DiagramRecentUsageRecords> queryDiagramRecentUsageRecords(String sceneUUID) {
        return DaoManager.getInstance().queryByKeyList(DiagramRecentUsageRecords.class, "sceneUUID", sceneUUID);
    }

    public void deleteDiagramRecentUsageRecords(List<DiagramRecentUsageRecords> scenePresetList) {
        DaoManager.getInstance().deleteList(DiagramRecentUsageRecords.class, scenePresetList);
    }

    /**
     * Filters color chips by brand series, reference type and chip version, with brightness turned
     * into a string for the colorChipVersion column. Results keep the order the query gives.
     */
    public List<ColorChipBean> getColorData(String brand,String colorChipName,int brightness){
        return DaoManager.getInstance().queryByValueList(ColorChipBean.class, new String[]{"brandSeries","referenceType","colorChipVersion"}, new String[]{brand,colorChipName,brightness+""});
    }

    /**
     * Runs the same query as getColorData, sorts the returned list in place and logs each chip.
     * The sort key depends on sort.
     */
    public List<ColorChipBean> getColorDataV3(String brand, String colorChipName, int brightness, String sort){
        List<ColorChipBean> colorChipBeanList=DaoManager.getInstance().queryByValueList(ColorChipBean.class, new String[]{"brandSeries","referenceType","colorChipVersion"}, new String[]{brand,colorChipName,brightness+""});
        Log.i("carlabc","sort:"+sort);
        // Ascending order by colorNum. When both values parse as int they compare as numbers, so 9
        // comes before 10. If either does not parse, the raw strings are compared, so 9 versus A1
        // uses character order.
        if ("Numeric".equals(sort)) {
            Collections.sort(colorChipBeanList, new Comparator<ColorChipBean>() {
                @Override
                public int compare(ColorChipBean o1, ColorChipBean o2) {

                    try {
                        // 尝试将colorNum转换为数字后再比较
                        int num1 = Integer.parseInt(o1.getColorNum());
                        int num2 = Integer.parseInt(o2.getColorNum());
                        return Integer.compare(num1, num2);
                    } catch (Exception e) {
                        // 如果colorNum不是数字,则按字母顺序比较
                        return o1.getColorNum().compareTo(o2.getColorNum());
                    }


                }
            });
            for (ColorChipBean colorChipBean:colorChipBeanList){
                Log.i("carlabc","colorNum:"+colorChipBean.getColorNum());
            }
        }else {
            // Any other sort value, including null, orders chips by R, G and B, all descending.
            // (255, 0, 0) comes before (200, 255, 255) because R decides first; G and B only break
            // ties.
            Collections.sort(colorChipBeanList, new Comparator<ColorChipBean>() {
                @Override
                public int compare(ColorChipBean o1, ColorChipBean o2) {

                    int cmp = Integer.compare(o2.getR(), o1.getR());  // 先按R降序
                    if (cmp == 0) {
                        cmp = Integer.compare(o2.getG(), o1.getG()); // 如果R相同，按G降序
                        if (cmp == 0) {
                            cmp = Integer.compare(o2.getB(), o1.getB());  // 如果R和G都相同，按B降序
                        }
                    }
                    return cmp;
                }
            });
            for (ColorChipBean colorChipBean:colorChipBeanList){
                Log.i("carlabc","Red:"+colorChipBean.getR()+" Green:"+colorChipBean.getG()+" Blue:"+colorChipBean.getB());
            }
        }
        // Returns the same list object the query produced, now reordered.
        return colorChipBeanList;
    }
}
