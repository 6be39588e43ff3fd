/*
 * Holds a snapshot of a linear chart in fields that Gson serializes under the given names: a
 * current value set from outside, and a list of dots built from a series. calcDots replaces the
 * dots with one entry per series entry that has an item. Each dot carries the item's time, its
 * value and the values of its points in order.
 */
package com.lorrerel.core.models.chart;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.models.test.TestObject;
import com.lorrerel.view.main.chart.linearChart.LinearChartEntry;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartPoint;
import com.lorrerel.view.main.chart.linearChart.LinearChartSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LinearChartTestObject extends TestObject {

    @SerializedName(value = "currentValue")
    private Double currentValue;

    @SerializedName(value = "dots")
    private List<Dots> dots = new ArrayList<>();


    /**
     * Entries without an item are dropped first, so there may be fewer dots than entries. The new
     * list replaces the previous dots rather than extending them.
     */
    public final void calcDots(LinearChartSeries cashItemSeries) {
        Iterable<LinearChartEntry> entries = cashItemSeries.getEntries();
        Collection<LinearChartItem> items = new ArrayList<>();

        for (LinearChartEntry entry : entries) {
            LinearChartItem item = entry.getItem();
            if (item != null) {
                items.add(item);
            }
        }


        Collection<Dots> dotsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (LinearChartItem item : items) {
            long time = item.getTime();
            double value = item.getValue();
            Iterable<LinearChartPoint> points = item.getPoints();
            Collection pointValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));

            for (LinearChartPoint point : points) {
                pointValues.add(point.getValue());
            }

            List pointList = CollectionsKt.toList(pointValues);
            dotsList.add(new Dots(time, value, pointList));
        }

        this.dots = CollectionsKt.toList(dotsList);
    }

    /**
     * Stored as given. Null is allowed, and currentValue starts as null.
     */
    public final void setCurrentValue(Double value) {
        currentValue = value;
    }
}
