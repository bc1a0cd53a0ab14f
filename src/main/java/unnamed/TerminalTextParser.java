/*
 * Builds lines of styled text one character at a time, turning italic, underline, foreground and
 * background state into Android spans. Each style is tracked by a start offset into currentLine,
 * where -1 means no span is open. The update methods close spans directly on currentLine. A
 * newline runs buildSpannable to close any still-open spans, stores the result in lines, and
 * reopens those styles at offset 0 of the next line.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class TerminalTextParser {
    /**
     * Opaque white: channel level 2 gives 255 and opacity level 0 gives alpha 255.
     */
    public static final int DEFAULT_FG = makeColor(2, 2, 2, 0);
    /**
     * Opaque black, also used as the starting background.
     */
    public static final int DEFAULT_BG = makeColor(0, 0, 0, 0);
    public static final int[] EMPTY_INTS = new int[0];
    public static final int[] MODE_MASKS = {3, 3, 3, 3, 3, 3, 1};
    public static final int[] MODE_LEVELS = {0, 0, 0, 0, 0, 3, 3};
    public static final int[] COLOR_INDEXES = {0, 1, 2, 3, 4, 3, 4};
    public static final boolean[] ENABLED_MODES = {false, false, false, true, true, true, false};
    public static final int[] FG_COLORS;
    public static final int[] BG_COLORS;
    public static final int[] DEFAULT_MODES;

    static {
        // Black with opacity level 3, which gives alpha 0: fully transparent.
        int transparent = makeColor(0, 0, 0, 3);
        FG_COLORS = new int[7];
        BG_COLORS = new int[7];
        DEFAULT_MODES = new int[]{0, 0, 0, 0, 0, 0, 2};

        FG_COLORS[0] = DEFAULT_BG;
        FG_COLORS[1] = DEFAULT_BG;
        FG_COLORS[2] = DEFAULT_BG;
        FG_COLORS[3] = DEFAULT_BG;
        FG_COLORS[4] = DEFAULT_BG;
        FG_COLORS[5] = transparent;
        FG_COLORS[6] = transparent;

        BG_COLORS[0] = DEFAULT_BG;
        BG_COLORS[1] = transparent;
        BG_COLORS[2] = DEFAULT_BG;
        BG_COLORS[3] = DEFAULT_BG;
        BG_COLORS[4] = transparent;
        BG_COLORS[5] = DEFAULT_BG;
        BG_COLORS[6] = DEFAULT_BG;
    }

    public final ArrayList<SpannableString> lines;
    /**
     * The line being built; spans closed by the update methods are set on it directly.
     */
    public final SpannableStringBuilder currentLine;
    /**
     * Offset in currentLine where the open foreground span starts, or -1 when none is open;
     * bgStart, italicStart and underlineStart follow the same rule.
     */
    public int fgStart;
    public int bgStart;
    public int fgColor;
    public int bgColor;
    public int italicStart;
    public int underlineStart;
    public int lineCount;
    public boolean blink;
    public boolean inverse;
    public int mode;
    public boolean concealed;
    public int cursorRow;
    public int cursorCol;
    public int scrollTop;
    public int maxLines;
    public int savedRow;
    public int savedCol;
    public int savedMode;
    public int defaultBg;

    public TerminalTextParser() {
        lines = new ArrayList<>();
        currentLine = new SpannableStringBuilder();
        // reset clears lines and currentLine, so both must exist before this call.
        reset();
    }

    // Channel levels above 1 are full intensity; the opacity level picks the alpha.
    public static int makeColor(int red, int green, int blue, int mode) {
        ArgChecks.checkIndex(red, 4);
        ArgChecks.checkIndex(green, 4);
        ArgChecks.checkIndex(blue, 4);
        ArgChecks.checkIndex(mode, 4);

        // Opacity levels 0 and 1 give 255, level 2 gives 127 and level 3 gives 0.
        int alpha = 255;
        switch (mode) {
            case 0:
            case 1:
                alpha = 255;
                break;
            case 2:
                alpha = 127;
                break;
            case 3:
                alpha = 0;
                break;
        }

        // Example: makeColor(1, 3, 0, 2) gives alpha 127, red 0, green 255 and blue 0.
        int r = red > 1 ? 255 : 0;
        int g = green > 1 ? 255 : 0;
        int b = blue > 1 ? 255 : 0;

        return Color.argb(alpha, r, g, b);
    }

    public void appendChar(char c) {
        if (c == '\n') {
            // This must run before clear, because buildSpannable copies currentLine and closes the
            // open styles at its end.
            lines.add(buildSpannable());
            currentLine.clear();

            // Styles that are still open carry over to the next line, restarting at offset 0.
            if (italicStart != -1) italicStart = 0;
            if (underlineStart != -1) underlineStart = 0;
            if (fgStart != -1) fgStart = 0;
            if (bgStart != -1) bgStart = 0;

            // Drop the oldest lines once the limit is reached
            while (lines.size() >= maxLines || lines.size() >= 15) {
                // Trimming continues until the size is below both maxLines and 15. With maxLines
                // at its reset value of 15, a line that brings the list to 15 drops the oldest, so
                // at most 14 lines remain.
                lines.remove(0);
            }

            lineCount = lines.size();
        } else {
            currentLine.append(c);
        }
    }

    public SpannableString buildSpannable() {
        // Works on a copy, so currentLine and the start fields stay unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(currentLine);
        int length = builder.length();

        // An empty line gets no new spans.
        if (length > 0) {
            if (italicStart != -1) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), italicStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (underlineStart != -1) {
                builder.setSpan(new UnderlineSpan(), underlineStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (fgStart != -1) {
                builder.setSpan(new ForegroundColorSpan(fgColor), fgStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (bgStart != -1) {
                builder.setSpan(new BackgroundColorSpan(bgColor), bgStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return new SpannableString(builder);
    }

    /**
     * Returns the parser to its starting state: no lines, no open styles, maxLines 15, mode 4, and
     * the default foreground and background colors.
     */
    public void reset() {
        lines.clear();
        currentLine.clear();
        italicStart = -1;
        underlineStart = -1;
        fgStart = -1;
        bgStart = -1;
        lineCount = 0;

        blink = false;
        inverse = false;
        mode = 4;
        concealed = false;

        cursorRow = 0;
        cursorCol = 0;
        scrollTop = 0;
        maxLines = 15;

        savedRow = 0;
        savedCol = 0;
        savedMode = 0;

        int defaultColor = DEFAULT_BG;
        defaultBg = defaultColor;
        fgColor = DEFAULT_FG;
        bgColor = defaultColor;
    }

    /**
     * Turning a style off closes its span at the current length; turning it on records the current
     * length as its start. Passing the state the style already has changes nothing.
     */
    public void updateItalicUnderline(boolean italic, boolean underline) {
        if (italicStart != -1) {
            if (!italic) {
                currentLine.setSpan(new StyleSpan(Typeface.ITALIC), italicStart, currentLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                italicStart = -1;
            }
        } else if (italic) {
            italicStart = currentLine.length();
        }

        if (underlineStart != -1) {
            if (!underline) {
                currentLine.setSpan(new UnderlineSpan(), underlineStart, currentLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                underlineStart = -1;
            }
        } else if (underline) {
            underlineStart = currentLine.length();
        }
    }

    /**
     * A color span stays open while the same color is passed. Example: red is open from offset 3;
     * updateColors(green, bg) at length 8 sets a red span from 3 to 8 and opens green at 8.
     * Passing DEFAULT_FG instead closes red and opens nothing.
     */
    public void updateColors(int fg, int bg) {
        if (fgStart != -1 && fgColor != fg) {
            currentLine.setSpan(new ForegroundColorSpan(fgColor), fgStart, currentLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fgStart = -1;
        }
        if (fg != DEFAULT_FG && fgStart == -1) {
            fgStart = currentLine.length();
            fgColor = fg;
        }
        if (bgStart != -1 && bgColor != bg) {
            currentLine.setSpan(new BackgroundColorSpan(bgColor), bgStart, currentLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bgStart = -1;
        }
        // As with the foreground, DEFAULT_BG never opens a span.
        if (bg != DEFAULT_BG && bgStart == -1) {
            bgStart = currentLine.length();
            bgColor = bg;
        }
    }
}
