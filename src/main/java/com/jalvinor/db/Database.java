/*
 * Wraps one SQLite file at a fixed path, and each call opens it, does its work and closes it, so
 * no connection lives between calls. createDatabase makes the tables and executeScript loads
 * statements from a stream in one transaction. execute runs one bound update. query returns each
 * row as a map from the HttpUtil.toCamelCase form of the column name to the value as a string.
 */
package com.jalvinor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvinor.util.HttpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库 /data/data/com.jalvinor.xq/sys.db
 */
public final class Database {
	static final String PATH = "/data/data/com.jalvinor.xq/sys.db";

	static SQLiteDatabase open() {
		// openOrCreateDatabase cannot create missing parent folders, so they are made first.
		new File(PATH).getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(PATH, null);
	}

	/** 建表: 星座配对, 星座资料, 推荐 */
	public static void createDatabase() {
		SQLiteDatabase db = open();
		try {
			db.execSQL("create table if not exists tmatch (ntype integer, vtype integer, pdzh integer, lqxy integer, tcdj integer, jgpy text, advice text, attention text)");
			db.execSQL("create table if not exists tconstel (cdex integer, name text, period text, feature text, love text, career text)");
			db.execSQL("create table if not exists tad (aname text, aurl text)");
		} finally {
			db.close();
		}
	}

	/** 执行脚本, 每条语句以行尾的分号结束 */
	public static void executeScript(InputStream is) throws IOException {
		// A statement ends only at a line whose trimmed text ends with ';', and text after the
		// last such line is never run. For example, "insert into tad" followed by "values ('a',
		// 'b');" runs as one statement.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		SQLiteDatabase db = open();
		try {
			// If any statement throws, setTransactionSuccessful is skipped and endTransaction
			// rolls back every statement already run.
			db.beginTransaction();
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sql.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(sql.toString());
					sql.setLength(0);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			// The transaction must end before close, and the reader is closed last.
			db.endTransaction();
			db.close();
			reader.close();
		}
	}

	/** 执行更新语句, 参数绑定 */
	public static void execute(String sql, Object[] args) {
		SQLiteDatabase db = open();
		try {
			db.execSQL(sql, args);
		} finally {
			db.close();
		}
	}

	/** 查询, 每行一个 列名→值 的Map */
	public static List query(String sql, Object[] args) {
		// Every argument binds as its String.valueOf text, so the number 3 binds as "3" and a null
		// element binds as "null"; args itself must not be null.
		String[] params = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = String.valueOf(args[i]);
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = open();
		try {
			Cursor cursor = db.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// SQL NULL comes back as a null map value, since getString returns null for
					// it.
					map.put(HttpUtil.toCamelCase(cursor.getColumnName(i)), cursor.getString(i));
				}
				list.add(map);
			}
			cursor.close();
		} finally {
			db.close();
		}
		return list;
	}
}
