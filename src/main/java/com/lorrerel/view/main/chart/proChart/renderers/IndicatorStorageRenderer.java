package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.models.chart.ChartTestObject;
import com.lorrerel.utils.DoubleRef;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartWindow;
import com.lorrerel.view.main.chart.ViewLayer;
import com.lorrerel.view.main.chart.WindowContainer;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\u0010\u0006\n\u0002\u0010\u0007\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J,\u0010\"\u001a\u00020#2\u0006\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020'2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010(\u001a\u0004\u0018\u00010)H\u0016JH\u0010*\u001a\u00020\u00052\u0006\u0010+\u001a\u00020,2\u0006\u0010-\u001a\u00020,2\u0012\u0010.\u001a\u000e\u0012\u0004\u0012\u000200\u0012\u0004\u0012\u0002010/2\u0012\u00102\u001a\u000e\u0012\u0004\u0012\u000200\u0012\u0004\u0012\u0002010/2\u0006\u0010\u001c\u001a\u00020\u001dH\u0016R\u001a\u0010\u0007\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR*\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\u000e0\rj\b\u0012\u0004\u0012\u00020\u000e`\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R&\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u0018\u001a\u00020\u00058V@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u0015\"\u0004\b\u001b\u0010\u0017R\u001c\u0010\u001c\u001a\u0004\u0018\u00010\u001dX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!\u00a8\u00063"},
   d2 = {"Lcom/lorrerel/view/main/chart/proChart/renderers/IndicatorStorageRenderer;", "Lcom/lorrerel/view/main/chart/proChart/renderers/BaseRenderer;", "chartBase", "Lcom/lorrerel/view/main/chart/ChartBase;", "mainWindow", "", "(Lcom/lorrerel/view/main/chart/ChartBase;Z)V", "chart", "getChart", "()Lcom/lorrerel/view/main/chart/ChartBase;", "setChart", "(Lcom/lorrerel/view/main/chart/ChartBase;)V", "indicators", "Ljava/util/ArrayList;", "Lcom/lorrerel/view/main/chart/proChart/renderers/IndicatorRenderer;", "Lkotlin/collections/ArrayList;", "getIndicators", "()Ljava/util/ArrayList;", "setIndicators", "(Ljava/util/ArrayList;)V", "getMainWindow", "()Z", "setMainWindow", "(Z)V", "value", "useInAutoScale", "getUseInAutoScale", "setUseInAutoScale", "window", "Lcom/lorrerel/view/main/chart/ChartWindow;", "getWindow", "()Lcom/lorrerel/view/main/chart/ChartWindow;", "setWindow", "(Lcom/lorrerel/view/main/chart/ChartWindow;)V", "draw", "", "layer", "Lcom/lorrerel/view/main/chart/ViewLayer;", "canvas", "Landroid/graphics/Canvas;", "windowsContainer", "Lcom/lorrerel/view/main/chart/WindowContainer;", "findMinMax", "min", "Lcom/lorrerel/utils/DoubleRef;", "max", "topOffsets", "", "", "", "bottomOffsets", "app_ClientRelease"}
)
public final class IndicatorStorageRenderer extends BaseRenderer {
   private ChartBase chart;
   private ArrayList<IndicatorRenderer> indicators;
   private boolean useInAutoScale;
   private ChartWindow window;
   private boolean mainWindow;

   public IndicatorStorageRenderer(ChartBase chartBase, boolean mainWindow) {
      super(chartBase);
      this.chart = chartBase;
      this.indicators = new ArrayList<>();
      this.useInAutoScale = true;
      this.mainWindow = mainWindow;
   }

   // Default-argument constructor: bit 2 of the mask means mainWindow was omitted and defaults to false.
   public IndicatorStorageRenderer(ChartBase chartBase, boolean mainWindow, int defaultsMask, DefaultConstructorMarker marker) {
      this(chartBase, (defaultsMask & 2) != 0 ? false : mainWindow);
   }

   @Override
   public void draw(ViewLayer layer, Canvas canvas, ChartWindow window, WindowContainer windowsContainer) {
      if (window != null) {
         if (!window.equals(this.window)) {
            this.window = window;
         }

         Iterator<IndicatorRenderer> iterator = this.indicators.iterator();

         while(iterator.hasNext()) {
            IndicatorRenderer indicator = iterator.next();
            indicator.draw(layer, canvas, window, windowsContainer);
         }

         ProChart proChart = (ProChart)this.chart.findCachedViewById(ResourceIds.id.proChart);
         if (proChart != null) {
            ChartTestObject testObject = proChart.getTestObject();
            if (testObject != null) {
               testObject.calcIndicators((List)this.indicators);
            }
         }
      }

   }

   @Override
   public boolean findMinMax(DoubleRef min, DoubleRef max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartWindow window) {
      min.setValue(Double.MAX_VALUE);
      max.setValue(-Double.MAX_VALUE);

      Iterator<IndicatorRenderer> iterator = this.indicators.iterator();

      while(iterator.hasNext()) {
         IndicatorRenderer indicator = iterator.next();
         DoubleRef indicatorMin = new DoubleRef(Double.MAX_VALUE);
         DoubleRef indicatorMax = new DoubleRef(-Double.MAX_VALUE);
         if (!indicator.isHidden() && indicator.findMinMax(indicatorMin, indicatorMax, topOffsets, bottomOffsets, window)) {
            if (indicatorMin.getValue() < min.getValue()) {
               min.setValue(indicatorMin.getValue());
            }

            if (indicatorMax.getValue() > max.getValue()) {
               max.setValue(indicatorMax.getValue());
            }
         }
      }

      return true;
   }

   @Override
   public boolean getUseInAutoScale() {
      ChartWindow window = this.window;
      if (window != null) {
         ChartWindowState state = window.getState();
         if (state != null) {
            return state.isAutoScale();
         }
      }

      return false;
   }

   public final ArrayList<IndicatorRenderer> getIndicators() {
      return this.indicators;
   }
}
