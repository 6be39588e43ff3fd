/*
 * Plots the current account's monthly returns on a LinearChart. On each resume it subscribes to
 * MonthlyEvent answers tagged with its own request id and asks the portfolio box for the monthly
 * returns. Each answer is turned into chart points while holding the portfolio box's monitor.
 * Nothing is drawn before the first answer, so until then the chart keeps its previous data.
 */
package com.lorrerel.view.main.portfolio.returns.chart;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.MonthlyEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AccountPortfolioData;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The chart of the portfolio returns (the linear chart): each month's portfolio return, under its month (the statistics'
 * account id field), asked of the server on each resume as the returns screen asks for its rows.
 */
public final class PortfolioReturnsChartFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Keeps this chart's answers apart from those of the returns text screen, which asks for the
     * same data under its own id.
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
        disposables.add(ServerApi.getEventBus().observe(MonthlyEvent.class)
                .filter(event -> event.getRequestId() == requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The handler goes on filling the event's months with the next answers, on the network thread and under its lock.
                    synchronized (ServerApi.getRepositoryManager().getPortfolioBox()) {
                        // The months are copied and converted inside the lock, so the handler
                        // can't change them while they are read.
                        showMonths(new ArrayList<>(event.getAccounts().values()));
                    }
                }));
        Account account = AppSettings.AppSession.getInstance().getCurrentAccount();
        // With no current account there is no request and so no redraw.
        if (account != null) {
            ServerApi.getRepositoryManager().getPortfolioBox().requestMonthlyReturns(account, requestId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    private void showMonths(List<AccountPortfolioData> months) {
        List<LinearChartItem> items = new ArrayList<>();
        for (AccountPortfolioData month : months) {
            // Months missing a time (the account id field) or a value are left out.
            if (month.getAccountId() != null && month.getValue() != null) {
                items.add(new LinearChartItem(month.getAccountId(), month.getValue(), Collections.emptyList()));
            }
        }
        // Sorted by time ascending, so points run in time order whatever order the map values come
        // in.
        Collections.sort(items, (first, second) -> Long.compare(first.getTime(), second.getTime()));
        ((LinearChart) requireView().findViewById(R.id.chart)).setData(items, 30 * DateUtils.DAY_IN_MILLIS, Collections.emptyList());
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioReturnsChartFragment newInstance() {
            return new PortfolioReturnsChartFragment();
        }
    }
}
