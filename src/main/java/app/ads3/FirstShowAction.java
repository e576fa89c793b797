/*
 * Wraps an action as a two-argument coroutine body that runs it at most once per shared flag.
 * Every copy made by create carries the same AtomicBoolean. The first run to flip it from false to
 * true calls the action, and later runs return Unit without calling it.
 */
package app.ads3;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FirstShowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AtomicBoolean started;
    public final Function0 action;

    public FirstShowAction(AtomicBoolean started, Function0 action, Continuation continuation) {
        super(2, continuation);
        this.started = started;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstShowAction(started, action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, returning
        // Unit without suspending.
        FirstShowAction next = (FirstShowAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, before the flag is touched.
        ResultKt.throwOnFailure(obj);
        // The check and the set happen as one atomic step, so two runs racing on the same flag
        // cannot both call the action.
        if (started.compareAndSet(false, true)) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
