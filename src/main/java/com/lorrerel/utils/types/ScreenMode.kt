package com.lorrerel.utils.types

/** What a screen shows over its content: nothing, or its order entry panel. */
enum class ScreenMode { NONE, OE }
