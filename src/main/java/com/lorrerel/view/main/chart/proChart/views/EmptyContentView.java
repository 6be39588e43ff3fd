/*
 * Shows a centered horizontal row holding an indeterminate spinner followed by a text label. The
 * constructor builds the whole tree once: this frame holds one LinearLayout, which holds the
 * spinner and then the label, each sized from dimension resources. The visibility accessors map a
 * boolean onto View visibility. The loading flag and the child-view setters only store values and
 * leave the built tree as it is.
 */
package com.lorrerel.view.main.chart.proChart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrerel.utils.extensions.ThemeAttributes;
import com.lorrerel.utradedelta.R;

public final class EmptyContentView extends FrameLayout {
   /**
    * Plain stored flag; nothing in this class reads it to show or hide the spinner.
    */
   private boolean loading;
   private ProgressBar activityIndicator;
   private TextView emptyLabel;

   public EmptyContentView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public EmptyContentView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LinearLayout layout = new LinearLayout(context);
      // The row wraps its content and is centered inside this frame by the gravity in its frame
      // layout params.
      layout.setLayoutParams((LayoutParams)(new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)));
      // The spinner sits to the left of the label.
      layout.setOrientation(LinearLayout.HORIZONTAL);
      layout.setGravity(Gravity.CENTER);
      this.addView((View)layout);
      this.activityIndicator = new ProgressBar(context);
      this.activityIndicator.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.animate_progress_bar));

      // Width and height share one dimension, so the spinner is square.
      int progressSize = context.getResources().getDimensionPixelSize(R.dimen.chart_progress_size);
      this.activityIndicator.setLayoutParams((LayoutParams)(new android.widget.FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER)));

      layout.addView((View)this.activityIndicator);
      this.emptyLabel = new TextView(context);
      // The fixed id lets other code find the label with findViewById; no text is set here, so the
      // label starts empty.
      this.emptyLabel.setId(R.id.id_simple_chart_empty_content);
      this.emptyLabel.setLayoutParams((LayoutParams)(new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)));
      // The dimension is already in pixels, so a scaled unit would enlarge it a second time.
      this.emptyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)context.getResources().getDimensionPixelSize(R.dimen.chart_loading_text_size));

      // The color is resolved from a theme attribute rather than a fixed color resource.
      int textColor = ThemeAttributes.getColor(context, R.attr.color_chart_loading);
      this.emptyLabel.setTextColor(textColor);
      this.emptyLabel.setGravity(Gravity.CENTER);

      layout.addView((View)this.emptyLabel);
   }

   public final boolean isLoading() {
      return this.loading;
   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final boolean isHidden() {
      boolean visible = false;
      boolean result;
      // Both INVISIBLE and GONE count as hidden.
      if (this.getVisibility() != View.INVISIBLE) {
         result = visible;
         if (this.getVisibility() != View.GONE) {
            return result;
         }
      }

      result = true;
      return result;
   }

   /**
    * Hiding uses GONE, so the view gives up its layout space.
    */
   public final void setHidden(boolean hidden) {
      byte visibility;
      if (hidden) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      this.setVisibility(visibility);
   }

   public final ProgressBar getActivityIndicator() {
      return this.activityIndicator;
   }

   /**
    * Only the field changes; the spinner already added to the row stays in the layout, and the
    * same holds for setEmptyLabel.
    */
   public final void setActivityIndicator(ProgressBar activityIndicator) {
      this.activityIndicator = activityIndicator;
   }

   public final TextView getEmptyLabel() {
      return this.emptyLabel;
   }

   public final void setEmptyLabel(TextView emptyLabel) {
      this.emptyLabel = emptyLabel;
   }
}
