package com.lorrerel.profinanceapi.models.enums;

/** Best or worst month of a portfolio. */
public enum BestWorstType {
   BEST,
   WORST;
}
