package com.lorrerel.profinanceapi.models.enums;

/** A command on an alert (RequestManager.sendControlCommandAlertMessage). */
public enum EAlertCommand {
   REMOVE;
}
