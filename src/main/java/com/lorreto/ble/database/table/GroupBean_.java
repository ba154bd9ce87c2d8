/*
 * Describes the stored layout of GroupBean to ObjectBox: one static constant per entity fact, one
 * Property per persisted field, and getters that return those same static objects. Each Property
 * gives the field's position, its property id, its Java type and its name. The JSON-style fields
 * also name a converter and a target class, so they are declared as String columns while the
 * entity holds fixture objects such as RgbModel or CctModel. Static fields initialise in text
 * order, so __INSTANCE must stay above every Property that receives it, and __ALL_PROPERTIES and
 * __ID_PROPERTY must stay below the properties they refer to. Queries are built from these fields,
 * as in GroupBean_.groupName.equal(...).
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel;
import com.lorreto.ble.mesh.modelfixture.CctSliceJson;
import com.lorreto.ble.mesh.modelfixture.ColorChipJson;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson;
import com.lorreto.ble.mesh.modelfixture.FXBombJson;
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.modelfixture.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.modelfixture.FXLightingJson;
import com.lorreto.ble.mesh.modelfixture.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson;
import com.lorreto.ble.mesh.modelfixture.FXSosJson;
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson;
import com.lorreto.ble.mesh.modelfixture.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.modelfixture.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.modelfixture.TempModel;
import com.lorreto.ble.mesh.modelfixture.XyModel;
import com.lorreto.ble.mesh.modelfixture.covert.AudioEffectJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.BrightnessConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSelfieModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSliceJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ColorChipJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.DimmingModeJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ElectronicControlConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBombJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBrokenBulbJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCloudyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireworksJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFlashJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXLightingJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXMusicJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPartyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPatrolWagonJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbChaseJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbCycleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFadeInJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFlowJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXSosJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXTelevisionJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXWeldJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.HSIModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.OldLightModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.RgbModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.TempModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.XyModelConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 自动生成的辅助类。用于查询的属性 例如
 * {@code GroupBean_.groupName.equal("");}
 *
 * @see GroupBean
 */
public final class GroupBean_ implements EntityInfo<GroupBean> {

    // Leave INSTANCE and constants in here for best readability
    // (search [ClassName]_. to usually find results for properties)

    /**
     * 数据库名称
     */
    public static final String __DB_NAME = "GroupBean";
    /**
     * 唯一ID
     */
    public static final int __ENTITY_ID = 6;
    /**
     * 实体名称
     */
    public static final String __ENTITY_NAME = "GroupBean";
    /**
     * 类
     */
    public static final Class<GroupBean> __ENTITY_CLASS = GroupBean.class;
    /**
     * 数据库 游标
     */
    public static final CursorFactory<GroupBean> __CURSOR_FACTORY = new GroupBeanCursor.Factory();

    /**
     * A single getter with no state is shared by every caller of getIdGetter, which returns this
     * field instead of building a new one each time. The field has no public modifier, so code
     * outside this package reaches it only through getIdGetter. It is initialised before
     * __INSTANCE, but it reads no other static field, so its place among the declarations does not
     * change its value.
     */
    static final GroupBeanIdGetter __ID_GETTER = new GroupBeanIdGetter();

