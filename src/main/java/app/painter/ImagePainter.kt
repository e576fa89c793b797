/*
 * Loads an image and draws whatever painter the latest load state holds. onRemembered launches a
 * LoadCollector task into scope, and states arrive through updateState. updateState runs each
 * state through transform and publishes it to stateFlow and painterState. It also moves the
 * remember callbacks from the old inner painter to the new one. draw reads painterState,
 * alphaState and colorFilterState on each call, and scope must be set before onRemembered because
 * it is lateinit.
 */
package app.painter

import android.os.Trace
import async.SyncContext
import callbacks.TargetCallbacks
import channels.OverflowPolicy
import drawing.CanvasScope
import geometry.PackedSize
import graphics.ColorTint
import layout.ScaleMode
import layout.ScaleModes
import loader.ExtrasLookup
import painting.AbstractPainter
import request.LoadRequest
import request.LoadRequestBuilder
import request.RequestKeys
import runtime.ComposeUtils
import runtime.EqualityPolicy
import runtime.FloatRecord
import runtime.FloatState
import runtime.RememberCallbacks
import sizing.PrecisionMode
import sizing.ScaleType
import sizing.SizeResolvers
import snapshot.SnapshotReads
import streams.FlowUtils
import support.PainterDefaults
import tasks.ErrorLogger
import tasks.LaunchedTask
import tasks.TaskScope
import transition.TransitionProvider

class ImagePainter(input: PainterInput) : AbstractPainter(), RememberCallbacks {
    public lateinit var scope: TaskScope
    public var onState: ((DownloadListener) -> Unit)? = null
    public var executor: RequestExecutor? = null

    /**
     * Holds at most one load task: onRemembered replaces it, while onForgotten and onAbandoned
     * cancel it and set it to null.
     */
    var loadJob: LaunchedTask? = null
    /**
     * Each draw offers the canvas size here; under OverflowPolicy.DROP_OLDEST a new size pushes
     * out the oldest one when the buffer is full.
     */
    val drawSize = FlowUtils.sharedStream(1, 0, OverflowPolicy.DROP_OLDEST, 2)
    /**
     * Seeded with one Unit at construction, so a collector finds a value waiting before any
     * restart is offered.
     */
    val restartSignal = FlowUtils.sharedStream(1, 0, OverflowPolicy.DROP_OLDEST, 2).apply { offer(Unit) }
    val painterState = ComposeUtils.mutableStateOf(null, EqualityPolicy.structural)
    val alphaState = FloatState(1.0f)
    val colorFilterState = ComposeUtils.mutableStateOf(null, EqualityPolicy.structural)
    val inputFlow = FlowUtils.stateStream(input)
    /**
     * Applied to every incoming state in updateState before anything is published.
     */
    var transform: (DownloadListener) -> DownloadListener = defaultTransform
    var contentScale: ScaleMode = ScaleModes.FIT
    var quality = 1
    val stateFlow = FlowUtils.stateStream(EmptyState.INSTANCE)

    companion object {
        @JvmField
        val defaultTransform: (DownloadListener) -> DownloadListener = StateTransforms(0)

        @JvmStatic
        fun prepareRequest(painter: ImagePainter, request: LoadRequest, isPreview: Boolean): LoadRequest {
            val builder = LoadRequestBuilder(request, request.context)
            builder.target = TargetCallbacks(2, request, painter)

            if (request.options.sizeResolver == null) {
                builder.sizeResolver = SizeResolvers.ORIGINAL
            }

            if (request.options.scale == null) {
                val scaleMode = painter.contentScale
                // Read but not used here.
                val dispatcher = PainterDefaults.dispatcher

                builder.scale = if (scaleMode == ScaleModes.FIT || scaleMode == ScaleModes.INSIDE) {
                    ScaleType.FIT
                } else {
                    ScaleType.FILL
                }
            }

            if (request.options.precision == null) {
                builder.precision = PrecisionMode.INEXACT
            }

            if (isPreview) {
                // One context for all three stages.
                val context = SyncContext.INSTANCE
                builder.fetchContext = context
                builder.decodeContext = context
                builder.interceptContext = context
            }

            return builder.build()
        }

        @JvmStatic
        fun updateState(painter: ImagePainter, newState: DownloadListener) {
            // Read before publishing, so previous still holds the old state for the painter
            // comparison below.
            val previous = painter.stateFlow.value as DownloadListener
            val transformed = painter.transform.invoke(newState)

            painter.stateFlow.publish(transformed)
            // Throws if the lookup yields no TransitionProvider.
            if (transformed is SuccessState) {
                (ExtrasLookup.get(transformed.result.request, RequestKeys.TRANSITION_PROVIDER) as TransitionProvider).javaClass
            } else if (transformed is ErrorState) {
                (ExtrasLookup.get(transformed.result.request, RequestKeys.TRANSITION_PROVIDER) as TransitionProvider).javaClass
            }

            painter.painterState.value = transformed.painter

            // Identity check: if the transformed state keeps the same inner painter, neither
            // callback fires; otherwise the old painter is abandoned before the new one is
            // remembered.
            if (previous.painter !== transformed.painter) {
                (previous.painter as? RememberCallbacks)?.onAbandoned()
                (transformed.painter as? RememberCallbacks)?.onRemembered()
            }

            // Runs last, after stateFlow and painterState already hold the transformed state.
            painter.onState?.invoke(transformed)
        }
    }

    /**
     * The alpha is only stored here; draw reads it from alphaState on the next render.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        alphaState.setFloat(alpha)
        return true
    }

    override fun onRemembered() {
        Trace.beginSection("AsyncImagePainter.onRemembered")

        try {
            (painterState.value as? RememberCallbacks)?.onRemembered()

            // The new task is launched before the old one is cancelled, so each call leaves only
            // the newest job in loadJob.
            val task = ErrorLogger.launch(scope, null, null, LoadCollector(this, null), 3)
            loadJob?.cancel(null)
            loadJob = task
        } finally {
            Trace.endSection()
        }
    }

    override fun applyColorFilter(colorFilter: ColorTint?): Boolean {
        colorFilterState.value = colorFilter
        return true
    }

    override fun onForgotten() {
        loadJob?.cancel(null)
        loadJob = null
        val value = painterState.value
        if (value is RememberCallbacks) {
            value.onForgotten()
        }
    }

    override fun onAbandoned() {
        loadJob?.cancel(null)
        loadJob = null
        val value = painterState.value
        if (value is RememberCallbacks) {
            value.onAbandoned()
        }
    }

    public override fun getIntrinsicSize(): Long {
        // Packed NaN width and height: no intrinsic size.
        return (painterState.value as AbstractPainter?)?.getIntrinsicSize() ?: 9205357640488583168L
    }

    public override fun draw(canvas: CanvasScope) {
        // Sizes are offered on every draw, even while painterState is null and nothing is
        // rendered.
        drawSize.offer(PackedSize(canvas.drawContext.size))

        (painterState.value as AbstractPainter?)?.render(
            canvas,
            canvas.drawContext.size,
            (SnapshotReads.readable(alphaState.firstRecord, alphaState) as FloatRecord).value,
            colorFilterState.value as ColorTint?
        )
    }
}
