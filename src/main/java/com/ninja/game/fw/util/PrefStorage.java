/*
 * Reads come straight from the preferences file. Writes go through one lazily created editor that
 * stays open until a flushed put or flush commits it.
 */
package com.ninja.game.fw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ninja.game.fw.core.Storage;

/**
 * {@link Storage} in one of the app's SharedPreferences files. Values put without flushing are
 * collected in one editor and written out together by {@link #flush()}.
 */
public class PrefStorage implements Storage {

	private final SharedPreferences prefs;
	/**
	 * Null when nothing is pending; the first put creates it, and it is dropped after each commit
	 * so the next put starts a new one.
	 */
	private SharedPreferences.Editor editor;

	public PrefStorage(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Override
	public String getString(String key, String defValue) {
		// Values put without a flush are still only in the editor, so this read does not see them
		// until flush.
		return prefs.getString(key, defValue);
	}

	@Override
	public void putString(String key, String value, boolean flush) {
		if (editor == null)
			editor = prefs.edit();
		editor.putString(key, value);
		if (flush)
			flush();
	}

	@Override
	public void flush() {
		if (editor != null) {
			// commit writes synchronously, so the values are stored by the time flush returns.
			editor.commit();
			editor = null;
		}
	}
}
