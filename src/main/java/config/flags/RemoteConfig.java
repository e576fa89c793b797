/*
 * Exposes RemoteLayoutStore.INSTANCE through a static field named store.
 */
package config.flags;

public abstract class RemoteConfig {

    public static final RemoteLayoutStore store;

    static {
        store = RemoteLayoutStore.INSTANCE;
    }
}