    /**
     * 属性类
     */
    public final static GroupBean_ __INSTANCE = new GroupBean_();
    /**
     * ID
     */
    public static final Property<GroupBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * 项目ID
     */
    public static final Property<GroupBean> projectId = new Property<>(__INSTANCE, 1, 3, long.class, "projectId");
    /**
     * 是否是组
     */
    public static final Property<GroupBean> isGroup = new Property<>(__INSTANCE, 2, 2, boolean.class, "isGroup");
    /**
     * 开关状态
     */
    public static final Property<GroupBean> isSwitch = new Property<>(__INSTANCE, 3, 39, boolean.class, "isSwitch");
    /**
     * 设备模组下标
     */
    public static final Property<GroupBean> modeIndex = new Property<>(__INSTANCE, 4, 40, int.class, "modeIndex");
    /**
     * 是否显示
     */
    public static final Property<GroupBean> isShow = new Property<>(__INSTANCE, 5, 41, boolean.class, "isShow");
    /**
     * 组名称
     */
    public static final Property<GroupBean> groupName = new Property<>(__INSTANCE, 6, 42, String.class, "groupName");
    /**
     * 新特效符号
     */
    public static final Property<GroupBean> newEffectSymbol = new Property<>(__INSTANCE, 7, 43, int.class, "newEffectSymbol");
    /**
     * 设备/组地址
     */
    public static final Property<GroupBean> address = new Property<>(__INSTANCE, 8, 4, int.class, "address");
    /**
     * 渐入灯效
     */
    public static final Property<GroupBean> rgbFadeInJson = new Property<>(__INSTANCE, 9, 5, String.class, "rgbFadeInJson", false, "rgbFadeInJson", FXRgbFadeInJsonConvert.class, FXRgbFadeInJson.class);
    /**
     * 流水灯效
     */
    public static final Property<GroupBean> rgbFlowJson = new Property<>(__INSTANCE, 10, 6, String.class, "rgbFlowJson", false, "rgbFlowJson", FXRgbFlowJsonConvert.class, FXRgbFlowJson.class);
    /**
     * 闪电灯效
     */
    public static final Property<GroupBean> lightingJson = new Property<>(__INSTANCE, 11, 7, String.class, "lightingJson", false, "lightingJson", FXLightingJsonConvert.class, FXLightingJson.class);
    /**
     * sos灯效
     */
    public static final Property<GroupBean> sosJson = new Property<>(__INSTANCE, 12, 8, String.class, "sosJson", false, "sosJson", FXSosJsonConvert.class, FXSosJson.class);
    /**
     * 蜡烛灯效
     */
    public static final Property<GroupBean> candleJson = new Property<>(__INSTANCE, 13, 9, String.class, "candleJson", false, "candleJson", FXCandleJsonConvert.class, FXCandleJson.class);
    /**
     * 火焰灯效
     */
    public static final Property<GroupBean> fireJson = new Property<>(__INSTANCE, 14, 10, String.class, "fireJson", false, "fireJson", FXFireJsonConvert.class, FXFireJson.class);
    /**
     * 坏灯泡灯效
     */
    public static final Property<GroupBean> brokenBulbJson = new Property<>(__INSTANCE, 15, 11, String.class, "brokenBulbJson", false, "brokenBulbJson", FXBrokenBulbJsonConvert.class, FXBrokenBulbJson.class);
    /**
     * 巡查灯效
     */
    public static final Property<GroupBean> patrolWagonJson = new Property<>(__INSTANCE, 16, 12, String.class, "patrolWagonJson", false, "patrolWagonJson", FXPatrolWagonJsonConvert.class, FXPatrolWagonJson.class);
    /**
     * 频闪灯效
     */
    public static final Property<GroupBean> flashJson = new Property<>(__INSTANCE, 17, 13, String.class, "flashJson", false, "flashJson", FXFlashJsonConvert.class, FXFlashJson.class);
    /**
     * 电视灯效
     */
    public static final Property<GroupBean> televisionJson = new Property<>(__INSTANCE, 18, 14, String.class, "televisionJson", false, "televisionJson", FXTelevisionJsonConvert.class, FXTelevisionJson.class);
    /**
     * 爆炸灯效
     */
    public static final Property<GroupBean> bombJson = new Property<>(__INSTANCE, 19, 15, String.class, "bombJson", false, "bombJson", FXBombJsonConvert.class, FXBombJson.class);
    /**
     * 追光灯效
     */
    public static final Property<GroupBean> rgbChaseJson = new Property<>(__INSTANCE, 20, 16, String.class, "rgbChaseJson", false, "rgbChaseJson", FXRgbChaseJsonConvert.class, FXRgbChaseJson.class);
    /**
     * 派对灯效
     */
    public static final Property<GroupBean> partyJson = new Property<>(__INSTANCE, 21, 17, String.class, "partyJson", false, "partyJson", FXPartyJsonConvert.class, FXPartyJson.class);
    /**
     * 变色灯效
     */
    public static final Property<GroupBean> rgbCycleJson = new Property<>(__INSTANCE, 22, 18, String.class, "rgbCycleJson", false, "rgbCycleJson", FXRgbCycleJsonConvert.class, FXRgbCycleJson.class);
    /**
     * 烟花灯效
     */
    public static final Property<GroupBean> fireworksJson = new Property<>(__INSTANCE, 23, 19, String.class, "fireworksJson", false, "fireworksJson", FXFireworksJsonConvert.class, FXFireworksJson.class);
    /**
     * 云彩灯效
     */
    public static final Property<GroupBean> cloudyJson = new Property<>(__INSTANCE, 24, 20, String.class, "cloudyJson", false, "cloudyJson", FXCloudyJsonConvert.class, FXCloudyJson.class);
    /**
     * 焊接灯效
     */
    public static final Property<GroupBean> weldJson = new Property<>(__INSTANCE, 25, 21, String.class, "weldJson", false, "weldJson", FXWeldJsonConvert.class, FXWeldJson.class);
    /**
     * 色彩特效
     */
    public static final Property<GroupBean> colorChipJson = new Property<>(__INSTANCE, 26, 22, String.class, "colorChipJson", false, "colorChipJson", ColorChipJsonConvert.class, ColorChipJson.class);
    /**
     * 灯光调光模式
     */
    public static final Property<GroupBean> dimmingModeJson = new Property<>(__INSTANCE, 27, 23, String.class, "dimmingModeJson", false, "dimmingModeJson", DimmingModeJsonConvert.class, DimmingModeJson.class);
    /**
     * cct触控切片
     */
    public static final Property<GroupBean> cctSliceJson = new Property<>(__INSTANCE, 28, 24, String.class, "cctSliceJson", false, "cctSliceJson", CctSliceJsonConvert.class, CctSliceJson.class);
    /**
     * 蜡烛灯效（支持逐颗）
     */
    public static final Property<GroupBean> pixelCandleJson = new Property<>(__INSTANCE, 29, 25, String.class, "pixelCandleJson", false, "pixelCandleJson", FXPixelCandleJsonConvert.class, FXPixelCandleJson.class);
    /**
     * 火焰灯效（支持逐颗）
     */
    public static final Property<GroupBean> pixelFireJson = new Property<>(__INSTANCE, 30, 26, String.class, "pixelFireJson", false, "pixelFireJson", FXPixelFireJsonConvert.class, FXPixelFireJson.class);
    /**
     * 音频效果
     */
    public static final Property<GroupBean> audioEffectJson = new Property<>(__INSTANCE, 31, 27, String.class, "audioEffectJson", false, "audioEffectJson", AudioEffectJsonConvert.class, AudioEffectJson.class);
    /**
     * 音乐控制
     */
    public static final Property<GroupBean> fxMusicJson = new Property<>(__INSTANCE, 32, 28, String.class, "fxMusicJson", false, "fxMusicJson", FXMusicJsonConvert.class, FXMusicJson.class);
    /**
     * CCT模组 CCT
     */
    public static final Property<GroupBean> cctJson = new Property<>(__INSTANCE, 33, 30, String.class, "cctJson", false, "cctJson", CctModelConvert.class, CctModel.class);
    /**
     * RGB RGB
     */
    public static final Property<GroupBean> rgbJson = new Property<>(__INSTANCE, 34, 31, String.class, "rgbJson", false, "rgbJson", RgbModelConvert.class, RgbModel.class);
    /**
     * HSI模组 HSI
     */
    public static final Property<GroupBean> hsiJson = new Property<>(__INSTANCE, 35, 32, String.class, "hsiJson", false, "hsiJson", HSIModelConvert.class, HSIModel.class);
    /**
     * Temp模组 Temp
     */
    public static final Property<GroupBean> tempJson = new Property<>(__INSTANCE, 36, 33, String.class, "tempJson", false, "tempJson", TempModelConvert.class, TempModel.class);
    /**
     * XY模组 XY
     */
    public static final Property<GroupBean> xyJson = new Property<>(__INSTANCE, 37, 34, String.class, "xyJson", false, "xyJson", XyModelConvert.class, XyModel.class);
    /**
     * 老灯模组
     */
    public static final Property<GroupBean> oldLightJson = new Property<>(__INSTANCE, 38, 35, String.class, "oldLightJson", false, "oldLightJson", OldLightModelConvert.class, OldLightModel.class);
    /**
     * 自拍灯控制
     */
    public static final Property<GroupBean> cctSelfieJson = new Property<>(__INSTANCE, 39, 36, String.class, "cctSelfieJson", false, "cctSelfieJson", CctSelfieModelConvert.class, CctSelfieModel.class);
    /**
     * 电控模块
     */
    public static final Property<GroupBean> electronicControlJson = new Property<>(__INSTANCE, 40, 46, String.class, "electronicControlJson", false, "electronicControlJson", ElectronicControlConvert.class, ElectronicControlJson.class);
    /**
     * 强度界面数据
     */
    public static final Property<GroupBean> intensityJson = new Property<>(__INSTANCE, 41, 38, String.class, "intensityJson", false, "intensityJson", BrightnessConvert.class, Brightness.class);
    /**
     * 属性数组
     */
    public static final io.objectbox.Property<GroupBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            projectId,
            isGroup,
            isSwitch,
            modeIndex,
            isShow,
            groupName,
            newEffectSymbol,
            address,
            rgbFadeInJson,
            rgbFlowJson,
            lightingJson,
            sosJson,
            candleJson,
            fireJson,
            brokenBulbJson,
            patrolWagonJson,
            flashJson,
            televisionJson,
            bombJson,
            rgbChaseJson,
            partyJson,
            rgbCycleJson,
            fireworksJson,
            cloudyJson,
            weldJson,
            colorChipJson,
            dimmingModeJson,
            cctSliceJson,
            pixelCandleJson,
            pixelFireJson,
            audioEffectJson,
            fxMusicJson,
            cctJson,
            rgbJson,
            hsiJson,
            tempJson,
            xyJson,
            oldLightJson,
            cctSelfieJson,
            electronicControlJson,
            intensityJson
    };
    /**
     * ID属性
     */
    public static final io.objectbox.Property<GroupBean> __ID_PROPERTY = id;

    /**
     * 数据库 获取名称
     *
     * @return 字符串
     */
    @Override
    public String getEntityName() {
        // Returns the fixed name instead of deriving it from the class, so renaming GroupBean
        // leaves this value at "GroupBean" until the constant is edited. __ENTITY_NAME and
        // __DB_NAME are separate constants that hold the same text. Changing one does not change
        // the other, and getDbName reports the second.
        return __ENTITY_NAME;
    }
    /**
     * 得到实体类的类
     *
     * @return 类
     */
    @Override
    public Class<GroupBean> getEntityClass() {
        // Returns the shared class constant, the same GroupBean.class that sets the type of every
        // Property and of the id getter here, so each call yields one identical Class object
        // without any lookup.
        return __ENTITY_CLASS;
    }

    /**
     * 数据库名称
     *
     * @return 字符串
     */
    @Override
    public String getDbName() {
        // Reports the stored name from its own constant. It equals __ENTITY_NAME at present, so
        // code that compares the two sees equal strings, but nothing in this class ties them
        // together.
        return __DB_NAME;
    }

    /**
     * 属性 表信息
     *
     * @return 数据表信息
     */
    @Override
    public Property<GroupBean>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so writing an element through the
        // result would change what every later caller sees. The array holds 42 entries, ordered by
        // each Property's first number, from 0 for id up to 41 for intensityJson, and that number
        // equals its index. The second number is the property id and does not follow that order:
        // isSwitch sits at index 3 with id 39, and electronicControlJson sits at index 40 with id
        // 46, between ids 36 and 38. A new field must be added both as a constant and to this
        // array at its index.
        return __ALL_PROPERTIES;
    }

    /**
     * ID属性
     *
     * @return 属性表信息
     */
    @Override
    public Property<GroupBean> getIdProperty() {
        // Returns the id field, the only Property here built with its isId flag set to true. It
        // holds a long. __ID_PROPERTY is the same object as id, so comparing the two by reference
        // gives true.
        return __ID_PROPERTY;
    }

    /**
     * 数据库id get
     *
     * @return 数据表get
     */
    @Override
    public IdGetter<GroupBean> getIdGetter() {
        // Returns the one shared GroupBeanIdGetter, the same object as __ID_GETTER. It keeps no
        // fields, so sharing it between callers or threads mixes no state, and its getId only
        // calls the entity's own getter.
        return __ID_GETTER;
    }

    /**
     * 游标工厂
     *
     * @return 数据表游标工厂
     */
    @Override
    public CursorFactory<GroupBean> getCursorFactory() {
        // Each call returns the same factory instance, created once during static initialisation.
        // Because fields initialise in text order, it is built before __ID_GETTER and __INSTANCE,
        // and it reads neither of them.
        return __CURSOR_FACTORY;
    }

    /**
     * ID
     *
     * @return int总ID
     */
    @Override
    public int getEntityId() {
        // Returns the literal entity id 6 from __ENTITY_ID. The value is not counted from this
        // class's properties, so it stays 6 however fields are added or reordered. It is separate
        // from the property ids given to each Property: for example, id uses property id 1 while
        // the entity id is 6.
        return __ENTITY_ID;
    }

    /**
     * 数据库id get的类
     */
    static final class GroupBeanIdGetter implements IdGetter<GroupBean> {
        /**
         * 获取id
         * @param object 对象
         * @return 当前ID
         */
        @Override
        public long getId(GroupBean object) {
            // Reads the id through the entity's own getter rather than through a field, so
            // whatever getId returns is what this method reports. A null object throws
            // NullPointerException here, because the call is made on it directly with no check.
            // The class is a static nested class, so it needs no enclosing instance and holds no
            // reference to __INSTANCE.
            return object.getId();
        }
    }
}
