package com.lorrerel.profinanceapi.models.enums;

/** Stand-in: a command on an alert (RequestManager.sendControlCommandAlertMessage); callers name no constant yet. */
public enum EAlertCommand {
   ;
}
