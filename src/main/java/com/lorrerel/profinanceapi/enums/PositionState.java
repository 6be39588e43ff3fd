package com.lorrerel.profinanceapi.enums;

/** Position state as the server's state byte orders it. */
public enum PositionState {
   OPEN,
   PENDING_EXERCISE;
}
