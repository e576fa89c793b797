/*
 * Resume object for AppDispatchers.preloadAd, bound to one dispatchers instance that invokeSuspend
 * calls back into.
 */
package splash;

import yb.c_2;

public final class SuspendingResponse extends c_2 {
    public Object result;
    public String key;
    public int state;
    public final AppDispatchers dispatchers;

    public SuspendingResponse(AppDispatchers appDispatchers, c_2 completion) {
        super(completion);
        this.dispatchers = appDispatchers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry passes null arguments and this, with state's sign bit set.
        this.state |= Integer.MIN_VALUE;
        return this.dispatchers.preloadAd(null, null, null, this);
    }
}
