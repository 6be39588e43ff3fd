package com.lorrerel.profinanceapi.records;

/** The client's settings of a session; callers use no member yet. */
public final class ClientSession {
}
