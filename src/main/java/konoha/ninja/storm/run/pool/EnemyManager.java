/*
 * Single ObjectManager of Enemy objects; getInstance returns null until init has run.
 */
package konoha.ninja.storm.run.pool;

import konoha.ninja.storm.run.enemy.Enemy;

public class EnemyManager extends ObjectManager<Enemy> {
	private static EnemyManager instance;
	
	public static void init() {
		instance = new EnemyManager();
	}
	
	public static EnemyManager getInstance() {
		return instance;
	}
}
