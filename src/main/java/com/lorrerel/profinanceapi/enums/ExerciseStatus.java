package com.lorrerel.profinanceapi.enums;

/** Exercise request status of an option position (models.enums.EExerciseStatus). */
public enum ExerciseStatus {
   EXERCISED,
   CANCELLED;
}
