/*
 * Declares an empty class with no fields or methods.
 */
package konoha.ninja.storm.run.quest;

public class PlaceholderQuest {
}
