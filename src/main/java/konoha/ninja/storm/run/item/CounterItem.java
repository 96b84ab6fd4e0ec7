/*
 * Keeps a running count, stored as its decimal text through Preference, that addCount never lets
 * drop below zero, alongside label, description and caption text set once by create.
 */
package konoha.ninja.storm.run.item;

import konoha.ninja.storm.run.progress.store.Preference;

public class CounterItem extends Preference {
	private int count;
	private String label;
	private String description;
	private String caption;

	public CounterItem(int iId) {
		super(iId);
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * Negative amounts subtract, and the result is clamped at zero, so a count of 3 plus -5 gives
	 * 0, not -2.
	 */
	public void addCount(int iCount) {
		count += iCount;
		if (count < 0) {
			count = 0;
		}
	}

	@Override
	public String serialize() {
		return count >= 0 ? String.valueOf(count) : null;
	}

	@Override
	public void parse(String sValue) {
		count = Integer.parseInt(sValue);
	}

	public static CounterItem create(int iId, String sName, String sDescription, String sCaption) {
		CounterItem result = new CounterItem(iId);
		result.label = sName;
		result.description = sDescription;
		result.caption = sCaption;
		return result;
	}

}
