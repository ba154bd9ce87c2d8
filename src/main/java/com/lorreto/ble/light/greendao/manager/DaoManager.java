/*
 * Provides generic greenDAO insert, update, query and delete calls for any entity class, on a
 * database that initeDao opens once into static fields. Each operation first resolves the entity's
 * DAO through getDao, which builds a fresh session from the shared DaoMaster. When that lookup
 * fails, including when initeDao has not run yet, the operation does nothing and returns null, -1
 * or nothing. initeDao must therefore come before any other call. The one instance from
 * getInstance serves every entity type, because T is not bound to the instance.
 */
package com.lorreto.ble.light.greendao.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorreto.ble.light.greendao.DaoMaster;
import com.lorreto.ble.light.greendao.DaoSession;
import com.lorreto.ble.light.greendao.MySqlLiteOpenHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager<T> extends AbstractDaoMannager<T> {

    private static MySqlLiteOpenHelper mySqlLiteOpenHelper;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static DaoManager mInstance;


    /**
     * Opens "lorreto_db" for writing. Calling it again replaces the helper, master and session seen
     * by every instance.
     */
    public static void initeDao(Context context) {
        mySqlLiteOpenHelper = new MySqlLiteOpenHelper(context, "lorreto_db", null);
        mDaoMaster = new DaoMaster(mySqlLiteOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();

    }

    /**
     * Private so that callers go through getInstance; the object has no state of its own, since
     * all of it is in the static fields.
     */
    private DaoManager() {

    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * Lazily creates one raw-typed instance shared by all entity types; it does not open the
     * database, which still needs initeDao.
     */
    public static DaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new DaoManager();
        }
        return mInstance;
    }

    /**
     * Asks a new session for the DAO registered for the class, so the session from getSession is
     * not the one used here. Any exception, such as a NullPointerException while mDaoMaster is
     * unset, is printed and becomes a null result that every caller treats as skipping the
     * operation.
     */
    private AbstractDao<T, T> getDao(Class<T> type) {
        AbstractDao<T, T> dao = null;
        try {
            dao = (AbstractDao<T, T>) (mDaoMaster.newSession().getDao(type));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dao;
    }

    @Override
    public void insert(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            long rowId = dao.insertOrReplace(t);
            Log.e("====", "insertOrReplace===>" + rowId);
        }


    }

    /**
     * A plain insert without replace, so a row whose primary key already exists makes greenDAO
     * throw, and that exception is not caught here.
     */
    @Override
    public void insertNew(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            long rowId = dao.insert(t);
            Log.e("====", "insertOrReplace===>" + rowId);
        }
    }

    /**
     * Same insert-or-replace as insert, but returns the SQLite row id; -1 means no DAO was found,
     * not a database error.
     */
    @Override
    public Long inserteq(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            long rowId = dao.insertOrReplace(t);
            Log.e("====", "insertOrReplace===>" + rowId);
            return rowId;
        }
        return -1L;
    }

    @Override
    public void insert(Class<T> type, List<T> datas) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            dao.insertOrReplaceInTx(datas);
        }
    }

    @Override
    public void update(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            dao.update(t);
        }
    }

    @Override
    public void update(Class<T> type, List<T> datas) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            dao.updateInTx(datas);
        }
    }

    @Override
    public T query(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao != null) {
            return dao.load(t);
        }
        return null;
    }

    @Override
    public List<T> queryList(Class<T> type) {
        AbstractDao<T, T> dao = getDao(type);
        if (null != dao) {
            return dao.loadAll();
        }
        return null;
    }

    /**
     * Compares propertyname with each greenDAO Property name, which is the entity field name
     * rather than the column name, and runs an equality query on the first hit. Returns null when
     * the DAO is missing, it has no properties or no name matches; otherwise it returns a list
     * that may be empty, e.g. ("id", 3) gives the rows whose id is 3.
     */
    @Override
    public List<T> queryByKeyList(Class<T> type, String propertyname, int key) {
        List<T> rows = null;
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return null;
        }
        Property[] properties = dao.getProperties();
        if (properties == null || properties.length == 0) {
            return null;
        }
        for (int i = 0; i < properties.length; i++) {
            if (properties[i].name.equals(propertyname)) {
                rows = dao.queryBuilder().where(properties[i].eq(key)).build().list();
                break;

            }
        }
        return rows;
    }

    @Override
    public List<T> queryByKeyList(Class<T> type, String propertyname, String key) {
        // A null or empty key returns null before any database access, so rows can never be
        // matched on an empty string.
        if (key == null || TextUtils.isEmpty(key)) {
            return null;
        }
        List<T> rows = null;
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return null;
        }
        Property[] properties = dao.getProperties();
        if (properties == null || properties.length == 0) {
            return null;
        }
        for (int i = 0; i < properties.length; i++) {
            if (properties[i].name.equals(propertyname)) {
                rows = dao.queryBuilder().where(properties[i].eq(key)).build().list();
                return rows;
            }
        }


        return null;
    }

    /**
     * Adds one equality condition for each requested name that matches a property, and greenDAO
     * joins these where clauses with AND; e.g. names {"a","b"} with values {"x","y"} selects the
     * rows where a = 'x' and b = 'y'. values is read at the same index as propertyNames, so it
     * must be at least as long. Names that match no property are skipped, and if none match, the
     * query has no condition and returns every row.
     */
    @Override
    public List<T> queryByValueList(Class<T> type, String[] propertyNames, String[] values) {
        List<T> rows = null;
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return null;
        }
        Property[] properties = dao.getProperties();
        if (properties == null || properties.length == 0) {
            return null;
        }
        QueryBuilder<T> queryBuilder = dao.queryBuilder();

        for (int i = 0; i < properties.length; i++) {
            for (int j = 0; j < propertyNames.length; j++) {
                if (properties[i].name.equals(propertyNames[j])) {
                    queryBuilder.where(properties[i].eq(values[j]));
                }
            }
        }
        rows = queryBuilder.build().list();
        rows = queryBuilder.build().list();

        return rows;
    }

    /**
     * Same AND-combined lookup as the String overload, with int values.
     */
    @Override
    public List<T> queryByValueList(Class<T> type, String[] propertyNames, int[] values) {
        List<T> rows = null;
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return null;
        }
        Property[] properties = dao.getProperties();
        if (properties == null || properties.length == 0) {
            return null;
        }
        QueryBuilder<T> queryBuilder = dao.queryBuilder();

        for (int i = 0; i < properties.length; i++) {
            for (int j = 0; j < propertyNames.length; j++) {
                if (properties[i].name.equals(propertyNames[j])) {
                    queryBuilder.where(properties[i].eq(values[j]));
                }
            }
        }
        rows = queryBuilder.build().list();
        rows = queryBuilder.build().list();

        return rows;
    }

    /**
     * Deletes by the entity's key; with no DAO it returns silently.
     */
    @Override
    public void delete(Class<T> type, T t) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return;
        }
        dao.delete(t);
    }

    @Override
    public void deleteList(Class<T> type, List<T> entityList) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return;
        }
        dao.deleteInTx(entityList);
    }

    @Override
    public void deleteAll(Class<T> type) {
        AbstractDao<T, T> dao = getDao(type);
        if (dao == null) {
            return;
        }
        dao.deleteAll();
    }
}
