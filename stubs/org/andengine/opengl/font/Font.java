// Stand-in for AndEngine (org.andengine): Font, a Typeface measured with android.graphics.Paint (nothing is rendered).
package org.andengine.opengl.font;

import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
	protected final ITexture mTexture;
	protected final Paint mPaint;
	protected final float mLineHeight;
	private final HashMap<Character, Letter> mManagedCharacterToLetterMap = new HashMap<Character, Letter>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		this.mTexture = pTexture;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColorARGBPackedInt);
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		final float lineHeight = (float) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent));
		/* A typeface without metrics still gets a usable line height. */
		this.mLineHeight = lineHeight > 0 ? lineHeight : (float) Math.ceil(pSize);
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public synchronized Letter getLetter(final char pCharacter) {
		Letter letter = this.mManagedCharacterToLetterMap.get(pCharacter);
		if(letter == null) {
			// Letters carry only advance and width, with x offset and texture data zero, so
			// measuring uses no glyph offset; AndEngine draws each glyph into the font's texture
			// and keeps its real bounds.
			final float advance = this.mPaint.measureText(String.valueOf(pCharacter));
			final boolean whitespace = Character.isWhitespace(pCharacter);
			final int width = whitespace ? 0 : (int) Math.ceil(advance);
			letter = new Letter(pCharacter, advance, width, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			this.mManagedCharacterToLetterMap.put(pCharacter, letter);
		}
		return letter;
	}
}
