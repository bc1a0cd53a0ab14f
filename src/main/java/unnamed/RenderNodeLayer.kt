/*
 * Drives one platform RenderNode as a drawing layer: the caller sets position and outline, records
 * drawing into the node, and then draws the node onto a display-list canvas. Sizes are packed into
 * a Long, with width in the high 32 bits and height in the low 32, and pivot offsets pack two
 * float bit patterns the same way. Recording borrows the shared density canvas and the
 * canvasHolder draw context, swaps in this layer's canvas, density, direction, size and layer, and
 * restores them afterwards. Alpha, scale, shadow colors, camera distance and compositing strategy
 * are mirrored in fields that their getters read, while several other getters return fixed zeros.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

class RenderNodeLayer(
    ownerView: FocusAwareView,
    @JvmField val density: StateHolder,
    @JvmField val canvasHolder: PaintDrawScope
) : LayerHost {
    /**
     * getMatrix caches this matrix and refills it from the node on each call, so every caller gets
     * the same instance, overwritten on the next call.
     */
    @JvmField
    var matrix: Matrix? = null

    /**
     * setPivotOffset sets this when the pivot follows the center, and setPosition then recenters
     * the pivot whenever the size changes.
     */
    @JvmField
    var pivotCentered = false

    @JvmField
    var clipToBoundsPending = false

    @JvmField
    var clipToOutlinePending = false

    /**
     * Every other member reads or writes this node.
     */
    @JvmField
    val renderNode: RenderNode = RenderNode.create("Compose", ownerView)

    /**
     * Packed width and height, written by setPosition: 200 by 100 is stored as (200 shl 32) or
     * 100.
     */
    @JvmField
    var size: Long = 0L

    /**
     * Packed like size and set by setOutline. record uses it so the canvas also covers an outline
     * larger than the layer.
     */
    @JvmField
    var outlineSize: Long = 0L

    init {
        // Only the first layer created writes every render node property back once
        if (sInitialized.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                RenderNodeShadowHelper.setAmbientShadowColor(
                    renderNode,
                    RenderNodeShadowHelper.getAmbientShadowColor(renderNode)
                )
                RenderNodeShadowHelper.setSpotShadowColor(
                    renderNode,
                    RenderNodeShadowHelper.getSpotShadowColor(renderNode)
                )
            }
            DisplayListHelper.discardDisplayList(renderNode)
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Every layer, first or not, starts with bounds clipping off and with applyLayerType(0),
        // which means no hardware layer and overlapping rendering on.
        renderNode.setClipToBounds(false)
        applyLayerType(0)
    }

    @JvmField
    var compositingStrategy = 0

    /**
     * This value is fixed at 3; setCompositingStrategy compares against it and getBlendMode
     * returns it.
     */
    @JvmField
    val defaultCompositingStrategy = 3

    @JvmField
    var alpha = 1.0f

    @JvmField
    var scaleX = 1.0f

    @JvmField
    var scaleY = 1.0f

    @JvmField
    var ambientShadowColor: Long = ValueHolder.DEFAULT_SHADOW_COLOR

    @JvmField
    var spotShadowColor: Long = ValueHolder.DEFAULT_SHADOW_COLOR

    /**
     * Holds the distance as given, while setCameraDistance passes the node the negated value.
     */
    @JvmField
    var cameraDistance = 8.0f

    override fun clearClip() {
        resetClipFlags()
    }

    /**
     * The cast requires a canvas whose native canvas is a DisplayListCanvas; any other canvas
     * throws ClassCastException.
     */
    override fun drawLayer(canvas: DrawCanvas) {
        (canvas.nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun setPivotOffset(pivotOffset: Long) {
        // An unspecified offset centers the pivot on the current size
        if ((pivotOffset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            pivotCentered = true
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        pivotCentered = false
        // Otherwise each half is a raw float bit pattern: the high bits become pivot x and the low
        // bits pivot y, and later size changes leave this pivot alone.
        renderNode.setPivotX(java.lang.Float.intBitsToFloat((pivotOffset shr 32).toInt()))
        renderNode.setPivotY(java.lang.Float.intBitsToFloat((pivotOffset and 0xffffffffL).toInt()))
    }

    override fun getTranslationX(): Float = 0.0f

    override fun resetTranslationY() {
        renderNode.setTranslationY(0.0f)
    }

    override fun record(
        layerDensity: ScreenDensity,
        layerDirection: LayoutDirectionKind,
        layer: DrawLayer,
        drawBlock: LayerDrawBlock
    ) {
        // The recording canvas takes the larger of layer size and outline size on each axis: a
        // size of 200 by 100 with an outline of 220 by 90 gives 220 by 100.
        val canvas = renderNode.start(
            maxOf((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt())
        )
        // The outer finally ends the recording even when drawBlock throws, so a failure still
        // closes the node's recording.
        try {
            val androidCanvas = density.androidCanvas
            val previousCanvas = androidCanvas.internalCanvas
            // This redirects the shared androidCanvas to the node's canvas, so anything drawn
            // through it lands in this layer.
            androidCanvas.internalCanvas = canvas
            val scope = canvasHolder
            val drawContext = scope.drawContext
            val newSize = Preconditions4.intSizeToSize(size)
            val params = (drawContext.owner as PaintDrawScope).drawParams
            val previousDensity = params.density
            val previousLayoutDirection = params.layoutDirection
            val previousDrawCanvas = drawContext.getCanvas()
            val previousSize = drawContext.getSize()
            val previousLayer = drawContext.graphicsLayer as DrawLayer?
            // Temporarily point the draw context at this layer, then restore it
            drawContext.setDensity(layerDensity)
            drawContext.setLayoutDirection(layerDirection)
            drawContext.setCanvas(androidCanvas)
            drawContext.setSize(newSize)
            drawContext.graphicsLayer = layer
            // save and restore bracket drawBlock, so transforms or clips that drawBlock leaves on
            // the canvas do not outlast this recording.
            androidCanvas.save()
            try {
                drawBlock.invoke(scope)
            } finally {
                // The finally puts back the previous density, direction, canvas, size and layer,
                // so the shared draw context is restored for its next user even after an
                // exception.
                androidCanvas.restore()
                drawContext.setDensity(previousDensity)
                drawContext.setLayoutDirection(previousLayoutDirection)
                drawContext.setCanvas(previousDrawCanvas)
                drawContext.setSize(previousSize)
                drawContext.graphicsLayer = previousLayer
            }
            androidCanvas.internalCanvas = previousCanvas
        } finally {
            renderNode.end(canvas)
        }
    }

    override fun getTranslationY(): Float = 0.0f

    override fun resetTranslationX() {
        renderNode.setTranslationX(0.0f)
    }

    override fun getShadowElevation(): Float = 0.0f

    /**
     * Because defaultCompositingStrategy is fixed at 3, only strategy 1 takes the first branch.
     * Either path sets the node as applyLayerType describes, and the requested value is stored for
     * getCompositingStrategy in both cases.
     */
    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        if (strategy == 1 || defaultCompositingStrategy != 3) {
            applyLayerType(1)
            return
        }
        applyLayerType(strategy)
    }

    override fun getRotationX(): Float = 0.0f

    override fun getScaleY(): Float = scaleY

    /**
     * Strategy 1 gives a hardware layer with overlapping rendering on, 2 gives no layer with
     * overlapping rendering off, and any other value gives no layer with overlapping on. Each case
     * clears the layer paint.
     */
    fun applyLayerType(compositingStrategy: Int) {
        if (compositingStrategy == 1) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
            return
        }
        if (compositingStrategy == 2) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(false)
            return
        }
        renderNode.setLayerType(View.LAYER_TYPE_NONE)
        renderNode.setLayerPaint(null)
        renderNode.setHasOverlappingRendering(true)
    }

    /**
     * Turns off clipping that was turned on earlier; the flags track it because the
     * RenderNode clip state can't be read back.
     */
    fun resetClipFlags() {
        if (clipToBoundsPending) {
            clipToBoundsPending = false
            renderNode.setClipToBounds(false)
        }
        if (clipToOutlinePending) {
            clipToOutlinePending = false
            renderNode.setClipToOutline(false)
        }
    }

    override fun getAlpha(): Float = alpha

    override fun resetAlpha() {
        alpha = 1.0f
        renderNode.setAlpha(1.0f)
    }

    override fun discardDisplayList() {
        DisplayListHelper.discardDisplayList(renderNode)
    }

    override fun getCompositingStrategy(): Int = compositingStrategy

    /**
     * Bounds are rewritten on every call: x 10, y 20 and a size of 200 by 100 give 10, 20, 210,
     * 120. The stored size and a centered pivot change only when the new size differs.
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        renderNode.setLeftTopRightBottom(x, y, x + width, y + height)
        if (!PackedSizes.areEqual(this.size, size)) {
            if (pivotCentered) {
                renderNode.setPivotX(width / 2.0f)
                renderNode.setPivotY(height / 2.0f)
            }
            this.size = size
        }
    }

    override fun getRotationY(): Float = 0.0f

    override fun isValid(): Boolean = renderNode.isValid()

    override fun getRotationZ(): Float = 0.0f

    override fun getAmbientShadowColor(): Long = ambientShadowColor

    override fun resetRotationX() {
        renderNode.setRotationX(0.0f)
    }

    override fun resetRotationY() {
        renderNode.setRotationY(0.0f)
    }

    override fun getSpotShadowColor(): Long = spotShadowColor

    /**
     * Below Android P neither the field nor the node changes, so getAmbientShadowColor keeps
     * returning the old value; setSpotShadowColor works the same way.
     */
    override fun setAmbientShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ambientShadowColor = color
            RenderNodeShadowHelper.setAmbientShadowColor(renderNode, ColorConversions.toArgb(color))
        }
    }

    override fun getCameraDistance(): Float = cameraDistance

    override fun resetShadowElevation() {
        renderNode.setElevation(0.0f)
    }

    override fun resetRotationZ() {
        renderNode.setRotation(0.0f)
    }

    override fun setSpotShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spotShadowColor = color
            RenderNodeShadowHelper.setSpotShadowColor(renderNode, ColorConversions.toArgb(color))
        }
    }

    override fun resetScaleX() {
        scaleX = 1.0f
        renderNode.setScaleX(1.0f)
    }

    override fun getMatrix(): Matrix {
        var matrix = this.matrix
        if (matrix == null) {
            matrix = Matrix()
            this.matrix = matrix
        }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun setCameraDistance(distance: Float) {
        cameraDistance = distance
        renderNode.setCameraDistance(-distance)
    }

    override fun resetScaleY() {
        scaleY = 1.0f
        renderNode.setScaleY(1.0f)
    }

    override fun getBlendMode(): Int = defaultCompositingStrategy

    override fun getScaleX(): Float = scaleX

    override fun clearRenderEffect() {
    }

    /**
     * The stored outlineSize takes effect on the next record call, and every outline change also
     * resets the clip flags.
     */
    override fun setOutline(outline: Outline?, outlineSize: Long) {
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        resetClipFlags()
    }

    companion object {
        /**
         * Starts true and is flipped once by the first layer's init; it is shared by every
         * instance in the process.
         */
        @JvmField
        val sInitialized = AtomicBoolean(true)
    }
}
