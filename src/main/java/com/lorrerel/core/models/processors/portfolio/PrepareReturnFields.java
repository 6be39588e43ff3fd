package com.lorrerel.core.models.processors.portfolio;

import android.content.Context;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.events.KeyItem;
import com.lorrerel.core.events.ReturnsAssetItem;
import com.lorrerel.core.models.data.ReturnsDateItem;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.records.AccountPortfolioData;
import com.lorrerel.utils.InstrumentResources;
import com.lorrerel.utils.enums.SortDirectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class PrepareReturnFields {
    private final Context context;
    private final List<PortfolioReturnData> mPortfolioReturnsMainVisibleInfo;
    private final List<PortfolioReturnData> mPortfolioReturnsInnerVisibleInfo;
    private final PortfolioReturnMaker portfolioReturnsMaker;

    public PrepareReturnFields(Context context, PortfolioReturnMaker portfolioReturnsMaker) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(portfolioReturnsMaker, "portfolioReturnsMaker");
        this.context = context;
        this.portfolioReturnsMaker = portfolioReturnsMaker;
        this.mPortfolioReturnsMainVisibleInfo = CollectionsKt.mutableListOf(PortfolioReturnData.DATE, PortfolioReturnData.PORTFOLIO_RETURN);
        this.mPortfolioReturnsInnerVisibleInfo = CollectionsKt.mutableListOf(PortfolioReturnData.SYMBOL_NAME, PortfolioReturnData.RETURN);
    }

    public final ReturnsDateItem getColumnValue(AccountPortfolioData returnData) {
        Intrinsics.checkParameterIsNotNull(returnData, "returnData");
        KeyItem dateItem = this.portfolioReturnsMaker.getReturnsData(this.mPortfolioReturnsMainVisibleInfo.get(0), returnData);
        KeyItem returnItem = this.portfolioReturnsMaker.getReturnsData(this.mPortfolioReturnsMainVisibleInfo.get(1), returnData);
        Iterable<PortfolioInstrument> instruments = returnData.getPositions();
        Collection<ReturnsAssetItem> assetItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
        for (PortfolioInstrument instrument : instruments) {
            assetItems.add(new ReturnsAssetItem(this.portfolioReturnsMaker.getReturnsAssetData(this.mPortfolioReturnsInnerVisibleInfo.get(0), instrument), this.portfolioReturnsMaker.getReturnsAssetData(this.mPortfolioReturnsInnerVisibleInfo.get(1), instrument), InstrumentResources.INSTANCE.resolve(this.context, instrument.getInstrument()), instrument));
        }
        return new ReturnsDateItem(returnData, dateItem, returnItem, CollectionsKt.toMutableList(assetItems));
    }

    public final List<String> getMainColumnHeader() {
        Iterable<PortfolioReturnData> fields = this.mPortfolioReturnsMainVisibleInfo;
        Collection<String> headers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (PortfolioReturnData field : fields) {
            headers.add(LocalizedStrings.INSTANCE.getString(field.getStrResId()));
        }
        return (List<String>) headers;
    }

    public final List<String> getInnerColumnHeader() {
        Iterable<PortfolioReturnData> fields = this.mPortfolioReturnsInnerVisibleInfo;
        Collection<String> headers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        for (PortfolioReturnData field : fields) {
            headers.add(LocalizedStrings.INSTANCE.getString(field.getStrResId()));
        }
        return (List<String>) headers;
    }

    public final Comparator<ReturnsDateItem> getMainColumnComparator(int columnNumber, SortDirectionType sortDirectionType) {
        Intrinsics.checkParameterIsNotNull(sortDirectionType, "sortDirectionType");
        return this.mPortfolioReturnsMainVisibleInfo.get(columnNumber).getMainComparator(sortDirectionType);
    }

    public final Comparator<ReturnsAssetItem> getInnerColumnComparator(int columnNumber, SortDirectionType sortDirectionType) {
        Intrinsics.checkParameterIsNotNull(sortDirectionType, "sortDirectionType");
        return this.mPortfolioReturnsInnerVisibleInfo.get(columnNumber).getAssetComparator(sortDirectionType);
    }
}
