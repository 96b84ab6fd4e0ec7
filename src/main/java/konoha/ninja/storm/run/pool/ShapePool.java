/*
 * Wraps a libGDX Pool and keeps a list of shapes in use; subclasses must call setPool before
 * obtainShape. Obtained shapes are made visible and updating, released shapes are hidden and
 * skipped by updates, and only shapes found in the active list go back to the pool.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.shape.Shape;

public class ShapePool<T extends Shape> {
	private Array<T> active;
	private Pool<T> pool;

	{
		active = new Array<T>();
	}

	protected void setPool(Pool<T> aPool) {
		pool = aPool;
	}

	public int getActiveCount() {
		return active.size;
	}

	public T obtainShape() {
		T shape = pool.obtain();
		shape.setVisible(true);
		shape.setIgnoreUpdate(false);
		active.add(shape);
		return shape;
	}

	public void releaseShape(T sprite) {
		boolean removed = active.removeValue(sprite, true);
		if (removed) {
			sprite.setVisible(false);
			sprite.setIgnoreUpdate(true);
			pool.free(sprite);
		}
	}

	public void prewarm(int desired) {
		// Every shape is held before any is released; releasing inside the first loop would hand
		// the same shape back on each pass.
		Array<T> temp = new Array<T>();
		for (int j = 0; j < desired; j += 1) {
			temp.add(obtainShape());
		}
		for (int j = 0; j < temp.size; j += 1) {
			releaseShape(temp.get(j));
		}
		temp.clear();
	}
}
