/*
 * Opens the app's SQLite database through OrmLite, with one table per model class listed in
 * TABLES. A fresh database gets each table created. A version change drops each table and then
 * recreates it, so every stored row is lost on upgrade.
 */
package com.callavik.whoo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class WhooDatabaseHelper extends OrmLiteSqliteOpenHelper {

	protected static final String TAG = "whoo_" + WhooDatabaseHelper.class.getName();

    private static final String DATABASE_NAME = "whooDatabase.db";
	// If you make any changes to the schema, update the database version.
	private static final int DATABASE_VERSION = 1;

	/**
	 * Iteration order over this HashSet is unspecified, so tables are created and dropped in no
	 * fixed order.
	 */
	private static final Set<Class> TABLES = new HashSet<Class>() {{
		add(FriendData.class);
		add(ConversationEntry.class);
		add(ChatEntry.class);
	}};

	@Inject public WhooDatabaseHelper(@ForApplication Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		createTables(connectionSource);
	}

    /**
     * Upgrade the database by dropping and recreating all tables.
     */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		dropTables(connectionSource);
		createTables(connectionSource);
	}

	private void createTables(ConnectionSource connectionSource) {
		try {
			for (Class clazz: TABLES) {
				TableUtils.createTable(connectionSource, clazz);
			}
		} catch (SQLException e) {
			// Wrapped because onCreate cannot throw the checked SQLException; creation stops at
			// the first failing table.
			throw new RuntimeException(e);
		}
	}

	private void dropTables(ConnectionSource connectionSource) {
		for (Class clazz : TABLES) {
			try {
				// Every exception is caught per table, so one failing drop, such as a table that
				// was never created, does not stop the rest.
				TableUtils.dropTable(connectionSource, clazz, false);
			} catch (Exception e) {
			}
		}
	}
}
