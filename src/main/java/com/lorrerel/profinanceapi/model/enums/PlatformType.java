/*
 * Names the client platform; ANDROID is its only value.
 */
package com.lorrerel.profinanceapi.model.enums;

public enum PlatformType {
    ANDROID
}
