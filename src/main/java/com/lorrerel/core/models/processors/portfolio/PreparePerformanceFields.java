package com.lorrerel.core.models.processors.portfolio;

import android.content.Context;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.events.CommissionItem;
import com.lorrerel.core.events.KeyItem;
import com.lorrerel.core.events.PerformanceItem;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.utils.InstrumentResources;
import com.lorrerel.utils.MessageJoiner;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PreparePerformanceFields {
    private final int columnCount;
    private final Context context;
    private final PortfolioAssetMaker portfolioAssetMaker;
    private final List<PortfolioAssetData> mPortfolioAssetHideInfo;
    private final List<PortfolioAssetData> mPortfolioAssetVisibleInfo;

    public PreparePerformanceFields(Context context, PortfolioAssetMaker portfolioAssetMaker) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(portfolioAssetMaker, "portfolioAssetMaker");
        this.context = context;
        this.portfolioAssetMaker = portfolioAssetMaker;
        this.columnCount = this.context.getResources().getInteger(R.integer.chart_grid_field_column_count);
        this.mPortfolioAssetVisibleInfo = CollectionsKt.mutableListOf(PortfolioAssetData.ASSET_NAME, PortfolioAssetData.ASSET_VALUE_IN_PORTFOLIO, PortfolioAssetData.DESCRIPTION);
        this.mPortfolioAssetHideInfo = CollectionsKt.mutableListOf(PortfolioAssetData.ASSET_SYMBOL_TYPE, PortfolioAssetData.ASSET_TRADING_EXCHANGE, PortfolioAssetData.ASSET_TARGET_ALLOCATION, PortfolioAssetData.ASSET_CURRENT_PRICE, PortfolioAssetData.ASSET_QUANTITY, PortfolioAssetData.ASSET_ALLOCATION_IN_PORTFOLIO);
    }

    public final PerformanceItem getColumnValue(PortfolioInstrument portfolioInstrument) {
        Intrinsics.checkParameterIsNotNull(portfolioInstrument, "portfolioInstrument");
        // A field without an item gets an empty placeholder built from the default values
        KeyItem keyItem = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(0), portfolioInstrument);
        if (keyItem == null) {
            keyItem = new CommissionItem();
        }
        KeyItem keyItem2 = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(1), portfolioInstrument);
        if (keyItem2 == null) {
            keyItem2 = new CommissionItem();
        }
        KeyItem keyItem3 = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(2), portfolioInstrument);
        if (keyItem3 == null) {
            keyItem3 = new CommissionItem();
        }
        return new PerformanceItem(portfolioInstrument, keyItem, keyItem2, keyItem3, InstrumentResources.INSTANCE.resolve(this.context, portfolioInstrument.getInstrument()));
    }

    public final PortfolioAssetData getDataByColumnNumber(int columnNumber) {
        return this.mPortfolioAssetVisibleInfo.get(columnNumber);
    }

    public final String getColumnHeader(int columnNumber) {
        String string = this.context.getString(this.mPortfolioAssetVisibleInfo.get(columnNumber).getStrResId());
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(mPortf\u2026o[columnNumber].strResId)");
        return string;
    }

    public final List<KeyItem> getHideFields(PortfolioInstrument portfolioInstrument) {
        Intrinsics.checkParameterIsNotNull(portfolioInstrument, "portfolioInstrument");
        Iterable<PortfolioAssetData> fields = this.mPortfolioAssetHideInfo;
        Collection<KeyItem> items = new ArrayList<>();
        for (PortfolioAssetData field : fields) {
            KeyItem item = this.portfolioAssetMaker.getAssetData(field, portfolioInstrument);
            if (item != null) {
                items.add(item);
            }
        }
        List<KeyItem> hideItems = CollectionsKt.toMutableList(items);
        MessageJoiner.INSTANCE.fitToColumns(hideItems, this.columnCount);
        return hideItems;
    }
}
