package com.lorrerel.profinanceapi.enums;

/** Stand-in: exercise request status of an option position (models.enums.EExerciseStatus). */
public enum ExerciseStatus {
   EXERCISED,
   CANCELLED;
}
