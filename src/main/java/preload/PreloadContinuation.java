/*
 * Resume point for a suspended PreloadManager.waitAndGet call. It stores the resumed value in
 * result, sets the sign bit of label and passes itself back to waitAndGet to re-enter it.
 */
package preload;

import coroutines.BaseContinuation;

public final class PreloadContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public PreloadManager state;
    public final PreloadManager owner;

    public PreloadContinuation(PreloadManager owner, BaseContinuation completon) {
        super(completon);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitAndGet(this);
    }
}
