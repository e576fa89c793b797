/*
 * Two distinct instances, PRIMARY and SECONDARY, told apart by identity alone.
 */
package app.variant;

public final class LoadIdle extends FlagBase {

    public static final LoadIdle PRIMARY = new LoadIdle();
    public static final LoadIdle SECONDARY = new LoadIdle();
}
