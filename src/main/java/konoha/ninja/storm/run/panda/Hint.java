/*
 * Declares no fields or methods of its own; an empty type.
 */
package konoha.ninja.storm.run.panda;

public class Hint {
}
