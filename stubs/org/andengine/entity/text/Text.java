// Stand-in for AndEngine (org.andengine): Text, holds a CharSequence and sizes itself from its font's letters and line height.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.FloatArrayList;
import org.andengine.util.adt.list.IFloatList;

public class Text extends RectangularShape {
	protected final IFont mFont;
	protected TextOptions mTextOptions;
	protected final int mCharactersMaximum;
	protected CharSequence mText;
	protected ArrayList<CharSequence> mLines = new ArrayList<CharSequence>(1);
	protected IFloatList mLineWidths = new FloatArrayList();

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The manager is ignored and no vertex buffer is made, unlike AndEngine's Text, which
		// builds one sized for its characters.
		super(pX, pY, 0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setBlendingEnabled(true);
		this.setText(pText);
	}

	public IFont getFont() {
		return this.mFont;
	}

	public int getCharactersMaximum() {
		return this.mCharactersMaximum;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Sets the text: splits it into lines (wrapping if asked), measures each line with the font, and takes the widest
	 * line (or the wrap width) as width and the lines' height as height. Rotation and scale centres move to the middle.
	 * Fails when the text has more characters than this Text was made for.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		final IFont font = this.mFont;

		this.mLines.clear();
		this.mLineWidths.clear();

		if(this.mTextOptions.mAutoWrap == AutoWrap.NONE) {
			FontUtils.splitLines(this.mText, this.mLines);
		} else {
			FontUtils.splitLines(font, this.mText, this.mLines, this.mTextOptions.mAutoWrap, this.mTextOptions.mAutoWrapWidth);
		}

		final int lineCount = this.mLines.size();
		float maximumLineWidth = 0;
		int charactersToDraw = 0;
		for(int i = 0; i < lineCount; i++) {
			final CharSequence line = this.mLines.get(i);
			final float lineWidth = FontUtils.measureText(font, line);
			maximumLineWidth = Math.max(maximumLineWidth, lineWidth);
			this.mLineWidths.add(lineWidth);
			charactersToDraw += line.length();
		}

		final float width = this.mTextOptions.mAutoWrap == AutoWrap.NONE ? maximumLineWidth : this.mTextOptions.mAutoWrapWidth;
		// No leading is added, unlike AndEngine, where n lines take n line heights plus n − 1
		// leadings.
		final float height = lineCount * font.getLineHeight();
		super.mWidth = width;
		super.mBaseWidth = width;
		super.mHeight = height;
		super.mBaseHeight = height;

		this.mRotationCenterX = width * 0.5f;
		this.mRotationCenterY = height * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;

		if(charactersToDraw > this.mCharactersMaximum) {
			// Thrown as IllegalArgumentException here, where AndEngine throws its
			// OutOfCharactersException; text, lines, size and centres have already changed when
			// this throws.
			throw new IllegalArgumentException("more than " + this.mCharactersMaximum + " characters: " + pText);
		}
		this.onUpdateVertices();
	}

	public IFloatList getLineWidths() {
		return this.mLineWidths;
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		if(this.mTextOptions.mAutoWrap != pAutoWrap) {
			this.mTextOptions.mAutoWrap = pAutoWrap;
			this.setText(this.mText);
		}
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		if(this.mTextOptions.mAutoWrapWidth != pAutoWrapWidth) {
			this.mTextOptions.mAutoWrapWidth = pAutoWrapWidth;
			this.setText(this.mText);
		}
	}
}
