package com.lorrerel.core.models.processors;

/** Sections of the symbol info screen, named in R.string.default_symbol_info_section. */
public enum SymbolInfoSectionData {
    GENERAL,
    TRADING,
    REBATES,
    FEE,
    MARGIN,
    SESSION;
}
