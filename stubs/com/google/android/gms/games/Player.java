// Stand-in for Google Play Games (com.google.android.gms.games): a player with a local id and name; its icon is never a network address.
package com.google.android.gms.games;

/**
 * A class here; the library's Player is an interface.
 */
public class Player {

	private final String playerId;
	private final String displayName;
	private final String iconImageUrl;

	/** iconImageUrl is null or a local "file:" path. */
	public Player(String playerId, String displayName, String iconImageUrl) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUrl = iconImageUrl;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIconImageUrl() {
		return iconImageUrl;
	}
}
