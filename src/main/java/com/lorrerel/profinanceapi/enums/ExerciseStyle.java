package com.lorrerel.profinanceapi.enums;

/** Option exercise style. */
public enum ExerciseStyle {
   EUROPEAN,
   AMERICAN;
}
