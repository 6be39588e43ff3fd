/*
 * Builds a table indexed by enum ordinal once, when the class loads.
 */
package com.lorrerel.view.main.sorting;

import kotlin.Metadata;

import com.lorrerel.utils.enums.SortDirectionType;

// Maps sort directions to the branch indexes used by when-expressions
@Metadata(mv = {1, 1, 15})
public final class SortDirectionMapper {
    // Sized to the enum, so every direction has a slot; unset slots stay 0.
    public static final int[] $SwitchMap$com$lorrerel$utils$enums$SortDirection = new int[SortDirectionType.values().length];

    static {
        // DOWN selects branch 1 and UP branch 2; any other direction reads 0.
        $SwitchMap$com$lorrerel$utils$enums$SortDirection[SortDirectionType.SORT_DIRECTION_DOWN.ordinal()] = 1;
        $SwitchMap$com$lorrerel$utils$enums$SortDirection[SortDirectionType.SORT_DIRECTION_UP.ordinal()] = 2;
    }
}
