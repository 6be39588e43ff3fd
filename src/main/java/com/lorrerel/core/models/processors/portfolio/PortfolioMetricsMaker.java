/*
 * Builds display models for portfolio metrics: selectable lookup entries for a metric picker, and
 * metric cards with a title, a primary and/or secondary value, and a list of per-asset rows.
 * getMetricData picks a builder by metric type while holding the lock on the repository's
 * portfolio box. Each builder reads shared state from the current session account, the repository
 * managers or the symbol cache. The builders reuse and update MetricItem objects cached per metric
 * in this instance, so repeated calls refresh the same object. Text colours come from the supplied
 * context's theme or from the sign-based style the formatter reports back through a callback.
 */
package com.lorrerel.core.models.processors.portfolio;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.events.CommissionItem;
import com.lorrerel.core.events.MetricAssetItem;
import com.lorrerel.core.models.data.MetricItem;
import com.lorrerel.core.models.data.MetricLookupItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.InvestorAssignment;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.records.PortfolioStatistics;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.utils.Descriptions;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utils.extensions.ThemeAttributes;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides basic functionality of make metrics data for the portfolios
 */
public class PortfolioMetricsMaker {
    private final Context context;
    /**
     * Cache of one MetricItem per metric; a later call for the same metric mutates and re-stores
     * the earlier object instead of building a new one. LinkedHashMap keeps the order in which
     * metrics were first stored.
     */
    private final Map<PortfolioMetric, MetricItem> metrics;

    /**
     * The context is kept only to resolve theme colour attributes and value styles for the built
     * items.
     */
    public PortfolioMetricsMaker(Context context) {
        this.context = context;
        metrics = new LinkedHashMap<>();
    }

