/*
 * Builds a page address by appending the page id, unchanged, to a fixed base.
 */
package com.ninja.game.fw.util;

/**
 * Links to the game's pages on social networks.
 */
public class SocialLinks {

	public static String facebookPage(String pageId) {
		return "https://www.facebook.com/" + pageId;
	}
}
