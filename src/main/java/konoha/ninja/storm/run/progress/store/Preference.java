/*
 * Base for one stored setting: a key and a Storage decide where it lives, and subclasses convert
 * their value to and from a string. Set the key and storage before load or save; with no storage
 * both do nothing.
 */
package konoha.ninja.storm.run.progress.store;

import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.core.Storage;

public abstract class Preference {

	private String key;
	private int id;
	private Storage storage;
	/**
	 * Static, so setEnabled on any instance switches it for every preference.
	 */
	private static boolean enabled = true;

	protected String getKey() {
		return key;
	}
	protected void setKey(String key) {
		this.key = key;
	}

	public int getId() {
		return id;
	}

	protected void setStorage(Storage store) {
		this.storage = store;
	}

	protected Storage getStorage() {
		return this.storage;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	protected boolean isEnabled() {
		return enabled;
	}

	public Preference(int id) {
		this.id = id;
	}

	public abstract void parse(String value);

	public abstract String serialize();

	protected void load() {
		if ( getStorage() != null) {
			// A missing key leaves the current in-memory value untouched.
			String data = getStorage().getString(getKey(), null);
			if (data != null) {
				parse(data);
			}
		}

	}
	public void save() {
		String data = serialize();
		if (data != null && getStorage() != null) {
			String storedData = getStorage().getString(getKey(),null);
			// only write when the stored value differs
			boolean shouldSave = storedData == null || !storedData.equalsIgnoreCase(data);
			// The comparison ignores case, so values differing only in letter case are not
			// rewritten.
			if (shouldSave) {
				getStorage().putString(getKey(), data, false);
			}
		}
	}

	/**
	 * save() only puts the string; this flushes the storage.
	 */
	public void commit2() {

		if (getStorage() != null) {
			Logger.debug("FunData::commit() --------------");
			getStorage().flush();
		}
	}

	protected void logState() {
		Logger.info(getClass().getSimpleName(), "key = ", getKey());

	}


}
