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
import com.lorrerel.profinanceapi.models.records.PortfolioReturnsData;
import com.lorrerel.utils.InstrumentResources;
import com.lorrerel.utils.enums.SortDirectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

@Metadata(a = {1, 1, 15}, b = "\0V\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ&\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u00110\u0010j\b\u0012\u0004\u0012\u00020\u0011`\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016J\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00190\u0018J&\u0010\u001a\u001a\u0012\u0012\u0004\u0012\u00020\f0\u0010j\b\u0012\u0004\u0012\u00020\f`\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016J\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00190\u0018R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", c = {"Lcom/lorrerel/core/models/processors/portfolio/PrepareReturnFields;", "", "context", "Landroid/content/Context;", "portfolioReturnsMaker", "Lcom/lorrerel/core/models/processors/portfolio/PortfolioReturnMaker;", "(Landroid/content/Context;Lcom/lorrerel/core/models/processors/portfolio/PortfolioReturnMaker;)V", "mPortfolioReturnsInnerVisibleInfo", "", "Lcom/lorrerel/core/models/processors/portfolio/PortfolioReturnData;", "mPortfolioReturnsMainVisibleInfo", "getColumnValue", "Lcom/lorrerel/core/models/data/ReturnsDateItem;", "returnData", "Lcom/lorrerel/profinanceapi/models/records/PortfolioReturnsData;", "getInnerColumnComparator", "Ljava/util/Comparator;", "Lcom/lorrerel/core/models/data/ReturnsAssetItem;", "Lkotlin/Comparator;", "columnNumber", "", "sortDirectionType", "Lcom/lorrerel/utils/enums/SortDirectionType;", "getInnerColumnHeader", "", "", "getMainColumnComparator", "getMainColumnHeader", "app_AcmeRelease"})
public final class PrepareReturnFields {
    private final Context context;
    private final List<PortfolioReturnData> mPortfolioReturnsMainVisibleInfo;
    private final List<PortfolioReturnData> mPortfolioReturnsInnerVisibleInfo;
    private final PortfolioReturnMaker portfolioReturnsMaker;

    public PrepareReturnFields(Context context, PortfolioReturnMaker portfolioReturnsMaker) {
        Intrinsics.b(context, "context");
        Intrinsics.b(portfolioReturnsMaker, "portfolioReturnsMaker");
        this.context = context;
        this.portfolioReturnsMaker = portfolioReturnsMaker;
        this.mPortfolioReturnsMainVisibleInfo = CollectionsKt.c(PortfolioReturnData.DATE, PortfolioReturnData.PORTFOLIO_RETURN);
        this.mPortfolioReturnsInnerVisibleInfo = CollectionsKt.c(PortfolioReturnData.SYMBOL_NAME, PortfolioReturnData.RETURN);
    }

    public final ReturnsDateItem getColumnValue(PortfolioReturnsData returnData) {
        Intrinsics.b(returnData, "returnData");
        KeyItem dateItem = this.portfolioReturnsMaker.getReturnsData(this.mPortfolioReturnsMainVisibleInfo.get(0), returnData);
        KeyItem returnItem = this.portfolioReturnsMaker.getReturnsData(this.mPortfolioReturnsMainVisibleInfo.get(1), returnData);
        Iterable<PortfolioInstrument> instruments = returnData.getInstruments();
        Collection<ReturnsAssetItem> assetItems = new ArrayList<>(CollectionsKt.a(instruments, 10));
        for (PortfolioInstrument instrument : instruments) {
            assetItems.add(new ReturnsAssetItem(this.portfolioReturnsMaker.getReturnsAssetData(this.mPortfolioReturnsInnerVisibleInfo.get(0), instrument), this.portfolioReturnsMaker.getReturnsAssetData(this.mPortfolioReturnsInnerVisibleInfo.get(1), instrument), InstrumentResources.INSTANCE.resolve(this.context, instrument.getInstrument()), instrument));
        }
        return new ReturnsDateItem(returnData, dateItem, returnItem, CollectionsKt.c(assetItems));
    }

    public final List<String> getMainColumnHeader() {
        Iterable<PortfolioReturnData> fields = this.mPortfolioReturnsMainVisibleInfo;
        Collection<String> headers = new ArrayList<>(CollectionsKt.a(fields, 10));
        for (PortfolioReturnData field : fields) {
            headers.add(LocalizedStrings.INSTANCE.getString(field.getStrResId()));
        }
        return (List<String>) headers;
    }

    public final List<String> getInnerColumnHeader() {
        Iterable<PortfolioReturnData> fields = this.mPortfolioReturnsInnerVisibleInfo;
        Collection<String> headers = new ArrayList<>(CollectionsKt.a(fields, 10));
        for (PortfolioReturnData field : fields) {
            headers.add(LocalizedStrings.INSTANCE.getString(field.getStrResId()));
        }
        return (List<String>) headers;
    }

    public final Comparator<ReturnsDateItem> getMainColumnComparator(int columnNumber, SortDirectionType sortDirectionType) {
        Intrinsics.b(sortDirectionType, "sortDirectionType");
        return this.mPortfolioReturnsMainVisibleInfo.get(columnNumber).getMainComparator(sortDirectionType);
    }

    public final Comparator<ReturnsAssetItem> getInnerColumnComparator(int columnNumber, SortDirectionType sortDirectionType) {
        Intrinsics.b(sortDirectionType, "sortDirectionType");
        return this.mPortfolioReturnsInnerVisibleInfo.get(columnNumber).getAssetComparator(sortDirectionType);
    }
}
