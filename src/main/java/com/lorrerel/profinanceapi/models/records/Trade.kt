package com.lorrerel.profinanceapi.models.records

/** A trade (an execution) of an account. */
class Trade(val accountId: Int)
