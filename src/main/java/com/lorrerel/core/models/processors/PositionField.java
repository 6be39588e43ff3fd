/*
 * Maps each position attribute that can be shown to a label string resource and to the key and
 * value cell view ids that display it. Callers read those ids through the getters. The shared
 * Companion instance turns a constant's name into a constant, or into null when no constant has
 * that name.
 */
package com.lorrerel.core.models.processors;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.utradedelta.R;

/**
 * Data class for Position
 *
 * @param strResId   string resId
 * @param keyResId   cell key resId
 * @param valueResId cell value resId
 */
public enum PositionField {
    /**
     * Each constant holds a label id, a key view id and a value view id. Declaration order fixes
     * both values() and the lookup scan order.
     */
    FULL_SYMBOL_NAME(R.string.pl_symbol, R.id.id_position_full_symbol_name_key,
        R.id.id_position_full_symbol_name_value),
    QUANTITY(R.string.pl_quantity, R.id.id_position_quantity_key,
        R.id.id_position_quantity_value),
    /**
     * Uses the same label and view ids as QUANTITY, so either constant fills the one quantity
     * cell.
     */
    SIDE_QUANTITY(R.string.pl_quantity, R.id.id_position_quantity_key,
        R.id.id_position_quantity_value),
    NET_PL(R.string.pl_pnl, R.id.id_position_pl_key,
        R.id.id_position_pl_value),
    GROSS_PL(R.string.pl_gross_pnl, R.id.id_position_gross_pl_key,
        R.id.id_position_gross_pl_value),
    FEE(R.string.pl_comm, R.id.id_position_fee_key,
        R.id.id_position_fee_value),
    DATE_TIME(R.string.pl_date, R.id.id_position_date_time_key,
        R.id.id_position_date_time_value),
    CURRENT_PRICE(R.string.pl_current_price, R.id.id_position_current_price_key,
        R.id.id_position_current_price_value),
    OPEN_PRICE(R.string.pl_open_price, R.id.id_position_open_price_key,
        R.id.id_position_open_price_value),
    STOP_LOSS(R.string.pl_stoploss_full, R.id.id_position_stop_price_key,
        R.id.id_position_stop_price_value),
    /**
     * Takes its label from the ol_ string set, unlike the other pl_ labels here, so it shows the
     * same text as the order field of that name.
     */
    STOP_LOSS_LIMIT(R.string.ol_stop_loss_limit, R.id.id_position_stop_loss_limit_price_key,
        R.id.id_position_stop_loss_limit_price_value),
    TAKE_PROFFIT(R.string.pl_takeprofit_full, R.id.id_position_take_proffit_key,
        R.id.id_position_take_proffit_value),
    POS_ID(R.string.pl_posid, R.id.id_position_pos_id_key,
        R.id.id_position_pos_id_value),
    SWAPS(R.string.pl_swaps, R.id.id_position_swaps_key,
        R.id.id_position_swaps_value),
    ACCOUNT(R.string.pl_account, R.id.id_position_account_key,
        R.id.id_position_account_value),
    MAM_GROUP_ID(R.string.pl_MAM_group_id, R.id.id_position_mam_group_id_key,
        R.id.id_position_mam_group_id_value),
    PRODUCT_TYPE(R.string.pl_product_type, R.id.id_position_product_type_key,
        R.id.id_position_product_type_value),
    TRADING_EXCHANGE(R.string.pl_trading_exchange, R.id.id_position_trading_exchange_key,
        R.id.id_position_trading_exchange_value),
    SIDE(R.string.pl_side, R.id.id_position_side_id_key,
        R.id.id_position_side_id_value);

    /**
     * Label string id for the key cell; constants may share one.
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
    PositionField(final int strResId, final int keyResId, final int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * Returns the ids fixed at construction; each constant's values stay constant.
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

    /**
     * Lookup holder. Its private constructor means only the public marker constructor is reachable
     * from outside.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused; this constructor simply delegates to the private one.
         */
        public Companion(Object marker) {
            this();
        }

        /**
         * Walks values() in declaration order and returns the first constant whose name() exactly
         * equals the argument. Matching is case-sensitive, so "POS_ID" gives POS_ID and "pos_id"
         * gives null.
         */
        public final PositionField valueOfOrNull(String name) {
            // Throws on a null name before any comparison is made.
            Intrinsics.checkParameterIsNotNull(name, "name");
            PositionField[] fields = values();
            int length = fields.length;


            for (int i = 0; i < length; ++i) {
                PositionField field = fields[i];
                if (Intrinsics.areEqual((Object) field.name(), (Object) name)) {
                    return field;
                }
            }

            // Null is returned rather than an exception, so callers must check the result.
            return null;
        }
    }

    /**
     * Single shared lookup instance for this enum.
     */
    public static final PositionField.Companion Companion = new PositionField.Companion(null);
}
