/*
 * Tree node that hands its key and storage down to child preferences and fans load, save and
 * logging out to them. The group itself stores nothing: serialize returns null so save skips it,
 * and parse ignores data. Add children before setKey and setStorage, since children added later
 * receive neither.
 */
package konoha.ninja.storm.run.progress.store;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.core.Storage;

public class PreferenceGroup extends Preference {

	protected Array<Preference> children;

	public <T extends Preference> T addChild(T child) {
		if (children == null) {
			children = new Array<Preference>();
		}
		children.add(child);
		return child;
	}

	/**
	 * Throws when no child was ever added, because the list is created lazily.
	 */
	public Preference getChild(int i) {
		return children.get(i);
	}

	public PreferenceGroup(int id) {
		super(id);
	}
	/**
	 * A linear scan returns the first child with that id, cast unchecked to cls, or null if none
	 * match.
	 */
	public <T extends Preference> T findById(int id, Class<T> cls) {
		if (children != null) {
			for (int i = 0; i < children.size; i++ ) {
				Preference p = children.get(i);
				if (p.getId() == id) {
					return (T)p;
				}
			}
		}
		return null;
	}

	public int getChildCount() {
		return children != null ? children.size : 0;
	}

	@Override
	public void parse(String value) {

	}

	@Override
	public String serialize() {
		return null;
	}

	@Override
	protected void load() {
		super.load();
		if (children != null) {
			for (int i = 0; i < children.size; i++ ) {
				Preference p = children.get(i);
				p.load();
			}
		}
	}

	@Override
	public void save() {
		super.save();
		if (children != null) {
			for (int i = 0; i < children.size; i++ ) {
				Preference p = children.get(i);
				p.save();
			}
		}
	}

	@Override
	protected void setKey(String key) {
		super.setKey(key);
		if (children != null) {
			// child keys are the group key followed by the child id
			for (int i = 0; i < children.size; i++ ) {
				// Nested groups repeat this, so group key p with child id 1 and grandchild id 2
				// yields p1 and p12.
				String childKey = getKey() + children.get(i).getId();
				Preference p = children.get(i);
				p.setKey(childKey);
			}
		}
	}

	@Override
	protected void logState() {
		super.logState();
		if (children != null) {
			for (int i = 0; i < children.size; i++ ) {
				Preference p = children.get(i);
				p.logState();
			}
		}
	}

	@Override
	protected void setStorage(Storage store) {
		super.setStorage(store);
		if (children != null) {
			for (int i = 0; i < children.size; i++ ) {
				Preference p = children.get(i);
				p.setStorage(store);
			}
		}
	}




}
