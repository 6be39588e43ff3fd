/*
 * Component contract with one operation that plays the sound for a given ActionType.
 */
package com.lorrerel.profinanceapi.sound;

import kotlin.Metadata;

import com.lorrerel.profinanceapi.components.ApiComponent;
import com.lorrerel.profinanceapi.models.messages.ActionType;

public interface SoundManager extends ApiComponent {
    void playSound(ActionType soundEvent);
}
