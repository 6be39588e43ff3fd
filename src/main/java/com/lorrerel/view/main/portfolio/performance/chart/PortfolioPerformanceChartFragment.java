package com.lorrerel.view.main.portfolio.performance.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorrerel.utradedelta.R;

/** The chart of the portfolio performance (the linear chart). */
public final class PortfolioPerformanceChartFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_growth_chart, container, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioPerformanceChartFragment newInstance() {
            return new PortfolioPerformanceChartFragment();
        }
    }
}
