/*
 * Keeps a row of tile sprites, borrowed from SpritePool, on one layer entity. bindTile takes the
 * regions and the tile spacing from a type entry, and attachEntity puts the layer on a container.
 * layout then grows or shrinks the row to cover the strip and gives each tile its region and x
 * position. The edge flags, set at any time, only take effect on the next layout call, while a
 * bound debris array moves the tiles on every frame update.
 */
package konoha.ninja.storm.run.panda;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.util.SpriteFactory;

import konoha.ninja.storm.run.entity.ground.Debris;
import konoha.ninja.storm.run.entity.ground.GroundStrip;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.pool.SpritePool;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.sprite.BushSprite;
import konoha.ninja.storm.run.sprite.TextureRegion;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Draws a ground strip as a row of tiles (sprites of SpritePool) on a layer attached to the strip.
 * With three or more textures the strip's type gives a start tile, middle tiles and an end tile;
 * with two, middle tiles and an edge tile for both ends; with one, every tile is the same. The top
 * edge is the strip's start and the bottom edge its end: each shows its edge tile while it is set.
 * The tiles of a crumbling strip (DebrisRow) are bound to its pieces and follow them as they fall.
 */
public class Painter extends TypedBase {

	/**
	 * The layer the tiles sit on. Bound to the pieces of a crumbling strip, tile i follows piece i
	 * every frame.
	 */
	public class Tiles extends Entity {

		/**
		 * Null until bind is called; while it is null, the layer runs only the base update and the
		 * tiles keep their laid-out positions.
		 */
		private Array<Debris> pieces;

		public void bind(Array<Debris> pieces) {
			this.pieces = pieces;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			if (pieces == null) {
				return;
			}
			// Only pairs present on both sides move: with 5 pieces and 3 tiles, tiles 0 to 2
			// follow pieces 0 to 2, and pieces 3 and 4 drive nothing.
			final int count = Math.min(pieces.size, tiles.size);
			for (int i = 0; i < count; i++) {
				final Debris piece = pieces.get(i);
				tiles.get(i).setPosition(piece.posX, piece.posY);
			}
		}
	}

	private final Tiles layer = new Tiles();
	/**
	 * Tiles in left-to-right order, tile i at x = i * tileWidth; the row holds pooled sprites
	 * until layout hands the extras back.
	 */
	private final Array<BushSprite> tiles = new Array<BushSprite>();

	private TextureRegion startTile;
	private TextureRegion middleTile;
	private TextureRegion endTile;
	/**
	 * Zero until bindTile runs, and layout lays nothing while it is zero.
	 */
	private float tileWidth;

	private boolean topEdge = true;
	private boolean bottomEdge = true;

	/**
	 * Takes the tiles of the strip's type.
	 */
	@Override
	public void bindTile(AnimationLookup resource) {
		final String[] textures = resource.getTextures();
		final TextureCache cache = TextureCache.getInstance();
		// Names past the third are not read.
		if (textures.length >= 3) {
			startTile = cache.getTexture(textures[0]);
			middleTile = cache.getTexture(textures[1]);
			endTile = cache.getTexture(textures[2]);
		} else if (textures.length == 2) {
			middleTile = cache.getTexture(textures[0]);
			// The second name serves both ends, so the start and end fields hold the same region.
			startTile = endTile = cache.getTexture(textures[1]);
		} else {
			// This branch needs at least one name; it is reached with one name, or with none.
			startTile = middleTile = endTile = cache.getTexture(textures[0]);
		}
		// Spacing comes from the entry's width, not the region's, while each tile's size comes
		// from its own region.
		tileWidth = resource.getTileWidth();
	}

	/**
	 * Puts the tile layer on the strip, once.
	 */
	@Override
	public void attachEntity(IEntity container) {
		SpriteFactory.attachTo(layer, container);
	}

	public Tiles getTiles() {
		return layer;
	}

	public void setTopEdge(boolean shown) {
		topEdge = shown;
	}

	public void setBottomEdge(boolean shown) {
		bottomEdge = shown;
	}

	/**
	 * Lays tiles over the strip's whole width from its left side. fill: the strip was filled up to
	 * meet what follows it, so its end gets no edge tile. skipTiles: tiles already cut off its
	 * start, so the start edge tile is gone too.
	 */
	public void layout(GroundStrip strip, boolean fill, int skipTiles) {
		// Without a middle region and a positive width nothing is laid, which also keeps the
		// division below off zero.
		if (middleTile == null || tileWidth <= 0) {
			return;
		}
		// Rounding up covers the whole width: a 300 px strip with 128 px tiles gives ceil(2.34) =
		// 3 tiles, the last overhanging by 84 px.
		int count = (int) Math.ceil(strip.getWidth() / tileWidth);
		if (count < 1) {
			count = 1;
		}
		while (tiles.size < count) {
			final BushSprite tile = SpritePool.getInstance().obtainShape();
			// A pooled sprite may still have a parent, so it is detached before attachChild.
			tile.detachSelf();
			layer.attachChild(tile);
			tiles.add(tile);
		}
		while (tiles.size > count) {
			final BushSprite tile = tiles.pop();
			tile.detachSelf();
			SpritePool.getInstance().releaseShape(tile);
		}
		for (int i = 0; i < count; i++) {
			TextureRegion region = middleTile;
			// With count 1, tile 0 is also the last: it takes the start region if this test
			// passes, otherwise the end region if the bottom test passes.
			if (i == 0 && topEdge && skipTiles == 0) {
				region = startTile;
			} else if (i == count - 1 && bottomEdge && !fill) {
				region = endTile;
			}
			final BushSprite tile = tiles.get(i);
			tile.setRegion(region);
			tile.setSize(region.getWidth(), region.getHeight());
			tile.setPosition(i * tileWidth, 0);
		}
	}
}
