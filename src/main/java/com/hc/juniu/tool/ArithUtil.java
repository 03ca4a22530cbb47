package com.hc.juniu.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on doubles through BigDecimal, avoiding binary rounding noise.
 */
public class ArithUtil {

    private ArithUtil() {
    }

    /**
     * BigDecimal.valueOf works from each double's shortest decimal text, so mul(0.1, 3) gives 0.3,
     * not 0.30000000000000004.
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half-up to scale decimal places. Throws ArithmeticException when v2 is 0
     * and IllegalArgumentException for a negative scale.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must not be negative");
        }
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
