/*
 * Resume object for AppDispatchers.loadSplashNativeAd; its fields hold request state, and
 * invokeSuspend re-enters that method.
 */
package splash;

import wb.e_2;

import yb.c_2;

public final class SuspendingRequest extends c_2 {
    public AppDispatchers dispatchers;
    public l.h_2 listener;
    public String placement;
    public String adUnitId;
    public Object result;
    public int state;

    public SuspendingRequest(e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry happens with state's sign bit set and the resumed value in result.
        this.state |= Integer.MIN_VALUE;
        return AppDispatchers.loadSplashNativeAd(null, null, null, null, this);
    }
}
