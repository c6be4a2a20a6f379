/*
 * Maps StatsBean to the STATS_BEAN table for greenDAO. The static methods create and drop the
 * table, and the overrides move a bean's fields into statement parameters and cursor columns back
 * into a bean. AbstractDao calls them on insert, update and load, and after an insert it gives the
 * new row id to updateKeyAfterInsert. Properties, the CREATE TABLE text, the bind indexes 1 to 3
 * and the cursor offsets 0 to 2 all follow one column order, _id, EVENT, TIME, so changing it in
 * one place means changing it in all.
 */
package com.cyvilor.cmtracklibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATS_BEAN".
 */
public class StatsBeanDao extends AbstractDao<StatsBean, Long> {

    public static final String TABLENAME = "STATS_BEAN";

    /**
     * Properties of entity StatsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Event = new Property(1, String.class, "event", false, "EVENT");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }


    public StatsBeanDao(DaoConfig config) {
        super(config);
    }

    public StatsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT\" TEXT," + // 1: event
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatsBean entity) {
        // Clearing matters because the statement is reused: a null id or event leaves its
        // parameter unbound, which then reads as NULL rather than as the last bean's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(2, event);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatsBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first gives a null key for a NULL _id, instead of whatever getLong
        // returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatsBean readEntity(Cursor cursor, int offset) {
        StatsBean entity = new StatsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event
            cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatsBean entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the rowId of the insert is the _id value, so the
        // bean now holds its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatsBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
