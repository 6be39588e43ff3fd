/*
 * Checks the order LookupInstrumentComparator gives search results: favorites first, then the name
 * "[eur]", then names starting with the search, then names containing it, then description
 * matches, then the rest, with ties broken by name ignoring case.
 */
package com.lorrerel.utils.comparators;

import static org.junit.Assert.assertEquals;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class LookupInstrumentComparatorTest {
    private static SymbolInfo symbol(long id, String name, String description) {
        SymbolInfo si = new SymbolInfo(new SymbolID(1, id, false, 0), new Instrument(id));
        si.setName(name);
        si.setDescription(description);
        return si;
    }

    /**
     * Sorts a mutable copy and returns only the names, so assertions compare plain string lists.
     */
    private static List<String> sorted(String search, List<SymbolID> favorites, SymbolInfo... symbols) {
        List<SymbolInfo> list = new ArrayList<>(Arrays.asList(symbols));
        Collections.sort(list, new LookupInstrumentComparator(search, favorites));
        List<String> names = new ArrayList<>();
        for (SymbolInfo si : list) names.add(si.getName());
        return names;
    }

    @Test
    public void favoritesFirstThenExactContainsStartsThenDescription() {
        SymbolInfo fav = symbol(1, "ZZZ", "Zeta");
        SymbolInfo exact = symbol(2, "[eur]", "Euro");
        SymbolInfo starts = symbol(3, "EURUSD", "Euro dollar");
        SymbolInfo contains = symbol(4, "AEUR", "A euro");
        SymbolInfo byDescription = symbol(5, "BBB", "Eur bond");
        SymbolInfo none = symbol(6, "AAA", "Apple");
        List<SymbolID> favorites = Collections.singletonList(fav.getSymbolId());
        // Input comes in exact reverse of the expected order, so the comparator alone decides the
        // result.
        assertEquals(Arrays.asList("ZZZ", "[eur]", "EURUSD", "AEUR", "BBB", "AAA"),
                sorted("EUR", favorites, none, byDescription, contains, starts, exact, fav));
        // Among equal matches the names decide, ignoring case.
        assertEquals(Arrays.asList("eurchf", "EURJPY"),
                sorted("eur", Collections.<SymbolID>emptyList(), symbol(7, "EURJPY", ""), symbol(8, "eurchf", "")));
    }
}
