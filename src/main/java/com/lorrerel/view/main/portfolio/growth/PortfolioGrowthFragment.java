/*
 * Hosts the portfolio growth chart: it inflates a layout with a chart container and fills it with
 * a new PortfolioGrowthChartFragment through the child fragment manager.
 */
package com.lorrerel.view.main.portfolio.growth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.portfolioManager.growth.chart.PortfolioGrowthChartFragment;

/** The portfolio growth screen: the growth chart of the current account. */
public final class PortfolioGrowthFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_growth, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after recreation the child fragment manager restores the chart
        // fragment itself, and replacing it again would throw away the restored one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.growthChartContainer, PortfolioGrowthChartFragment.Companion.newInstance()).commit();
        }
    }

    /**
     * A static holder in the style of a Kotlin companion object; newInstance just calls the
     * constructor, so the fragment gets no arguments bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public final PortfolioGrowthFragment newInstance() {
            return new PortfolioGrowthFragment();
        }
    }
}
