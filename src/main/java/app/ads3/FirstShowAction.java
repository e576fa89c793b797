package app.ads3;

import Qb.B_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the action at most once across every copy sharing the same AtomicBoolean, even when
 * launched repeatedly.
 */
public final class FirstShowAction extends yb.i_2 implements Fb.e_2 {
    public final AtomicBoolean started;
    public final Fb.a_2 action;

    public FirstShowAction(AtomicBoolean started, Fb.a_2 action, wb.e_2 continuation) {
        super(2, continuation);
        this.started = started;
        this.action = action;
    }

    @Override
    public final wb.e_2 create(Object obj, wb.e_2 continuation) {
        // Each copy keeps the same flag, so the once-only guarantee holds.
        return new FirstShowAction(started, action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FirstShowAction next = (FirstShowAction) create((B_2) obj, (wb.e_2) obj2);
        sb.B_2 unit = sb.B_2.a;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        sb.a_2.f(obj);
        // Only the first caller to flip false to true runs the action; later calls return without
        // doing anything.
        if (started.compareAndSet(false, true)) {
            action.invoke();
        }
        return sb.B_2.a;
    }
}
