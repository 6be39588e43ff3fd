package com.lorrerel.core.models.processors;

import c.Metadata;

import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;

import com.lorrerel.utradedelta.R;

@Metadata(a = {1, 1, 15}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b!\b\u0086\u0001\u0018\0 #2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001#B\u001f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\bR\u0011\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\bj\u0002\b\u000bj\u0002\b\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000fj\u0002\b\u0010j\u0002\b\u0011j\u0002\b\u0012j\u0002\b\u0013j\u0002\b\u0014j\u0002\b\u0015j\u0002\b\u0016j\u0002\b\u0017j\u0002\b\u0018j\u0002\b\u0019j\u0002\b\u001aj\u0002\b\u001bj\u0002\b\u001cj\u0002\b\u001dj\u0002\b\u001ej\u0002\b\u001fj\u0002\b j\u0002\b!j\u0002\b\"\u00a8\u0006$", c = {"Lcom/lorrerel/core/models/processors/QuoteData;", "", "strResId", "", "keyResId", "valueResId", "(Ljava/lang/String;IIII)V", "getKeyResId", "()I", "getStrResId", "getValueResId", "BID", "ASK", "CHANGE", "CHANGE_PERCENT", "LAST", "SPREAD", "VOLUME", "OPEN", "HIGH", "LOW", "PREV_CLOSE", "TICKS", "SETTLEMENT_PRICE", "PREV_SETTLEMENT_PRICE", "TRADED_VALUE", "OFF_EXCH_VOLUME", "OFF_EXCH_VALUE", "INDICATIVE_AUCTION_PRICE", "AUCTION_END_TIME", "REMAINING_QTY", "REMAINING_QTY_SIDE", "FIFTY_TWO_WH", "FIFTY_TWO_WL", "DPR", "Companion", "app_UOBRelease"})
public enum QuoteData {
    BID(R.string.wl_bid, R.id.id_symbol_info_bid_key, R.id.id_symbol_info_bid_value),
    ASK(R.string.wl_ask, R.id.id_symbol_info_ask_key, R.id.id_symbol_info_ask_value),
    CHANGE(R.string.wl_change, R.id.id_symbol_info_change_key, R.id.id_symbol_info_change_value),
    CHANGE_PERCENT(R.string.wl_change, R.id.id_symbol_info_change_percent_key, R.id.id_symbol_info_change_percent_value),
    LAST(R.string.wl_last, R.id.id_symbol_info_last_key, R.id.id_symbol_info_last_value),
    SPREAD(R.string.wl_spread, R.id.id_symbol_info_spread_key, R.id.id_symbol_info_spread_value),
    VOLUME(R.string.wl_volume, R.id.id_symbol_info_volume_key, R.id.id_symbol_info_volume_value),
    OPEN(R.string.wl_open, R.id.id_symbol_info_open_key, R.id.id_symbol_info_open_value),
    HIGH(R.string.wl_high, R.id.id_symbol_info_high_key, R.id.id_symbol_info_high_value),
    LOW(R.string.wl_low, R.id.id_symbol_info_low_key, R.id.id_symbol_info_low_value),
    PREV_CLOSE(R.string.wl_prev_close, R.id.id_symbol_info_prev_close_key, R.id.id_symbol_info_prev_close_value),
    TICKS(R.string.wl_ticks, R.id.id_symbol_info_ticks_key, R.id.id_symbol_info_ticks_value),
    SETTLEMENT_PRICE(R.string.wl_settlement_price, R.id.id_symbol_info_settlement_price_key, R.id.id_symbol_info_settlement_price_value),
    PREV_SETTLEMENT_PRICE(R.string.wl_prev_day_settl_price, R.id.id_symbol_info_prev_settlement_price_key, R.id.id_symbol_info_prev_settlement_price_value),
    TRADED_VALUE(R.string.wl_traded_value, R.id.id_symbol_info_traded_value_key, R.id.id_symbol_info_traded_value_value),
    OFF_EXCH_VOLUME(R.string.wl_off_exch_volume, R.id.id_symbol_info_off_exch_volume_key, R.id.id_symbol_info_off_exch_volume_value),
    OFF_EXCH_VALUE(R.string.wl_off_exch_value, R.id.id_symbol_info_off_exch_value_key, R.id.id_symbol_info_off_exch_value_value),
    INDICATIVE_AUCTION_PRICE(R.string.wl_indicative_auction_price, R.id.id_symbol_info_indicative_auction_price_key, R.id.id_symbol_info_indicative_auction_price_value),
    AUCTION_END_TIME(R.string.wl_auction_end_time, R.id.id_symbol_info_indicative_auction_price_key, R.id.id_symbol_info_indicative_auction_price_value),
    REMAINING_QTY(R.string.wl_remaining_qty, R.id.id_symbol_info_indicative_auction_price_key, R.id.id_symbol_info_indicative_auction_price_value),
    REMAINING_QTY_SIDE(R.string.wl_remaining_qty_side, R.id.id_symbol_info_indicative_auction_price_key, R.id.id_symbol_info_indicative_auction_price_value),
    FIFTY_TWO_WH(R.string.wl_52wh, R.id.id_symbol_info_52wh, R.id.id_symbol_info_52wh_value),
    FIFTY_TWO_WL(R.string.wl_52wl, R.id.id_symbol_info_52wl, R.id.id_symbol_info_52wl_value),
    DPR(R.string.wl_dpr, R.id.id_symbol_info_dpr, R.id.id_symbol_info_dpr_value);

    private final int keyResId;
    private final int strResId;
    private final int valueResId;
    public static final Companion Companion = new Companion(null);

    QuoteData(int strResId, int keyResId, int valueResId) {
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

    @Metadata(a = {1, 1, 15}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", c = {"Lcom/lorrerel/core/models/processors/QuoteData$Companion;", "", "()V", "valueOfOrNull", "Lcom/lorrerel/core/models/processors/QuoteData;", "name", "", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Returns the constant with the given name, or null if there is none.
        public final QuoteData valueOfOrNull(String name) {
            Intrinsics.b(name, "name");
            QuoteData[] values = QuoteData.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                QuoteData quoteData = values[i];
                if (Intrinsics.a((Object) quoteData.name(), (Object) name)) {
                    return quoteData;
                }
            }
            return null;
        }
    }
}
