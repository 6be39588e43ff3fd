package com.lorrerel.profinanceapi.models.enums;

/** Unit of a spread level. */
public enum PFixMessageType04 {
   PIPS,
   BASIS_POINTS,
   BASIS_POINTS_POST_EXECUTION;
}
