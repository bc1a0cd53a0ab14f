/*
 * Wraps a LayerHost and keeps the host's outline and lifetime in step with the layer's geometry
 * and reference count. While the host's elevation is positive, updateOutline pushes a
 * rounded-rectangle outline sized from size or sizeOverride and shifted by outlineOffset, and
 * clears the outline otherwise. draw moves the recorded children into a pending set and runs
 * drawBlock with parentTracker.isDrawing set. It then takes one reference each from the parent
 * seen at the start and from every pending child. releaseRef decrements refCount, and an attached
 * layer that reaches zero releases its parent and children and discards its host.
 */
package unnamed

import android.graphics.Outline
import android.graphics.RectF

class RenderLayer(@JvmField val layerHost: LayerHost) {

    @JvmField
    var outline: Outline? = null

    @JvmField
    var cornerRadius = 0f

    @JvmField
    var shape: LayerShape? = null

    @JvmField
    var clipPath: ClipPathHolder? = null

    /**
     * Decremented by releaseRef; when it reaches 0 on an attached layer, releaseIfUnused does its
     * cleanup.
     */
    @JvmField
    var refCount = 0

    @JvmField
    var isAttached = false

    @JvmField
    var bounds: RectF? = null

    @JvmField
    var density: LayerDensity = DensityDefaults.DEFAULT

    @JvmField
    var layoutDirection = LayoutDirectionType.Ltr

    @JvmField
    var drawBlock: (LayerDrawScope) -> Unit = EmptyDrawBlock

    @JvmField
    val parentLink = ParentLink(this)

    /**
     * Makes the next updateOutline call rebuild the outline; every call leaves this false.
     */
    @JvmField
    var isDirty = true

    @JvmField
    var outlineOffset = 0L

    // Packed size; 9205357640488583168L marks an unspecified override.
    @JvmField
    var sizeOverride = 9205357640488583168L

    @JvmField
    val parentTracker = ParentTracker()

    /**
     * Runs after the fields declared above it are set but before topLeft, size and pivot, since
     * Kotlin runs initializers in declaration order.
     */
    init {
        layerHost.syncState()
    }

    @JvmField
    var topLeft = 0L

    @JvmField
    var size = 0L

    @JvmField
    var pivot = 9205357640488583168L

    /**
     * Does nothing unless isDirty is set. With positive host elevation it reuses one Outline, set
     * to a rounded rectangle with cornerRadius and the host's alpha. Otherwise it clears the host
     * outline and passes a size of 0.
     */
    fun updateOutline() {
        if (isDirty) {
            val host = layerHost
            if (host.elevation > 0.0f) {
                host.syncState()
                var out = outline
                if (out == null) {
                    out = Outline()
                    outline = out
                }
                var outlineSize = SizeConversions.toSize(size)
                val offset = outlineOffset
                val override = sizeOverride
                // A specified sizeOverride takes the place of the size converted from size.
                if (override != 9205357640488583168L) {
                    outlineSize = override
                }
                // Offset and size are packed as two float bit patterns (high: x/width, low: y/height).
                val offsetXBits = (offset shr 32).toInt()
                // Example: offset (10.4, 20.6) with outline size (100, 50) gives left 10, top 21,
                // right round(110.4) = 110 and bottom round(70.6) = 71.
                val left = Math.round(Float.fromBits(offsetXBits))
                val offsetYBits = (offset and 0xffffffffL).toInt()
                val top = Math.round(Float.fromBits(offsetYBits))
                val offsetX = Float.fromBits(offsetXBits)
                val widthBits = (outlineSize shr 32).toInt()
                val right = Math.round(Float.fromBits(widthBits) + offsetX)
                val offsetY = Float.fromBits(offsetYBits)
                val heightBits = (outlineSize and 0xffffffffL).toInt()
                out.setRoundRect(left, top, right, Math.round(Float.fromBits(heightBits) + offsetY), cornerRadius)
                out.setAlpha(host.alpha)
                val width = Math.round(Float.fromBits(widthBits))
                // The rounded width and height go to the host as two packed ints, with the width
                // in the high 32 bits.
                host.setOutline(
                    out,
                    (Math.round(Float.fromBits(heightBits)).toLong() and 0xffffffffL) or (width.toLong() shl 32)
                )
            } else {
                host.syncState()
                host.setOutline(null, 0L)
            }
        }
        isDirty = false
    }

