package com.lorrerel.profinanceapi.models.enums

/** How an instrument holds positions, by the ordinal its instrument's mode byte gives: one position, several, or several per side (hedging). */
enum class PositionMode {
    SINGLE_POSITION,
    MULTIPLE_POSITION,
    MULTIPLE_POSITION_PER_SIDE
}
