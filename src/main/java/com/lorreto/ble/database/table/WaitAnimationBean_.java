/*
 * Describes the WaitAnimationBean entity to ObjectBox: its names, model id, class, cursor factory,
 * id getter and five stored properties, all static constants built around the single __INSTANCE.
 * WaitAnimationBeanCursor copies its property ids from here and reads ids through __ID_GETTER, and
 * its Factory is what getCursorFactory hands out. The description is a
 * WaitAnimationInfo.Description in the entity but a String in the store, converted by
 * DescriptionObConvert.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.WaitAnimationInfo;
import com.lorreto.ble.mesh.bean.convert.DescriptionObConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WaitAnimationBean_ implements EntityInfo<WaitAnimationBean> {

  public static final String __DB_NAME = "WaitAnimationBean";
  public static final int __ENTITY_ID = 17;
  public static final String __ENTITY_NAME = "WaitAnimationBean";
  public static final Class<WaitAnimationBean> __ENTITY_CLASS = WaitAnimationBean.class;
  public static final CursorFactory<WaitAnimationBean> __CURSOR_FACTORY = new WaitAnimationBeanCursor.Factory();
  /**
   * Package-visible with its concrete type so WaitAnimationBeanCursor can keep it as ID_GETTER.
   */
  static final WaitAnimationBeanIdGetter __ID_GETTER = new WaitAnimationBeanIdGetter();
  /**
   * Must stay above the Property fields, which name it as their owner; static fields initialize in
   * text order, so after them it would still be null.
   */
  public static final WaitAnimationBean_ __INSTANCE = new WaitAnimationBean_();

  // @formatter:off
  public static final Property<WaitAnimationBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Arguments in order: owner, position in __ALL_PROPERTIES, model property id, stored type, name,
   * whether it is the id, database name, converter class and entity-side type.
   */
  public static final Property<WaitAnimationBean> description = new Property<>(__INSTANCE, 1, 2, String.class, "description", false, "description", DescriptionObConvert.class, WaitAnimationInfo.Description.class);

  public static final Property<WaitAnimationBean> modeId = new Property<>(__INSTANCE, 2, 3, int.class, "modeId");

  public static final Property<WaitAnimationBean> modeImage = new Property<>(__INSTANCE, 3, 4, String.class, "modeImage");

  /**
   * Boolean.TYPE is boolean.class; WaitAnimationBeanCursor writes this value as 1 or 0.
   */
  public static final Property<WaitAnimationBean> randomShow = new Property<>(__INSTANCE, 4, 5, Boolean.TYPE, "randomShow");
  // @formatter:on

  @SuppressWarnings("unchecked")
  public static final Property<WaitAnimationBean>[] __ALL_PROPERTIES = new Property[]{
      id,
      description,
      modeId,
      modeImage,
      randomShow
  };

  public static final Property<WaitAnimationBean> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "WaitAnimationBean";
  }

  @Override
  public String getDbName() {
    return "WaitAnimationBean";
  }

  @Override
  public Class<WaitAnimationBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    // Literal copy of __ENTITY_ID; changing one without the other makes them disagree.
    return 17;
  }

  @Override
  public IdGetter<WaitAnimationBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<WaitAnimationBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<WaitAnimationBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<WaitAnimationBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id through the entity's getter; WaitAnimationBeanCursor.getId delegates here.
   */
  static final class WaitAnimationBeanIdGetter implements IdGetter<WaitAnimationBean> {

    @Override
    public long getId(WaitAnimationBean object) {
      return object.getId();
    }
  }
}
