/*
 * Suspend block that, once resumed, calls onShow and then initViews on its owning BaseFragment.
 * invoke builds a fresh instance for each call, ignoring the scope argument, and runs the body at
 * once with Unit.
 */
package onboarding.pager;

import async.Resumable;

import coroutines.Scope;

import functions.BinaryAction;

import lambdas.SuspendBlock;

import runtime.ResultUtils;
import runtime.Unit;

public final class LoadAdsLambda extends SuspendBlock implements BinaryAction {
    public final BaseFragment owner;

    public LoadAdsLambda(BaseFragment owner, Resumable e2) {
        super(2, e2);
        this.owner = owner;
    }

    @Override
    public final Resumable create(Object value, Resumable e2) {
        return new LoadAdsLambda(owner, e2);
    }

    @Override
    public final Object invoke(Object value, Object e2) {
        return ((LoadAdsLambda) create(
                (Scope) value,
                (Resumable) e2)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows a failed result passed in before any fragment method runs.
        ResultUtils.throwOnFailure(it);
        BaseFragment fragment = owner;
        fragment.onShow();
        fragment.initViews();
        return Unit.INSTANCE;
    }
}
