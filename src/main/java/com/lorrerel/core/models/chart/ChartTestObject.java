/*
 * Builds a text snapshot of what a chart shows, kept in fields that Gson serializes under the
 * given names: formatted bars, volumes, indicator values, and the positions, orders and alerts
 * drawn on the chart. Callers fill it piece by piece. calcBars and calcVolume replace their lists
 * from a cash item series, while calcIndicators and the two add methods append to the lists
 * already held. The clear methods empty the appended lists so a new snapshot can start. Prices are
 * stored as display strings from SymbolInfo.formatPrice or NumberFormatUtil.formatPrice, not as
 * raw doubles.
 */
package com.lorrerel.core.models.chart;

import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.models.test.TestObject;
import com.lorrerel.core.models.test.order.TestOrder;
import com.lorrerel.profinanceapi.enums.EQuoteBarType;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.group.ContractNote;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.view.main.chart.proChart.datasource.DataSource;
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.arrayMath.DoubleArrayMath;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.AlertToolView;
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.OrderTool;
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.PositionToolView;
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.TradingToolView;
import com.lorrerel.view.main.chart.proChart.series.CashItemStorage;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItem;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItemSeries;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChartTestObject extends TestObject {

    @SerializedName(value = "currentPrice")
    private String currentPrice = "";

    /**
     * Replaced as a whole by calcBars, with one entry per stored cash item in storage order.
     */
    @SerializedName(value = "visibleBarData")
    private List<VisibleBarData> visibleBarData = new ArrayList<>();

    /**
     * Replaced by calcVolume, with entries in the same order as the cash items of the series
     * passed in.
     */
    @SerializedName(value = "visibleVolume")
    private List<String> visibleVolume = new ArrayList<>();

    /**
     * Appended to by addMarketOperation for position tools and emptied by clearOperation.
     */
    @SerializedName(value = "visiblePositions")
    private List<VisibleMarketOperation> visiblePositions = new ArrayList<>();

    /**
     * Appended to by addAlertOperation and emptied by clearOperation.
     */
    @SerializedName(value = "visibleAlerts")
    private List<VisibleAlertOperation> visibleAlerts = new ArrayList<>();

    /**
     * Appended to by addMarketOperation for order tools and emptied by clearOperation.
     */
    @SerializedName(value = "visibleOrders")
    private List<VisibleMarketOperation> visibleOrders = new ArrayList<>();

    /**
     * Appended to by calcIndicators and emptied by clearIndicators. Calling calcIndicators twice
     * without clearing adds a second set of entries.
     */
    @SerializedName(value = "visibleIndicators")
    private List<VisibleIndicator> visibleIndicators = new ArrayList<>();

    @SerializedName(value = "chartStyle")
    private String chartStyle = "";

    @SerializedName(value = "chartAggregation")
    private String chartAggregation = "";

    /**
     * For each renderer, builds one VisibleIndicator named by the indicator's short name. It holds
     * one list of formatted strings per indicator line and per inter-line bound, and each list
     * spans the bars in the chart's main cash item series. Results are collected in a local list
     * and appended only at the end, so an early return also drops the renderers already processed.
     */
    public final void calcIndicators(List<IndicatorRenderer> indicators) {
        List<VisibleIndicator> indicatorList = this.visibleIndicators;

        // The capacity is only a size hint: the size of the renderer list, or 10 if the argument
        // is not a Collection.
        Collection<VisibleIndicator> indicatorData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indicators, 10));

        for (IndicatorRenderer indicatorRenderer : indicators) {
            List<List<String>> fieldsList = new ArrayList<>();

            TerceraChartSeries mainSeries = indicatorRenderer.getChart().getMainSeries();
            // A main series of any other type becomes null here, which leads to the return below.
            if (!(mainSeries instanceof TerceraChartCashItemSeries)) {
                mainSeries = null;
            }

            // A renderer without cash item data ends the whole calculation without adding anything.
            TerceraChartCashItemSeries cashSeries = (TerceraChartCashItemSeries) mainSeries;
            if (cashSeries == null) {
                return;
            } else {
                CashItemStorage data = cashSeries.getStorage();
                if (data == null) {
                    return;
                } else {
                    ArrayList<TerceraChartCashItem> cashItems = data.getItems();
                    if (cashItems == null) {
                        return;

                    } else {
                        // Data arrays are indexed by absolute bar index, so the first stored
                        // item's bar index is the offset. With no items the start is 0, the loops
                        // below run zero times, and each line still adds an empty list.
                        int startBarIndex = cashItems.isEmpty() ? 0 : CollectionsKt.first(cashItems).getBarIndex();
                        DataSource dataSource = indicatorRenderer.getIndicator().getDataSource();
                        // With no data source, no value lists are added and the indicator is
                        // recorded with an empty fieldsList.
                        ArrayList<DoubleArrayMath> indicatorsLines = dataSource != null ? dataSource.getDataArrays() : null;

                        for (IndicatorLine line : indicatorRenderer.getIndicator().getIndicatorLines()) {
                            List<String> lineValues = new ArrayList<>();
                            if (indicatorsLines != null) {
                                // getOrNull gives null for an index outside the array list, so
                                // such a line is skipped entirely rather than added as an empty
                                // list. The positions in fieldsList therefore need not match the
                                // line order.
                                DoubleArrayMath dataArray = CollectionsKt.getOrNull(indicatorsLines, line.getDataSourceIndex());
                                if (dataArray != null) {
                                    // Example: five items starting at bar index 40 give the range
                                    // 40 to 44.
                                    int endBarIndex = cashItems.size() + startBarIndex;

                                    for (int barIndex = startBarIndex; barIndex < endBarIndex; ++barIndex) {
                                        // The time shift is subtracted from the bar index, so with
                                        // a shift of 2, bar 40 reads array position 38.
                                        double visibleValue = dataArray.get(barIndex - line.getTimeShift().getValue());
                                        lineValues.add(formatIndicatorData(visibleValue, indicatorRenderer));
                                    }

                                    fieldsList.add(lineValues);
                                }
                            }
                        }

                        // Inter lines contribute their upper bound and, when present, their lower bound.
                        for (IndicatorInterLine interLine : indicatorRenderer.getIndicator().getIndicatorInterLines()) {
                            List<String> upperValues = new ArrayList<>();
                            if (indicatorsLines != null) {
                                // The lower-bound lookup is nested inside this check, so a missing
                                // upper array skips the lower bound as well.
                                DoubleArrayMath upperArray = CollectionsKt.getOrNull(indicatorsLines, interLine.getDataSourceUpperIndex());
                                if (upperArray != null) {
                                    int endBarIndex = cashItems.size() + startBarIndex;

                                    for (int barIndex = startBarIndex; barIndex < endBarIndex; ++barIndex) {
                                        double upperValue = upperArray.get(barIndex - interLine.getTimeShift().getValue());
                                        upperValues.add(formatIndicatorData(upperValue, indicatorRenderer));
                                    }

                                    fieldsList.add(upperValues);

                                    // The lower list follows its upper list directly, so an inter
                                    // line adds two adjacent lists, or only the upper one when the
                                    // lower index has no array.
                                    List<String> lowerValues = new ArrayList<>();
                                    DoubleArrayMath lowerArray = CollectionsKt.getOrNull(indicatorsLines, interLine.getDataSourceLowerIndex());
                                    if (lowerArray != null) {
                                        int lowerEndBarIndex = cashItems.size() + startBarIndex;

                                        for (int barIndex = startBarIndex; barIndex < lowerEndBarIndex; ++barIndex) {
                                            double lowerValue = lowerArray.get(barIndex - interLine.getTimeShift().getValue());
                                            lowerValues.add(formatIndicatorData(lowerValue, indicatorRenderer));
                                        }

                                        fieldsList.add(lowerValues);
                                    }
                                }
                            }
                        }

                        // Added even when fieldsList is empty, giving one entry per renderer that
                        // had cash items.
                        indicatorData.add(new VisibleIndicator(indicatorRenderer.getIndicator().getIndicatorShortName(), fieldsList));
                    }
                }
            }
        }

        // Reached only when every renderer had cash item data. Entries keep the renderer order.
        indicatorList.addAll(indicatorData);
    }

    /**
     * When the indicator rounds to the instrument tick size, the value is formatted through the
     * chart symbol, with an empty string when there is no symbol or the formatter returns null.
     * Otherwise the indicator's own precision is used.
     */
    private final String formatIndicatorData(double value, IndicatorRenderer indicatorRenderer) {
        String formatted;
        if (indicatorRenderer.getIndicator().getRoundToInstrumentTickSize()) {
            SymbolInfo symbol = indicatorRenderer.getChart().getSymbol();
            // Short-circuit evaluation means formatPrice is called only when a symbol exists.
            if (symbol == null || (formatted = SymbolInfo.formatPrice(symbol, value, false, false, 6, null)) == null) {
                formatted = "";
            }

            return formatted;
        } else {
            return Formatter.format(value, indicatorRenderer.getIndicator().getPrecision(), null, 2, null);
        }
    }

    /**
     * Records a position or order tool only when its start point lies inside clientRect. Android's
     * RectF.contains counts the right and bottom edges as outside. Other tool types are ignored. A
     * position tool goes to visiblePositions with getPrice formatted by the symbol's precision and
     * contract price format. An order tool goes to visibleOrders with its line price formatted
     * through the symbol.
     */
    public final void addMarketOperation(TradingToolView tradingTool, RectF clientRect, PointF startPoint) {
        if(clientRect.contains(startPoint.x, startPoint.y)) {
            List<VisibleMarketOperation> operations;
            VisibleMarketOperation operation;
            if(tradingTool instanceof PositionToolView) {
                MarketOperation positionOperation = tradingTool.getOperation();
                if(!(positionOperation instanceof Position)) {
                    positionOperation = null;
                }
                Position position = (Position) positionOperation;
                SymbolInfo digitsSymbol;
                byte symbolDigits;
                if (position != null && (digitsSymbol = position.getSymbol()) != null) {
                    Double toolPrice = tradingTool.getPrice();
                    // Precision is looked up for the tool price, using 0.0 when the tool has none.
                    // Without a position or a symbol, the digits fall back to 0.
                    symbolDigits = digitsSymbol.getPricePrecision(toolPrice != null ? toolPrice : 0.0D);
                } else {
                    symbolDigits = 0;
                }
                Double priceValue = tradingTool.getPrice();
                double price = priceValue != null ? priceValue : 0.0D;
                SymbolInfo formatSymbol;
                ContractNote contractNote;
                byte priceFormat;
                // The price format falls back to 0 when the position, its symbol or its contract
                // note is missing.
                if (position != null && (formatSymbol = position.getSymbol()) != null && (contractNote = formatSymbol.getContractNote()) != null) {
                    priceFormat = contractNote.getPriceFormat();
                } else {
                    priceFormat = 0;
                }
                String formattedPrice = NumberFormatUtil.formatPrice(price, priceFormat, symbolDigits, false);
                operations = this.visiblePositions;
                // An operation that is not a Position gives id 0, yet is still recorded.
                operation = new VisibleMarketOperation(position != null ? position.getPositionId() : 0L, formattedPrice, tradingTool.getLabel());
            } else {
                if(!(tradingTool instanceof OrderTool)) {
                    return;
                }

                MarketOperation orderOperation = tradingTool.getOperation();
                Order order = (Order)(orderOperation instanceof Order ? orderOperation : null);
                String formattedPrice = "";
                if(order != null) {
                    SymbolInfo orderSymbol = order.getSymbol();
                    if(orderSymbol != null) {
                        // Orders are priced from the tool's line price, whereas positions use
                        // getPrice.
                        Double linePrice = tradingTool.getLinePrice();
                        formattedPrice = SymbolInfo.formatPrice(orderSymbol, linePrice != null ? linePrice : 0.0D, false, false, 6, null);
                        if(formattedPrice == null) {
                            formattedPrice = "";
                        }
                    }
                }

                operations = this.visibleOrders;
                operation = new VisibleMarketOperation(order != null ? order.getOrderId() : 0L, formattedPrice, tradingTool.getLabel());
            }
            operations.add(operation);
        }

    }

    /**
     * Unlike addMarketOperation, this method never tests clientRect or startPoint, so every tool
     * whose alert is non-null is recorded. The price is formatted the same way as for positions:
     * precision for the tool price, then the contract note's price format, with 0 as the fallback
     * for each.
     */
    public final void addAlertOperation(AlertToolView tradingTool, RectF clientRect, PointF startPoint) {
        Alert alert = tradingTool.getAlert();
        // Since getAlert already returns an Alert, this instanceof test acts only as a null check.
        if(alert instanceof Alert) {
            SymbolInfo digitsSymbol = alert.getSymbol();
            byte symbolDigits;
            if (digitsSymbol != null) {
                Double toolPrice = tradingTool.getPrice();
                symbolDigits = digitsSymbol.getPricePrecision(toolPrice != null ? toolPrice : 0.0D);
            } else {
                symbolDigits = 0;
            }
            Double priceValue = tradingTool.getPrice();
            double price = priceValue != null ? priceValue : 0.0D;
            SymbolInfo formatSymbol = alert.getSymbol();
            ContractNote contractNote;
            byte priceFormat = formatSymbol != null && (contractNote = formatSymbol.getContractNote()) != null ? contractNote.getPriceFormat() : (byte)0;
            String formattedPrice = NumberFormatUtil.formatPrice(price, priceFormat, symbolDigits, false);
            List<VisibleAlertOperation> alerts = this.visibleAlerts;
            Order alertOrder = alert.getOrder();
            // Enum-like fields are stored by their ids. The alert's order is wrapped in a
            // TestOrder, or left null when there is none.
            VisibleAlertOperation alertOperation = new VisibleAlertOperation(alert.getAlertId(), alert.getAccountId(), alert.getType().getId(), alert.getCondition().getId(), alert.getImportance().getId(), alert.getAction().getId(), alert.getExpirationType().getId(), formattedPrice, alert.getState().getId(), alert.getNotificationType().getId(), alert.getExpirationTime(), alert.getMessage(), alertOrder != null ? new TestOrder(alertOrder) : null);
            alerts.add(alertOperation);
        }

    }

    /**
     * Replaces visibleBarData with one entry per stored cash item, with open, close, high and low
     * formatted through the symbol. A null symbol leaves the field unchanged. Volume is formatted
     * by the symbol for TRADE history and is otherwise cast to long, which drops any fractional
     * part.
     */
    public final void calcBars(SymbolInfo symbol, TerceraChartCashItemSeries cashItemSeries, EQuoteBarType historyType) {
        if(symbol != null) {
            Iterable<TerceraChartCashItem> cashItems = cashItemSeries.getStorage().getItems();
            Collection<VisibleBarData> barDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cashItems, 10));

            for (TerceraChartCashItem cashItem : cashItems) {
                String volume = historyType == EQuoteBarType.TRADE ? symbol.formatVolume(cashItem.getVolume()) : String.valueOf((long)cashItem.getVolume());
                VisibleBarData barData = new VisibleBarData(cashItem.getTime(), SymbolInfo.formatPrice(symbol, cashItem.getOpen(), false, false, 6, null), SymbolInfo.formatPrice(symbol, cashItem.getClose(), false, false, 6, null), SymbolInfo.formatPrice(symbol, cashItem.getHigh(), false, false, 6, null), SymbolInfo.formatPrice(symbol, cashItem.getLow(), false, false, 6, null), volume);
                barDataList.add(barData);
            }

            // The list is converted with toList before being stored.
            this.visibleBarData = CollectionsKt.toList(barDataList);
        }

    }

    /**
     * Applies the same volume rule as calcBars but keeps only the volumes. A null symbol leaves
     * visibleVolume unchanged.
     */
    public final void calcVolume(SymbolInfo symbol, TerceraChartCashItemSeries cashItemSeries, EQuoteBarType historyType) {
        if(symbol != null) {
            Iterable<TerceraChartCashItem> cashItems = cashItemSeries.getStorage().getItems();
            Collection<String> volumes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cashItems, 10));

            for (TerceraChartCashItem cashItem : cashItems) {
                String volume;
                if(historyType == EQuoteBarType.TRADE) {
                    volume = symbol.formatVolume(cashItem.getVolume());
                } else {
                    volume = String.valueOf((long)cashItem.getVolume());
                }

                volumes.add(volume);
            }

            // Stored as an ArrayList, so the in-place clear in clearVolume works on it.
            this.visibleVolume = new ArrayList<>(volumes);
        }

    }

    /**
     * Only the lists filled by the add methods are emptied. Bars, volume and indicators are left
     * as they are.
     */
    public final void clearOperation() {
        visiblePositions.clear();
        visibleOrders.clear();
        visibleAlerts.clear();
    }

    public final void clearVolume() {
        visibleVolume.clear();
    }

    public final void clearIndicators() {
        visibleIndicators.clear();
    }

    public final void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public final void setChartStyle(String chartStyle) {
        this.chartStyle = chartStyle;
    }

    public final void setChartAggregation(String chartAggregation) {
        this.chartAggregation = chartAggregation;
    }
}
