package com.lorrerel.profinanceapi.enums;

/** Stand-in: external resource kind (models.enums.EExtResource); callers use no constant yet. */
public enum ExtResource {
   ;
}
