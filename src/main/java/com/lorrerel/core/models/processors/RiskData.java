package com.lorrerel.core.models.processors;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

public enum RiskData {
    BALANCE(R.string.margin_balance, R.id.id_margin_balance_key, R.id.id_margin_balance_value),
    AVAILABLE_FUNDS(R.string.margin_availible_funds, R.id.id_margin_available_funds_key, R.id.id_margin_available_funds_value),
    MARGIN_AVAILABLE(R.string.margin_margin_availible, R.id.id_margin_margin_available_key, R.id.id_margin_margin_available_value),
    INIT_MARGIN(R.string.margin_init_margin, R.id.id_margin_init_margin_key, R.id.id_margin_init_margin_value),
    MAINT_MARGIN(R.string.margin_maint_margin, R.id.id_margin_maint_margin_key, R.id.id_margin_maint_margin_value),
    WARN_MARGIN(R.string.margin_warn_margin, R.id.id_margin_warn_margin_key, R.id.id_margin_warn_margin_value),
    IMPLICIT_ON_PORTFOLIO(R.string.margin_impact_on_portfolio, R.id.id_margin_implicit_on_portfolio_key, R.id.id_margin_implicit_on_portfolio_value),
    AFTER_TRADE_FUNDS(R.string.margin_after_trade_funds, R.id.id_margin_after_trade_funds_key, R.id.id_margin_after_trade_funds_value),
    BLOCKING_FOR_STOCKS(R.string.margin_blockedForStocksNew, R.id.id_margin_blocking_for_stocks_key, R.id.id_margin_blocking_for_stocks_value),
    SPREAD_INIT_LOSS(R.string.margin_spread_in_loss, R.id.id_margin_spread_init_loss_key, R.id.id_margin_spread_init_loss_value),
    PL_PER_TICK(R.string.margin_pLPerTick, R.id.id_margin_pl_per_tick_key, R.id.id_margin_pl_per_tick_value),
    SHORT_POSITION_ALLOW(R.string.margin_allow_short_position, R.id.id_margin_short_position_allow_key, R.id.id_margin_short_position_allow_value);

    private final int keyResId;
    private final int strResId;
    private final int valueResId;
    public static final Companion Companion = new Companion(null);

    RiskData(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(Object defaultConstructorMarker) {
            this();
        }

        // Returns the constant with the given name, or null if there is none.
        public final RiskData valueOfOrNull(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            RiskData[] values = RiskData.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                RiskData riskData = values[i];
                if (Intrinsics.areEqual((Object) riskData.name(), (Object) name)) {
                    return riskData;
                }
            }
            return null;
        }
    }
}
