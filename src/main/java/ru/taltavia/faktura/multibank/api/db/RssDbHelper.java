/*
 * Keeps the news in one SQLite table behind a single shared instance. saveMessages replaces all
 * rows inside a transaction and carries over the read marks by id. getMessages returns the rows in
 * insertion order, getCount counts the unread ones and markRead sets the flag.
 */
package ru.taltavia.faktura.multibank.api.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.taltavia.faktura.multibank.model.RSSItem;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Local database of the news, in the order the server sent them, with the read marks.
 */
public class RssDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "rss.db";
	/**
	 * Raising this runs onUpgrade, which drops the table, so stored news and read marks are lost
	 * until the next save.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE_MESSAGES = "messages";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_TITLE = "title";
	private static final String COLUMN_TEXT = "text";
	private static final String COLUMN_DATE = "date";
	private static final String COLUMN_LINK = "link";
	private static final String COLUMN_READ = "read";

	/**
	 * There is one helper for the process, so all callers share one database.
	 */
	private static RssDbHelper instance;

	/**
	 * The method is synchronized so that two threads calling it first at the same moment still
	 * create only one helper.
	 */
	public static synchronized RssDbHelper getInstance() {
		if (instance == null) {
			instance = new RssDbHelper();
		}
		return instance;
	}

	private RssDbHelper() {
		// Using the application context keeps the singleton from holding an Activity.
		super(FakturaApp.getContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no key or unique constraint, so unique ids depend on the lists that are
		// inserted.
		db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (" + COLUMN_ID + " INTEGER, " + COLUMN_TITLE + " TEXT, "
				+ COLUMN_TEXT + " TEXT, " + COLUMN_DATE + " TEXT, " + COLUMN_LINK + " TEXT, " + COLUMN_READ + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops everything, and the news come back on the next save.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
		onCreate(db);
	}

	public ArrayList<RSSItem> getMessages() {
		ArrayList<RSSItem> messages = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES,
				new String[]{COLUMN_ID, COLUMN_TITLE, COLUMN_TEXT, COLUMN_DATE, COLUMN_LINK, COLUMN_READ},
				null, null, null, null, "rowid")) {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection above, and read is stored as 0 or 1.
				messages.add(new RSSItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getInt(5) == 1));
			}
		}
		return messages;
	}

	/**
	 * Number of unread news.
	 */
	public int getCount() {
		// queryNumEntries returns a long, which is narrowed to int here.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_MESSAGES, COLUMN_READ + " = 0");
	}

	public void markRead(long id) {
		// The id is bound rather than concatenated into the SQL, and every row with that id is
		// marked.
		getWritableDatabase().execSQL("UPDATE " + TABLE_MESSAGES + " SET " + COLUMN_READ + " = 1 WHERE " + COLUMN_ID + " = ?",
				new Object[]{id});
	}

	/**
	 * Replaces the stored news with the given ones; news read before stay read.
	 */
	public void saveMessages(List<RSSItem> items) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts commit together or not at all.
		db.beginTransaction();
		try {
			// Read ids are gathered before the delete, because the delete wipes the flags.
			Set<Long> readIds = new HashSet<>();
			try (Cursor cursor = db.query(TABLE_MESSAGES, new String[]{COLUMN_ID}, COLUMN_READ + " = 1",
					null, null, null, null)) {
				while (cursor.moveToNext()) {
					readIds.add(cursor.getLong(0));
				}
			}
			// Every row is removed, so news absent from the new list disappear whether read or
			// not.
			db.delete(TABLE_MESSAGES, null, null);
			for (RSSItem item : items) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_ID, item.getId());
				values.put(COLUMN_TITLE, item.getTitle());
				values.put(COLUMN_TEXT, item.getText());
				values.put(COLUMN_DATE, item.getDate());
				values.put(COLUMN_LINK, item.getLink());
				// An item read before comes back as read: if id 42 was read and arrives again, it
				// is inserted with read = 1.
				values.put(COLUMN_READ, readIds.contains(item.getId()) ? 1 : 0);
				db.insert(TABLE_MESSAGES, null, values);
			}
			// Without this mark, endTransaction rolls back, so an exception in the loop leaves the
			// old rows in place.
			db.setTransactionSuccessful();
		} finally {
			// The transaction always ends here, and it commits only if it was marked successful.
			db.endTransaction();
		}
	}
}
