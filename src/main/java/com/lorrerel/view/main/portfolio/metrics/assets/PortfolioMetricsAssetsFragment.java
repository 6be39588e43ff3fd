/*
 * Shows each selected portfolio metric that has assets, as a title line followed by indented asset
 * lines with their values, all built from PortfolioMetricsMaker. It sends no requests of its own.
 * While resumed it redraws on every PortfolioMetricEvent, so it follows answers to requests made
 * elsewhere, such as by the metrics fragment.
 */
package com.lorrerel.view.main.portfolio.metrics.assets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.events.MetricAssetItem;
import com.lorrerel.core.models.data.MetricItem;
import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.profinanceapi.models.events.PortfolioMetricEvent;
import com.lorrerel.utradedelta.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/** The assets of each chosen portfolio metric of the current account, each with its share, redrawn as the metrics come. */
public final class PortfolioMetricsAssetsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no request id filter here, unlike in the metrics fragment, so any metric answer
        // from any requester triggers a redraw.
        disposables.add(ServerApi.getEventBus().observe(PortfolioMetricEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showAssets()));
        // Draws at once from the data already held, before any new answer arrives.
        showAssets();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    /**
     * Metrics with no data or an empty asset list are skipped entirely, so with nothing loaded the
     * text is empty. The output is a title line with "  Asset: value" lines beneath it.
     */
    private void showAssets() {
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        StringBuilder text = new StringBuilder();
        for (PortfolioMetric metric : AppSettings.AppSession.getSelectedMetrics()) {
            MetricItem item = maker.getMetricData(metric);
            if (item == null || item.getAssets().isEmpty()) {
                continue;
            }
            // A missing title falls back to the enum constant's name.
            text.append(item.getTitle() == null ? metric.name() : item.getTitle().getText()).append('\n');
            for (MetricAssetItem asset : item.getAssets()) {
                text.append("  ").append(asset.getTitle().getText()).append(": ").append(asset.getValue().getText()).append('\n');
            }
        }
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(text);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioMetricsAssetsFragment newInstance() {
            return new PortfolioMetricsAssetsFragment();
        }
    }
}
