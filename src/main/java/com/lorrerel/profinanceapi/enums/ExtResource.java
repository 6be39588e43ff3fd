package com.lorrerel.profinanceapi.enums;

/** External resource kind; callers use no constant. */
public enum ExtResource {
   ;
}
