package com.lorrerel.profinanceapi.enums;

/** Whether an investor is assigned to a portfolio, as the server's status orders it. */
public enum AssignmentStatus {
   ASSIGNED,
   UNASSIGNED;
}
