/*
 * Static shortcut to the single shared first-open preference store.
 */
package app.config;

public abstract class Configs {
    public static final RemoteFirstOpenConfig firstOpenTemplate = RemoteFirstOpenConfig.instance;
}
