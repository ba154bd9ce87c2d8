package com.lorreto.ble.light.greendao.manager;

import java.util.List;

/**
 * 功能作用：数据库管理操作基类
 */
public abstract class AbstractDaoMannager<T> {
    /**
     * 插入一条记录，如果存在相同主键的记录则替换
     *
     * @param type 表的class
     * @param t    插入表的对象
     */
    abstract void insert(Class<T> type, T t);

    /**
     * Inserts one record without replacing. Unlike insert, a record whose primary key already
     * exists is not overwritten.
     */
    abstract void insertNew(Class<T> type, T t);

    /**
     * 插入一条记录，如果存在则更新
     *
     * @param type 表的class
     * @param t    插入表的对象
     */
    abstract Long inserteq(Class<T> type, T t);

    /**
     * 插入多条记录，如果存在相同主键的记录则替换
     *
     * @param type  表的class
     * @param datas 实体集合
     */
    abstract void insert(Class<T> type, List<T> datas);

    /**
     * 修改一条记录
     *
     * @param type 表的class
     * @param t    修改的记录对象
     */
    abstract void update(Class<T> type, T t);

    /**
     * 修改多条记录
     *
     * @param type  表的class
     * @param datas 修改的记录对象集合
     */
    abstract void update(Class<T> type, List<T> datas);

    /**
     * 查询一条记录
     *
     * @param type 表的class
     * @param t    查询的表的对象(主键必须有值)
     */
    abstract T query(Class<T> type, T t);

    /**
     * 查询整个表
     *
     * @param type 表的class
     */
    abstract List<T> queryList(Class<T> type);

    /**
     * 根据某个字段 来查询多个符合条件的记录
     *
     * @param type         表的class
     * @param propertyname 字段名称
     * @param key          字段值
     */
    abstract List<T> queryByKeyList(Class<T> type, String propertyname, int key);

    /**
     * Same as the int overload, but matches the field against a String value.
     */
    abstract List<T> queryByKeyList(Class<T> type, String propertyname, String key);

    /**
     * 根据多个字段 来查询多个符合条件的记录
     *
     * @param type          表的class
     * @param propertyNames 字段名
     * @param values        字段对应的值
     */
    abstract List<T> queryByValueList(Class<T> type, String[] propertyNames, String[] values);

    /**
     * Same as the String[] overload, but with int values. values[j] belongs to propertyNames[j],
     * so both arrays must be in the same order.
     */
    abstract List<T> queryByValueList(Class<T> type, String[] propertyNames, int[] values);

    /**
     * 删除一个记录  主键必须有值
     *
     * @param type 表的class
     */
    abstract void delete(Class<T> type, T t);

    /**
     * 删除多条记录  主键必须有值
     *
     * @param type 表的class
     */
    abstract void deleteList(Class<T> type, List<T> entityList);

    /**
     * 删除表中所有记录
     *
     * @param type 表的class
     */
    abstract void deleteAll(Class<T> type);
}
