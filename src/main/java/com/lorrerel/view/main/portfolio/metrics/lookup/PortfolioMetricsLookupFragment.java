/*
 * Builds a dialog of checkboxes, one per PortfolioMetric constant, each checked according to the
 * maker's lookup data. Each toggle rewrites the selected-metrics setting in
 * AppSettings.AppSession. When the dialog's target fragment is the metrics fragment, the toggle
 * also asks it to refresh, so it requests and shows the new selection.
 */
package com.lorrerel.view.main.portfolio.metrics.lookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.data.MetricLookupItem;
import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.view.main.portfolio.metrics.PortfolioMetricsFragment;

import java.util.ArrayList;
import java.util.List;

/** The portfolio metrics to choose from, each checked while the metrics screen (the target) shows it. */
public final class PortfolioMetricsLookupFragment extends AppCompatDialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        // Rows follow the enum's declaration order.
        for (PortfolioMetric metric : PortfolioMetric.values()) {
            MetricLookupItem item = maker.getMetricLookupData(metric);
            CheckBox row = new CheckBox(requireContext());
            row.setText(item.getTitle());
            row.setChecked(item.isSelected());
            // The listener is attached after setChecked, so setting the initial state doesn't call
            // choose.
            row.setOnCheckedChangeListener((button, checked) -> choose(metric, checked));
            list.addView(row);
        }
        // Wrapped in a ScrollView so a long list can scroll; the ScrollView holds just the one
        // LinearLayout.
        ScrollView view = new ScrollView(requireContext());
        view.addView(list);
        return view;
    }

    /** The chosen metrics keep their order; the metrics screen asks for them again. */
    private void choose(PortfolioMetric metric, boolean chosen) {
        // The list is rebuilt by walking the enum, so it stays in declaration order whatever order
        // the taps come in: the toggled metric takes its new state and every other keeps its
        // current membership. With A and C chosen, checking B gives [A, B, C]; unchecking A then
        // gives [B, C].
        List<PortfolioMetric> metrics = new ArrayList<>();
        for (PortfolioMetric each : PortfolioMetric.values()) {
            if (each == metric ? chosen : AppSettings.AppSession.getSelectedMetrics().contains(each)) {
                metrics.add(each);
            }
        }
        AppSettings.AppSession.setSelectedMetrics(metrics);
        // With any other target, or none, the choice is only stored.
        if (getTargetFragment() instanceof PortfolioMetricsFragment) {
            ((PortfolioMetricsFragment) getTargetFragment()).refresh();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioMetricsLookupFragment newInstance() {
            return new PortfolioMetricsLookupFragment();
        }
    }
}
