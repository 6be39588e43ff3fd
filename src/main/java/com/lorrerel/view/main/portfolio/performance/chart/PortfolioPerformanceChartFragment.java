/*
 * Draws the returns chart for the instrument currently selected in PortfolioPerformancePresenter,
 * which it takes from the activity's Koin scope. On each resume it subscribes to
 * PerformanceDataEvent answers carrying its own request id. It then asks the portfolio box for the
 * current account's performance returns, passing the selected symbol's instrument and route ids,
 * or nulls. Matching answers replace the chart data, and the subscription ends on pause.
 */
package com.lorrerel.view.main.portfolio.performance.chart;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.PerformanceDataEvent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.PerformancePoint;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.performance.PortfolioPerformancePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.scope.LifecycleOwnerExtKt;

/**
 * The chart of the portfolio performance (the linear chart): the daily returns of the row the performance screen selected
 * (its instrument's, or the cash's for a row without one), asked of the server on each resume
 * (PortfolioMessageHandler.requestPerformanceReturns).
 */
public final class PortfolioPerformanceChartFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Tags this fragment's requests so the filter lets through only their answers.
     */
    private final int requestId = IdGenerator.nextId();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_growth_chart, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed before the request goes out, so a quick answer isn't lost.
        disposables.add(ServerApi.getEventBus().observe(PerformanceDataEvent.class)
                .filter(event -> event.getRequestId() == requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showPoints(event.getPoints())));
        PortfolioInstrument item = ((PortfolioPerformancePresenter) LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) requireActivity())
                .get(Reflection.getOrCreateKotlinClass(PortfolioPerformancePresenter.class), null, null)).getCurrentItem();
        // No selected item, or one without a symbol, leaves both ids null in the request.
        SymbolID symbol = item == null ? null : item.getSymbol();
        Account account = AppSettings.AppSession.getInstance().getCurrentAccount();
        // Without a current account nothing is requested, and the chart keeps what it showed.
        if (account != null) {
            ServerApi.getRepositoryManager().getPortfolioBox().requestPerformanceReturns(account, requestId,
                    symbol == null ? null : symbol.getInstrumentId(), symbol == null ? null : symbol.getRouteId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    /** Each point is a day's return, under its day's time (the statistics' account id field). */
    private void showPoints(List<PerformancePoint> points) {
        // Points missing a value or a time are dropped; the rest keep the server's order.
        List<LinearChartItem> items = new ArrayList<>();
        for (PerformancePoint point : points) {
            if (point.getValue() != null && point.getAccountId() != null) {
                items.add(new LinearChartItem(point.getAccountId(), point.getValue(), Collections.emptyList()));
            }
        }
        LinearChart chart = requireView().findViewById(R.id.chart);
        // One day in milliseconds goes in as the chart's interval argument, in step with daily
        // points.
        chart.setData(items, DateUtils.DAY_IN_MILLIS, Collections.emptyList());
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioPerformanceChartFragment newInstance() {
            return new PortfolioPerformanceChartFragment();
        }
    }
}
