/*
 * Resume point for a suspended PreloadManager.pollItem call. It stores the resumed value in
 * result, sets the sign bit of label and passes itself back to pollItem to re-enter it.
 */
package preload;

import coroutines.BaseContinuation;

public final class ShowContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public PreloadManager state;
    public final PreloadManager owner;

    public ShowContinuation(PreloadManager manager, BaseContinuation completon) {
        super(completon);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pollItem(this);
    }
}
