/*
 * Defines five purchasable coin packs with ids 0 to 4, each with a title, a description format, an
 * icon, a store product id, a coin amount and a price. The coin amount is passed as hexadecimal
 * text made by Integer.toHexString.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.item.PurchaseItem;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class CoinPackGroup extends PreferenceGroup{

	public CoinPackGroup(int id) {
		super(id);
		
		// This pack's format has only %s, and its number argument is 0. The others add a %d shown
		// as an extra percentage, and their number argument rises through 10, 20, 30 and 40.
		addChild(PurchaseItem.create(0, "Stack of coins", "%s coins",
				"i_stack.png", "konoha.ninja.storm.run.pack1",
				Integer.toHexString(10000), 0, 1.99f));
		
		addChild(PurchaseItem.create(1, "Pile of coins", "%s coins (+%d%% Extra)",
				"i_pile.png", "konoha.ninja.storm.run.pack2",
				Integer.toHexString(27500), 10, 4.99f));
		
		addChild(PurchaseItem.create(2, "Bag of coins", "%s coins (+%d%% Extra)",
				"i_bag.png", "konoha.ninja.storm.run.pack3",
				Integer.toHexString(60000), 20, 9.99f));
		
		addChild(PurchaseItem.create(3, "Chest of coins", "%s coins (+%d%% Extra)",
				"i_chest.png", "konoha.ninja.storm.run.pack4",
				Integer.toHexString(130000), 30, 24.99f));
		
		addChild(PurchaseItem.create(4, "Vault of coins", "%s coins (+%d%% Extra)",
				"i_vault.png", "konoha.ninja.storm.run.pack5",
				Integer.toHexString(350000), 40, 49.99f));
	}

}
