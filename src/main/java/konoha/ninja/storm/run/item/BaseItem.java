package konoha.ninja.storm.run.item;

import konoha.ninja.storm.run.progress.store.Preference;

public abstract class BaseItem extends Preference {
	private String key2;
	private String name;

	protected String url;
	protected String fallbackUrl;

	protected BaseItem(int iId) {
		super(iId);
	}

	public BaseItem setKey2(String sId) {
		key2 = sId;
		return this;
	}

	public String getKey2() {
		return key2;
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

	/**
	 * A non-null fallbackUrl takes precedence over url.
	 */
	public String getEffectiveUrl() {
		return (fallbackUrl != null) ? fallbackUrl : url;
	}

}
