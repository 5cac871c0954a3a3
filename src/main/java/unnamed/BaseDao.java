/*
 * Base for table accessors over the shared CoinBillDbHelper. Subclasses give the table name and
 * query, and queryLatest orders by createTime descending.
 */
package unnamed;

import android.content.Context;

import java.util.List;

abstract class BaseDao<T> {

	protected CoinBillDbHelper database;

	protected BaseDao(Context context) {
		this.database = CoinBillDbHelper.getInstance(context);
	}

	public abstract String getTableName();

	public List<T> queryLatest(int count) {
		return query(null, null, "createTime" + " DESC", count);
	}

	public abstract List<T> query(String selection, String[] selectionArgs, String sortOrder, int limit);

	/**
	 * A negative id returns false without touching the database. Otherwise the result is true only
	 * if a row was deleted.
	 */
	synchronized boolean deleteById(long id) {
		if (id < 0) {
			return false;
		}
		return database.delete(getTableName(), " id = ?", new String[]{"" + id}) > 0;
	}
}
