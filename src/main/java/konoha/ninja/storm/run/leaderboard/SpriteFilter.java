/*
 * Fills a LayeredSprite's extra-sprite list with sprites picked by name from its front and back
 * layers, or with all of them when no names are given. Names match case-insensitively and in the
 * given order. Two static cursors, one per layer, remember where the last match was found, and
 * later names are searched from there. Because the cursors are static, every call shares them and
 * resets them at its start.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.entity.NamedSprite;
import com.ninja.game.fw.entity.SpriteLayer;

import org.andengine.entity.sprite.Sprite;

import konoha.ninja.storm.run.sprite.LayeredSprite;

public class SpriteFilter {

	// ////////////////////////////////////////////////////
	// members definition
	// ////////////////////////////////////////////////////
	static class Cursor {
		private int index;

		public Cursor() {
			index = 0;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public void reset() {
			index = 0;
		}
	}

	// ////////////////////////////////////////////////////
	// static members
	// ////////////////////////////////////////////////////
	private static Cursor frontCursor = new Cursor();
	private static Cursor backCursor = new Cursor();

	// ////////////////////////////////////////////////////
	// static methods
	// ////////////////////////////////////////////////////
	public static void filterSprites(LayeredSprite layeredSprite,
			String[] spriteNames) {
		filterSpritesByGroups(layeredSprite.getFront(),
				layeredSprite.getBack(), spriteNames,
				layeredSprite.getExtraSprites());
	}

	private static void filterSpritesByGroups(SpriteLayer fronts,
			SpriteLayer backs, String[] spriteNames,
			Array<Sprite> outputs) {
		Array<NamedSprite> frontSprites = null;
		if (fronts != null)
			frontSprites = fronts.getSprites();

		Array<NamedSprite> backSprites = null;
		if (backs != null)
			backSprites = backs.getSprites();

		collectMatches(frontSprites, backSprites, spriteNames, outputs);
	}

	private static void collectMatches(Array<NamedSprite> frontSprites,
			Array<NamedSprite> backSprites, String[] spriteNames,
			Array<Sprite> output) {
		// The output is emptied first. With no names it receives every front sprite, then every
		// back sprite.
		output.clear();
		frontCursor.reset();
		backCursor.reset();
		if (spriteNames == null || spriteNames.length <= 0) {
			if (frontSprites != null)
				output.addAll(frontSprites);
			if (backSprites != null)
				output.addAll(backSprites);
		} else {
			for (int i = 0; i < spriteNames.length; i++) {
				// The front layer wins; the back layer is searched only when the front has no
				// match.
				Sprite value = findMatch(spriteNames[i], frontSprites, frontCursor);
				if (value == null)
					value = findMatch(spriteNames[i], backSprites, backCursor);

				if (value != null)
					output.add(value);
			}
		}
	}

	private static Sprite findMatch(String name,
			Array<NamedSprite> sprites, Cursor cursor) {
		if (sprites != null) {
			// The search starts at the last match, not after it. For front sprites a, b, c and
			// names c, a: c matches at index 2, then a is not found from index 2 on, so it is
			// looked up in the back layer.
			for (int i = cursor.getIndex(); i < sprites.size; i++) {
				if (sprites.get(i).getName().equalsIgnoreCase(name)) {
					cursor.setIndex(i);
					return sprites.get(i);
				}
			}
		}
		return null;
	}
}
