/*
 * Owns a single SQLite database with one coin bill table and offers thin update, insert, delete
 * and query wrappers that accept any table name. One instance per process is created lazily under
 * a class lock and bound to the application context. The constructor opens the database at once,
 * which runs onCreate on first use; onCreate and onUpgrade both go through migrate, whose version
 * guards decide whether any step runs. Each wrapper catches exceptions and returns a neutral value
 * (0, -1 or null) instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

public class CoinBillDbHelper  extends SQLiteOpenHelper {
	private Context appContext;
	private boolean valid = true;
	/**
	 * Set once by ensureInstance and never cleared.
	 */
	private static CoinBillDbHelper instance;

	private static final String DATABASE_NAME = "sun_coin_bill.db";
	private static final String TABLE_COIN_BILL = "DBTable4CoinBill";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_PRODUCT_ID = "pid";
	private static final String COLUMN_PACKAGE = "package_name";
	private static final String COLUMN_VERSION_NAME = "version_name";
	private static final String COLUMN_VERSION_CODE = "version_code";
	private static final String COLUMN_TASK_ID = "task_id";
	private static final String COLUMN_TASK_TYPE = "task_type";
	private static final String COLUMN_TASK_NAME = "task_name";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_NUMBER = "number";
	private static final String COLUMN_R = "r";
	private static final String COLUMN_K = "k";
	private static final String COLUMN_ARCHIVED = "archived";
	private static final String COLUMN_CREATE_TIME = "createTime";
	private static final String COLUMN_CREATE_YEAR = "create_year";
	private static final String COLUMN_CREATE_MONTH = "create_month";
	private static final String COLUMN_CREATE_DAY = "create_day";
	private static final String COLUMN_EXT_1 = "E1";
	private static final String COLUMN_EXT_2 = "E2";
	private static final String COLUMN_EXT_3 = "E3";

	/**
	 * IF NOT EXISTS lets the statement run on a database that already has the table without
	 * failing.
	 */
	private final static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_COIN_BILL
			+ " ("+ COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
			+ COLUMN_PRODUCT_ID +" NUMERIC, "
			+ COLUMN_PACKAGE +" TEXT, "
			+ COLUMN_VERSION_NAME +" TEXT, "
			+ COLUMN_VERSION_CODE +" NUMERIC, "
			+ COLUMN_TASK_ID +" NUMERIC, "
			+ COLUMN_TASK_TYPE +" TEXT, "
			+ COLUMN_TASK_NAME +" TEXT, "
			+ COLUMN_NAME +" TEXT, "
			+ COLUMN_NUMBER +" NUMERIC, "
			+ COLUMN_R +" NUMERIC, "
			+ COLUMN_K +" NUMERIC, "
			+ COLUMN_ARCHIVED +" NUMERIC, "
			+ COLUMN_CREATE_TIME +" NUMERIC, "
			+ COLUMN_CREATE_YEAR +" NUMERIC, "
			+ COLUMN_CREATE_MONTH +" NUMERIC, "
			+ COLUMN_CREATE_DAY +" NUMERIC, "
			+ COLUMN_EXT_1 +" TEXT, "
			+ COLUMN_EXT_2 +" TEXT, "
			+ COLUMN_EXT_3 +" TEXT)";

	private static final int DATABASE_VERSION = 1;

	/**
	 * Private so callers must go through getInstance; opening the database here means the table is
	 * created on first access rather than at the first query.
	 */
	private CoinBillDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		appContext = context.getApplicationContext();

		try{
			new SQLiteQueryBuilder();

			SQLiteDatabase db = null;
			try {
				// If opening for writing fails, a read-only handle is tried; if that also fails,
				// the outer catch swallows the error.
				db = getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
				db = getReadableDatabase();
			}

			if (!valid) {
				if (db != null) {
					db.close();
				}
				appContext.deleteDatabase(DATABASE_NAME);
				getWritableDatabase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ################## db helper interface ##################
	public static CoinBillDbHelper getInstance(Context context) {
		// The first caller's context fixes the instance; contexts passed in later calls are
		// ignored.
		ensureInstance(context);
		return instance;
	}
	// ################## SQLiteOpenHelper ##################
	private void migrateToV1(SQLiteDatabase db, int version) {
	}

	/**
	 * Returns early for an old version below 1, a downgrade, a target above DATABASE_VERSION or no
	 * change. Otherwise each step from oldVersion upward runs in order: with a version of 3, going
	 * from 1 to 3 would call migrateToV1(db, 2) then migrateToV2(db, 3). At DATABASE_VERSION 1 the
	 * guards leave no step to run.
	 */
	private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion < 1) {
			return ;
		}
		if (oldVersion > newVersion) {
			return ;
		}
		if(newVersion > DATABASE_VERSION) {
			return ;
		}
		int oldV = oldVersion;
		int newV = newVersion;
		if (oldV == newV) {
			return ;
		}
		while(oldV < newV) {
			if (oldV == 1) {
				migrateToV1(db, oldV + 1);
			} else if (oldV == 2) {
				migrateToV2(db, oldV + 1);
			}
			oldV += 1;
		}

	}

	private static void ensureInstance(Context context) {
		// Locking on the class means concurrent first calls construct only one helper.
		synchronized (CoinBillDbHelper.class) {
			if (instance == null) {
				Context appContext = null;
				if (context != null) {
					appContext = context.getApplicationContext();
				}
				instance = new CoinBillDbHelper(appContext);
			}
		}
	}

	private void migrateToV2(SQLiteDatabase db, int version) {
	}

	/**
	 * Runs the update inside a transaction and returns the number of affected rows, or 0 if it
	 * throws; endTransaction without setTransactionSuccessful rolls the change back.
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs){
		int result = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			result = db.update(table,values,whereClause, whereArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// inTransaction keeps the code from ending a transaction that beginTransaction never
			// started.
			if (db != null && db.inTransaction()) {
				try {
					db.endTransaction();
				} catch (Exception e) {

				}
			}
		}
		return result;
	}

	/**
	 * Returns the new row's id, or -1 when the row could not be written.
	 */
	public long insert(String table, ContentValues values) {
		long result = -1;
		try {
			result = getWritableDatabase().insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the number of rows deleted, or 0 on failure; per SQLiteDatabase, a null whereClause
	 * deletes every row.
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		int result = 0;
		try {
			result = getWritableDatabase().delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the query throws, so callers must check for null and close any cursor they
	 * receive.
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
						 String groupBy, String having, String orderBy) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Works like query but adds limit as SQL text, such as "20", or "10,20" for an offset and a
	 * count.
	 */
	public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs,
						 String groupBy, String having, String orderBy, String limit) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy, limit);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// Table creation, migration and the version stamp commit together or not at all.
		db.beginTransaction();
		try {
			db.execSQL(CREATE_TABLE);
			// A new database reports version 0 here, so migrate returns at its first guard and
			// only setVersion(1) follows.
			migrate(db, db.getVersion(), DATABASE_VERSION);
			db.setVersion(DATABASE_VERSION);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				try {
					db.endTransaction();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
		// Called by SQLiteOpenHelper when the stored version is below DATABASE_VERSION.
		this.migrate(db, oldV, newV);
	}
}
