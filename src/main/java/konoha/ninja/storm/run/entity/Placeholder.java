/*
 * Declares an empty public class with no fields or methods.
 */
package konoha.ninja.storm.run.entity;

public class Placeholder {}
