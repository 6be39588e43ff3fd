/*
 * Turns a list of quote holders into screen points for a line chart. recalculateData groups bars
 * by time into one column per pixel of the chart's width, averages each column and tracks the
 * lowest and highest average. Only after that does it map each average to a y coordinate through
 * getYForPrice, using the table renderer's content rectangle. changeLayout recomputes the usable
 * height and reruns the calculation once holders are set, so setFrom, setTo and setHistoryHolders
 * are expected to be called before it. Each run replaces the list that getPoints returns.
 */
package com.lorrerel.view.main.chart.simpleChart;

import android.graphics.PointF;

import kotlin.jvm.internal.DoubleCompanionObject;

import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.QuoteHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimpleChartSeries {
   /**
    * One slot per pixel column; NaN marks a column that no priced bar reached.
    */
   private Double[] dataHolder;
   private double minPrice;
   private double maxPrice;
   private long from;
   private long to;
   private float paddingY;
   private float chartHeight;
   private ArrayList<PointF> points;
   private List<QuoteHolder> historyHolders;
   private SimpleChart chart;

   public SimpleChartSeries(SimpleChart chart) {
      super();
      this.chart = chart;
      this.points = new ArrayList();
      this.from = -1L;
      this.to = -1L;
      // The bounds start inverted, so the first computed average replaces both.
      this.minPrice = DoubleCompanionObject.INSTANCE.getMAX_VALUE();
      this.maxPrice = -DoubleCompanionObject.INSTANCE.getMAX_VALUE();
      // Pixels kept free above the highest point and below the lowest.
      this.paddingY = 10.0F;
      // Holders are still null at this point, so the call only sets chartHeight, and only if the
      // renderer already exists.
      this.changeLayout();
   }

   /**
    * Example: content top 0 and height 220 give chartHeight 200; with min 10 and max 20, price 15
    * maps to 200 - 5*200/10 + 0 + 10 = 110. The min and max branches pin the extremes to the
    * padded edges and keep a flat series, where min equals max, out of the division. Returns 0
    * when there is no renderer.
    */
   private final float getYForPrice(double price) {
      float y = 0.0F;
      ChartTableRenderer tableRenderer = this.chart.getTableRenderer();
      double value;
      float padding;
      if (tableRenderer != null) {
         if (price == this.minPrice) {
            value = (double)tableRenderer.getContentRect().bottom;
            padding = -this.paddingY;
         } else if (price == this.maxPrice) {
            value = (double)tableRenderer.getContentRect().top;
            padding = this.paddingY;
         } else {
            value = (double)this.chartHeight;
            value -= (price - this.minPrice) * (double)this.chartHeight / (this.maxPrice - this.minPrice);
            value += (double)tableRenderer.getContentRect().top;
            padding = this.paddingY;
         }

         y = (float)(value + padding);
      }

      return y;
   }

   public final ArrayList<PointF> getPoints() {
      return this.points;
   }

   public final void setFrom(long from) {
      this.from = from;
   }

   public final void setTo(long to) {
      this.to = to;
   }

   public final void setHistoryHolders(List<QuoteHolder> historyHolders) {
      this.historyHolders = historyHolders;
   }

   public final void changeLayout() {
      ChartTableRenderer tableRenderer = this.chart.getTableRenderer();
      if (tableRenderer != null) {
         // Padding is taken off both ends here, matching the offsets that getYForPrice adds back.
         this.chartHeight = tableRenderer.getContentRect().height() - this.paddingY * (float)2;
         if (this.historyHolders != null) {
            this.recalculateData();
         }
      }

   }

   // Averages the bar prices that fall into each pixel column of the chart.
   public final void recalculateData() {
      // With no holders, or a width of 0 or less, the previous points list is left in place.
      if (this.historyHolders == null) {
         this.dataHolder = (Double[])null;
      }

      List holders = this.historyHolders;
      if (holders != null) {
         int width = this.chart.getWidth();
         if (width <= 0) {
            this.dataHolder = (Double[])null;
         } else {
            this.minPrice = DoubleCompanionObject.INSTANCE.getMAX_VALUE();
            this.maxPrice = -DoubleCompanionObject.INSTANCE.getMAX_VALUE();
            width = this.chart.getWidth();
            Double[] columns = new Double[width];
            int fillIndex = 0;

            for(int limit = width; fillIndex < limit; ++fillIndex) {
               columns[fillIndex] = DoubleCompanionObject.INSTANCE.getNaN();
            }

            this.dataHolder = columns;
            columns = this.dataHolder;
            if (columns != null) {
               Double[] values = columns;
               this.points = new ArrayList();
               int length = values.length;
               // sum stays NaN until a priced bar arrives, which tells an empty column apart from
               // one whose prices add up to zero.
               double sum = DoubleCompanionObject.INSTANCE.getNaN();
               long column = 0L;
               // Example: from 0, to 1000, width 200 gives step 5, so a bar at time 37 lands in
               // column 7. When the range to - from is shorter than the width, step is kept at 1.
               long step = Math.max(1L, (this.to - this.from) / (long)length);
               double average = 0.0D;
               double count = 0.0D;
               Iterator iterator = holders.iterator();

               while(true) {
                  while(true) {
                     if (!iterator.hasNext()) {
                        // The last column is flushed like the others, so the newest bars are drawn.
                        if (DoubleExtensionsKt.isNotNaN(sum)) {
                           average = sum / count;
                           this.minPrice = Math.min(average, this.minPrice);
                           this.maxPrice = Math.max(average, this.maxPrice);
                           values[(int)Math.min(column, (long)(values.length - 1))] = average;
                        }

                        // Points are built only after every column has been flushed, so
                        // getYForPrice sees the final minimum and maximum.
                        int pointIndex = 0;
                        float x = 0.0F;

                        for(int size = values.length; pointIndex < size; ++pointIndex) {
                           double value = values[pointIndex];
                           if (DoubleExtensionsKt.isNotNaN(value)) {
                              this.points.add(new PointF(x, this.getYForPrice(value)));
                           }

                           // x is the column index, one pixel per column; empty columns add no
                           // point but still advance x.
                           ++x;
                        }
                        return;
                     }

                     QuoteHolder holder = (QuoteHolder)iterator.next();
                     // The primary bar is preferred and the secondary is the fallback; a holder
                     // with neither is skipped.
                     ChartBar bar = holder.getPrimaryBar();
                     if (bar == null) {
                        bar = holder.getSecondaryBar();
                     }

                     if (bar != null) {
                        long barColumn = (bar.getTime() - this.from) / step;
                        // A bar in a different column closes the current one: its average is
                        // stored and fed into the bounds, then the accumulators reset.
                        if (column != barColumn) {
                           if (DoubleExtensionsKt.isNotNaN(sum)) {
                              average = sum / count;
                              this.minPrice = Math.min(average, this.minPrice);
                              this.maxPrice = Math.max(average, this.maxPrice);
                              // Column indexes past the last slot, such as a bar whose time equals
                              // to, are clamped into the final column.
                              values[(int)Math.min(column, (long)(values.length - 1))] = average;
                           }

                           sum = DoubleCompanionObject.INSTANCE.getNaN();
                           count = 0.0D;
                           column = barColumn;
                        }

                        // A NaN price still moves the current column but adds nothing to it, so it
                        // cannot turn the average into NaN.
                        if (DoubleExtensionsKt.isNotNaN(bar.getPrice())) {
                           count += (double)1;
                           if (Double.isNaN(sum)) {
                              sum = bar.getPrice();
                           } else {
                              sum += bar.getPrice();
                           }
                        }
                     }
                  }
               }
            }

         }
      }
   }
}
