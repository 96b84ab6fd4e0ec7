/*
 * Keeps the selected background theme as a stored int, beside a list of three themes that is not
 * stored. The stored value lives in the IntPreference with id 0, and getThemes exposes the list.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.item.LockedItem;
import konoha.ninja.storm.run.progress.store.IntPreference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class BackgroundGroup extends PreferenceGroup{

	private static final int THEME_BAMBOO = 0;
	private static final int THEME_ICE_AGE = 1;
	
	private PreferenceGroup themes;
	
	public BackgroundGroup(int id) {
		super(id);
		
		// Holds the selected theme's id. The preference's own id is 0, the same number as
		// THEME_BAMBOO, which is why the getter and setter look it up with that constant.
		addChild(new IntPreference(THEME_BAMBOO));
		
		// The theme list is not added as a child, so it is not stored
		themes = new PreferenceGroup(1);
		themes.addChild(LockedItem.create(THEME_BAMBOO, "Bamboo", 0));
		themes.addChild(LockedItem.create(THEME_ICE_AGE, "Ice Age", 20000));
		themes.addChild(LockedItem.create(2, "Cave", 200000));
	}
	
	public int getSelectedTheme() {
		return findById(THEME_BAMBOO, IntPreference.class).getValue();
	}

	/**
	 * Only changes the value in memory. Nothing here calls save, unlike the setters in CoinWallet.
	 */
	public void setSelectedTheme(int theme) {
		if (getSelectedTheme() != theme) {
			IntPreference ipref = findById(THEME_BAMBOO, IntPreference.class);
			ipref.setValue(theme);			
		}
	}	

	public PreferenceGroup getThemes() {
		return themes;
	}
	
}
