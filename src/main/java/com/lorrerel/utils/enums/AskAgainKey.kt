package com.lorrerel.utils.enums

/** The keys under which a confirmation dialog keeps its "don't ask again" choice. */
enum class AskAgainKey
