package com.lorrerel.view.main.chart;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorStorageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0011\u0012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004R\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u00020\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\f\"\u0004\b\r\u0010\u000eR\u0017\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\t\u00a8\u0006\u0012"}, d2 = {"Lcom/lorrerel/view/main/chart/ChartWindowProperty;", "", "window", "Lcom/lorrerel/view/main/chart/ChartWindow;", "(Lcom/lorrerel/view/main/chart/ChartWindow;)V", "indicators", "", "Lcom/lorrerel/view/main/chart/proChart/indicators/BaseIndicator;", "getIndicators", "()Ljava/util/List;", "isMain", "", "()Z", "setMain", "(Z)V", "tools", "Lcom/lorrerel/view/main/chart/proChart/renderers/drawings/drawingView/ToolView;", "getTools", "app_PartnerRelease"})
public final class ChartWindowProperty {
    private final List<BaseIndicator> indicators = new ArrayList();
    private boolean isMain = true;
    private final List<ToolView> tools = new ArrayList();

    public ChartWindowProperty() {
        this(null, 1, null);
    }

    public final List<BaseIndicator> getIndicators() {
        return this.indicators;
    }

    public final void setMain(boolean z) {
        this.isMain = z;
    }

    public final List<ToolView> getTools() {
        return this.tools;
    }

    public final boolean isMain() {
        return this.isMain;
    }

    // Copies the indicators and drawing tools currently attached to the given window.
    public ChartWindowProperty(ChartWindow chartWindow) {
        this.isMain = chartWindow != null ? chartWindow.isMain() : true;
        IndicatorStorageRenderer indicatorStorageRenderer;
        ArrayList<IndicatorRenderer> indicatorRenderers;
        Collection<BaseIndicator> collection;
        if (chartWindow != null && (indicatorStorageRenderer = chartWindow.getIndicatorStorageRenderer()) != null && (indicatorRenderers = indicatorStorageRenderer.getIndicators()) != null) {
            Iterable<IndicatorRenderer> iterable = indicatorRenderers;
            Collection<BaseIndicator> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (IndicatorRenderer indicator : iterable) {
                arrayList.add(indicator.getIndicator());
            }
            collection = arrayList;
        } else {
            collection = CollectionsKt.emptyList();
        }
        this.indicators.addAll(collection);
        DrawingsRenderer drawingsRenderer;
        List<ToolView> toolViews;
        if (chartWindow == null || (drawingsRenderer = chartWindow.getDrawingsRenderer()) == null || (toolViews = drawingsRenderer.getTools()) == null) {
            toolViews = CollectionsKt.emptyList();
        }
        this.tools.addAll(toolViews);
    }

    public ChartWindowProperty(ChartWindow chartWindow, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (ChartWindow) null : chartWindow);
    }
}
