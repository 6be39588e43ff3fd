/*
 * Defines the fixed set of asset detail rows, each tied to three Android resource ids: a label
 * string, a view id for the key cell and a view id for the value cell. The rows are read through
 * the getters, and a row can be looked up by its constant name without an exception when no row
 * matches.
 */
package com.lorrerel.core.models.processors;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

/**
 * Each constant passes its ids in the order label string, key view id, value view id, matching the
 * constructor rather than the field order; for example, EXCHANGE stores R.string.al_exchange as
 * strResId and id_asset_trading_exchange_value as valueResId.
 */
public enum AssetData {
    ASSET_NAME(R.string.al_name, R.id.id_asset_name_key, R.id.id_asset_name_value),
    DEF_SYMBOL(R.string.al_def_symbol, R.id.id_asset_def_symbol_key, R.id.id_asset_def_symbol_value),
    EXCHANGE(R.string.al_exchange, R.id.id_asset_trading_exchange_key, R.id.id_asset_trading_exchange_value),
    ACCOUNT(R.string.al_account, R.id.id_asset_account_key, R.id.id_asset_account_value),
    SOD_QTY(R.string.al_sod_qty, R.id.id_asset_sod_qty_key, R.id.id_asset_sod_qty_value),
    SOD_QTY_FOR_MA(R.string.al_sod_qty_for_ma, R.id.id_asset_sod_qty_for_ma_key, R.id.id_asset_sod_qty_for_ma_value),
    LIQ_RATE(R.string.al_liq_rate, R.id.id_asset_liq_rate_key, R.id.id_asset_liq_rate_value),
    INTRADAY_QTY(R.string.al_intraday_qty, R.id.id_asset_intraday_qty_key, R.id.id_asset_intraday_qty_value),
    AVAILABLE_QTY(R.string.al_available_qty, R.id.id_asset_available_qty_key, R.id.id_asset_available_qty_value),
    CURRENT_QTY(R.string.al_current_qty, R.id.id_asset_current_qty_key, R.id.id_asset_current_qty_value),
    CURRENT_PRICE(R.string.al_current_price, R.id.id_asset_current_price_key, R.id.id_asset_current_price_value),
    CURRENT_VALUE_FOR_SELL(R.string.al_current_value_for_sell, R.id.id_asset_current_value_for_sell_key, R.id.id_asset_current_value_for_sell_value),
    CURRENT_VALUE(R.string.al_current_value, R.id.id_asset_current_value_key, R.id.id_asset_current_value_value),
    SELL_EXCHANGE(R.string.al_sell_exchange, R.id.id_asset_sell_exchange_key, R.id.id_asset_sell_exchange_value);

    /**
     * Single shared holder for the lookup helper, created once when the enum class initialises.
     */
    public static final Companion Companion = new Companion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    private AssetData(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an argument it ignores and only delegates to the private constructor; the static
         * field above uses it with null.
         */
        public Companion(Object marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first constant whose name() equals
         * the argument exactly, or null when none does, instead of throwing as Enum.valueOf would;
         * "EXCHANGE" gives EXCHANGE, while "exchange" or "" give null. A null name is rejected by
         * the parameter check.
         */
        public final AssetData valueOfOrNull(String name) {
            AssetData assetData;
            Intrinsics.checkParameterIsNotNull(name, "name");
            AssetData[] values = AssetData.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    assetData = null;
                    break;
                }
                AssetData assetData2 = values[i];
                if (Intrinsics.areEqual(assetData2.name(), name)) {
                    assetData = assetData2;
                    break;
                }
                i++;
            }
            return assetData;
        }
    }
}
