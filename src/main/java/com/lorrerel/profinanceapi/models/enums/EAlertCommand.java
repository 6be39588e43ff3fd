package com.lorrerel.profinanceapi.models.enums;

/** A command on an alert (RequestManager.sendControlCommandAlertMessage); callers name no constant yet. */
public enum EAlertCommand {
   ;
}
