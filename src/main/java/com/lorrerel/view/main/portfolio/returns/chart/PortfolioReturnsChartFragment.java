package com.lorrerel.view.main.portfolio.returns.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorrerel.utradedelta.R;

/** The chart of the portfolio returns (the linear chart). */
public final class PortfolioReturnsChartFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_growth_chart, container, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioReturnsChartFragment newInstance() {
            return new PortfolioReturnsChartFragment();
        }
    }
}
