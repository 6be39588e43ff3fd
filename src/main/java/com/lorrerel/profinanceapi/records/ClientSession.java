package com.lorrerel.profinanceapi.records;

/** The client's settings of a session; callers use no member. */
public final class ClientSession {
}
