/*
 * Pool behind WaterProvider that constructs a plain WaterObject whenever no freed one is
 * available.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.water.WaterObject;

class WaterFactory extends Pool<WaterObject> {
	final WaterProvider owner;
	WaterFactory(WaterProvider provider) {
		this.owner = provider;
	}
	
	@Override
	protected WaterObject newObject() {
		return createItem();
	}
	
	protected WaterObject createItem() {
		return new WaterObject();
	}
}
