package com.lorrerel.view.main.portfolio.metrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.data.MetricItem;
import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.utradedelta.R;

/** The chosen portfolio metrics of the current account, each with its value, as PortfolioMetricsMaker makes them. */
public final class PortfolioMetricsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(metricsText());
    }

    private String metricsText() {
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        StringBuilder text = new StringBuilder();
        for (PortfolioMetric metric : AppSettings.AppSession.getSelectedMetrics()) {
            MetricItem item = maker.getMetricData(metric);
            text.append(item.getTitle() == null ? metric.name() : item.getTitle().getText())
                    .append(": ").append(item.getPrimaryValue() == null ? "-" : item.getPrimaryValue().getText()).append('\n');
        }
        return text.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioMetricsFragment newInstance() {
            return new PortfolioMetricsFragment();
        }
    }
}
