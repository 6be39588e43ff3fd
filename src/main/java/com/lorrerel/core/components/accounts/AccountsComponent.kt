/*
 * A stateless object with no members, typed as an ApiComponent.
 */
package com.lorrerel.core.components.accounts

import com.lorrerel.profinanceapi.components.ApiComponent

object AccountsComponent : ApiComponent
