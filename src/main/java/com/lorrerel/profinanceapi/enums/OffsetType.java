package com.lorrerel.profinanceapi.enums;

/** How an order's stop loss / take profit value is given: a price, an offset in ticks, or a trailing stop offset. */
public enum OffsetType {
   PRICE,
   OFFSET,
   TR_OFFSET
}
