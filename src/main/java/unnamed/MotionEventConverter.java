/*
 * Turns each Android MotionEvent into per-pointer samples with unique ids, raw and view-local
 * positions, pressure, a converted tool type, history and wheel deltas. State is kept across
 * calls: pointerIds maps platform pointer ids to longs taken from nextId, stylusPointers flags
 * pointers whose ids survive a lift, and the last tool type and source reveal device changes.
 * Events must arrive in order, because ids are assigned on down or hover enter and dropped on up
 * or when a pointer leaves the event.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import java.util.ArrayList;

public final class MotionEventConverter {
    /**
     * Maps platform pointer ids to unique ids. nextId only grows, so ids are not reused even after
     * this map is cleared.
     */
    public final SparseLongArray pointerIds = new SparseLongArray();

    /**
     * Pointers flagged here keep their unique id when lifted. A pointer is flagged on down when
     * its tool type is 3 (TOOL_TYPE_MOUSE), and on every hover action.
     */
    public final SparseBooleanArray stylusPointers = new SparseBooleanArray();

    /**
     * The list is cleared and refilled on each call, and this same list object is handed to every
     * returned holder.
     */
    public final ArrayList<TouchSample> samples = new ArrayList<TouchSample>();

    public int lastToolType = -1;

    public int lastSource = -1;

    public long nextId;

    public final LoadTaskHolder convert(FocusAwareView view, MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_CANCEL (3) and ACTION_OUTSIDE (4) drop all mappings and produce no result.
        if (action == 3 || action == 4) {
            pointerIds.clear();
            stylusPointers.clear();
            return null;
        }

        // A change of tool type or source starts a fresh id mapping
        if (event.getPointerCount() == 1) {
            int toolTypeNow = event.getToolType(0);
            int sourceNow = event.getSource();
            if (toolTypeNow != lastToolType || sourceNow != lastSource) {
                lastToolType = toolTypeNow;
                lastSource = sourceNow;
                stylusPointers.clear();
                pointerIds.clear();
            }
        }

        int actionNow = event.getActionMasked();
        // ACTION_DOWN (0) and ACTION_POINTER_DOWN (5) give the new pointer an id. A pointer that
        // is already mapped keeps its id.
        if ((actionNow == 0) || (actionNow == 5)) {
            int actionIndex = event.getActionIndex();
            int pointerIdNow = event.getPointerId(actionIndex);
            if (pointerIds.indexOfKey(pointerIdNow) < 0) {
                pointerIds.put(pointerIdNow, nextId++);
                if (event.getToolType(actionIndex) == 3) {
                    stylusPointers.put(pointerIdNow, true);
                }
            }
        } else if (actionNow == 9) {
            int pointerId = event.getPointerId(0);
            int index = pointerIds.indexOfKey(pointerId);
            if (index < 0) {
                pointerIds.put(pointerId, nextId++);
            }
        }

        // Hover move (7), enter (9) and exit (10) never count as touching. ACTION_SCROLL (8)
        // counts as touching only while a button is pressed.
        boolean isHover = action == 9 || action == 7 || action == 10;
        boolean isMouseWheel = action == 8;

        if (isHover) {
            stylusPointers.put(event.getPointerId(event.getActionIndex()), true);
        }

        int upAndCancelIndex = -1;
        // The lifting pointer is index 0 for ACTION_UP (1) and the action index for
        // ACTION_POINTER_UP (6). The value -1 matches no index.
        if (action == 1) {
            upAndCancelIndex = 0;
        } else if (action == 6) {
            upAndCancelIndex = event.getActionIndex();
        }

        samples.clear();
        int maxPointerIndex = event.getPointerCount();
        for (int i = 0; i < maxPointerIndex; i++) {
            boolean isTouching = !isHover && i != upAndCancelIndex
                    && (!isMouseWheel || event.getButtonState() != 0);

            int pointerId = event.getPointerId(i);
            int mapIndex = pointerIds.indexOfKey(pointerId);
            long uniqueId;
            // A pointer not seen on down, such as one that first appears in a move, gets an id on
            // the fly.
            if (mapIndex >= 0) {
                uniqueId = pointerIds.valueAt(mapIndex);
            } else {
                uniqueId = nextId;
                nextId = uniqueId + 1L;
                pointerIds.put(pointerId, uniqueId);
            }

            float pressure = event.getPressure(i);

            // Positions are packed as two float bit patterns: x in the high word, y in the low word
            float float1 = event.getX(i);
            float float2 = event.getY(i);
            // Packing example: x = 1.0 has the bits 0x3F800000, so with y = 0.0 the long is
            // 0x3F80000000000000. The mask stops a negative y from filling the high word with sign
            // bits.
            long localPosition = (long) Float.floatToRawIntBits(float1) << 32
                    | Float.floatToRawIntBits(float2) & 4294967295L;
            float positionX = Float.intBitsToFloat((int) (localPosition >> 32));
            float positionY = Float.intBitsToFloat((int) (localPosition & 4294967295L));

            // Unpacking and repacking keeps the same bits, so originalPosition holds the event's
            // own coordinates from before the remapping below.
            long originalPosition = (long) Float.floatToRawIntBits(positionX) << 32;
            originalPosition |= Float.floatToRawIntBits(positionY) & 4294967295L;

            long position;
            // Pointer 0 has raw coordinates on every API level, but other pointers have them only
            // from API 29. On older levels the position is derived from the local one through the
            // view instead.
            if (i == 0) {
                float rawx = event.getRawX();
                float rawy = event.getRawY();
                position = (long) Float.floatToRawIntBits(rawx) << 32
                        | Float.floatToRawIntBits(rawy) & 4294967295L;

                localPosition = view.mapRawToView(position);
            } else if (Build.VERSION.SDK_INT >= 29) {
                float rawx = event.getRawX(i);
                float rawy = event.getRawY(i);
                position = (long) Float.floatToRawIntBits(rawx) << 32
                        | Float.floatToRawIntBits(rawy) & 4294967295L;

                localPosition = view.mapRawToView(position);
            } else {
                position = view.mapToView(localPosition);
            }
            int toolType = event.getToolType(i);
            int toolTypeConverted;
            // Platform tool types 2 and 3 swap numbers, 1 and 4 carry over, and anything else
            // becomes 0. For example, a stylus (2) becomes 3.
            switch (toolType) {
                case 1: {
                    toolTypeConverted = 1;
                    break;
                }
                case 2: {
                    toolTypeConverted = 3;
                    break;
                }
                case 3: {
                    toolTypeConverted = 2;
                    break;
                }
                case 4: {
                    toolTypeConverted = 4;
                    break;
                }
                default: {
                    toolTypeConverted = 0;
                }
            }
            int historySize = event.getHistorySize();
            ArrayList history = new ArrayList(historySize);
            int historySize2 = event.getHistorySize() - 1;

            int historyIndex = 0;
            if (0 <= historySize2) {
                do {
                    float historicalX = event.getHistoricalX(i, historyIndex);
                    float historicalY = event.getHistoricalY(i, historyIndex);

                    // Only samples with finite coordinates are kept
                    boolean isFiniteX = (Float.floatToRawIntBits(historicalX) & 0x7fffffff) < (255 << 23);
                    boolean isFiniteY = (Float.floatToRawIntBits(historicalY) & 0x7fffffff) < (255 << 23);
                    if ((isFiniteX) && (isFiniteY)) {
                        long historicalPosition = (long) Float.floatToRawIntBits(historicalX) << 32
                                | Float.floatToRawIntBits(historicalY) & 4294967295L;

                        long historicalEventTime = event.getHistoricalEventTime(historyIndex);
                        history.add(new HistoricalPoint(historicalEventTime, historicalPosition, historicalPosition));
                    }
                } while (++historyIndex <= historySize2);
            }

            long wheel = 0;
            if (event.getActionMasked() == 8) {
                float axisXWheel = event.getAxisValue(10);
                // Vertical scroll is axis 9 and is negated, and adding 0.0 turns -0.0 into +0.0.
                // Horizontal scroll is axis 10.
                float axisYWheel = -event.getAxisValue(9) + 0.0F;
                wheel = Float.floatToRawIntBits(axisXWheel);
                wheel <<= 32;
                wheel |= (Float.floatToRawIntBits(axisYWheel) & 4294967295L);
            }
            boolean isStylus = stylusPointers.get(event.getPointerId(i), false);
            long eventTime = event.getEventTime();
            TouchSample sample = new TouchSample(uniqueId, eventTime, position, localPosition, isTouching, pressure,
                    toolTypeConverted, isStylus, history, wheel, originalPosition);

            samples.add(sample);
        }

        int actionAfter = event.getActionMasked();
        // A lifted pointer loses its id unless it is flagged in stylusPointers, so a flagged
        // pointer keeps the same id in later events.
        if ((actionAfter == 1) || (actionAfter == 6)) {
            int upPointerId = event.getPointerId(event.getActionIndex());
            if (!stylusPointers.get(upPointerId, false)) {
                pointerIds.delete(upPointerId);
                stylusPointers.delete(upPointerId);
            }
        }
        // Forget ids of pointers that are no longer part of the event
        if (pointerIds.size() > event.getPointerCount()) {
            for (int index = pointerIds.size() - 1; index > -1; index--) {
                int key = pointerIds.keyAt(index);
                int count = event.getPointerCount();
                int i2;
                for (i2 = 0; i2 < count; i2++) {
                    if (event.getPointerId(i2) == key) {
                        break;
                    }
                }
                if (i2 >= count) {
                    pointerIds.removeAt(index);
                    stylusPointers.delete(key);
                }
            }
        }
        event.getEventTime();
        LoadTaskHolder result = new LoadTaskHolder(samples, 14, event, false);
        return result;
    }
}
