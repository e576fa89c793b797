/*
 * Immutable value describing how preloading behaves: a buffer size and two flags. equals, hashCode
 * and toString each cover all three fields.
 */
package preload;

public final class PreloadOption {

    public final boolean preloadAfterShow;
    public final int preloadBuffer;
    public final boolean preloadOnResume;

    // Only bit 4 of the flags is read; it turns preloadOnResume on.
    public PreloadOption(int flags) {
        // Example: flags 6 gives 6 & 4 = 4, so preloadOnResume is true, with buffer 1 and
        // preloadAfterShow false; flags 3 gives 0 and leaves it false.
        this(1, false, (flags & 4) != 0);
    }

    public PreloadOption(int preloadBuffer, boolean preloadAfterShow, boolean preloadOnResume) {
        this.preloadAfterShow = preloadAfterShow;
        this.preloadBuffer = preloadBuffer;
        this.preloadOnResume = preloadOnResume;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreloadOption)) {
            return false;
        }
        PreloadOption option = (PreloadOption) other;
        if (this.preloadAfterShow != option.preloadAfterShow) {
            return false;
        }
        if (this.preloadBuffer != option.preloadBuffer) {
            return false;
        }
        return this.preloadOnResume == option.preloadOnResume;
    }

    @Override
    public int hashCode() {
        // Example: preloadAfterShow true, buffer 2 and preloadOnResume false give (1 * 31 + 2) *
        // 31 + 0 = 1023.
        int hash = this.preloadAfterShow ? 1 : 0;
        hash = (hash * 31 + this.preloadBuffer) * 31;
        return hash + (this.preloadOnResume ? 1 : 0);
    }

    @Override
    public String toString() {
        // The label in the output reads NativeAdPreloadClientOption, not this class's own name.
        StringBuilder sb = new StringBuilder("NativeAdPreloadClientOption(preloadAfterShow=");
        sb.append(this.preloadAfterShow);
        sb.append(", preloadBuffer=");
        sb.append(this.preloadBuffer);
        sb.append(", preloadOnResume=");
        sb.append(this.preloadOnResume);
        return sb.append(')').toString();
    }
}
