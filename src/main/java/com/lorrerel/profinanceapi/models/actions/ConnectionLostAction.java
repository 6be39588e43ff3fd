package com.lorrerel.profinanceapi.models.actions;

/** Dispatched to the data cache when an established session is lost. */
public final class ConnectionLostAction {
}
