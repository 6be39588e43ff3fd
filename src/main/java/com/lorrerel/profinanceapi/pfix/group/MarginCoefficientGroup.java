/*
 * Holds one risk plan entry's margin settings as plain mutable fields, each with a setter that
 * stores the value unchanged. The only value read back is initMarginSize, through getCoefficient.
 */
package com.lorrerel.profinanceapi.pfix.group;

/**
 * Margin coefficients of a risk plan entry.
 */
public class MarginCoefficientGroup {
    /**
     * Type, subtype, level and applying mode are stored in narrow types (int, byte, short, byte).
     * A caller passing a wider value must cast it, and the cast truncates.
     */
    private int coeffType;
    private byte coeffSubType;
    private short coeffLevel;
    /**
     * Defaults to false until set.
     */
    private boolean onlyInTradeDay;
    private byte coeffApplying;
    /**
     * The margin sizes form a grid: init, hold and warn, each for long (no suffix) or Short
     * positions, and each for intraday or Overnight. That makes twelve sizes, plus varCoeff.
     */
    private double initMarginSize;
    private double holdMarginSize;
    private double initMarginSizeShort;
    private double holdMarginSizeShort;
    private double initMarginSizeOvernight;
    private double holdMarginSizeOvernight;
    private double initMarginSizeOvernightShort;
    private double holdMarginSizeOvernightShort;
    private double varCoeff;
    private double warnMarginSize;
    private double warnMarginSizeShort;
    private double warnMarginSizeOvernight;
    private double warnMarginSizeOvernightShort;

    /**
     * Returns the intraday long initial margin size. If setInitMarginSize was never called, this
     * is 0.0, the primitive default.
     */
    public final double getCoefficient() {
        return this.initMarginSize;
    }

    public final void setCoeffType(int coeffType) {
        this.coeffType = coeffType;
    }

    public final void setCoeffSubType(byte coeffSubType) {
        this.coeffSubType = coeffSubType;
    }

    public final void setCoeffLevel(short coeffLevel) {
        this.coeffLevel = coeffLevel;
    }

    public final void setOnlyInTradeDay(boolean onlyInTradeDay) {
        this.onlyInTradeDay = onlyInTradeDay;
    }

    public final void setCoeffApplying(byte coeffApplying) {
        this.coeffApplying = coeffApplying;
    }

    /**
     * Setting this changes what getCoefficient returns. No range or sign check is made.
     */
    public final void setInitMarginSize(double initMarginSize) {
        this.initMarginSize = initMarginSize;
    }

    public final void setHoldMarginSize(double holdMarginSize) {
        this.holdMarginSize = holdMarginSize;
    }

    public final void setInitMarginSizeShort(double initMarginSizeShort) {
        this.initMarginSizeShort = initMarginSizeShort;
    }

    public final void setHoldMarginSizeShort(double holdMarginSizeShort) {
        this.holdMarginSizeShort = holdMarginSizeShort;
    }

    public final void setInitMarginSizeOvernight(double initMarginSizeOvernight) {
        this.initMarginSizeOvernight = initMarginSizeOvernight;
    }

    public final void setHoldMarginSizeOvernight(double holdMarginSizeOvernight) {
        this.holdMarginSizeOvernight = holdMarginSizeOvernight;
    }

    public final void setInitMarginSizeOvernightShort(double initMarginSizeOvernightShort) {
        this.initMarginSizeOvernightShort = initMarginSizeOvernightShort;
    }

    public final void setHoldMarginSizeOvernightShort(double holdMarginSizeOvernightShort) {
        this.holdMarginSizeOvernightShort = holdMarginSizeOvernightShort;
    }

    public final void setVarCoeff(double varCoeff) {
        this.varCoeff = varCoeff;
    }

    public final void setWarnMarginSize(double warnMarginSize) {
        this.warnMarginSize = warnMarginSize;
    }

    public final void setWarnMarginSizeShort(double warnMarginSizeShort) {
        this.warnMarginSizeShort = warnMarginSizeShort;
    }

    public final void setWarnMarginSizeOvernight(double warnMarginSizeOvernight) {
        this.warnMarginSizeOvernight = warnMarginSizeOvernight;
    }

    public final void setWarnMarginSizeOvernightShort(double warnMarginSizeOvernightShort) {
        this.warnMarginSizeOvernightShort = warnMarginSizeOvernightShort;
    }
}
