/*
 * Renders the selected portfolio metrics as plain text, one line per metric, from whatever
 * PortfolioMetricsMaker currently holds. Between onResume and onPause it listens for
 * PortfolioMetricEvent answers tagged with its own request id. onResume, and refresh when it is
 * called from outside, send one metric request per selected metric and redraw at once. Every
 * matching answer then redraws the whole text. MainRouter, fetched from the activity's Koin scope,
 * handles navigation to the lookup and to the assets screen.
 */
package com.lorrerel.view.main.portfolio.metrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.data.MetricItem;
import com.lorrerel.core.models.processors.portfolio.PortfolioMetricsMaker;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.profinanceapi.models.events.PortfolioMetricEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.MainRouter;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.scope.LifecycleOwnerExtKt;

/**
 * The chosen portfolio metrics of the current account, each with its values, as PortfolioMetricsMaker makes them:
 * each resume asks the server for them (PortfolioMessageHandler.requestMetric) and each answer redraws the list. A tap
 * on the list opens the metrics' lookup to choose them. On a tablet their assets show beside them.
 */
public final class PortfolioMetricsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Drawn once per fragment instance; the event filter uses it so answers to other screens'
     * requests don't redraw this one.
     */
    private final int requestId = IdGenerator.nextId();
    /**
     * Filled in onResume and cleared in onPause, so the event subscription lives only while the
     * fragment is resumed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portfolio_text, container, false);
        // Resolved from the hosting activity's Koin scope with no qualifier and no parameters.
        MainRouter router = (MainRouter) LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) requireActivity())
                .get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
        // The lookup gets only a weak reference to this fragment, so holding it does not keep the
        // fragment alive.
        view.findViewById(R.id.txtContent).setOnClickListener(v -> router.goToPortfolioMetricsLookup(new WeakReference<>(this)));
        // Skipped when restoring from saved state, so recreating the fragment, for example on
        // rotation, doesn't navigate to the assets again.
        if (savedInstanceState == null) {
            CommonKt.isTablet((Function0<Unit>) () -> {
                router.goToPortfolioMetricAssets();
                return Unit.INSTANCE;
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes before refresh sends its requests, so an answer that comes back quickly isn't
        // missed; answers move to the main thread because showMetrics writes to a TextView.
        disposables.add(ServerApi.getEventBus().observe(PortfolioMetricEvent.class)
                .filter(event -> event.getRequestId() == requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showMetrics()));
        refresh();
    }

    /** Asks for the chosen metrics and shows what is there. */
    public void refresh() {
        // With no current account no request is sent, but the text is still drawn from the data
        // the maker already has.
        Account account = AppSettings.AppSession.getInstance().getCurrentAccount();
        if (account != null) {
            for (PortfolioMetric metric : AppSettings.AppSession.getSelectedMetrics()) {
                // All requests share this fragment's request id, so each answer, for whichever
                // metric, triggers a full redraw.
                ServerApi.getRepositoryManager().getPortfolioBox().requestMetric(requestId, account, metric);
            }
        }
        showMetrics();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    private void showMetrics() {
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(metricsText());
    }

    /**
     * Builds one line per selected metric: the title, a colon, the primary value and, if present,
     * two spaces and the secondary value. Missing data falls back to the enum constant's name and
     * a dash, so a metric whose answer hasn't arrived reads like "NAME: -".
     */
    private String metricsText() {
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(requireContext());
        StringBuilder text = new StringBuilder();
        for (PortfolioMetric metric : AppSettings.AppSession.getSelectedMetrics()) {
            MetricItem item = maker.getMetricData(metric);
            text.append(item == null || item.getTitle() == null ? metric.name() : item.getTitle().getText()).append(": ")
                    .append(item == null || item.getPrimaryValue() == null ? "-" : item.getPrimaryValue().getText());
            if (item != null && item.getSecondaryValue() != null) {
                text.append("  ").append(item.getSecondaryValue().getText());
            }
            text.append('\n');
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
