/*
 * Defines two store perks: a double-coin perk, kept in a field so its purchase state can be
 * queried, and a starter pack that lists three power-up classes.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.powerup.base.Perk;
import konoha.ninja.storm.run.powerup.base.SpawnPerk;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.progress.powerup.PowerBooster;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class StarterPackGroup extends PreferenceGroup{
	
	private Perk doubleCoinPack;

	public StarterPackGroup(int id) {
		super(id);
		
		// Kept in a field so isDoubleCoinPurchased needs no lookup by id.
		doubleCoinPack = addChild(Perk.create(0, "double coin", "double all coin picks",
				"i_double_coin.png", "$4.99", "konoha.ninja.storm.run.pack6"));
	
		// The class array and the int array have three entries each, in the same order: HeadStart
		// with 5, PowerBooster with 3 and ScoreBooster with 1.
		addChild(SpawnPerk.create(1, "Starter pack (best value)", "", "i_starter_pack.png",
				"$0.99", "konoha.ninja.storm.run.pack0", 7500,
				new Class[]{HeadStart.class, PowerBooster.class, ScoreBooster.class},
				new int[]{5, 3, 1}));
	}

	public boolean isDoubleCoinPurchased(){
		return doubleCoinPack.isPurchased();
	}
	
}
