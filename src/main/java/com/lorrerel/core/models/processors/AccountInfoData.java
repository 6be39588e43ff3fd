/*
 * Ties each account summary row to three Android resource ints: a string for its title, and the
 * ids of the two views that show its key and its value. The constructor stores the ints as given,
 * and the three getters hand them back unchanged. A caller resolves them itself against a Context
 * or a view tree. No row carries a value or a format, only where its text goes.
 */
package com.lorrerel.core.models.processors;

import com.lorrerel.utradedelta.R;

/** Rows of the account summary: title string and the view ids of the key and value cells. */
public enum AccountInfoData {
    /**
     * Arguments are positional: title string, then key view id, then value view id. Swapping the
     * last two would make getKeyResId return the value cell's id, and getValueResId the key
     * cell's.
     */
    POSITIONS(R.string.ai_positions, R.id.id_account_info_positions_key, R.id.id_account_info_positions_value),
    ORDERS(R.string.ai_orders, R.id.id_account_info_orders_key, R.id.id_account_info_orders_value),
    GROSS_PL(R.string.ai_gross_pl, R.id.id_account_info_gross_pl_key, R.id.id_account_info_gross_pl_value),
    TRADES(R.string.ai_trades, R.id.id_account_info_trades_key, R.id.id_account_info_trades_value),
    TODAY_FEE(R.string.ai_today_fee, R.id.id_account_info_today_fee_key, R.id.id_account_info_today_fee_value),
    TODAY_NET_PROFIT(R.string.ai_today_net_profit, R.id.id_account_info_today_net_profit_key, R.id.id_account_info_today_net_profit_value),
    VOLUME(R.string.ai_volume, R.id.id_account_info_volume_key, R.id.id_account_info_volume_value),
    ACC_BALANCE(R.string.ai_acc_balance, R.id.id_account_info_acc_balance_key, R.id.id_account_info_acc_balance_value),
    ACC_STOCK_VALUE(R.string.ai_acc_stock_value, R.id.id_account_info_acc_stock_value_key, R.id.id_account_info_acc_stock_value_value),
    ACC_STOCK_ORDERS_REQ(R.string.ai_acc_stock_orders_req, R.id.id_account_info_acc_stock_orders_req_key, R.id.id_account_info_acc_stock_orders_req_value),
    ACC_OPTION_VALUE(R.string.ai_acc_option_value, R.id.id_account_info_acc_option_value_key, R.id.id_account_info_acc_option_value_value),
    ACC_OPTION_PREMIUM_REQ(R.string.ai_acc_option_premium_req, R.id.id_account_info_acc_option_premium_req_key, R.id.id_account_info_acc_option_premium_req_value),
    ACC_STOCKS_LIQUIDITY(R.string.ai_acc_stocks_liquidity, R.id.id_account_info_acc_stocks_liquidity_key, R.id.id_account_info_acc_stocks_liquidity_value),
    PROJECTED_BALANCE(R.string.ai_projected_balance, R.id.id_account_info_projected_balance_key, R.id.id_account_info_projected_balance_value),
    MARGIN_AVAILABLE(R.string.ai_margin_available, R.id.id_account_info_margin_available_key, R.id.id_account_info_margin_available_value),
    INIT_MARGIN_REQ(R.string.ai_init_margin_req, R.id.id_account_info_init_margin_req_key, R.id.id_account_info_init_margin_req_value),
    WARN_MARGIN_REQ(R.string.ai_warn_margin_req, R.id.id_account_info_warn_margin_req_key, R.id.id_account_info_warn_margin_req_value),
    /**
     * A percent row is declared like any other; nothing in this enum marks it as a percentage, so
     * its formatting is up to whoever fills the value.
     */
    WARN_MARGIN_REQ_PERCENT(R.string.ai_warn_margin_req_percent, R.id.id_account_info_warn_margin_req_percent_key, R.id.id_account_info_warn_margin_req_percent_value),
    MARGIN_BEFORE_WARNING(R.string.ai_margin_before_warning, R.id.id_account_info_margin_before_warning_key, R.id.id_account_info_margin_before_warning_value),
    MARGIN_WARNING(R.string.ai_margin_warning, R.id.id_account_info_margin_warning_key, R.id.id_account_info_margin_warning_value),
    BLOCKED_BALANCE(R.string.ai_blocked_balance, R.id.id_account_info_blocked_balance_key, R.id.id_account_info_blocked_balance_value),
    CACHE_BALANCE(R.string.ai_cache_balance, R.id.id_account_info_cache_balance_key, R.id.id_account_info_cache_balance_value),
    WITHDRAWAL_AVAILABLE(R.string.ai_withdrawal_available, R.id.id_account_info_withdrawal_available_key, R.id.id_account_info_withdrawal_available_value),
    AVAILABLE_FUNDS(R.string.ai_available_funds, R.id.id_account_info_available_funds_key, R.id.id_account_info_available_funds_value),
    INITIAL_MARGIN_REQ_PERCENT(R.string.ai_initial_margin_req_percent, R.id.id_account_info_initial_margin_req_percent_key, R.id.id_account_info_initial_margin_req_percent_value),
    BLOCKED_FOR_STOCKS(R.string.ai_blocked_for_stocks, R.id.id_account_info_blocked_for_stocks_key, R.id.id_account_info_blocked_for_stocks_value),
    UNSETTLED_CASH(R.string.ai_unsettled_cash, R.id.id_account_info_unsettled_cash_key, R.id.id_account_info_unsettled_cash_value),
    COLLATERAL(R.string.ai_collateral, R.id.id_account_info_collateral_key, R.id.id_account_info_collateral_value),
    WAIVED_MARGIN(R.string.ai_waived_margin, R.id.id_account_info_waived_margin_key, R.id.id_account_info_waived_margin_value),
    INITIAL_MARGIN_WITHOUT_WAIVED(R.string.ai_initial_margin_without_waived, R.id.id_account_info_initial_margin_without_waived_key, R.id.id_account_info_initial_margin_without_waived_value),
    BUYING_POWER(R.string.ai_buying_power, R.id.id_account_info_buying_power_key, R.id.id_account_info_buying_power_value),
    DAY_TRADER_PATTERN_PROTECTION(R.string.ai_day_trader_pattern_protection, R.id.id_account_info_day_trader_pattern_protection_key, R.id.id_account_info_day_trader_pattern_protection_value),
    /**
     * The semicolon closes the constant list. Declaration order is the order values() returns and
     * fixes each ordinal, so inserting a row in the middle shifts the ordinal of every constant
     * after it.
     */
    AVAILABLE_DAY_TRADES(R.string.ai_available_day_trades, R.id.id_account_info_available_day_trades_key, R.id.id_account_info_available_day_trades_value);

    /**
     * Stored as plain ints, so the compiler cannot check that strResId names a string or that the
     * other two name views; a mix-up shows only at run time.
     */
    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    /**
     * Only the constants above can call this, as an enum constructor cannot be called from
     * outside, and the ints set here never change afterwards.
     */
    private AccountInfoData(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * None of the getters resolves anything: each returns the raw id, and turning it into text or
     * a view needs a Context or a layout that contains that id.
     */
    public final int getStrResId() {
        return this.strResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }
}
