/*
 * Holds one DAO per entity type for a single session and gives callers access to them. The
 * constructor copies each DAO's configuration from the master's map, gives the copy an identity
 * scope of the requested type, builds the DAO with it and registers the DAO under its entity class
 * for the base class's generic operations. Because the configurations are copies, each session
 * keeps its own identity scopes, and clear empties those caches without touching the database.
 */
package com.lorreto.ble.light.greendao;

import com.lorreto.ble.light.greendao.bean.ColorChipBean;
import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.light.greendao.bean.DiagramRecentUsageRecords;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.bean.NodeScenePreset;
import com.lorreto.ble.light.greendao.bean.NodeScenePresetCanvas;
import com.lorreto.ble.light.greendao.bean.ProjectBean;
import com.lorreto.ble.light.greendao.bean.ProjectScenePreset;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; they own the identity scopes that clear
     * empties.
     */
    private final DaoConfig colorChipBeanDaoConfig;
    private final DaoConfig deviceAddRecordDaoConfig;
    private final DaoConfig diagramRecentUsageRecordsDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig lightDeviceBeanDaoConfig;
    private final DaoConfig nodeBeanDaoConfig;
    private final DaoConfig nodeScenePresetDaoConfig;
    private final DaoConfig nodeScenePresetCanvasDaoConfig;
    private final DaoConfig projectBeanDaoConfig;
    private final DaoConfig projectScenePresetDaoConfig;

    private final ColorChipBeanDao colorChipBeanDao;
    private final DeviceAddRecordDao deviceAddRecordDao;
    private final DiagramRecentUsageRecordsDao diagramRecentUsageRecordsDao;
    private final GroupBeanDao groupBeanDao;
    private final LightDeviceBeanDao lightDeviceBeanDao;
    private final NodeBeanDao nodeBeanDao;
    private final NodeScenePresetDao nodeScenePresetDao;
    private final NodeScenePresetCanvasDao nodeScenePresetCanvasDao;
    private final ProjectBeanDao projectBeanDao;
    private final ProjectScenePresetDao projectScenePresetDao;

    /**
     * daoConfigMap must have an entry for every DAO class used below, as DaoMaster's constructor
     * provides; type chooses the caching, for example IdentityScopeType.Session for a shared cache
     * per session or None for no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives this session its own scope object instead of one
        // installed in the master's shared map entry, so sessions from one DaoMaster do not share
        // cached entities.
        colorChipBeanDaoConfig = daoConfigMap.get(ColorChipBeanDao.class).clone();
        colorChipBeanDaoConfig.initIdentityScope(type);

        deviceAddRecordDaoConfig = daoConfigMap.get(DeviceAddRecordDao.class).clone();
        deviceAddRecordDaoConfig.initIdentityScope(type);

        diagramRecentUsageRecordsDaoConfig = daoConfigMap.get(DiagramRecentUsageRecordsDao.class).clone();
        diagramRecentUsageRecordsDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        lightDeviceBeanDaoConfig = daoConfigMap.get(LightDeviceBeanDao.class).clone();
        lightDeviceBeanDaoConfig.initIdentityScope(type);

        nodeBeanDaoConfig = daoConfigMap.get(NodeBeanDao.class).clone();
        nodeBeanDaoConfig.initIdentityScope(type);

        nodeScenePresetDaoConfig = daoConfigMap.get(NodeScenePresetDao.class).clone();
        nodeScenePresetDaoConfig.initIdentityScope(type);

        nodeScenePresetCanvasDaoConfig = daoConfigMap.get(NodeScenePresetCanvasDao.class).clone();
        nodeScenePresetCanvasDaoConfig.initIdentityScope(type);

        projectBeanDaoConfig = daoConfigMap.get(ProjectBeanDao.class).clone();
        projectBeanDaoConfig.initIdentityScope(type);

        projectScenePresetDaoConfig = daoConfigMap.get(ProjectScenePresetDao.class).clone();
        projectScenePresetDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations have their scopes, and each one receives
        // this session as its owner.
        colorChipBeanDao = new ColorChipBeanDao(colorChipBeanDaoConfig, this);
        deviceAddRecordDao = new DeviceAddRecordDao(deviceAddRecordDaoConfig, this);
        diagramRecentUsageRecordsDao = new DiagramRecentUsageRecordsDao(diagramRecentUsageRecordsDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        lightDeviceBeanDao = new LightDeviceBeanDao(lightDeviceBeanDaoConfig, this);
        nodeBeanDao = new NodeBeanDao(nodeBeanDaoConfig, this);
        nodeScenePresetDao = new NodeScenePresetDao(nodeScenePresetDaoConfig, this);
        nodeScenePresetCanvasDao = new NodeScenePresetCanvasDao(nodeScenePresetCanvasDaoConfig, this);
        projectBeanDao = new ProjectBeanDao(projectBeanDaoConfig, this);
        projectScenePresetDao = new ProjectScenePresetDao(projectScenePresetDaoConfig, this);

        // Registering by entity class lets the base session's generic methods, such as insert or
        // load, pick the right DAO from an object's class.
        registerDao(ColorChipBean.class, colorChipBeanDao);
        registerDao(DeviceAddRecord.class, deviceAddRecordDao);
        registerDao(DiagramRecentUsageRecords.class, diagramRecentUsageRecordsDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(LightDeviceBean.class, lightDeviceBeanDao);
        registerDao(NodeBean.class, nodeBeanDao);
        registerDao(NodeScenePreset.class, nodeScenePresetDao);
        registerDao(NodeScenePresetCanvas.class, nodeScenePresetCanvasDao);
        registerDao(ProjectBean.class, projectBeanDao);
        registerDao(ProjectScenePreset.class, projectScenePresetDao);
    }
    
    /**
     * Empties the entity cache in every scope so later loads read rows from the database again;
     * objects already held by callers are not changed, and no rows are touched.
     */
    public void clear() {
        colorChipBeanDaoConfig.clearIdentityScope();
        deviceAddRecordDaoConfig.clearIdentityScope();
        diagramRecentUsageRecordsDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
        lightDeviceBeanDaoConfig.clearIdentityScope();
        nodeBeanDaoConfig.clearIdentityScope();
        nodeScenePresetDaoConfig.clearIdentityScope();
        nodeScenePresetCanvasDaoConfig.clearIdentityScope();
        projectBeanDaoConfig.clearIdentityScope();
        projectScenePresetDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, so the same DAO object comes back
     * on every call for the life of the session.
     */
    public ColorChipBeanDao getColorChipBeanDao() {
        return colorChipBeanDao;
    }

    public DeviceAddRecordDao getDeviceAddRecordDao() {
        return deviceAddRecordDao;
    }

    public DiagramRecentUsageRecordsDao getDiagramRecentUsageRecordsDao() {
        return diagramRecentUsageRecordsDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public LightDeviceBeanDao getLightDeviceBeanDao() {
        return lightDeviceBeanDao;
    }

    public NodeBeanDao getNodeBeanDao() {
        return nodeBeanDao;
    }

    public NodeScenePresetDao getNodeScenePresetDao() {
        return nodeScenePresetDao;
    }

    public NodeScenePresetCanvasDao getNodeScenePresetCanvasDao() {
        return nodeScenePresetCanvasDao;
    }

    public ProjectBeanDao getProjectBeanDao() {
        return projectBeanDao;
    }

    public ProjectScenePresetDao getProjectScenePresetDao() {
        return projectScenePresetDao;
    }

}
