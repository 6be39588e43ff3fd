package com.lorrerel.profinanceapi.enums;

/** Exercise request status of an option position. */
public enum ExerciseStatus {
   EXERCISED,
   CANCELLED;
}
