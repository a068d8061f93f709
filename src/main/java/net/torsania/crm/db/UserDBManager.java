/*
 * Stores and reads back one user record in the SQLite table t_user through a DBOpenHelper obtained
 * in the constructor. replaceDBUser clears the table and inserts the given user, after which
 * getUser returns that row, while the update and delete methods target rows by id. Every public
 * method locks on the shared helper, opens a database, and closes it in finally before releasing
 * the lock, so calls from different threads on the same helper run one at a time.
 */
package net.torsania.crm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import custom.base.entity.base.UserBase;

public class UserDBManager {

    /**
     * Source of every database handle and also the lock object; instances built with the same
     * helper object serialize against each other.
     */
    private DBOpenHelper openHelper;

    private static final String TAG = "UserDBManager";
    public UserDBManager(Context context) {
        openHelper = DBOpenHelper.getInstance(context);
    }

    public void deleteAll() {
        // The whole open, write and close sequence stays under the lock, so no other call can use
        // the handle between open and close.
        synchronized (openHelper) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // A null where clause deletes every row in t_user.
                db.delete("t_user", null, null);
                // Without this mark, endTransaction in finally rolls the delete back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.fillInStackTrace();
            } finally {
                db.endTransaction();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Deletes rows whose id column matches, e.g. modelId 42 gives whereArgs {"42"}; it runs as a
     * single statement with no explicit transaction.
     */
    public void deleteById(int modelId) {
        synchronized (openHelper) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            try {
                String whereClause = "id=?";
                String[] whereArgs = { String.valueOf(modelId) };
                db.delete("t_user", whereClause, whereArgs);
            } catch (Exception e) {
                e.fillInStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void replaceDBUser(UserBase model) {
        synchronized (openHelper) {
            // A null model returns before any database is opened, so the existing row is left
            // untouched.
            if (model == null) {
                return;
            }
            SQLiteDatabase db = openHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Clearing and inserting share one transaction; if anything throws before
                // setTransactionSuccessful, endTransaction rolls back and the previous row
                // remains.
                db.delete("t_user", null, null);
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", model.getId());
                contentValues.put("staffid", model.getStaffid());
                contentValues.put("username", model.getUsername());
                contentValues.put("name", model.getName());
                contentValues.put("did", model.getDid());
                contentValues.put("didName", model.getDidname());
                contentValues.put("sidpic", model.getSidpic());
                contentValues.put("mobile", model.getMobile());
                contentValues.put("companytel", model.getCompanytel());
                contentValues.put("qq", model.getQq());
                contentValues.put("head", model.getHead());
                contentValues.put("pid", model.getPid());
                contentValues.put("rid", model.getRid());
                contentValues.put("status", model.getStatus());
                // The model's pname value is stored under the column position, and getUserByCursor
                // maps it back the same way.
                contentValues.put("position", model.getPname());
                contentValues.put("is_manager", model.getIsmanager());
                contentValues.put("is_expert", model.getIs_expert());
                contentValues.put("loading", model.getLoading());
                contentValues.put("eid", model.getEid());
                contentValues.put("admin", model.getAdmin());
                contentValues.put("token", model.getToken());
                // The column names written here must match those read in getUserByCursor, or the
                // value comes back missing after a round trip.
                db.insert("t_user", null, contentValues);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 根据对应的id更新对应的记录值
     */
    public void updateUser(UserBase model) {
        synchronized (openHelper) {
            // A null model returns early without opening the database.
            if (model == null) {
                return;
            }

            SQLiteDatabase db = openHelper.getWritableDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                String whereClause = "id=?";
                // The model's id is turned into a string to bind to the id placeholder.
                String[] whereArgs = { String.valueOf(model.getId()) };
                db.update("t_user", contentValues, whereClause, whereArgs);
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
     * 根据对应的id更新对应的记录值
     */
    public void updateUserStatus(UserBase model, String status) {
        synchronized (openHelper) {
            if (model == null) {
                return;
            }
            SQLiteDatabase db = openHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                // Only the status column changes; the model supplies just the id that selects the
                // row.
                contentValues.put("status", status);
                String whereClause = "id=?";
                String[] whereArgs = { String.valueOf(model.getId()) };
                db.update("t_user", contentValues, whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Returns the first row of t_user, or a freshly constructed UserBase when the table is empty
     * or the read throws, so the result is never null.
     */
    public UserBase getUser() {
        synchronized (openHelper) {
            SQLiteDatabase db = openHelper.getReadableDatabase();
            UserBase model = new UserBase();
            Cursor cursor = null;
            try {
                cursor = db.query("t_user", null, null, null, null, null, null);
                // moveToFirst is false on an empty table, leaving model as the default instance.
                if (cursor != null && cursor.moveToFirst()) {
                    model = getUserByCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed before the database it was read from.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return model;
        }
    }

    /**
     * Copies each column of the cursor's current row into a new UserBase; the caller must position
     * the cursor first. If any read throws, the assignment in getUser never happens and the
     * default instance is returned.
     */
    private UserBase getUserByCursor(Cursor cursor) {
        UserBase model = new UserBase();
        model.setId(cursor.getString(cursor.getColumnIndex("id")));
        model.setStaffid(cursor.getString(cursor.getColumnIndex("staffid")));
        model.setUsername(cursor.getString(cursor.getColumnIndex("username")));
        model.setName(cursor.getString(cursor.getColumnIndex("name")));
        model.setDid(cursor.getString(cursor.getColumnIndex("did")));
        model.setDidname(cursor.getString(cursor.getColumnIndex("didName")));
        model.setSidpic(cursor.getString(cursor.getColumnIndex("sidpic")));
        model.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
        model.setCompanytel(cursor.getString(cursor.getColumnIndex("companytel")));
        model.setQq(cursor.getString(cursor.getColumnIndex("qq")));
        model.setHead(cursor.getString(cursor.getColumnIndex("head")));
        model.setPid(cursor.getString(cursor.getColumnIndex("pid")));
        model.setRid(cursor.getString(cursor.getColumnIndex("rid")));
        model.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        // Reads the column position back into pname, mirroring how replaceDBUser wrote it.
        model.setPname(cursor.getString(cursor.getColumnIndex("position")));
        model.setIsmanager(cursor.getString(cursor.getColumnIndex("is_manager")));
        model.setIs_expert(cursor.getString(cursor.getColumnIndex("is_expert")));
        model.setLoading(cursor.getString(cursor.getColumnIndex("loading")));
        model.setEid(cursor.getString(cursor.getColumnIndex("eid")));
        model.setAdmin(cursor.getString(cursor.getColumnIndex("admin")));
        model.setToken(cursor.getString(cursor.getColumnIndex("token")));
        return model;
    }
}
