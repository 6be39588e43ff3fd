/*
 * Maintains the ordered map from drawing category to drawings shown in the list, and turns list
 * actions into calls on the chart presenter. The map is built in attachView and rebuilt after a
 * removal. The view receives this same map instance, so clear and putAll change what the adapter
 * holds.
 */
package com.lorrerel.view.main.chart.drawingsList;

import kotlin.collections.CollectionsKt;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.EDrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;
import com.lorrerel.view.mvp.BaseMvpView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DrawingsListPresenter extends BaseMvpPresenterImpl<DrawingsListView> {
    private final ChartPresenter chartPresenter;
    /**
     * LinkedHashMap keeps insertion order, which becomes group order. The field is never
     * reassigned, so references held by the view stay valid.
     */
    private final Map<EDrawingType, List<EDrawing>> drawings = new LinkedHashMap();

    public DrawingsListPresenter(ChartPresenter chartPresenter) {
        this.chartPresenter = chartPresenter;
    }

    // Rebuilds the grouped drawings, leaving out empty groups
    private final void initDrawings() {
        this.drawings.clear();
        Map<EDrawingType, List<EDrawing>> map = this.drawings;
        // Candidate groups in order: ADD, RECENTLY, FIBONACCI, GAN, LINES, POLYGON.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        EDrawingType eDrawingType = EDrawingType.ADD;
        Iterable<ToolView> toolViews = this.chartPresenter.getToolViews();
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
        // iterable is not a Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(toolViews, 10));
        // ADD holds one tool type per ToolView on the chart, so two trend lines on the chart give
        // two identical entries.
        for (ToolView dataCacheTool : toolViews) {
            arrayList.add(dataCacheTool.getDataCacheTool().getToolType());
        }
        linkedHashMap.put(eDrawingType, (List) arrayList);
        linkedHashMap.put(EDrawingType.RECENTLY, AppSettings.AppSession.getInstance().getRecentDrawings());
        linkedHashMap.put(EDrawingType.FIBONACCI, EDrawingType.FIBONACCI.getDrawings());
        linkedHashMap.put(EDrawingType.GAN, EDrawingType.GAN.getDrawings());
        linkedHashMap.put(EDrawingType.LINES, EDrawingType.LINES.getDrawings());
        linkedHashMap.put(EDrawingType.POLYGON, EDrawingType.POLYGON.getDrawings());
        Map map2 = new LinkedHashMap();
        // Empty lists are skipped. With no tools on the chart and no recent drawings, only the
        // four fixed categories that have drawings remain.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (!((Collection) entry.getValue()).isEmpty()) {
                map2.put(entry.getKey(), entry.getValue());
            }
        }
        map.putAll(map2);
    }

    public final Map<EDrawingType, List<EDrawing>> getDrawings() {
        return this.drawings;
    }

    @Override
    public void attachView(DrawingsListView drawingsListView) {
        super.attachView(drawingsListView);
        initDrawings();
    }

    public final void pressDrawing(EDrawing eDrawing) {
        // It records the drawing as recent, places it on the chart, then pushes the map as it
        // stands. initDrawings is not called here, unlike pressDrawingRemove.
        AppSettings.AppSession.getInstance().addRecentDrawing(eDrawing);
        this.chartPresenter.addDrawing(eDrawing);
        DrawingsListView view = getView();
        if (view != null) {
            view.updateAllList(this.drawings);
        }
    }

    public final void pressDrawingWithPosition(EDrawing eDrawing, Integer position) {
        // A null position marks a catalogue entry to add, and a non-null one marks a drawing
        // already on the chart.
        if (position == null) {
            pressDrawing(eDrawing);
        } else {
            pressDrawingEdit(position);
        }
    }

    public final void pressDrawingEdit(Integer position) {
        // A null position is ignored, so nothing is edited.
        if (position != null) {
            this.chartPresenter.editDrawing(position.intValue());
        }
    }

    public final void pressDrawingRemove(Integer position) {
        if (position != null) {
            this.chartPresenter.removeDrawing(position.intValue());
            // The rebuild comes after the removal so the ADD group no longer lists the removed
            // tool's type.
            initDrawings();
            DrawingsListView view = getView();
            if (view != null) {
                view.updateAllList(this.drawings);
            }
        }
    }

    // Nothing to do on back press
    public final void backPress() {
    }
}
