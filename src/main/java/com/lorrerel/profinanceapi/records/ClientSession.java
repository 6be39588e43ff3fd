package com.lorrerel.profinanceapi.records;

/** Stand-in: the client's settings of a session; callers use no member yet. */
public final class ClientSession {
}
