/*
 * Shared libGDX pool of QuestData objects. free hands an instance back and the pool resets it, so
 * the caller must not use it afterwards.
 */
package com.ninja.game.fw.quest;

import com.badlogic.gdx.utils.Pool;

/**
 * Reusable {@link QuestData} instances. A freed instance is emptied.
 */
public class QuestDataPool {

	private static final Pool<QuestData> pool = new Pool<QuestData>() {
		@Override
		protected QuestData newObject() {
			return new QuestData();
		}
	};

	public static QuestData obtain() {
		return pool.obtain();
	}

	public static void free(QuestData data) {
		pool.free(data);
	}
}
