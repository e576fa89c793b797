/*
 * Base for pager pages: inflates getLayoutId without a parent and feeds a boolean state flow to
 * onShow (true) or onHide (false) for the life of each view. dismiss turns the flow true at most
 * once per fragment instance, either at once or when the fragment next reaches STARTED. If
 * dataReady is still false when the view is created, dismiss runs immediately, so the first value
 * collected is true.
 */
package onboarding.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment : Fragment() {
    val viewCreated = AtomicBoolean(false)
    /**
     * Never reset, so dismiss takes effect only once, even if the view is recreated.
     */
    val finishing = AtomicBoolean(false)
    val dataReady = AtomicBoolean(false)

    val visibleState = MutableStateFlow(false)

    abstract fun initViews()
    abstract fun getLayoutId(): Int

    fun dismiss(immediate: Boolean) {
        if (finishing.compareAndSet(false, true)) {
            when {
                // update sets the value synchronously, while the other branch waits for STARTED on
                // the fragment's (not the view's) lifecycle scope.
                immediate -> visibleState.update { true }
                else -> lifecycleScope.launchWhenStarted { visibleState.emit(true) }
            }
        }
    }

    /**
     * @see [androidx.fragment.app.Fragment.onCreateView]
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), null)

    /**
     * @see [androidx.fragment.app.Fragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            if (!dataReady.get()) dismiss(immediate = true)

            // Collected on the view lifecycle scope, so each view has a single collector that
            // ends with that view.
            visibleState.onEach {
                // StateFlow delivers its current value first, so a new view starts with onHide if
                // still false or onShow if already dismissed.
                when (it) {
                    true -> onShow()
                    else -> onHide()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // Set after the collector is launched and stays true for later views.
        viewCreated.compareAndSet(false, true)
    }

    open fun onShow() {}
    open fun onHide() {}
}
