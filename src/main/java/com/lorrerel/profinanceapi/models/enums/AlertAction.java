package com.lorrerel.profinanceapi.models.enums;

/** What an alert does when it fires. */
public enum AlertAction {
   PLACE_ORDER_NOTIFY;
}
