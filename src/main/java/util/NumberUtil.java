package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for prices and other amounts the API sends as floats.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * The amount rounded half up to two decimals, so float noise such as 0.30000001 compares as
     * 0.3; NaN and infinities count as 0.
     */
    public static float fromFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 0f;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
