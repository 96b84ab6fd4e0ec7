/*
 * The base of shop items built on BaseItem. serialize and parse route to encode and decode, which
 * here return null and do nothing. The count methods are likewise empty until a subclass holds
 * items by number. One price field backs getPrice, getCost and getBadgeValue, so the three always
 * agree. commit runs save and then commit2, while notifyChanged runs only commit2.
 */
package konoha.ninja.storm.run.progress;

import konoha.ninja.storm.run.item.BaseItem;

/**
 * An item of the boost shop: a single-use power-up bought and held by count, or an upgrade bought
 * level by level. It has a name, an icon and a price in coins; its id is its type.
 * <p>
 * Stored as the text {@link #encode()} gives and read back with {@link #decode(String)}.
 */
public abstract class BonusItem extends BaseItem {

	/** Coins the next purchase costs. */
	private int price;

	protected BonusItem(int id) {
		super(id);
	}

	/** @return the item as stored; null stores nothing */
	public String encode() {
		return null;
	}

	/** Reads the item back from what {@link #encode()} gave. */
	public void decode(String data) {
	}

	@Override
	public String serialize() {
		// Null unless encode is overridden.
		return encode();
	}

	@Override
	public void parse(String data) {
		decode(data);
	}

	/**
	 * An upgrade is named by the key its factory gives it; the group it then joins gives it its
	 * storage key, which leaves the name as it is.
	 */
	@Override
	protected void setKey(String key) {
		if (getName() == null)
			setName(key);
		super.setKey(key);
	}

	/** The shop rows show no description. */
	public void setDescription(String description) {
	}

	/** @return the line that heads the item's row in the shop (30 characters at most): its name */
	public String getHeading() {
		return getName();
	}

	/** @return the type of the item, its id */
	public int getTypeId() {
		return getId();
	}

	/** @return the item type the use-an-item missions count */
	public int getCombo() {
		return getId();
	}

	public int getPrice() {
		return price;
	}

	/**
	 * setPrice and setCost write the same field, so the last call to either wins.
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	public int getCost() {
		return price;
	}

	public void setCost(int cost) {
		this.price = cost;
	}

	/** @return the price shown on the item's badge */
	public int getBadgeValue() {
		return price;
	}

	/** @return the name of the item's icon region, with ".png" */
	public abstract String getIconName();

	/** @return the name of the item's small icon region */
	public String getSmallIconName() {
		// Unless a subclass overrides this, the small icon is the same region as the full icon.
		return getIconName();
	}

	/** The icon is the item's picture. */
	@Override
	public String getUrl() {
		return getIconName();
	}

	/** Adds to the number of the item the player holds; items not held by number ignore it. */
	public void addCount(int count) {
	}

	/** Takes one of the item the player holds; false when there is none (or it is not held by number). */
	public boolean consumeOne() {
		return false;
	}

	/**
	 * Goes through addCount, so it does nothing unless addCount is overridden.
	 */
	public void addQuantity(int quantity) {
		addCount(quantity);
	}

	/**
	 * Takes one of the item if the player holds one: each mystery box found is opened once.
	 *
	 * @return true when there was one
	 */
	public boolean isAvailable() {
		// Every true result takes one item, so calling this twice takes two; with the base
		// consumeOne it always returns false.
		return consumeOne();
	}

	/** Stores the item now. */
	public void commit() {
		save();
		commit2();
	}

	/** The item's stored value has changed: writes it out. */
	public void notifyChanged() {
		commit2();
	}
}
