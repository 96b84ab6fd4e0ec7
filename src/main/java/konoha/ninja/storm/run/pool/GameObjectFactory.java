/*
 * Default pool for GameObjectManager. Each new object is a TexturedGameEntity using the bush
 * texture from TextureCache, built only when no freed one is available.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.leaderboard.TextureCache;

class GameObjectFactory extends Pool<GameObject> {

	@Override
	protected GameObject newObject() {
		return createObject();
	}
	
	protected GameObject createObject() {
		return new TexturedGameEntity(TextureCache.getInstance().getBushTexture());
	}
}
