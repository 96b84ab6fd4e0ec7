// Stand-in for AndEngine (org.andengine): FontUtils, measures text and splits it into lines.
package org.andengine.opengl.font;

import java.util.List;

import org.andengine.entity.text.AutoWrap;

public final class FontUtils {
	public static float measureText(final IFont pFont, final CharSequence pText) {
		return measureText(pFont, pText, 0, pText.length());
	}

	/**
	 * Unlike AndEngine, which also adds the kerning of each pair of neighbouring letters to the
	 * width, this stub sums only advances, so kerned text measures differently here.
	 */
	public static float measureText(final IFont pFont, final CharSequence pText, final int pStart, final int pEnd) {
		final int textLength = pEnd - pStart;
		if(textLength <= 0) {
			return 0;
		} else if(textLength == 1) {
			return pFont.getLetter(pText.charAt(pStart)).mWidth;
		}
		float width = 0;
		for(int pos = pStart; pos < pEnd; pos++) {
			final Letter letter = pFont.getLetter(pText.charAt(pos));
			if(pos == pEnd - 1) {
				width += letter.mOffsetX + letter.mWidth;
			} else {
				width += letter.mAdvance;
			}
		}
		return width;
	}

	public static <L extends List<CharSequence>> L splitLines(final CharSequence pText, final L pResult) {
		int start = 0;
		for(int i = 0; i < pText.length(); i++) {
			if(pText.charAt(i) == '\n') {
				pResult.add(pText.subSequence(start, i));
				start = i + 1;
			}
		}
		pResult.add(pText.subSequence(start, pText.length()));
		return pResult;
	}

	public static <L extends List<CharSequence>> L splitLines(final IFont pFont, final CharSequence pText, final L pResult, final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		// Any mode other than NONE wraps at spaces in this stub, LETTERS and CJK included, whereas
		// AndEngine breaks those two modes between letters.
		if(pAutoWrap == null || pAutoWrap == AutoWrap.NONE) {
			return splitLines(pText, pResult);
		}
		int start = 0;
		for(int i = 0; i <= pText.length(); i++) {
			if(i == pText.length() || pText.charAt(i) == '\n') {
				wrapWords(pFont, pText.subSequence(start, i), pResult, pAutoWrapWidth);
				start = i + 1;
			}
		}
		return pResult;
	}

	private static void wrapWords(final IFont pFont, final CharSequence pLine, final List<CharSequence> pResult, final float pWidth) {
		final String[] words = pLine.toString().split(" ", -1);
		StringBuilder current = null;
		for(final String word : words) {
			if(current == null) {
				current = new StringBuilder(word);
			} else if(measureText(pFont, current + " " + word) > pWidth && current.toString().trim().length() > 0) {
				pResult.add(current.toString());
				current = new StringBuilder(word);
			} else {
				current.append(' ').append(word);
			}
		}
		pResult.add(current == null ? "" : current.toString());
	}
}
