package com.lorrerel.utils

/** A double passed by reference, for renderers that widen a min and max in place. */
class DoubleRef(var value: Double = 0.0)
