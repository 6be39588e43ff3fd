/*
 * A stateless object with no members, typed as an ApiComponent.
 */
package com.lorrerel.core.components.instruments

import com.lorrerel.profinanceapi.components.ApiComponent

object InstrumentsComponent : ApiComponent
