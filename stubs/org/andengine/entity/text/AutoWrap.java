// Stand-in for AndEngine (org.andengine): AutoWrap, how a Text breaks long lines.
package org.andengine.entity.text;

public enum AutoWrap {
	/**
	 * Lacks AndEngine's LETTERS and CJK modes.
	 */
	NONE, WORDS;
}
