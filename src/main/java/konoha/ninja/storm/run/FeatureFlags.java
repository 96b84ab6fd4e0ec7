/*
 * Holds one boolean constant, fixed to true at compile time.
 */
package konoha.ninja.storm.run;

public final class FeatureFlags {

    public static final boolean enabled = true;
}
