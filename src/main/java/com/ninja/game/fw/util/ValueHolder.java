package com.ninja.game.fw.util;

import com.ninja.game.fw.core.IntCounter;

/**
 * A mutable int, as {@link IntCounter} is.
 */
public class ValueHolder extends IntCounter {
}
