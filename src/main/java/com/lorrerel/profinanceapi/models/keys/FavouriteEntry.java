package com.lorrerel.profinanceapi.models.keys;

/**
 * A favourite symbol as kept in settings: "symbolId;continuousType". Entries of the old
 * version hold the symbol id alone, and reading them throws ArrayIndexOutOfBoundsException.
 */
public final class FavouriteEntry {
    private final SymbolID symbolId;
    private final int continuousType;

    public FavouriteEntry(SymbolID symbolId, int continuousType) {
        this.symbolId = symbolId;
        this.continuousType = continuousType;
    }

    public FavouriteEntry(String entry) {
        this(new SymbolID(entry.split(";")[0]), Integer.parseInt(entry.split(";")[1]));
    }

    public final SymbolID getSymbolId() {
        return this.symbolId;
    }

    /** The symbol whose quotes are subscribed: a continuous symbol's quotes are those of its contract. */
    public final SymbolID getSubscribeId() {
        return new SymbolID(this.symbolId.getRouteId(), this.symbolId.getInstrumentId(), false, 0);
    }

    public String toString() {
        return this.symbolId.getName() + ";" + this.continuousType;
    }
}
