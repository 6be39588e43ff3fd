package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;
import android.graphics.Rect;

import kotlin.Metadata;

import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.rendererSettings.TerceraChartTimeScaleRendererSettings;

@Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0011\u001a\u00020\u0006R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0012"}, d2 = {"Lcom/lorrerel/view/main/chart/proChart/renderers/BaseTimeScaleRenderer;", "Lcom/lorrerel/view/main/chart/proChart/renderers/BaseRenderer;", "chartBase", "Lcom/lorrerel/view/main/chart/ChartBase;", "(Lcom/lorrerel/view/main/chart/ChartBase;)V", "minHeight", "", "settings", "Lcom/lorrerel/view/main/chart/proChart/renderers/rendererSettings/TerceraChartTimeScaleRendererSettings;", "getSettings", "()Lcom/lorrerel/view/main/chart/proChart/renderers/rendererSettings/TerceraChartTimeScaleRendererSettings;", "setSettings", "(Lcom/lorrerel/view/main/chart/proChart/renderers/rendererSettings/TerceraChartTimeScaleRendererSettings;)V", "textBoundsRect", "Landroid/graphics/Rect;", "getTextBoundsRect", "()Landroid/graphics/Rect;", "getPreferredHeight", "app_ClientRelease"})
public abstract class BaseTimeScaleRenderer extends BaseRenderer {
   private final float minHeight;
   private TerceraChartTimeScaleRendererSettings settings;
   private final Rect textBoundsRect;

   public BaseTimeScaleRenderer(ChartBase chartBase) {
      super(chartBase);
      Context context = chartBase.getContext();
      this.minHeight = context.getResources().getDimension(R.dimen.chart_time_scale_min_height);
      this.settings = ((XYChartBase)chartBase).getTimeScaleRendererSettings();
      this.textBoundsRect = new Rect();
   }

   public final TerceraChartTimeScaleRendererSettings getSettings() {
      return this.settings;
   }

   public final Rect getTextBoundsRect() {
      return this.textBoundsRect;
   }

   public final float getPreferredHeight() {
      this.settings.getPaint().getTextBounds("Aq", 0, 2, this.textBoundsRect);
      float height = (float)this.textBoundsRect.height() + 1.0F;
      return height < this.minHeight ? this.minHeight : height;
   }
}
