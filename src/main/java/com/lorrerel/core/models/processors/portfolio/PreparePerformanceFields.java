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

@Metadata(a = {1, 1, 15}, b = "\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\bJ\u000e\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013J\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u000f\u001a\u00020\bJ\u0014\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00160\n2\u0006\u0010\u0012\u001a\u00020\u0013R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", c = {"Lcom/lorrerel/core/models/processors/portfolio/PreparePerformanceFields;", "", "context", "Landroid/content/Context;", "portfolioAssetMaker", "Lcom/lorrerel/core/models/processors/portfolio/PortfolioAssetMaker;", "(Landroid/content/Context;Lcom/lorrerel/core/models/processors/portfolio/PortfolioAssetMaker;)V", "SPAN_NUMBER", "", "mPortfolioAssetHideInfo", "", "Lcom/lorrerel/core/models/processors/portfolio/PortfolioAssetData;", "mPortfolioAssetVisibleInfo", "getColumnHeader", "", "columnNumber", "getColumnValue", "Lcom/lorrerel/core/models/data/PerformanceItem;", "portfolioInstrument", "Lcom/lorrerel/profinanceapi/models/records/PortfolioInstrument;", "getDataByColumnNumber", "getHideFields", "Lcom/lorrerel/core/models/data/KeyItem;", "app_AcmeRelease"})
public final class PreparePerformanceFields {
    private final int SPAN_NUMBER;
    private final Context context;
    private final PortfolioAssetMaker portfolioAssetMaker;
    private final List<PortfolioAssetData> mPortfolioAssetHideInfo;
    private final List<PortfolioAssetData> mPortfolioAssetVisibleInfo;

    public PreparePerformanceFields(Context context, PortfolioAssetMaker portfolioAssetMaker) {
        Intrinsics.b(context, "context");
        Intrinsics.b(portfolioAssetMaker, "portfolioAssetMaker");
        this.context = context;
        this.portfolioAssetMaker = portfolioAssetMaker;
        this.SPAN_NUMBER = this.context.getResources().getInteger(R.integer.chart_grid_field_column_count);
        this.mPortfolioAssetVisibleInfo = CollectionsKt.c(PortfolioAssetData.ASSET_NAME, PortfolioAssetData.ASSET_VALUE_IN_PORTFOLIO, PortfolioAssetData.DESCRIPTION);
        this.mPortfolioAssetHideInfo = CollectionsKt.c(PortfolioAssetData.ASSET_SYMBOL_TYPE, PortfolioAssetData.ASSET_TRADING_EXCHANGE, PortfolioAssetData.ASSET_TARGET_ALLOCATION, PortfolioAssetData.ASSET_CURRENT_PRICE, PortfolioAssetData.ASSET_QUANTITY, PortfolioAssetData.ASSET_ALLOCATION_IN_PORTFOLIO);
    }

    public final PerformanceItem getColumnValue(PortfolioInstrument portfolioInstrument) {
        Intrinsics.b(portfolioInstrument, "portfolioInstrument");
        // A field without an item gets an empty placeholder built from the default values
        KeyItem keyItem = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(0), portfolioInstrument);
        if (keyItem == null) {
            keyItem = new CommissionItem(null, null, 0, 0, 0, null, null, 127, null);
        }
        KeyItem keyItem2 = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(1), portfolioInstrument);
        if (keyItem2 == null) {
            keyItem2 = new CommissionItem(null, null, 0, 0, 0, null, null, 127, null);
        }
        KeyItem keyItem3 = this.portfolioAssetMaker.getAssetData(this.mPortfolioAssetVisibleInfo.get(2), portfolioInstrument);
        if (keyItem3 == null) {
            keyItem3 = new CommissionItem(null, null, 0, 0, 0, null, null, 127, null);
        }
        return new PerformanceItem(portfolioInstrument, keyItem, keyItem2, keyItem3, InstrumentResources.INSTANCE.resolve(this.context, portfolioInstrument.getInstrument()));
    }

    public final PortfolioAssetData getDataByColumnNumber(int columnNumber) {
        return this.mPortfolioAssetVisibleInfo.get(columnNumber);
    }

    public final String getColumnHeader(int columnNumber) {
        String string = this.context.getString(this.mPortfolioAssetVisibleInfo.get(columnNumber).getStrResId());
        Intrinsics.a((Object) string, "context.getString(mPortf\u2026o[columnNumber].strResId)");
        return string;
    }

    public final List<KeyItem> getHideFields(PortfolioInstrument portfolioInstrument) {
        Intrinsics.b(portfolioInstrument, "portfolioInstrument");
        Iterable<PortfolioAssetData> fields = this.mPortfolioAssetHideInfo;
        Collection<KeyItem> items = new ArrayList<>();
        for (PortfolioAssetData field : fields) {
            KeyItem item = this.portfolioAssetMaker.getAssetData(field, portfolioInstrument);
            if (item != null) {
                items.add(item);
            }
        }
        List<KeyItem> hideItems = CollectionsKt.c(items);
        MessageJoiner.INSTANCE.fitToColumns(hideItems, this.SPAN_NUMBER);
        return hideItems;
    }
}
