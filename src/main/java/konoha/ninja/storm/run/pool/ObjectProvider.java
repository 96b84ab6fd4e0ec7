/*
 * Contract for sources of GameObject subtypes: list and index access, release by index, a Level
 * filter, clearing and prewarming.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.Level;

public interface ObjectProvider<T extends GameObject> {
	Array<? extends GameObject> getObjects();
	GameObject getObject(int index);
	void releaseObject(int index, GameObject object);
	boolean accepts(Level type);
	void clear();
	void prewarm(int desired);
}
