/*
 * Component contract that looks up a string by its integer id.
 */
package com.lorrerel.profinanceapi.string;

import kotlin.Metadata;

import com.lorrerel.profinanceapi.components.ApiComponent;

public interface StringManager extends ApiComponent {
    String getString(int id);
}
