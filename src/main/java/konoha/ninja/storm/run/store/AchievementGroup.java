/*
 * Collects six power-up data entries as children of one preference group and lets callers fetch
 * one by its runtime class. The constructor fixes the child order, and findByClass scans that list
 * and returns the first child whose class equals the requested one.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.powerup.data.BoarRiderData;
import konoha.ninja.storm.run.powerup.data.CoinMagnetData;
import konoha.ninja.storm.run.powerup.data.EnrageData;
import konoha.ninja.storm.run.powerup.data.FlappyBirdData;
import konoha.ninja.storm.run.powerup.data.ShieldData;
import konoha.ninja.storm.run.powerup.data.SupercoinData;
import konoha.ninja.storm.run.progress.store.Preference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class AchievementGroup extends PreferenceGroup{

	public AchievementGroup(int id) {
		super(id);
		
		addChild(CoinMagnetData.create());
		addChild(SupercoinData.create());
		addChild(EnrageData.create());
		addChild(BoarRiderData.create());
		addChild(FlappyBirdData.create());
		addChild(ShieldData.create());
	}
	
	/**
	 * Matches on the exact class with ==, so a subclass of clazz is not found. Returns the first
	 * match, or null when children is null or nothing matches. The unchecked cast holds because
	 * the class was already compared.
	 */
	public <T extends Preference> T findByClass(Class<T> clazz) {
		if(children != null) {
			for(int i = 0; i < children.size; i++){
				Preference d = children.get(i);
				if(d.getClass() == clazz){
					return (T) d;
				}
			}
		}
		
		return null;
	}
}
