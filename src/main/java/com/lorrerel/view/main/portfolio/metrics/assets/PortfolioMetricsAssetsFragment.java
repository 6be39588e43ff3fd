package com.lorrerel.view.main.portfolio.metrics.assets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.utradedelta.R;

/** The assets of each chosen portfolio metric of the current account. */
public final class PortfolioMetricsAssetsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(assetsText());
    }

    private String assetsText() {
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        StringBuilder text = new StringBuilder();
        for (PortfolioMetric metric : AppSettings.AppSession.getSelectedMetrics()) {
            text.append(metric.name()).append(": ").append(maker.getMetricData(metric).getAssets().size()).append('\n');
        }
        return text.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioMetricsAssetsFragment newInstance() {
            return new PortfolioMetricsAssetsFragment();
        }
    }
}
