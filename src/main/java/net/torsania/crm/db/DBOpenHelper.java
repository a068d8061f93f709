/*
 * Defines the single SQLite helper for torsania.db, along with the table names and the column-name
 * constants that the manager classes use to build their queries. The Android open helper calls
 * onCreate the first time the file is opened. It calls onUpgrade whenever the stored version is
 * below VERSION. Both methods build the same three tables (user, download and customer search
 * history) through the create methods. Callers get the shared object from getInstance, and the
 * managers also lock on that object, so their database work is serialized through it.
 */
package net.torsania.crm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import custom.base.log.MLog;

import java.util.Locale;

/**
 * 数据库表初始化
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Log tag passed to MLog when creation or upgrade finishes.
	 */
	private final static String TAG = "torsania";
	private static final String DBNAME = "torsania.db";
	/**
	 * Schema version stored in the database file; raising it, for example from 5 to 6, makes the
	 * next open run onUpgrade, which drops every table together with its rows.
	 */
	private static final int VERSION = 5;
	/**
	 * Lazily built shared instance; getInstance is synchronized, so only one helper is ever
	 * created and the Context given on the first call is the one it keeps.
	 */
	private static volatile DBOpenHelper instance = null;

	public static synchronized DBOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBOpenHelper(context);
		}
		return instance;
	}

	private DBOpenHelper(Context context) {

		super(context, DBNAME, null, VERSION);
	}

	/**
	 * 用户信息
	 */
	public interface USER {
		/**
		 * Column names for t_user; _id is the local auto-increment key and is separate from the id
		 * column.
		 */
		public static final String ID = "_id";
		public static final String USER_ID = "id";  // 返回用户id
		public static final String STAFFID = "staffid"; // 员工工号
		public static final String USERNAME = "username";
		public static final String NAME = "name";
		public static final String DID = "did"; // 员工所属公司ID
		public static final String DID_NAME = "didName"; // 公司名称
		public static final String SIDPIC = "sidpic"; // 头像
		public static final String MOBILE = "mobile"; // 手机号码
		public static final String COMPANYTEL = "companytel"; // 公司电话
		public static final String QQ = "qq";
		public static final String HEAD = "head";

		public static final String PID = "pid";
		public static final String RID = "rid"; // 用户角色
		public static final String STATUS = "status"; // 用户状态
		public static final String POSITION = "position"; // 职位
		public static final String IS_MANAGER = "is_manager"; // 是否是管理员
		public static final String IS_EXPERT = "is_expert"; // 是否是专家

		public static final String LOADING = "loading";
		public static final String EID = "eid";
		public static final String ADMIN = "admin";
		public static final String TOKEN = "token";

	}

	/**
	 * 下载数据库
	 */
	public interface DOWNLAOD {
		/**
		 * Column names for t_download, used by DownloadDBManager for inserts, lookups by url or
		 * type, and cursor reads.
		 */
		public static final String ID = "_id";
		public static final String NET_ID = "net_id"; // 网络ID
		public static final String FILE_NAME = "file_name"; // 文件名称
		public static final String LOCAL_NAME = "local_name";
		public static final String LOCAL_PATH = "local_path"; // 本地路径
		public static final String TYPE = "file_type";
		public static final String TIME = "download_time";
		public static final String FILE_ULR = "file_url"; // url路径
	}

	/**
	 * Column names for t_search_customer; each row is one search text for one type and one user
	 * id.
	 */
	public interface SEARCH_CUSTOMER {
		public static final String ID = "_id";
		public static final String TYPE = "type"; // 历史类型
		public static final String USER_ID = "user_id"; // 登录用户id
		public static final String TEXT = "text";
	}

	/**
	 * 常用省市字段
	 */
	public interface CITY_DATA {
		/**
		 * These names have no table here: neither onCreate nor onUpgrade creates one for them.
		 */
		public static final String ID = "_id";
		public static final String COUNTRY_CODE = "countryCode";
		public static final String PROVINCE_CODE = "provinceCode";
		public static final String PROVINCE_NAME = "provinceName";
		public static final String CITY_CODE = "cityCode";
		public static final String CITY_NAME = "cityName";
		public static final String SORT = "sort"; // 排序
	}


	/**
	 * Table names; the drop statements and the create methods below refer to these three.
	 */
	public interface Tables {
		public static final String T_USER = "t_user";
		public static final String T_DOWNLOAD = "t_download";
		public static final String T_SEARCH_CUSTOMER = "t_search_customer";
	}

	/**
	 * Drop statements used only by onUpgrade; IF EXISTS lets an upgrade proceed even when a table
	 * is absent.
	 */
	private static final String DROP_USER_TBL = "DROP TABLE IF EXISTS " + Tables.T_USER;
	private static final String DROP_DOWNLOAD_TBL = "DROP TABLE IF EXISTS " + Tables.T_DOWNLOAD;
	private static final String DROP_SEARCH_TBL = "DROP TABLE IF EXISTS " + Tables.T_SEARCH_CUSTOMER;

	@Override
	public synchronized void onCreate(SQLiteDatabase db) {
		// The locale is set only on first creation; onUpgrade leaves it as it was.
		db.setLocale(Locale.CHINA);
		createUserTable(db);
		createDownloadTable(db);
		createSearchCustomer(db); // 搜索用户信息表
		MLog.stressD(TAG, "table onCreate finish");
	}

	/**
	 * 升级数据库：如果数据库版本不一致，就删除所有数据表进行重建
	 */
	@Override
	public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 直接删表
		db.execSQL(DROP_USER_TBL);
		db.execSQL(DROP_DOWNLOAD_TBL);
		db.execSQL(DROP_SEARCH_TBL);
		// 清除所有数据，重新创建
		createUserTable(db);
		// Rebuilding with the same methods as onCreate keeps the schema identical whether the file
		// is new or upgraded, but any rows stored before the upgrade are gone.
		createDownloadTable(db);
		createSearchCustomer(db);
		MLog.stressD(TAG, "table onUpgrade finish");
	}

	/**
	 * 用户信息
	 * 
	 * @param db
	 */
	private void createUserTable(SQLiteDatabase db) {
		// Builds the statement as text, e.g. create table t_user (_id INTEGER PRIMARY KEY
		// AUTOINCREMENT, id varchar(40), ...); a new column must be appended before the token
		// entry, because token is the only entry without a trailing comma.
		StringBuilder builder = new StringBuilder();
		builder.append("create table ");
		builder.append(Tables.T_USER);
		builder.append(" (");
		builder.append(USER.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// SQLite gives varchar(n) text affinity and does not enforce the length, so these sizes do
		// not truncate stored values.
		builder.append(USER.USER_ID).append(" varchar(40), ");
		builder.append(USER.STAFFID).append(" varchar(40), ");
		builder.append(USER.USERNAME).append(" varchar(50), ");
		builder.append(USER.NAME).append(" varchar(50), ");
		builder.append(USER.DID).append(" varchar(10), ");
		builder.append(USER.DID_NAME).append(" varchar(50), ");
		builder.append(USER.SIDPIC).append(" varchar(100), ");
		builder.append(USER.MOBILE).append(" varchar(50  ), ");
		builder.append(USER.COMPANYTEL).append(" varchar(50), ");
		builder.append(USER.QQ).append(" varchar(50), ");
		builder.append(USER.HEAD).append(" varchar(20), ");
		builder.append(USER.PID).append(" varchar(20), ");
		builder.append(USER.RID).append(" varchar(20), "); // 用户角色
		builder.append(USER.STATUS).append(" varchar(20), ");
		builder.append(USER.POSITION).append(" varchar(100), ");
		builder.append(USER.IS_MANAGER).append(" varchar(10), ");
		builder.append(USER.IS_EXPERT).append(" varchar(10), ");
		builder.append(USER.LOADING).append(" varchar(10), ");
		builder.append(USER.EID).append(" varchar(20), ");
		builder.append(USER.ADMIN).append(" varchar(10), ");
		builder.append(USER.TOKEN).append(" varchar(50)");
		builder.append(")");
		db.execSQL(builder.toString());
	}

	/**
	 * 附件下载
	 * 
	 * @param db
	 */
	private void createDownloadTable(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("create table ");
		builder.append(Tables.T_DOWNLOAD);
		builder.append(" (");
		// AUTOINCREMENT keeps each new _id above every id used before, so ordering by _id desc
		// lists the newest inserts first.
		builder.append(DOWNLAOD.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		builder.append(DOWNLAOD.NET_ID).append(" varchar(40), "); // 存储标识
		builder.append(DOWNLAOD.FILE_NAME).append(" varchar(255), ");
		builder.append(DOWNLAOD.LOCAL_NAME).append(" varchar(255), "); // 本地保存文件名
		builder.append(DOWNLAOD.LOCAL_PATH).append(" varchar(255), ");
		builder.append(DOWNLAOD.TYPE).append(" varchar(10), ");
		builder.append(DOWNLAOD.TIME).append(" varchar(20), ");
		builder.append(DOWNLAOD.FILE_ULR).append(" varchar(255) ");
		builder.append(")");
		db.execSQL(builder.toString());
	}

	/**
	 * 搜索用户信息
	 * @param db
	 */
	private void createSearchCustomer(SQLiteDatabase db) {
		// The finished statement reads: create table t_search_customer (_id INTEGER PRIMARY KEY
		// AUTOINCREMENT, type varchar(50), user_id varchar(30), text varchar(100) ).
		StringBuilder builder = new StringBuilder();
		builder.append("create table ");
		builder.append(Tables.T_SEARCH_CUSTOMER);
		builder.append(" (");
		builder.append(SEARCH_CUSTOMER.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		builder.append(SEARCH_CUSTOMER.TYPE).append(" varchar(50), ");
		builder.append(SEARCH_CUSTOMER.USER_ID).append(" varchar(30), ");
		builder.append(SEARCH_CUSTOMER.TEXT).append(" varchar(100) ");
		builder.append(")");
		db.execSQL(builder.toString());
	}
}
