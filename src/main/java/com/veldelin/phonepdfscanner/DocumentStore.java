/*
 * Wraps one SQLite file with a single pages table. A document is only the rows sharing a name, so
 * listing, renaming and deleting match on that column. Its page order is the row id, so reordering
 * means deleting its rows and adding them again.
 */
package com.veldelin.phonepdfscanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of pages, each under its document's name, kept in the order they were added.
 */
public class DocumentStore extends SQLiteOpenHelper {

	public DocumentStore(Context context) {
		super(context, "documents.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT never reuses ids, so rows added after a delete always sort after every
		// older row.
		db.execSQL("CREATE TABLE pages (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image TEXT, date TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addPage(DocumentItem item) {
		ContentValues values = new ContentValues();
		values.put("name", item.name);
		values.put("image", item.imagePath);
		values.put("date", item.date);
		getWritableDatabase().insert("pages", null, values);
	}

	public List<DocumentItem> getPages(String name) {
		List<DocumentItem> items = new ArrayList<DocumentItem>();
		// Sorting by id gives insertion order; a name with no rows gives an empty list.
		Cursor c = getReadableDatabase().query("pages", new String[] { "name", "image", "date" },
				"name = ?", new String[] { name }, null, null, "id");
		while (c.moveToNext()) {
			items.add(new DocumentItem(c.getString(0), c.getString(1), c.getString(2)));
		}
		c.close();
		return items;
	}

	/** The documents' names, the first added first. */
	public List<String> getDocumentNames() {
		List<String> names = new ArrayList<String>();
		// Pages A(1), B(2), A(3) group to A and B with smallest ids 1 and 2, so A comes first.
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT name FROM pages GROUP BY name ORDER BY MIN(id)", null);
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	public void deletePages(String name) {
		getWritableDatabase().delete("pages", "name = ?", new String[] { name });
	}

	public void renameDocument(String oldName, String newName) {
		ContentValues values = new ContentValues();
		values.put("name", newName);
		// Every row of oldName moves to newName; if newName is already used, the two documents'
		// rows end up under one name.
		getWritableDatabase().update("pages", values, "name = ?", new String[] { oldName });
	}

	public void deleteAll() {
		getWritableDatabase().delete("pages", null, null);
	}
}
