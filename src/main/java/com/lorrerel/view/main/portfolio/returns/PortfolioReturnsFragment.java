/*
 * Renders the account's monthly returns as indented text. On each resume it subscribes to
 * MonthlyEvent answers tagged with its own request id, shows just the header, and then requests
 * the current account's monthly returns. Each answer is rendered while holding the portfolio box's
 * monitor. PrepareReturnFields turns every month into a row and its assets into sub-rows. Both
 * levels are sorted on column 0 in the down direction before being joined into text.
 */
package com.lorrerel.view.main.portfolio.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.events.CommissionItem;
import com.lorrerel.core.events.ReturnsAssetItem;
import com.lorrerel.core.models.data.ReturnsDateItem;
import com.lorrerel.core.models.processors.portfolio.PortfolioReturnMaker;
import com.lorrerel.core.models.processors.portfolio.PrepareReturnFields;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.MonthlyEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AccountPortfolioData;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.utils.enums.SortDirectionType;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The portfolio returns screen: each month's portfolio return, latest first, with its assets' returns under it, by
 * PrepareReturnFields; each resume asks the server for the monthly returns (PortfolioMessageHandler.requestMonthlyReturns).
 */
public final class PortfolioReturnsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Identifies this fragment's requests, so MonthlyEvents meant for other requesters are
     * filtered out.
     */
    private final int requestId = IdGenerator.nextId();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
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
                        // The map's values are copied and rendered inside the lock, so the handler
                        // can't change the months while they are walked.
                        showReturns(new ArrayList<>(event.getAccounts().values()));
                    }
                }));
        // Clears the previous text down to the header line until the new answer arrives.
        showReturns(new ArrayList<>());
        Account account = AppSettings.AppSession.getInstance().getCurrentAccount();
        // With no current account the header stays and nothing is requested.
        if (account != null) {
            ServerApi.getRepositoryManager().getPortfolioBox().requestMonthlyReturns(account, requestId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    private void showReturns(List<AccountPortfolioData> months) {
        // A fresh PrepareReturnFields is built for each render.
        PrepareReturnFields fields = new PrepareReturnFields(requireContext(), new PortfolioReturnMaker(requireContext()));
        List<ReturnsDateItem> rows = new ArrayList<>();
        for (AccountPortfolioData month : months) {
            rows.add(fields.getColumnValue(month));
        }
        // Months are ordered by the main comparator on column 0, SORT_DIRECTION_DOWN.
        rows.sort(fields.getMainColumnComparator(0, SortDirectionType.SORT_DIRECTION_DOWN));
        // Header cells are joined with two spaces, the same separator the rows use.
        StringBuilder text = new StringBuilder(android.text.TextUtils.join("  ", fields.getMainColumnHeader()));
        for (ReturnsDateItem row : rows) {
            // Each month line is its date, two spaces, then its value. The casts require
            // PrepareReturnFields to supply CommissionItem for these fields, and any other type
            // throws ClassCastException.
            text.append('\n').append(((CommissionItem) row.getDate()).getValue()).append("  ").append(((CommissionItem) row.getValue()).getValue());
            // Copied before sorting, so the row's own asset list keeps its order.
            List<ReturnsAssetItem> assets = new ArrayList<>(row.getAssets());
            assets.sort(fields.getInnerColumnComparator(0, SortDirectionType.SORT_DIRECTION_DOWN));
            for (ReturnsAssetItem asset : assets) {
                // Asset lines sit four spaces in, under their month line.
                text.append("\n    ").append(((CommissionItem) asset.getName()).getValue()).append("  ").append(((CommissionItem) asset.getValue()).getValue());
            }
        }
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(text);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioReturnsFragment newInstance() {
            return new PortfolioReturnsFragment();
        }
    }
}
