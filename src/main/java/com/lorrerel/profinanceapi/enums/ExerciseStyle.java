package com.lorrerel.profinanceapi.enums;

/** Stand-in: option exercise style. */
public enum ExerciseStyle {
   EUROPEAN,
   AMERICAN;
}
