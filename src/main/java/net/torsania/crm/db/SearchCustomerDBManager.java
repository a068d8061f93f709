/*
 * Keeps search history texts in t_search_customer for each user and type, listed newest first.
 * addData removes an equal text for that type and user before inserting it again. A repeated
 * search therefore moves to the top of the list that getDataList returns, which is capped at ten
 * entries. Like the download manager, each public method locks on the shared DBOpenHelper and
 * closes the database when done, and exceptions are caught and not rethrown.
 */
package net.torsania.crm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.torsania.crm.db.DBOpenHelper.SEARCH_CUSTOMER;
import net.torsania.crm.db.DBOpenHelper.Tables;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户搜索历史记录
 */
public class SearchCustomerDBManager {
    private DBOpenHelper openHelper;

    public SearchCustomerDBManager(Context context) {
        openHelper = DBOpenHelper.getInstance(context);
    }

    /**
     * A null type deletes the whole table for every user and ignores userID; otherwise only rows
     * matching both type and userID are removed.
     */
    public void deleteAll(String type, String userID) {
        // 数据库对象
        synchronized (openHelper) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            try {
                if(type == null){ // 删除所有
                    db.delete(Tables.T_SEARCH_CUSTOMER,  null, null);
                } else {
                    String whereClause = SEARCH_CUSTOMER.TYPE + " = ? and " + SEARCH_CUSTOMER.USER_ID + " = ? ";
                    String[] whereArgs = { type, userID};
                    db.delete(Tables.T_SEARCH_CUSTOMER,  whereClause, whereArgs);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 根据id删除
     *
     * @param ID
     */
    public void deleteById(int ID) {
        // 数据库对象
        synchronized (openHelper) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            try {
                String whereClause = SEARCH_CUSTOMER.ID + "=?";
                String[] whereArgs = {String.valueOf(ID)};
                db.delete(Tables.T_SEARCH_CUSTOMER, whereClause, whereArgs);
            } catch (Exception e) {
                e.fillInStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void addData(String text, String type, String userID) {
        // A null or blank type is rejected before taking the lock, so addData only ever stores a
        // non-blank type; a null text is rejected after the lock is taken.
        if (type == null || "".equals(type.trim()))
            return;
        synchronized (openHelper) {
            if (text == null)
                return;
            SQLiteDatabase db = openHelper.getWritableDatabase();
            try {
                /*删除本条数据*/
                String whereClause = SEARCH_CUSTOMER.TEXT + "=? and " + SEARCH_CUSTOMER.TYPE + " = ? and " + SEARCH_CUSTOMER.USER_ID + " = ? ";
                String[] whereArgs = {text, type, userID};
                // Deleting the same text, type and user first keeps one row per search, and the
                // new insert then gets a higher _id; e.g. history a(1), b(2) becomes b(2), a(3)
                // after searching a again.
                db.delete(Tables.T_SEARCH_CUSTOMER, whereClause, whereArgs);
                /*再添加新数据*/
                db.beginTransaction();
                // The delete above ran outside this transaction, so it stays committed even if the
                // insert then fails.
                ContentValues values = new ContentValues();
                values.put(SEARCH_CUSTOMER.TEXT, text);
                values.put(SEARCH_CUSTOMER.TYPE, type);
                values.put(SEARCH_CUSTOMER.USER_ID, userID);
                db.insert(Tables.T_SEARCH_CUSTOMER, null, values);
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 获取搜索历史列表
     *
     * @return
     */
    public List<String> getDataList(String type, String userID) {
        synchronized (openHelper) {
            List<String> list = new ArrayList<String>();
            SQLiteDatabase db = openHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                if (type == null) { // 查询所有
                    // The limit is appended to the order clause, giving the ten highest _id
                    // values; with ids 1 to 15 stored, the texts of ids 15 down to 6 are returned.
                    cursor = db.query(Tables.T_SEARCH_CUSTOMER, null, null, null, null, null, SEARCH_CUSTOMER.ID + " desc limit 10");
                } else { // 条件查询
                    String whereClause = SEARCH_CUSTOMER.TYPE + " = ? and " + SEARCH_CUSTOMER.USER_ID + " = ? ";
                    String[] whereArgs = {type, userID};
                    cursor = db.query(Tables.T_SEARCH_CUSTOMER, null, whereClause, whereArgs, null, null, SEARCH_CUSTOMER.ID + " desc limit 10");
                }
                // moveToNext starts from before the first row, so an empty result leaves the list
                // empty.
                while (cursor != null && cursor.moveToNext()) {
                    list.add(getSearchHistoryByCursor(cursor));
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * 由Cursor 获取关键词
     *
     * @param cursor
     * @return
     */
    private String getSearchHistoryByCursor(Cursor cursor) {
        // Only the text column is read; type and user id are not returned.
        String text = cursor.getString(cursor.getColumnIndex(SEARCH_CUSTOMER.TEXT));

        return text;
    }
}