    /**
     * Acts only on an attached layer with no references left. It takes one reference from the
     * parent and from each child, empties the child set, and discards the host. This can cascade,
     * since each releaseRef may bring that layer to zero as well.
     */
    fun releaseIfUnused() {
        if (isAttached && refCount == 0) {
            val tracker = parentTracker
            val parent = tracker.parent as RenderLayer?
            if (parent != null) {
                parent.releaseRef()
                tracker.parent = null
            }

            val children = tracker.children as LayerSet?
            if (children != null) {
                val values = children.values
                val metadata = children.metadata
                val last = metadata.size - 2
                if (last >= 0) {
                    var idx = 0
                    while (true) {
                        // Each metadata long holds eight one-byte slots. A byte below 128 marks a
                        // filled slot, whose layer is at (idx shl 3) + slotIdx.
                        var slot = metadata[idx]
                        // Groups whose slots are all empty or deleted are skipped.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Each group before the last covers 8 slots; the last group, where idx
                            // == last, covers 7 and ends the scan.
                            val slots = 8 - ((idx - last).inv() ushr 31)
                            var slotIdx = 0
                            while (slotIdx < slots) {
                                if ((slot and 0xFFL) < 128L) {
                                    (values[(idx shl 3) + slotIdx] as RenderLayer).releaseRef()
                                }
                                slot = slot shr 8
                                slotIdx++
                            }
                            if (slots != 8) break
                        }
                        if (idx == last) break
                        idx++
                    }
                }
                children.clear()
            }

            layerHost.discard()
        }
    }

    /**
     * The live child set is emptied before drawBlock runs, so the block starts with no children
     * recorded. Children recorded earlier are released only after drawing.
     */
    fun draw(scope: LayerDrawScope) {
        val tracker = parentTracker
        tracker.lastParent = tracker.parent as RenderLayer?

        val children = tracker.children as LayerSet?
        if (children != null && children.isNotEmpty()) {
            var pending = tracker.pendingChildren as LayerSet?
            if (pending == null) {
                pending = LayerSet()
                tracker.pendingChildren = pending
            }
            pending.addAll(children)
            children.clear()
        }

        // isDrawing is set around exactly the drawBlock call.
        tracker.isDrawing = true
        drawBlock(scope)
        tracker.isDrawing = false

        val last = tracker.lastParent as RenderLayer?
        last?.releaseRef()

        val pending2 = tracker.pendingChildren as LayerSet?
        if (pending2 != null && pending2.isNotEmpty()) {
            val values = pending2.values
            val metadata = pending2.metadata
            val last2 = metadata.size - 2
            if (last2 >= 0) {
                var idx = 0
                while (true) {
                    var slot = metadata[idx]
                    // Groups whose slots are all empty or deleted are skipped.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Walks the slots the same way releaseIfUnused does, releasing each filled
                        // one once.
                        val slots = 8 - ((idx - last2).inv() ushr 31)
                        var slotIdx = 0
                        while (slotIdx < slots) {
                            if ((slot and 0xFFL) < 128L) {
                                (values[(idx shl 3) + slotIdx] as RenderLayer).releaseRef()
                            }
                            slot = slot shr 8
                            slotIdx++
                        }
                        if (slots != 8) break
                    }
                    if (idx == last2) break
                    idx++
                }
            }
            pending2.clear()
        }
    }

    /**
     * Decrements first, so releaseIfUnused sees the new count.
     */
    fun releaseRef() {
        refCount--
        releaseIfUnused()
    }
}
