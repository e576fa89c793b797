/*
 * Suspend block that receives one Boolean per invocation. When the value is true, it launches
 * LoadAdsLambda for its fragment on MainHolder.dispatcher in the scope obtained from the fragment;
 * a false value does nothing. Each true value starts a new launch, so onShow and initViews run
 * again every time.
 */
package onboarding.pager;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.x_2;

import async.Resumable;

import coroutines.Dispatch;
import coroutines.ErrorLogger;

import functions.BinaryAction;

import lambdas.SuspendBlock;

import main.MainHolder;

import runtime.ResultUtils;
import runtime.Unit;

import scheduling.Scheduler;

public final class VisibilityCollector extends SuspendBlock implements BinaryAction {
    public boolean visible;
    public final BaseFragment owner;

    public VisibilityCollector(BaseFragment owner, Resumable e2) {
        super(2, e2);
        this.owner = owner;
    }

    @Override
    public final Resumable create(Object value, Resumable e2) {
        VisibilityCollector collector = new VisibilityCollector(owner, e2);
        // The value must be a Boolean: null throws NullPointerException on unboxing, and any other
        // type throws ClassCastException.
        collector.visible = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object e2) {
        return ((VisibilityCollector) create(value, (Resumable) e2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        ResultUtils.throwOnFailure(it);

        if (visible) {
            BaseFragment fragment = owner;
            x_2 scope = f0_2.f(fragment);
            Scheduler dispatcher = Dispatch.DEFAULT;
            ErrorLogger.launch(scope, MainHolder.dispatcher, null, new LoadAdsLambda(fragment, null), 2);
        }

        return Unit.INSTANCE;
    }
}
