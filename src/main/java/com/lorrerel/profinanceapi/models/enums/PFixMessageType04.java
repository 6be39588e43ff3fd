package com.lorrerel.profinanceapi.models.enums;

/** Stand-in: unit of a spread level (placeholder name of the spread-measure enum). */
public enum PFixMessageType04 {
   PIPS,
   BASIS_POINTS,
   BASIS_POINTS_POST_EXECUTION;
}
