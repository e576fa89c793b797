/*
 * A value object that pairs a layout id with the FACEBOOK mediation type, which is fixed rather
 * than stored.
 */
package app.variant;

public final class NativeLayoutMediation {

    public final int value;

    public NativeLayoutMediation(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeLayoutMediation)) {
            return false;
        }
        NativeLayoutMediation other = (NativeLayoutMediation) obj;
        // Equality compares only value, which is enough because every instance shares the same
        // mediation constant.
        return value == other.value;
    }

    @Override
    public final int hashCode() {
        // Mixes value with the constant's hash, so equal values always give equal hashes.
        return Integer.hashCode(value) + MediationType.FACEBOOK.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "NativeLayoutMediation(mediationType=" + MediationType.FACEBOOK + ", layoutId=" + value + ')';
    }
}
