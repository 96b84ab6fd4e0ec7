/*
 * Pool of StringBuilder objects whose new entries come from createBuilder, which subclasses can
 * override.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Pool;

class StringBuilderFactory extends Pool<StringBuilder> {
	@Override
	protected StringBuilder newObject() {
		return createBuilder();
	}
	
	protected StringBuilder createBuilder() {
		return new StringBuilder();
	}
}
