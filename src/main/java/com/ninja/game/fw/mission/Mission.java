/*
 * Abstract base for anything listed as a mission: subclasses supply its title, its description and
 * its completion flag.
 */
package com.ninja.game.fw.mission;

/**
 * A task shown to the player: a title for the "Mission completed" banner, a description for the
 * mission list, and whether it is done. Quests are missions.
 */
public abstract class Mission {

	public abstract String getTitle();

	public abstract CharSequence getDescription();

	public abstract boolean isCompleted();
}
