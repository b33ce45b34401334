/*
 * Static helpers that clamp int, long and float values and build integer ranges. Each coerce
 * method returns the bound the value crossed, or the value itself when no bound is crossed.
 */
package ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public class RangesKt extends MathBase {
    public static final int coerceAtLeast(int value, int minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static final float coerceAtMost(float value, float maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /**
     * Requires minimumValue <= maximumValue and throws IllegalArgumentException otherwise. For
     * example, coerceIn(15, 0, 10) returns 10, coerceIn(-3, 0, 10) returns 0, and coerceIn(5, 0,
     * 10) returns 5.
     */
    public static final int coerceIn(int value, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
    }

    /**
     * Builds a descending progression with step -1, so downTo(5, 2) covers 5, 4, 3 and 2, and the
     * progression is empty when end is greater than start.
     */
    @NotNull
    public static final IntProgression downTo(int start, int end) {
        return IntProgression.Companion.fromClosedRange(start, end, -1);
    }

    public static final int coerceAtMost(int value, int maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /**
     * Excludes end by building start..end-1, so until(0, 3) covers 0, 1 and 2. When end is
     * Integer.MIN_VALUE, end - 1 would wrap to MAX_VALUE, so the empty range is returned instead.
     */
    @NotNull
    public static final IntRange until(int start, int end) {
        return end <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }

    public static final float coerceAtLeast(float value, float minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static final long coerceAtLeast(long value, long minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static final long coerceAtMost(long value, long maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /**
     * Follows the same rule as the int version, using long bounds.
     */
    public static final long coerceIn(long value, long minimumValue, long maximumValue) {
        if (minimumValue <= maximumValue) {
            return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
    }
}
