package com.lorrerel.utils.security

import com.lorrerel.utils.AccessUtil

/** Runs allow when trading needs no trade password or it is unlocked, else deny (AccessUtil.isAllowTrade). */
fun withTradePassword(allow: () -> Unit, deny: () -> Unit) {
    AccessUtil.INSTANCE.isAllowTrade(allow, deny)
}
