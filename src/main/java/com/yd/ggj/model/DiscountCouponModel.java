/*
 * Declares an empty model class with no fields or methods.
 */
package com.yd.ggj.model;

public class DiscountCouponModel {
}
