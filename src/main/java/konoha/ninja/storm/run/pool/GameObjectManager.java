/*
 * ObjectManager for game objects whose init also builds one shared GameObjectFactory.
 * addDefaultPool registers that same pool under any level, so those levels draw from and return to
 * one set of instances.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.Level;

public class GameObjectManager extends ObjectManager<GameObject> {
	private static GameObjectManager instance;
	
	private static Pool<GameObject> defaultPool;
	
	public static void init() {
		// Built before the instance, so addDefaultPool registers a real pool once init has run.
		defaultPool = new GameObjectFactory();
		instance = new GameObjectManager();
	}
	
	public static GameObjectManager getInstance() {
		return instance;
	}
	
	public void addDefaultPool(Level level) {
		super.addPool(level, defaultPool);
	}
}
