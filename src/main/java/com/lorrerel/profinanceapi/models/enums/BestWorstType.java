package com.lorrerel.profinanceapi.models.enums;

/** Stand-in: best or worst month of a portfolio. */
public enum BestWorstType {
   BEST,
   WORST;
}
