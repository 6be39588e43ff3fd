package com.lorrerel.profinanceapi.enums;

/** What happened to a portfolio model, as the server's change type orders it. */
public enum ModelChangeType {
   NEW,
   UPDATE,
   REMOVE;
}
