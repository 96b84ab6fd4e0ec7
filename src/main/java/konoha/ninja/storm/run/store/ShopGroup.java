/*
 * Builds the four shop power-ups in a fixed order and finds one by its runtime class.
 */
package konoha.ninja.storm.run.store;

import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.progress.powerup.PowerBooster;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.progress.store.Preference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class ShopGroup extends PreferenceGroup{

	public ShopGroup(int id) {
		super(id);
		
		addChild(ScoreBooster.createScoreBooster());
		addChild(HeadStart.createHeadStart());
		addChild(PowerBooster.createPowerBooster());
		addChild(MysteryBox.createMysteryBox());
		
	}
	
	/**
	 * Same lookup as in AchievementGroup: an exact class match with ==, the first hit returned,
	 * and null when children is null or no child has that class.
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
