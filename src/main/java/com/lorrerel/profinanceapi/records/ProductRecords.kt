package com.lorrerel.profinanceapi.records

// The product records ProductBox keeps.

/** A document of a product (e.g. a subscription agreement) the user accepts when subscribing; kept in its dialog's arguments. */
class ProductDocument(val id: Int?, val name: String?, var content: String?) : java.io.Serializable
