/*
 * Keeps a one-table SQLite store of category names and reads them back as a list of strings. A
 * lazily built, process-wide helper opens the database on the app context. On first open the table
 * is created, and on any version change it is rebuilt empty.
 */
package ru.taltavia.faktura.multibank.api.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Local database of the payment services: the names of the payment categories the bank offers.
 */
public class ServicesDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "services.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_CATEGORIES = "categories";
	private static final String COLUMN_NAME = "name";

	private static ServicesDbHelper instance;

	/**
	 * Synchronized so that two threads asking at once share one helper instead of each building
	 * its own.
	 */
	private static synchronized ServicesDbHelper getInstance() {
		if (instance == null) {
			instance = new ServicesDbHelper();
		}
		return instance;
	}

	private ServicesDbHelper() {
		super(FakturaApp.getContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (" + COLUMN_NAME + " TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored name is discarded here; nothing is carried into the new table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
		onCreate(db);
	}

	public static Collection<String> getCategories() {
		ArrayList<String> categories = new ArrayList<>();
		// Rows come back in no set order. An empty table gives an empty list, never null. The try
		// block closes the cursor even if reading throws.
		try (Cursor cursor = getInstance().getReadableDatabase().query(TABLE_CATEGORIES,
				new String[]{COLUMN_NAME}, null, null, null, null, null)) {
			while (cursor.moveToNext()) {
				categories.add(cursor.getString(0));
			}
		}
		return categories;
	}
}
