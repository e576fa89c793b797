/*
 * An abstract LoadState subtype with no members, extended by LoadIdle.
 */
package app.variant;

public abstract class FlagBase extends LoadState {}
