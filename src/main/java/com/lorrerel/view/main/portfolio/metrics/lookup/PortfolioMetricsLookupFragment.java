package com.lorrerel.view.main.portfolio.metrics.lookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.utradedelta.R;

/** The portfolio metrics to choose from. */
public final class PortfolioMetricsLookupFragment extends AppCompatDialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(lookupText());
    }

    private String lookupText() {
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        StringBuilder text = new StringBuilder();
        for (PortfolioMetric metric : PortfolioMetric.values()) {
            text.append(maker.getMetricLookupData(metric).getTitle()).append('\n');
        }
        return text.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioMetricsLookupFragment newInstance() {
            return new PortfolioMetricsLookupFragment();
        }
    }
}
