package com.lorrerel.profinanceapi.models.enums;

/** What a login-screen button does, as branding sets it. */
public enum EBrandingButtonState {
   HIDE,
   OPEN_SCREEN,
   OPEN_URL;
}
