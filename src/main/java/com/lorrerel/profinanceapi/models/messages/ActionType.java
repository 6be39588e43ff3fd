package com.lorrerel.profinanceapi.models.messages;

/** A user-visible action the app reacts to, e.g. with a sound. */
public enum ActionType {
   CLOSE_POSITION,
   REMOVE_POSITION,
   CONFIRMATION_ALERT,
   LOGOUT;
}
