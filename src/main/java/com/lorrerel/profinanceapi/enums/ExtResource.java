package com.lorrerel.profinanceapi.enums;

/** External resource kind (models.enums.EExtResource); callers use no constant yet. */
public enum ExtResource {
   ;
}
