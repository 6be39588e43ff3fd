/*
 * Orders portfolio entries by instrument name in reverse order. Any entry with no symbol info or
 * no name is compared under the cash name given at construction.
 */
package com.lorrerel.utils.comparators;

import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import java.util.Comparator;

public final class PortfolioReturnsAssetComparator implements Comparator<PortfolioInstrument> {
    private final String cashName;

    public PortfolioReturnsAssetComparator(String cashName) {
        super();
        this.cashName = cashName;
    }

    // Entries without an instrument name sort under the cash name.
    @Override
    public int compare(PortfolioInstrument first, PortfolioInstrument second) {
        SymbolInfo firstSymbol = first.getSymbolInfo();
        String firstName;
        if (firstSymbol == null || (firstName = firstSymbol.getName()) == null) {
            firstName = cashName;
        }
        SymbolInfo secondSymbol = second.getSymbolInfo();
        String secondName;
        if (secondSymbol == null || (secondName = secondSymbol.getName()) == null) {
            secondName = cashName;
        }
        // The arguments are swapped, so the order is descending and case-sensitive. For example,
        // "USD" sorts before "EUR".
        return secondName.compareTo(firstName);
    }
}
