/*
 * Describes the SoftLightBean entity to ObjectBox: its names, model id, class, cursor factory, id
 * getter and one Property per stored field, all built once as static constants around the single
 * __INSTANCE. ObjectBox reads them through the EntityInfo getters below, and queries use the
 * Property constants to name fields. Seven fields hold a DTO or a List in the entity but are
 * stored as strings, each through the converter class named in its Property.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.convert.FirmwareInfoObConvert;
import com.lorreto.ble.mesh.bean.convert.RemarksObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftFrequencyObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftOptionalModelsObConvert;
import com.lorreto.ble.mesh.bean.convert.SoftRangeObConvert;
import com.lorreto.ble.mesh.bean.convert.ThemeStyleObConvert;
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.lorreto.ble.mesh.bean.motion.RemarksDTO;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class SoftLightBean_ implements EntityInfo<SoftLightBean> {

  public static final String __DB_NAME = "SoftLightBean";
  /**
   * Model id of the entity; getEntityId returns the same literal instead of this constant, so the
   * two must change together.
   */
  public static final int __ENTITY_ID = 12;
  public static final String __ENTITY_NAME = "SoftLightBean";
  public static final Class<SoftLightBean> __ENTITY_CLASS = SoftLightBean.class;
  /**
   * ObjectBox asks this factory for a cursor whenever it reads or writes this entity in a
   * transaction.
   */
  public static final CursorFactory<SoftLightBean> __CURSOR_FACTORY = new SoftLightBeanCursor.Factory();
  static final SoftLightBeanIdGetter __ID_GETTER = new SoftLightBeanIdGetter();
  /**
   * Must stay above the Property fields, which each pass __INSTANCE as their owner; static fields
   * initialize in text order, so placed below them it would still be null when they are built.
   */
  public static final SoftLightBean_ __INSTANCE = new SoftLightBean_();

  // @formatter:off
  public static final Property<SoftLightBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * In each Property the second argument is the position in __ALL_PROPERTIES and the third is the
   * property id in the model; they are independent, e.g. batteryType sits at position 6 with id
   * 20, so neither can be worked out from the other.
   */
  public static final Property<SoftLightBean> category = new Property<>(__INSTANCE, 1, 2, int.class, "category");

  public static final Property<SoftLightBean> productName = new Property<>(__INSTANCE, 2, 3, String.class, "productName");

  public static final Property<SoftLightBean> radioId = new Property<>(__INSTANCE, 3, 4, String.class, "radioId");

  /**
   * Converted properties add the id flag (false), the database name, the converter class and the
   * entity-side type: haze is a SoftLightRangeDTO in the entity and a String in the store, turned
   * each way by SoftRangeObConvert.
   */
  public static final Property<SoftLightBean> haze = new Property<>(__INSTANCE, 4, 5, String.class, "haze", false, "haze", SoftRangeObConvert.class, SoftLightBean.SoftLightRangeDTO.class);

  /**
   * The entity-side type is the raw List, so nothing here fixes the element type;
   * SoftFrequencyObConvert builds and reads the list.
   */
  public static final Property<SoftLightBean> frequency = new Property<>(__INSTANCE, 5, 6, String.class, "frequency", false, "frequency", SoftFrequencyObConvert.class, List.class);

  public static final Property<SoftLightBean> batteryType = new Property<>(__INSTANCE, 6, 20, int.class, "batteryType");

  /**
   * Boolean.TYPE is the primitive boolean class, the same as boolean.class.
   */
  public static final Property<SoftLightBean> masterSlave = new Property<>(__INSTANCE, 7, 8, Boolean.TYPE, "masterSlave");

  public static final Property<SoftLightBean> firmwareInfo = new Property<>(__INSTANCE, 8, 9, String.class, "firmwareInfo", false, "firmwareInfo", FirmwareInfoObConvert.class, FirmwareInfoDTO.class);

  public static final Property<SoftLightBean> productImage = new Property<>(__INSTANCE, 9, 10, String.class, "productImage");

  public static final Property<SoftLightBean> remarks = new Property<>(__INSTANCE, 10, 11, String.class, "remarks", false, "remarks", RemarksObConvert.class, RemarksDTO.class);

  public static final Property<SoftLightBean> created = new Property<>(__INSTANCE, 11, 12, String.class, "created");

  public static final Property<SoftLightBean> updated = new Property<>(__INSTANCE, 12, 13, String.class, "updated");

  public static final Property<SoftLightBean> status = new Property<>(__INSTANCE, 13, 14, int.class, "status");

  /**
   * Uses the same converter and DTO type as haze, so both ranges share one stored string format.
   */
  public static final Property<SoftLightBean> lightReductionEv = new Property<>(__INSTANCE, 14, 18, String.class, "lightReductionEv", false, "lightReductionEv", SoftRangeObConvert.class, SoftLightBean.SoftLightRangeDTO.class);

  public static final Property<SoftLightBean> optionalModels = new Property<>(__INSTANCE, 15, 15, String.class, "optionalModels", false, "optionalModels", SoftOptionalModelsObConvert.class, List.class);

  public static final Property<SoftLightBean> themeStyle = new Property<>(__INSTANCE, 16, 16, String.class, "themeStyle", false, "themeStyle", ThemeStyleObConvert.class, List.class);

  public static final Property<SoftLightBean> electricSupport = new Property<>(__INSTANCE, 17, 19, Boolean.TYPE, "electricSupport");

  public static final Property<SoftLightBean> softLightType = new Property<>(__INSTANCE, 18, 21, int.class, "softLightType");
  // @formatter:on

  @SuppressWarnings("unchecked")
  public static final Property<SoftLightBean>[] __ALL_PROPERTIES = new Property[]{
      id,
      category,
      productName,
      radioId,
      haze,
      frequency,
      batteryType,
      masterSlave,
      firmwareInfo,
      productImage,
      remarks,
      created,
      updated,
      status,
      lightReductionEv,
      optionalModels,
      themeStyle,
      electricSupport,
      softLightType
  };

  /**
   * The same object as id, so getIdProperty and __ALL_PROPERTIES[0] give one instance; the array
   * lists the properties in the order of their position argument, 0 to 18.
   */
  public static final Property<SoftLightBean> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    // Returns a literal equal to __ENTITY_NAME and __DB_NAME rather than the constants, so
    // renaming the entity means changing all of them.
    return "SoftLightBean";
  }

  @Override
  public String getDbName() {
    return "SoftLightBean";
  }

  @Override
  public Class<SoftLightBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    // Literal copy of __ENTITY_ID.
    return 12;
  }

  @Override
  public IdGetter<SoftLightBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<SoftLightBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<SoftLightBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<SoftLightBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Static nested, so it needs no SoftLightBean_ instance; it just reads the id through the
   * entity's own getter.
   */
  static final class SoftLightBeanIdGetter implements IdGetter<SoftLightBean> {

    @Override
    public long getId(SoftLightBean object) {
      return object.getId();
    }
  }
}
