/*
 * Field-free value type whose three bar settings are fixed constants, so every instance equals
 * every other and shares one hash.
 */
package app.config2;

public final /* data */ class SystemConfig {

    @Override
    public final String toString() {
        return "SystemConfig(isLightStatusBar=true, isHideStatusBar=false, isHideNavigationBar=true)";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the result is (1231*31 +
        // 1237)*31 + 1231 = 1222569.
        int result = (Boolean.hashCode(true) * 31 + Boolean.hashCode(false)) * 31;
        return Boolean.hashCode(true) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemConfig)) {
            return false;
        }
        return true;
    }
}
