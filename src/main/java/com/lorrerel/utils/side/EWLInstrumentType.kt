package com.lorrerel.utils.side

import com.lorrerel.profinanceapi.enums.InstrumentType

/** The lookup's instrument-type filter: all types, or one type's instruments. */
enum class EWLInstrumentType(val instrumentTypes: List<InstrumentType>) {
    ALL(InstrumentType.values().toList()),
    FOREX(listOf(InstrumentType.FOREX)),
    EQUITIES(listOf(InstrumentType.EQUITIES)),
    FUTURES(listOf(InstrumentType.FUTURES)),
    OPTIONS(listOf(InstrumentType.OPTIONS));

    /** The filter choices offered for the types that the instruments found have. */
    class Group(private val types: List<EWLInstrumentType>) {
        fun instrumentTypes() = types
    }

    companion object {
        /** All, then the filter of each type whose id is among typeIds. */
        @JvmStatic
        fun groupOf(typeIds: List<Int>) = Group(listOf(ALL) + values().filter { it != ALL && it.instrumentTypes.any { type -> type.ordinal in typeIds } })
    }
}
