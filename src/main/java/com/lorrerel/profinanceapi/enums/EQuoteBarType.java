package com.lorrerel.profinanceapi.enums;

/** The quotes a chart's bars are built from; the volumes of trade bars are the symbol's traded quantities. */
public enum EQuoteBarType {
   BID,
   TRADE;
}
