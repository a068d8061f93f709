/*
 * Stores and reads records of downloaded files in t_download, mapping each row to and from a
 * FileLocal. Every public method locks on the shared DBOpenHelper, opens the database, runs one
 * delete, insert, update or query, and closes the database in a finally block. As a result, calls
 * from different threads and from SearchCustomerDBManager run one at a time. Exceptions are caught
 * inside each method: deletes and writes end quietly, and reads return false, null or an empty
 * list. Query rows are turned into objects by getItem, which reads every column by name.
 */
package net.torsania.crm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import custom.base.entity.FileLocal;

import net.torsania.crm.db.DBOpenHelper.DOWNLAOD;
import net.torsania.crm.db.DBOpenHelper.Tables;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件
 */
public class DownloadDBManager {
	/**
	 * Shared singleton helper; it is also the lock object for every public method here.
	 */
	private DBOpenHelper openHelper;
	
	public DownloadDBManager(Context context){
		openHelper = DBOpenHelper.getInstance(context);
	}
	
	public void deleteAll() {
		// 数据库对象
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				// A null where clause and null arguments remove every row of the table.
				db.delete(Tables.T_DOWNLOAD,  null, null);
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
	 * @param id
	 */
	public void deleteById(int id) {
		// 数据库对象
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.ID + "=?";
				String[] whereArgs = { String.valueOf(id) };
				db.delete(Tables.T_DOWNLOAD, whereClause, whereArgs);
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
	 * 根据url删除
	 * @param url
	 */
	public void deleteByUrl(String url) {
		// 数据库对象
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.FILE_ULR + "=?";
				// String.valueOf turns a null url into the text null, so deleteByUrl(null) matches
				// only rows whose url is that literal word, not rows with a NULL url; deleteByType
				// behaves the same way.
				String[] whereArgs = { String.valueOf(url) };
				db.delete(Tables.T_DOWNLOAD, whereClause, whereArgs);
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
	 * 根据类型删除
	 * @param type
	 */
	public void deleteByType(String type) {
		// 数据库对象
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.TYPE + "=?";
				String[] whereArgs = { String.valueOf(type) };
				db.delete(Tables.T_DOWNLOAD, whereClause, whereArgs);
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
	 * 查询文件是否存在
	 * @param url
	 * @return
	 */
	public boolean isFileExists(String url){
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getReadableDatabase();
			Cursor cursor = null;
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.FILE_ULR + " = ?";
				String[] whereArgs = { url };
				cursor = db.query(Tables.T_DOWNLOAD, null, whereClause, whereArgs, null, null, null);
				// moveToFirst succeeds only when at least one row matches; the finally block still
				// closes the cursor and the database before true is returned.
				if(cursor != null && cursor.moveToFirst()){
					int count = cursor.getCount();
					if(count > 0){
						return true;
					}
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
		}
		return false;
	}
	
	/**
	 * 根据url获取文件
	 * @param url
	 * @return
	 */
	public FileLocal getFileByUrl(String url){
		synchronized (openHelper) {
			FileLocal file = null;
			SQLiteDatabase db = openHelper.getReadableDatabase();
			Cursor cursor = null;
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.FILE_ULR + " = ?";
				String[] whereArgs = { url };
				cursor = db.query(Tables.T_DOWNLOAD, null, whereClause, whereArgs, null, null, null);
				if(cursor != null && cursor.moveToFirst()){
					// Only the first matching row is used; addData does not check for an existing
					// url, so several rows may share one url, and since the query sets no order,
					// which one comes back is not fixed.
					file = getItem(cursor);
				}
				// Returning inside try still runs finally; if an exception is thrown, file stays
				// null and the later return gives null.
				return file;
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
			return file;
		}
	}
	
	
	public void addData(FileLocal file) {
		synchronized (openHelper) {
			// A null file is ignored without opening the database.
			if (file == null)
				return;
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				// The insert runs in a transaction that is marked successful and ended before
				// close; _id is not put, so SQLite assigns it.
				db.beginTransaction();
				ContentValues values = new ContentValues();
				values.put(DOWNLAOD.NET_ID,file.getNetID());
				values.put(DOWNLAOD.FILE_NAME, file.getFileNetName());
				values.put(DOWNLAOD.LOCAL_NAME, file.getLocalName());
				values.put(DOWNLAOD.LOCAL_PATH, file.getLocalPath());
				values.put(DOWNLAOD.TYPE, file.getType());
				values.put(DOWNLAOD.TIME, file.getDownloadTime());
				values.put(DOWNLAOD.FILE_ULR, file.getFileUrl());
				db.insert(Tables.T_DOWNLOAD, null, values);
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
	 * 根据ID更新
	 */
	public void updateData(FileLocal file) {
		synchronized (openHelper) {
			if (file == null)
				return;
			SQLiteDatabase db = openHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();

				String whereClause = DBOpenHelper.DOWNLAOD.ID + "=?";
				// The row is picked by the FileLocal id, which getItem filled from the _id column
				// as text, e.g. "7".
				String[] whereArgs = { String.valueOf(file.getId()) };
				db.update(Tables.T_DOWNLOAD, values, whereClause, whereArgs);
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
	 * 获取下载的所有数据
	 * @return
	 */
	public List<FileLocal> getData(){
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getReadableDatabase();
			Cursor cursor = null;
			List<FileLocal> list = new ArrayList<FileLocal>();
			try {
				// No order is given, so rows come back in whatever order SQLite returns them,
				// unlike the typed overload.
				cursor = db.query(Tables.T_DOWNLOAD, null,null, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						FileLocal file = getItem(cursor);
						list.add(file);
					} while (cursor.moveToNext());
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
	 * 获取下载的数据
	 * @param type 类型
	 * @return
	 */
	public List<FileLocal> getData(String type){
		synchronized (openHelper) {
			SQLiteDatabase db = openHelper.getReadableDatabase();
			Cursor cursor = null;
			List<FileLocal> list = new ArrayList<FileLocal>();
			try {
				String whereClause = DBOpenHelper.DOWNLAOD.TYPE + "=?";
				String[] whereArgs = { String.valueOf(type) };
				// Sorted by _id desc: with rows 3, 8 and 5 of the given type, the list comes out
				// as 8, 5, 3, newest insert first.
				cursor = db.query(Tables.T_DOWNLOAD, null,whereClause, whereArgs, null, null, DOWNLAOD.ID + " desc");
				if (cursor != null && cursor.moveToFirst()) {
					do {
						FileLocal file = getItem(cursor);
						list.add(file);
					} while (cursor.moveToNext());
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
	 * Expects the cursor on a valid row that includes all columns, as the null-projection queries
	 * above give; _id is read with getString, so an id of 12 becomes "12".
	 */
	private FileLocal getItem(Cursor cursor) {
		FileLocal item = new FileLocal();
		item.setId(cursor.getString(cursor.getColumnIndex(DOWNLAOD.ID)));
		item.setNetID(cursor.getString(cursor.getColumnIndex(DOWNLAOD.NET_ID)));
		item.setFileNetName(cursor.getString(cursor.getColumnIndex(DOWNLAOD.FILE_NAME)));
		item.setLocalName(cursor.getString(cursor.getColumnIndex(DOWNLAOD.LOCAL_NAME)));
		item.setLocalPath(cursor.getString(cursor.getColumnIndex(DOWNLAOD.LOCAL_PATH)));
		item.setType(cursor.getString(cursor.getColumnIndex(DOWNLAOD.TYPE)));
		item.setDownloadTime(cursor.getString(cursor.getColumnIndex(DOWNLAOD.TIME)));
		item.setFileUrl(cursor.getString(cursor.getColumnIndex(DOWNLAOD.FILE_ULR)));
		return item;
	}
}
