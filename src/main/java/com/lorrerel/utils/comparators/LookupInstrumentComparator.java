/*
 * Ranks instrument lookup results so favorites come before other results, and each group is
 * ordered by how closely the bracket-stripped name, then the description, matches the search text.
 * The public compare method runs three checks in order: favorite status first, then the private
 * sortName ranking applied to the names, then the same ranking applied to the descriptions, and
 * finally a plain name comparison. The search text and the favorites list are fixed at
 * construction and are only read afterwards.
 */
package com.lorrerel.utils.comparators;

import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Orders lookup results: favorites first, then by how well the name and then
 * the description match the search text.
 */
public final class LookupInstrumentComparator implements Comparator<SymbolInfo> {
    /**
     * Matched case-insensitively against names and descriptions in every sortName call.
     */
    private final String searchText;
    /**
     * Membership is checked with List.contains, so SymbolID equality decides what counts as a
     * favorite, and each comparison scans the list.
     */
    private final List<SymbolID> favorites;

    public LookupInstrumentComparator(String searchText, List<SymbolID> favorites) {
        super();
        this.searchText = searchText;
        this.favorites = favorites;
    }

    // Exact match first, then containing the text, then starting with it, then alphabetical.
    private final int sortName(String first, String second, String searchText) {
        // If both strings pass this first check, they tie and the decision is left to the caller.
        if (StringsKt.equals(first, searchText, true)) {
            // Example with search "eur": "EUR" against "eur" ties at 0, while "EUR" against
            // "EURUSD" returns -1.
            return StringsKt.equals(second, searchText, true) ? 0 : -1;
        }
        if (StringsKt.equals(second, searchText, true)) {
            return 1;
        }
        CharSequence firstText = (CharSequence) first;
        CharSequence search = (CharSequence) searchText;
        // Example with search "eur": "USDEUR" contains it and "ABC" does not, so "USDEUR" ranks
        // first.
        boolean firstContains = StringsKt.contains(firstText, search, true);
        boolean secondContains = StringsKt.contains((CharSequence) second, search, true);
        if (firstContains && !secondContains) {
            return -1;
        }
        if (!firstContains && secondContains) {
            return 1;
        }
        if (firstContains && secondContains) {
            boolean firstStarts = StringsKt.startsWith(first, searchText, true);
            boolean secondStarts = StringsKt.startsWith(second, searchText, true);
            if (firstStarts && !secondStarts) {
                return -1;
            }
            if (!firstStarts && secondStarts) {
                return 1;
            }
            // Both contain the text and both or neither start with it, so the order is
            // case-insensitive alphabetical. For example, "EURGBP" sorts before "EURUSD".
            return StringsKt.compareTo(first, second, true);
        }
        // Neither string contains the text, so they tie and compare falls through to the next
        // check.
        return 0;
    }

    @Override
    public int compare(SymbolInfo first, SymbolInfo second) {
        boolean firstFavorite = favorites.contains(first.getSymbolId());
        boolean secondFavorite = favorites.contains(second.getSymbolId());
        if (firstFavorite && !secondFavorite) {
            return -1;
        }
        if (!firstFavorite && secondFavorite) {
            return 1;
        }
        // removeSurrounding strips "[" and "]" only when both are present. "[EURUSD]" becomes
        // "EURUSD", but "[EURUSD" is left unchanged.
        int byName = sortName(StringsKt.removeSurrounding(first.getName(), (CharSequence) "[", (CharSequence) "]"),
                StringsKt.removeSurrounding(second.getName(), (CharSequence) "[", (CharSequence) "]"), searchText);
        if (byName < 0) {
            return -1;
        }
        if (byName > 0) {
            return 1;
        }
        int byDescription = sortName(first.getDescription(), second.getDescription(), searchText);
        if (byDescription < 0) {
            return -1;
        }
        if (byDescription > 0) {
            return 1;
        }
        // The final tie-break uses the raw names with any brackets, compared case-insensitively.
        return StringsKt.compareTo(first.getName(), second.getName(), true);
    }
}
