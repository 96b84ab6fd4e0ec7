/*
 * Shared base for store items: keeps a display name and a name set through chainable setters, plus
 * image URLs that subclasses fill in directly, on top of the id-keyed Preference state.
 */
package konoha.ninja.storm.run.item;

import konoha.ninja.storm.run.progress.store.Preference;

public abstract class BaseItem extends Preference {
	private String displayName;
	private String name;

	protected String url;
	protected String fallbackUrl;

	protected BaseItem(int iId) {
		super(iId);
	}

	public BaseItem setDisplayName(String sDisplayName) {
		displayName = sDisplayName;
		return this;
	}

	public String getDisplayName() {
		return displayName;
	}

	public BaseItem setName(String sName) {
		name = sName;
		return this;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getEffectiveUrl() {
		return (fallbackUrl != null) ? fallbackUrl : url;
	}

}
