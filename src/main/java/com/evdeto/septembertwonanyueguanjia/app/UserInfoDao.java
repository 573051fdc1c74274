/*
 * Maps UserInfo objects to the USER_INFO table for greenDAO. The Properties indexes, the column
 * order in createTable, the array from values() and the offsets in readEntity all follow one order
 * from 0 to 8. Because of that, bindValues puts value i into SQL parameter i + 1, and readEntity
 * reads column offset + i. AbstractDao calls these hooks when it inserts, updates, loads and
 * caches rows keyed by the String id.
 */
package com.evdeto.septembertwonanyueguanjia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index used by the cursor reads; only Id is marked as the
         * primary key. Example: Token at index 5 is read from offset + 5 and bound to parameter 6.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Signature = new Property(3, String.class, "signature", false, "SIGNATURE");
        public final static Property PicUri = new Property(4, String.class, "picUri", false, "PIC_URI");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NICK\" TEXT," + // 1: nick
                "\"SEX\" TEXT," + // 2: sex
                "\"SIGNATURE\" TEXT," + // 3: signature
                "\"PIC_URI\" TEXT," + // 4: picUri
                "\"TOKEN\" TEXT," + // 5: token
                "\"TYPE\" TEXT," + // 6: type
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"PHONE\" TEXT);"); // 8: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Both bindValues overloads use this one array, so the two binding paths keep the same column
     * order.
     */
    private static String[] values(UserInfo entity) {
        return new String[]{entity.getId(), entity.getNick(), entity.getSex(), entity.getSignature(),
                entity.getPicUri(), entity.getToken(), entity.getType(), entity.getBirthday(), entity.getPhone()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused, so bindings are cleared first: a null field skipped below must
        // not keep the value of an earlier entity, and after clearing it binds as SQL NULL.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row; the offset lets the row start at a later column
        // of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Turns SQL NULL into a Java null instead of relying on what getString returns for a null
     * column.
     */
    private static String read(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        return new UserInfo(
                read(cursor, offset + 0), // id
                read(cursor, offset + 1), // nick
                read(cursor, offset + 2), // sex
                read(cursor, offset + 3), // signature
                read(cursor, offset + 4), // picUri
                read(cursor, offset + 5), // token
                read(cursor, offset + 6), // type
                read(cursor, offset + 7), // birthday
                read(cursor, offset + 8) // phone
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Builds a fresh object and copies every field over, so the passed entity ends up exactly
        // like the row, null fields included.
        UserInfo read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setNick(read.getNick());
        entity.setSex(read.getSex());
        entity.setSignature(read.getSignature());
        entity.setPicUri(read.getPicUri());
        entity.setToken(read.getToken());
        entity.setType(read.getType());
        entity.setBirthday(read.getBirthday());
        entity.setPhone(read.getPhone());
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Inserting does not change the key: the entity keeps its String id and rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(UserInfo entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
