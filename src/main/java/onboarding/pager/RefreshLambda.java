/*
 * Suspend block that, once resumed, calls initViews on its owning BaseFragment, without the onShow
 * call that LoadAdsLambda makes first. invoke creates a new instance per call, ignoring the scope,
 * and runs it with Unit.
 */
package onboarding.pager;

import async.Resumable;

import coroutines.Scope;

import functions.BinaryAction;

import lambdas.SuspendBlock;

import runtime.ResultUtils;
import runtime.Unit;

public final class RefreshLambda extends SuspendBlock implements BinaryAction {
    public final BaseFragment owner;

    public RefreshLambda(BaseFragment owner, Resumable e2) {
        super(2, e2);
        this.owner = owner;
    }

    @Override
    public final Resumable create(Object value, Resumable e2) {
        return new RefreshLambda(owner, e2);
    }

    @Override
    public final Object invoke(Object value, Object e2) {
        return ((RefreshLambda) create(
                (Scope) value,
                (Resumable) e2)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed result passed in is rethrown before initViews runs.
        ResultUtils.throwOnFailure(it);
        owner.initViews();
        return Unit.INSTANCE;
    }
}
