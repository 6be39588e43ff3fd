/*
 * Binds each symbol to a card that holds a SimpleChart, and cycles through the symbol list so the
 * carousel seems endless. A full bind resets the chart, points it at the symbol's id and refreshes
 * it. It then refills the chart's header adapter with the visible quote fields from
 * PrepareQuoteInfoFields. A partial bind with a CHANGE_ITEM payload only refreshes the chart, and
 * updates the header fields when the header is shown. Every holder's chart uses the session's
 * history data cache.
 */
package com.lorrerel.view.main.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.app.session.AppSession;
import com.lorrerel.core.models.processors.PrepareQuoteInfoFields;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.extensions.CollectionUtils;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.simpleChart.SimpleChart;

import java.util.List;

public final class SimpleChartRvAdapter extends RecyclerView.Adapter<SimpleChartRvAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.element_card_simple_chart, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {

        int position = pos;

        // The modulo maps the large adapter position back into the list: with 3 items, position 7
        // binds items[1]. items must be non-empty here, and getItemCount reports 0 when it is
        // empty, so no bind happens then.
        final SymbolInfo symbolInfo = items.get(position % items.size());

        // The chart is reset before the new id is set, so a recycled holder drops the previous
        // symbol's chart state.
        viewHolder.getChartView().reset();
        viewHolder.getChartView().setSymbolID(symbolInfo.getSymbolId());
        viewHolder.getChartView().refresh();

        // replaceItems updates the list that the header adapter returns, so notifyDataSetChanged
        // is needed for the header to redraw.
        CollectionUtils.replaceItems(viewHolder.getChartView().getChartHeaderFieldRvAdapter().getItems(),
                prepareQuoteInfoFields.getVisibleQuoteInfoItems(symbolInfo));
        viewHolder.getChartView().getChartHeaderFieldRvAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos, List<Object> payLoads) {
        int position = pos;
        // An empty payload list means a full rebind.
        if (payLoads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }

        // Only the first payload is checked; any others are ignored.
        Object itemChangedMode = payLoads.get(0);

        if (Integer.valueOf(CHANGE_ITEM).equals(itemChangedMode)) {
            final SymbolInfo symbolInfo = items.get(position % items.size());

            // There is no reset or setSymbolID here: the holder keeps the symbol it already shows,
            // and only its data is refreshed. A hidden header is skipped.
            viewHolder.getChartView().refresh();
            if (viewHolder.getChartView().isHeaderVisible()) {
                CollectionUtils.replaceItems(viewHolder.getChartView().getChartHeaderFieldRvAdapter().getItems(),
                        prepareQuoteInfoFields.getVisibleQuoteInfoItems(symbolInfo));
                viewHolder.getChartView().getChartHeaderFieldRvAdapter().notifyDataSetChanged();
            }
        }
    }

    // Endless carousel: adapter positions wrap around the item list.
    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE gives a practically unbounded range of positions whenever there is at
        // least one item.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        SymbolInfo symbolInfo = items.get(position % items.size());
        // The id comes from the hashCode of the symbol id, so the same symbol at positions 0 and
        // items.size() gets the same id.
        return symbolInfo.getSymbolId().hashCode();
    }

    private final List<SymbolInfo> items;
    private final PrepareQuoteInfoFields prepareQuoteInfoFields;

    public SimpleChartRvAdapter(List<SymbolInfo> items,
                                PrepareQuoteInfoFields prepareQuoteInfoFields) {
        this.items = items;
        this.prepareQuoteInfoFields = prepareQuoteInfoFields;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final SimpleChart chartView;

        public final SimpleChart getChartView() {
            return this.chartView;
        }

        public ViewHolder(View view) {
            super(view);
            // The chart view is looked up once per holder and reused on every bind.
            SimpleChart simpleChart = (SimpleChart) view.findViewById(ResourceIds.AppResourceIds.chartView);
            this.chartView = simpleChart;
            this.chartView.setHistoryDataCache(AppSession.INSTANCE.getHistoryDataCache());
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }

    private static final int CHANGE_ITEM = 0;

    public static final Companion Companion = new Companion();
}