    /**
     * Make metric lookup data for the list
     *
     * @param portfolioMetric - metric type
     */
    public final MetricLookupItem getMetricLookupData(PortfolioMetric portfolioMetric) {
        MetricLookupItem metricLookupItem;

        // each metric's item starts unselected
        switch (portfolioMetric) {
            case INVESTED_AMOUNT:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_invested_amount), false, PortfolioMetric.INVESTED_AMOUNT);
                break;
            case PORTFOLIO_BALANCE:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_portfolio_balance), false, PortfolioMetric.PORTFOLIO_BALANCE);
                break;
            case HOLDING_PERIOD_RATE_OF_RETURN:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_holding_period_return), false, PortfolioMetric.HOLDING_PERIOD_RATE_OF_RETURN);
                break;
            case MAX_DRAWDOWN:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_max_drawdown), false, PortfolioMetric.MAX_DRAWDOWN);
                break;
            case BEST_MONTH:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_best_month), false, PortfolioMetric.BEST_MONTH);
                break;
            case WORST_MONTH:
                metricLookupItem = new MetricLookupItem(LocalizedStrings.INSTANCE
                        .getString(R.string.portfolio_manager_metric_worst_month), false, PortfolioMetric.WORST_MONTH);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Overrides the false passed to each constructor: the entry is marked selected exactly
        // when the session's selected-metrics collection contains this metric. Any metric outside
        // the six cases throws before reaching here.
        metricLookupItem.setSelected(AppSettings.AppSession.getSelectedMetrics().contains(portfolioMetric));
        return metricLookupItem;
    }

    /**
     * Returns null only for HOLDING_PERIOD_RATE_OF_RETURN when the account has no investor
     * assignment; every other path returns an item. INVESTED_AMOUNT, MAX_DRAWDOWN, BEST_MONTH,
     * WORST_MONTH and any other metric all go to the generic statistics builder.
     */
    public final MetricItem getMetricData(PortfolioMetric portfolioMetric) {
        // The statistics' assets go on filling on the network thread, under the portfolio handler's lock.
        synchronized (ServerApi.INSTANCE.getRepositoryManager().getPortfolioBox()) {
            switch (portfolioMetric) {
                case PORTFOLIO_BALANCE:
                    return getMetricPortfolioBalance(portfolioMetric);
                case HOLDING_PERIOD_RATE_OF_RETURN:
                    return getMetricHoldingPeriodRateOfReturn(portfolioMetric);
                default:
                    return getMetricItem(portfolioMetric);
            }
        }
    }

    /**
     * Fills only the title and the primary value; any secondary value or assets on a cached item
     * are left as they were.
     */
    private MetricItem getMetricPortfolioBalance(PortfolioMetric portfolioMetric) {
        AssetAccountGroup accountInfo = AppSettings.AppSession.getInstance().getCurrentAccount().getAssetAccountGroup();
        // Reuses the cached item when present, so the object handed out earlier is updated in
        // place; otherwise starts a new one keyed to this metric.
        MetricItem metricsData = (metrics.get(portfolioMetric) != null) ? metrics.get(portfolioMetric) : new MetricItem(portfolioMetric);

        CommissionItem commissionItem = new CommissionItem();
        commissionItem.setText(getMetricTitle(portfolioMetric));
        commissionItem.setViewId(R.id.id_portfolio_manager_metric_name_id);
        commissionItem.setTextColor(ThemeAttributes.getColor(context, R.attr.color_primary_text));

        metricsData.setTitle(commissionItem);

        CommissionItem itemPortfolioBalance = new CommissionItem();
        itemPortfolioBalance.setViewId(R.id.id_portfolio_manager_metric_value_amount_id);
        // the callback receives the formatted number and colours the item after it
        itemPortfolioBalance.setText(Descriptions.describe(Formatter.formatAmount(accountInfo.getProjectedBalance(),
                accountInfo.getAssetPrecision(), new Function1<Double, Unit>() {
            @Override
            public Unit invoke(Double value) {
                applyValueColor(value);
                return Unit.INSTANCE;
            }

            private void applyValueColor(double value) {
                itemPortfolioBalance.setTextColor(Formatter.getValueStyle(value, context));
            }
        }), accountInfo));

        // The balance goes in the primary slot, using the amount view id and the account's asset
        // precision, then the item is stored in the cache.
        metricsData.setPrimaryValue(itemPortfolioBalance);
        metrics.put(portfolioMetric, metricsData);
        return metricsData;
    }


    /**
     * Reads the rate of return from the investor assignment of the current account's id rather
     * than from portfolio statistics, and fills only the title and the secondary value.
     */
    private MetricItem getMetricHoldingPeriodRateOfReturn(PortfolioMetric portfolioMetric) {
        int accountId = AppSettings.AppSession.getInstance().getCurrentAccount().getAccountId();

        InvestorAssignment accountInvestorInfo = ServerApi.INSTANCE.getRepositoryManager().managers()
                .investorAssignments().get(accountId);

        // With no assignment for this account nothing is built or cached, and the caller gets
        // null.
        if (accountInvestorInfo == null) {
            return null;
        }

        MetricItem metricsData = metrics.get(portfolioMetric) != null ? metrics.get(portfolioMetric) : new MetricItem(portfolioMetric);

        CommissionItem commissionItem = new CommissionItem();
        commissionItem.setText(getMetricTitle(portfolioMetric));
        commissionItem.setViewId(R.id.id_portfolio_manager_metric_name_id);
        commissionItem.setTextColor(ThemeAttributes.getColor(context, R.attr.color_primary_text));

        metricsData.setTitle(commissionItem);
        CommissionItem itemHoldingPeriodRateOfReturn = new CommissionItem();
        itemHoldingPeriodRateOfReturn.setViewId(R.id.id_portfolio_manager_metric_value_percent_id);
        Double rateOfReturn = accountInvestorInfo.getRateOfReturn();


        // A NaN rate is shown as 0, so the callback also colours it as a zero value; precision is
        // fixed at 2 rather than the account's asset precision.
        String value = Formatter.formatAmount(DoubleExtensionsKt.isNotNaN(rateOfReturn) ? rateOfReturn : 0, 2, new Function1<Double, Unit>() {
            @Override
            public Unit invoke(Double value) {
                applyValueColor(value);
                return Unit.INSTANCE;
            }

            private void applyValueColor(double value) {
                itemHoldingPeriodRateOfReturn.setTextColor(Formatter.getValueStyle(value, context));
            }
        });

        // The formatted number is inserted into the localized percent placeholder; for example a
        // rate of 3.5 is formatted with precision 2 and passed to String.format with that pattern.
        itemHoldingPeriodRateOfReturn.setText(String.format(LocalizedStrings.INSTANCE.getString(R.string.percent_placeholder), value));
        metricsData.setSecondaryValue(itemHoldingPeriodRateOfReturn);

        metrics.put(portfolioMetric, metricsData);
        return metricsData;
    }


    /**
     * Generic builder for metrics served by portfolio statistics: the statistic's value becomes a
     * percent primary value, its secondary value an amount, and its positions the asset rows.
     */
    private MetricItem getMetricItem(PortfolioMetric portfolioMetric) {
        PortfolioStatistics portfolioStatistics = ServerApi.INSTANCE.getRepositoryManager().portfolio()
                .metricStatistics().get(portfolioMetric);

        AssetAccountGroup accountInfo = AppSettings.AppSession.getInstance().getCurrentAccount().getAssetAccountGroup();

        MetricItem metricsData = metrics.get(portfolioMetric) != null ? metrics.get(portfolioMetric) : new MetricItem(portfolioMetric);


        CommissionItem commissionItem = new CommissionItem();
        commissionItem.setText(getMetricTitle(portfolioMetric));
        commissionItem.setViewId(R.id.id_portfolio_manager_metric_name_id);
        commissionItem.setTextColor(ThemeAttributes.getColor(context, R.attr.color_primary_text));

        metricsData.setTitle(commissionItem);

        // When the statistic or its value is null the primary value is not set here, so a cached
        // item keeps its previous primary value.
        if (portfolioStatistics != null) {
            Double change = portfolioStatistics.getValue();
            if (change != null) {
                final CommissionItem itemChange = new CommissionItem();
                itemChange.setViewId(R.id.id_portfolio_manager_metric_value_percent_id);
                double valueChange = change;
                itemChange.setText(Formatter.formatAmount(valueChange, 2, new Function1<Double, Unit>() {
                    @Override
                    public Unit invoke(Double value) {
                        applyValueColor(value);
                        return Unit.INSTANCE;
                    }

                    private void applyValueColor(double value) {
                        itemChange.setTextColor(Formatter.getValueStyle(value, context));
                    }
                }) + "%");
                metricsData.setPrimaryValue(itemChange);
            }
        }


        // The secondary value is formatted with the account's asset precision and then described
        // with the account group, matching the portfolio balance formatting.
        if (portfolioStatistics != null) {
            final Double balance = portfolioStatistics.getSecondaryValue();
            if (balance != null) {
                final CommissionItem itemBalance = new CommissionItem();
                itemBalance.setViewId(R.id.id_portfolio_manager_metric_value_amount_id);
                itemBalance.setText(Descriptions.describe(Formatter.formatAmount(balance,
                        accountInfo.getAssetPrecision(), new Function1<Double, Unit>() {
                    @Override
                    public Unit invoke(Double value) {
                        applyValueColor(value);
                        return Unit.INSTANCE;
                    }

                    private void applyValueColor(double value) {
                        itemBalance.setTextColor(Formatter.getValueStyle(value, context));
                    }
                }), accountInfo));
                metricsData.setSecondaryValue(itemBalance);
            }
        }


        // Clearing first means rows from an earlier call never survive; with no statistics or no
        // positions the list ends up empty.
        metricsData.getAssets().clear();
        List<PortfolioInstrument> positions = portfolioStatistics != null ? portfolioStatistics.getPositions() : null;
        Collection<MetricAssetItem> assetItems;
        if (positions != null) {
            // The list is pre-sized from the positions collection, with 10 as the fallback that
            // helper uses when the size is not known.
            List<MetricAssetItem> mappedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
            for (PortfolioInstrument position : positions) {
                final CommissionItem titleItem = new CommissionItem();
                // A position with no symbol, or whose symbol is missing from the data cache, gets
                // a null SymbolInfo and is titled with the localized cash label.
                SymbolInfo symbolInfo = position.getSymbol() != null ? ServerApi.getDataCache().getSymbolMap().get(position.getSymbol()) : null;
                String name = symbolInfo != null ? symbolInfo.getDisplayName() : null;
                titleItem.setText(name != null ? name : LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_title_cash));
                titleItem.setViewId(R.id.id_portfolio_manager_metric_assets_name_id);
                titleItem.setTextColor(ThemeAttributes.getColor(context, R.attr.color_primary_text));

                final CommissionItem valueItem = new CommissionItem();
                valueItem.setViewId(R.id.id_portfolio_manager_metric_assets_value_id);
                // A null or NaN position value shows the no-value text with no sign colour;
                // otherwise it is a percent with precision 2, coloured by sign through the
                // callback.
                if (position.getValue() == null || Double.isNaN(position.getValue())) {
                    valueItem.setText(LocalizedStrings.INSTANCE.getString(R.string.no_value_one));
                } else {
                    valueItem.setText(Formatter.formatAmount(position.getValue(), 2, new Function1<Double, Unit>() {
                        @Override
                        public Unit invoke(Double value) {
                            applyValueColor(value);
                            return Unit.INSTANCE;
                        }

                        private void applyValueColor(double value) {
                            valueItem.setTextColor(Formatter.getValueStyle(value, context));
                        }
                    }) + "%");
                }

                // The SymbolInfo, possibly null, is carried with each row alongside its title and
                // value items.
                mappedItems.add(new MetricAssetItem(titleItem, valueItem, symbolInfo));
            }
            assetItems = mappedItems;
        } else {
            assetItems = CollectionsKt.emptyList();
        }
        metricsData.getAssets().addAll(assetItems);


        // Without statistics the primary slot shows the no-value text in the secondary text
        // colour, and the item is not stored. If an item was already cached, that same object
        // receives the placeholder, since it was taken from the map above.
        if (portfolioStatistics == null) {
            CommissionItem itemEmpty = new CommissionItem();
            itemEmpty.setText(LocalizedStrings.INSTANCE.getString(R.string.no_value_one));
            itemEmpty.setViewId(R.id.id_portfolio_manager_metric_value_amount_id);
            itemEmpty.setTextColor(ThemeAttributes.getColor(context, R.attr.color_secondary_text));
            metricsData.setPrimaryValue(itemEmpty);
        } else {
            metrics.put(portfolioMetric, metricsData);
        }

        return metricsData;
    }


    /**
     * Same metric-to-label mapping as the lookup entries, so a card title always matches its
     * picker label; unknown metrics throw.
     */
    private String getMetricTitle(PortfolioMetric portfolioMetric) {
        switch (portfolioMetric) {
            case INVESTED_AMOUNT:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_invested_amount);
            case PORTFOLIO_BALANCE:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_portfolio_balance);
            case HOLDING_PERIOD_RATE_OF_RETURN:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_holding_period_return);
            case MAX_DRAWDOWN:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_max_drawdown);
            case BEST_MONTH:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_best_month);
            case WORST_MONTH:
                return LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_metric_worst_month);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
