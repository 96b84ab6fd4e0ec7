package com.ninja.game.fw;

/**
 * The game's services object (analytics and the like) that a game activity hands out through
 * {@code GSActivity.getGameServices()}; null when the build has no services.
 */
public interface ServiceHelper {
}
