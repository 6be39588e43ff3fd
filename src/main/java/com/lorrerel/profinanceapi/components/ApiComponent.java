package com.lorrerel.profinanceapi.components;

/**
 * A part of the app that the server API uses, registered through ServerApiInitSettings.
 */
public interface ApiComponent {
}
