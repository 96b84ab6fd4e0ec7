/*
 * Central factory that LayoutUtils and TextFactory forward to. Each builder resolves the region
 * name, creates the entity at the origin with RGame.vbo, applies the colour or listener, and
 * attaches the entity to the parent if one is given. The layout helpers only set x or y and never
 * change sizes; fitSprite is the exception, since it rescales. The package-private helpers region,
 * attach, setUpButton and stack are shared with the other factories.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.ui.GameButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds sprites, texts and buttons from texture region names, and lines shapes up. A region name
 * without an extension means the ".png" region of that name. A given parent receives the new
 * entity as a child. Texts are coloured from 0xRRGGBB values; without a capacity a text holds as
 * many characters as its initial string.
 * <p>
 * Layout: a "row" call centres each shape horizontally on an x; a "column" call centres each
 * shape vertically on a y, or, given a gap, stacks the shapes top to bottom with that gap as a
 * block centred on the y.
 */
public final class SpriteFactory {

	private SpriteFactory() {
	}

	/**
	 * The texture region of a name, ".png" added when the name has none.
	 */
	static ITextureRegion region(String name) {
		// Only ".png" is recognised, so "hero" becomes "hero.png" but "a.jpg" becomes "a.jpg.png".
		return TextureLoader.getRegion(name.endsWith(".png") ? name : name + ".png");
	}

	static <E extends IEntity> E attach(E entity, IEntity parent) {
		// A null parent leaves the entity unattached, and the caller must attach it.
		if (parent != null) {
			parent.attachChild(entity);
		}
		return entity;
	}

	/**
	 * Attaches a new button to the parent, gives it the listener and registers it with the scene
	 * (either may be null).
	 */
	static <B extends Button> B setUpButton(B button, IEntity parent, Scene scene, Button.Listener listener) {
		// Attached first, then given the listener (a null listener is passed on as is), then
		// registered with the scene when one is given.
		attach(button, parent);
		button.setListener(listener);
		if (scene != null) {
			button.attachToScene(scene);
		}
		return button;
	}

	public static Sprite createSprite(String name) {
		return createSprite(name, null);
	}

	public static Sprite createSprite(String name, IEntity parent) {
		return attach(new Sprite(0, 0, region(name), RGame.vbo), parent);
	}

	public static Sprite createSprite(String name, float x, float y) {
		// Unlike the other overloads, this one places the sprite at x, y and never attaches it.
		return new Sprite(x, y, region(name), RGame.vbo);
	}

	public static TexturedSprite createTexturedSprite(String name) {
		return createTexturedSprite(name, null);
	}

	public static TexturedSprite createTexturedSprite(String name, IEntity parent) {
		return attach(new TexturedSprite(region(name), RGame.vbo), parent);
	}

	public static Text createText(String text, IFont font, IEntity parent, int rgb) {
		// The capacity is the string's length, so "Score" leaves room for only 5 characters; a
		// longer later string exceeds it.
		return createText(text, text.length(), font, parent, rgb, null);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return createText(text, capacity, font, parent, rgb, null);
	}

	/**
	 * A text holding up to capacity characters; null options mean the default ones.
	 */
	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb, TextOptions options) {
		// A fresh default TextOptions is made for each call that passes none.
		Text result = new Text(0, 0, font, text, capacity, options != null ? options : new TextOptions(), RGame.vbo);
		// The colour is applied before attaching, taken from the 0xRRGGBB value by ColorUtil.
		ColorUtil.setColor(result, rgb);
		return attach(result, parent);
	}

	/**
	 * A button showing the named region, attached to the parent and registered with the scene
	 * (either may be null).
	 */
	public static GameButton createButton(String name, IEntity parent, Scene scene, Button.Listener listener) {
		return setUpButton(new GameButton(0, 0, region(name), RGame.vbo), parent, scene, listener);
	}

	public static void alignTo(IEntity entity, float x, float y) {
		entity.setPosition(x, y);
	}

	/**
	 * Makes the entity a child of the parent, leaving any former parent.
	 */
	public static void attachTo(IEntity child, IEntity parent) {
		// A child that already belongs to this parent is left alone and keeps its place in the
		// parent's child order.
		if (child.getParent() != parent) {
			child.detachSelf();
			parent.attachChild(child);
		}
	}

	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		layoutRow(centerX, shapes);
	}

	/**
	 * Scales the shape's size evenly to fit a width and height; a zero width or height leaves
	 * that side free.
	 */
	public static void fitSprite(RectangularShape shape, float width, float height) {
		final float scale;
		// With both sides positive the smaller ratio is used so the shape fits inside: 100x50 into
		// 60x60 scales by 0.6 to 60x30.
		if (width > 0 && height > 0) {
			scale = Math.min(width / shape.getWidth(), height / shape.getHeight());
		} else if (height > 0) {
			scale = height / shape.getHeight();
		} else {
			scale = width / shape.getWidth();
		}
		shape.setSize(shape.getWidth() * scale, shape.getHeight() * scale);
	}

	/**
	 * Centres each entity horizontally on the x (an entity without a size is placed at it).
	 */
	public static void layoutRow(float centerX, IEntity... entities) {
		for (IEntity entity : entities) {
			// A non-shape counts as zero width, so its x is set to the centre itself.
			entity.setX(centerX - width(entity) * 0.5f);
		}
	}

	/**
	 * Centres each shape vertically on the y.
	 */
	public static void layoutColumn(float centerY, RectangularShape... shapes) {
		for (RectangularShape shape : shapes) {
			shape.setY(centerY - shape.getHeight() * 0.5f);
		}
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void layoutColumn(float centerY, float gap, RectangularShape... shapes) {
		// n shapes have n - 1 gaps; with no shapes the height starts at -gap and stack has nothing
		// to place.
		float height = gap * (shapes.length - 1);
		for (RectangularShape shape : shapes) {
			height += shape.getHeight();
		}
		// Half the block's height above the centre gives the top of the first shape.
		stack(centerY - height * 0.5f, gap, shapes);
	}

	/**
	 * Stacks the shapes top to bottom from the given top, gap apart.
	 */
	static void stack(float top, float gap, RectangularShape... shapes) {
		float y = top;
		for (RectangularShape shape : shapes) {
			shape.setY(y);
			// Each next top sits the gap below the previous shape's bottom.
			y += shape.getHeight() + gap;
		}
	}

	/**
	 * True when the entity and all its ancestors are visible.
	 */
	public static boolean isShown(IEntity entity) {
		// Walks up to the root; any hidden ancestor hides the entity even when its own flag is
		// visible.
		for (IEntity e = entity; e != null; e = e.getParent()) {
			if (!e.isVisible()) {
				return false;
			}
		}
		return true;
	}

	private static float width(IEntity entity) {
		return entity instanceof RectangularShape ? ((RectangularShape) entity).getWidth() : 0;
	}
}
