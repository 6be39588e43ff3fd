package com.lorrerel.core.models.data

/** One value, wrapped. */
class Single<T>(val value: T)
