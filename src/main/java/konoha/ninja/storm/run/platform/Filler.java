/*
 * An empty class with no fields or methods.
 */
package konoha.ninja.storm.run.platform;

public class Filler {
}
