package com.lorrerel.profinanceapi.models.records

/** The SL tool's name for the order record. */
typealias Order = com.lorrerel.profinanceapi.records.Order
