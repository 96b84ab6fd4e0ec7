/*
 * Tracks whether an item was used and stores that as "1" or "0"; parse treats any nonzero number
 * as used.
 */
package konoha.ninja.storm.run.item;

public abstract class SingleUseItem extends BaseItem {
	protected boolean used = false;

	protected SingleUseItem(int iId) {
		super(iId);
	}

	public boolean isAvailable() {
		return !used;
	}

	@Override
	public String serialize() {
		return String.valueOf(used ? 1 : 0);
	}

	@Override
	public void parse(String sValue) {
		used = Integer.parseInt(sValue) != 0;
	}

	public void markUsed() {
		used = true;
	}

}
