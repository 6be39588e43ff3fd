/*
 * Maps each field of a position group to a label string resource and to the key and value cell
 * view ids. It uses the same quantity, price and P/L cells as the position display.
 * Companion.valueOfOrNull looks a constant up by its exact name and returns null when none
 * matches.
 */
package com.lorrerel.core.models.processors;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.utradedelta.R;

/**
 * Data class for PositionGroup
 *
 * @param strResId   string resId
 * @param keyResId   cell key resId
 * @param valueResId cell value resId
 */
public enum PositionGroupField {
    /**
     * TOTAL_QTY and NET_QTY share one label and one pair of cells, so whichever is filled appears
     * in the same quantity cell.
     */
    TOTAL_QTY(R.string.pl_quantity, R.id.id_position_quantity_key,
        R.id.id_position_quantity_value),
    NET_QTY(R.string.pl_quantity, R.id.id_position_quantity_key,
        R.id.id_position_quantity_value),
    CURRENT_PRICE(R.string.pl_current_price, R.id.id_position_current_price_key,
        R.id.id_position_current_price_value),
    OPEN_PRICE(R.string.pl_open_price, R.id.id_position_open_price_key,
        R.id.id_position_open_price_value),
    /**
     * GROSS_PL and NET_PL both use the pl_pnl label and the same P/L cell pair.
     */
    GROSS_PL(R.string.pl_pnl, R.id.id_position_pl_key,
        R.id.id_position_pl_value),
    NET_PL(R.string.pl_pnl, R.id.id_position_pl_key,
        R.id.id_position_pl_value);

    /**
     * Label string id shown in the key cell.
     */
    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    /**
     *
     * @param strResId   string resId
     * @param keyResId   cell key resId
     * @param valueResId cell value resId
     */
    PositionGroupField(final int strResId, final int keyResId, final int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * Returns an id set once in the constructor.
     */
    public int getKeyResId() {
        return keyResId;
    }

    public int getStrResId() {
        return strResId;
    }

    public int getValueResId() {
        return valueResId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; this constructor only delegates to the private one.
         */
        public Companion(Object marker) {
            this();
        }

        /**
         * Linear, case-sensitive scan of values() by name(). For example, "NET_PL" returns NET_PL,
         * while an unknown name returns null instead of throwing.
         */
        public final PositionGroupField valueOfOrNull(String name) {
            // Rejects a null name with an exception.
            Intrinsics.checkParameterIsNotNull(name, "name");
            PositionGroupField[] fields = values();
            int length = fields.length;


            for (int i = 0; i < length; ++i) {
                PositionGroupField field = fields[i];
                if (Intrinsics.areEqual((Object) field.name(), (Object) name)) {
                    return field;
                }
            }

            return null;
        }
    }

    /**
     * Single lookup instance shared by all callers.
     */
    public static final PositionGroupField.Companion Companion = new PositionGroupField.Companion(null);
}
