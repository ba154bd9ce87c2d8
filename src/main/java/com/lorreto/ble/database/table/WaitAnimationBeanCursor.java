/*
 * Writes WaitAnimationBean objects to ObjectBox: put turns the entity's fields into property-id
 * and value pairs, hands them to one native collect call and stores the returned id back on the
 * entity. Property ids come from WaitAnimationBean_, and the description is turned into a string
 * by a DescriptionObConvert owned by each cursor. WaitAnimationBean_ creates these cursors through
 * the nested Factory.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.bean.WaitAnimationInfo;
import com.lorreto.ble.mesh.bean.convert.DescriptionObConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for once instance of your entity class. All operations for the entity are done through
 * this class. Never keep an cursor.
 */
public final class WaitAnimationBeanCursor extends Cursor<WaitAnimationBean> {
  /**
   * One converter per cursor, used only in put to turn the Description into its stored string.
   */
  private final DescriptionObConvert descriptionConverter = new DescriptionObConvert();
  private static final WaitAnimationBean_.WaitAnimationBeanIdGetter ID_GETTER = WaitAnimationBean_.__ID_GETTER;

  /**
   * Copied once into static ints so put does not go through the Property objects on every call.
   */
  private static final int __ID_description = WaitAnimationBean_.description.id;
  private static final int __ID_modeId = WaitAnimationBean_.modeId.id;
  private static final int __ID_modeImage = WaitAnimationBean_.modeImage.id;
  private static final int __ID_randomShow = WaitAnimationBean_.randomShow.id;

  public WaitAnimationBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, WaitAnimationBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(WaitAnimationBean entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(WaitAnimationBean entity) {
    WaitAnimationInfo.Description description = entity.getDescription();
    // A null description or mode image gets property id 0, which marks its slot as empty, and its
    // value goes in as null, so the converter is never called with null.
    int __id = description != null ? __ID_description : 0;
    String modeImage = entity.getModeImage();
    int __id2 = modeImage != null ? __ID_modeImage : 0;

    // Both flags together mean this single call carries the whole object; each value follows its
    // property id, and the pairs of 0 with null, 0 or 0.0 are unused slots. modeId always goes in
    // with its real id, and randomShow is sent as 1 or 0.
    long idInternal =collect313311(cursor, 
    entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
    __id, __id != 0 ? descriptionConverter.convertToDatabaseValue(description) : null,
    __id2, __id2 != 0 ? modeImage : null, 
    0, null, 
    0, null, 
    __ID_modeId, entity.getModeId(), 
    __ID_randomShow, entity.getRandomShow() ? 1L : 0L, 
    0, 0,
    0, 0,
    0, 0,
    0, 0,
    0, 0.0f,
    0, 0.0d);

    // Writing the returned id back means an entity put with id 0 now carries the id the store gave
    // it, so a later put updates that object instead of adding another.
    entity.setId(idInternal);
    return idInternal;
  }

  /**
   * WaitAnimationBean_ keeps one Factory as __CURSOR_FACTORY; each call wraps the given
   * transaction and native cursor handle in a new cursor.
   */
  static final class Factory implements CursorFactory<WaitAnimationBean> {
    @Override
    public Cursor<WaitAnimationBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new WaitAnimationBeanCursor(tx, cursor, boxStore);
    }
  }
}
