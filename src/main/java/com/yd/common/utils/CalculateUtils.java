/*
 * Adds and multiplies doubles through BigDecimal.valueOf, which starts from each double's shortest
 * decimal text, then turns the exact result back into a double.
 */
package com.yd.common.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic done in decimal, so 0.1 + 0.2 gives 0.3.
 */
public class CalculateUtils {

    public static double sum(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
