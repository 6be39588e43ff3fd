package com.lorrerel.view.main.chart.proChart.renderers.tradingTools;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;


import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.data.settings.AppSettings;

import com.lorrerel.core.services.DialogManager;

import com.lorrerel.profinanceapi.enums.OffsetType;

import com.lorrerel.profinanceapi.enums.ProductType;

import com.lorrerel.profinanceapi.records.Account;

import com.lorrerel.profinanceapi.records.MarketOperation;

import com.lorrerel.profinanceapi.records.Order;

import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import com.lorrerel.profinanceapi.utils.AmountCalculator;

import com.lorrerel.profinanceapi.utils.NumberFormatUtil;

import com.lorrerel.profinanceapi.utils.OrderValidator;

import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;

import com.lorrerel.utils.DoubleRef;

import com.lorrerel.utils.extensions.OrderUtils;

import com.lorrerel.utradedelta.R;

import com.lorrerel.view.main.chart.ChartWindow;

import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer;

import java.math.BigDecimal;
import java.util.Map;

public class OrderTool extends TradingTool {
    private final TradingToolsRenderer renderer;
    private final Drawable orderImage;

    public OrderTool(MarketOperation marketOperation, TradingToolsRenderer renderer) {
        super(renderer);
        Intrinsics.checkParameterIsNotNull(renderer, "renderer");
        this.renderer = renderer;
        setMarketOperation(marketOperation);
        this.orderImage = AppCompatResources.getDrawable(getContext(), R.drawable.ic_trade_tools_order);
    }


    @Override
    public void detach() {
        super.detach();
        SLToolView slTool = getSlTool();
        if (slTool != null) {
            slTool.detach();
        }
        TPToolView tpTool = getTpTool();
        if (tpTool != null) {
            tpTool.detach();
        }
        ClosingOrderToolView closingTool = getClosingOrderTool();
        if (closingTool != null) {
            closingTool.detach();
        }
    }

    @Override
    public Drawable getOrderImage() {
        return this.orderImage;
    }

    @Override
    public void moveByDiffPrice(BigDecimal diff) {
        Intrinsics.checkParameterIsNotNull(diff, "diff");
        super.moveByDiffPrice(diff);
        SLToolView slTool = getSlTool();
        if (slTool != null) {
            slTool.moveByDiffPrice(diff);
        }
        TPToolView tpTool = getTpTool();
        if (tpTool != null) {
            tpTool.moveByDiffPrice(diff);
        }
        ClosingOrderToolView closingTool = getClosingOrderTool();
        if (closingTool != null) {
            closingTool.moveByDiffPrice(diff);
        }
    }

    @Override
    public void calculateOffsets(DoubleRef min, DoubleRef max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartWindow window) {
        Intrinsics.checkParameterIsNotNull(min, "min");
        Intrinsics.checkParameterIsNotNull(max, "max");
        Intrinsics.checkParameterIsNotNull(topOffsets, "topOffsets");
        Intrinsics.checkParameterIsNotNull(bottomOffsets, "bottomOffsets");
        Intrinsics.checkParameterIsNotNull(window, "window");
        Double movingPrice = getMovingPrice();
        if (movingPrice == null) {
            movingPrice = getActualPrice();
        }
        if (movingPrice != null) {
            double price = movingPrice.doubleValue();
            super.calculateOffsets(min, max, topOffsets, bottomOffsets, window);
            if (isExpanded()) {
                SLToolView slTool = getSlTool();
                if (slTool != null) {
                    slTool.calculateOffsets(min, max, topOffsets, bottomOffsets, window);
                }
                SLToolView slTool2 = getSlTool();
                if (slTool2 != null) {
                    SLLOrderTool sllOrder = slTool2.getSllOrder();
                    if (sllOrder != null) {
                        sllOrder.calculateOffsets(min, max, topOffsets, bottomOffsets, window);
                    }
                }
                TPToolView tpTool = getTpTool();
                if (tpTool != null) {
                    tpTool.calculateOffsets(min, max, topOffsets, bottomOffsets, window);
                }
                ClosingOrderToolView closingTool = getClosingOrderTool();
                if (closingTool != null) {
                    closingTool.calculateOffsets(min, max, topOffsets, bottomOffsets, window);
                }
            }
        }
    }

    @Override
    public int getOrderType() {
        MarketOperation operation = getMarketOperation();
        return operation != null ? operation.getType() : 1;
    }

    @Override
    public MarketOperation generateModifyOperation() {
        SymbolInfo symbolInfo;
        MarketOperation operation = getMarketOperation();
        Order order = operation instanceof Order ? (Order) operation : null;
        if (order != null) {
            symbolInfo = order.getSymbol();
        } else {
            symbolInfo = null;
        }
        if (order == null || symbolInfo == null) {
            return null;
        }
        // Chart tools modify the original order, other tools work on a copy
        Order originalOrder = new Order(order);
        Order modifiedOrder = new Order(order);
        if (this instanceof OrderChartTool) {
            modifiedOrder = order;
        }
        Double newPrice = getModifiedPrice();
        if (newPrice == null) {
            newPrice = getLinePrice();
        }
        if (newPrice != null) {
            double price = newPrice;
            if ((order.getType() == 4 || order.getType() == 100) && !order.isActivated()) {
                modifiedOrder.setTriggerPrice(new BigDecimal(String.valueOf(price)));
            } else {
                modifiedOrder.setPrice(new BigDecimal(String.valueOf(price)));
            }
        }
        if ((order.getType() == 4 || order.getType() == 100) && !order.isActivated()) {
            ClosingOrderToolView closingTool = getClosingOrderTool();
            if (closingTool != null) {
                Double closingPrice = closingTool.getModifiedPrice();
                if (closingPrice != null) {
                    double price2 = closingPrice.doubleValue();
                    modifiedOrder.setPrice(new BigDecimal(String.valueOf(price2)));
                }
            }
        }
        if (order.getType() == 5) {
            modifiedOrder.setTrailingOffset(modifiedOrder.calculateTrailingOffset());
        }
        BigDecimal basePrice = symbolInfo.normalizePrice(modifiedOrder.getPrice());
        OffsetType customOffsets = null;
        OffsetType tpOffset = (order.getSlOffsetType() == null || order.getSlOffsetType() == OffsetType.TR_OFFSET) ? order.getTpOffsetType() != null ? order.getTpOffsetType() : AppSettings.AppSession.hasOption(3) ? OffsetType.OFFSET : OffsetType.PRICE : order.getSlOffsetType();
        SLToolView slTool;
        if ((order.getType() == 4 || order.getType() == 100) && !order.isActivated()) {
            ClosingOrderToolView closingTool2 = getClosingOrderTool();
            slTool = closingTool2 != null ? closingTool2.getSlTool() : null;
        } else {
            slTool = getSlTool();
        }
        if (slTool != null) {
            Double result = slTool.getLinePrice();
            if (result != null) {
                if (slTool.getOrderType() == 5) {
                    modifiedOrder.setSlOffsetType(OffsetType.TR_OFFSET);
                } else {
                    modifiedOrder.setSlOffsetType(tpOffset);
                }
                double price3 = result;
                BigDecimal priceValue = new BigDecimal(String.valueOf(price3));
                if (modifiedOrder.getSlOffsetType() == OffsetType.PRICE) {
                    modifiedOrder.setSlValue(priceValue);
                    BigDecimal sllValue = null;
                    SLLOrderTool sllOrder = slTool.getSllOrder();
                    if (sllOrder != null) {
                        Double sllPrice = sllOrder.getLinePrice();
                        if (sllPrice != null) {
                            double price4 = sllPrice;
                            sllValue = new BigDecimal(String.valueOf(price4));
                        }
                    }
                    modifiedOrder.setSllValue(sllValue);
                } else {
                    BigDecimal customPriceValue = symbolInfo.normalizePrice(priceValue);
                    BigDecimal customOffsetValue = customPriceValue.subtract(basePrice);
                    Intrinsics.checkExpressionValueIsNotNull(customOffsetValue, "this.subtract(other)");
                    modifiedOrder.setSlValue(customOffsetValue.abs());
                    SLLOrderTool sllOrder2 = slTool.getSllOrder();
                    if (sllOrder2 != null) {
                        Double sllResult = sllOrder2.getLinePrice();
                        if (sllResult != null) {
                            double price5 = sllResult;
                            BigDecimal sllBasePrice = symbolInfo.normalizePrice(new BigDecimal(String.valueOf(price5)));
                            if (getSide() == 1) {
                                customOffsetValue = sllBasePrice.subtract(customPriceValue);
                            } else {
                                customOffsetValue = customPriceValue.subtract(sllBasePrice);
                            }
                            Intrinsics.checkExpressionValueIsNotNull(customOffsetValue, "this.subtract(other)");
                            modifiedOrder.setSllValue(customOffsetValue);
                        }
                    }
                }
            }
        } else {
            modifiedOrder.setSlOffsetType(customOffsets);
            modifiedOrder.setSlValue((BigDecimal) null);
            modifiedOrder.setSllValue((BigDecimal) null);
        }
        TPToolView tpTool;
        if ((order.getType() == 4 || order.getType() == 100) && !order.isActivated()) {
            ClosingOrderToolView closingTool3 = getClosingOrderTool();
            tpTool = closingTool3 != null ? closingTool3.getTpTool() : null;
        } else {
            tpTool = getTpTool();
        }
        if (tpTool != null) {
            Double result2 = tpTool.getModifiedPrice();
            if (result2 != null) {
                modifiedOrder.setTpOffsetType(tpOffset);
                double price6 = result2;
                BigDecimal priceValue2 = new BigDecimal(String.valueOf(price6));
                if (modifiedOrder.getTpOffsetType() == OffsetType.PRICE) {
                    modifiedOrder.setTpValue(priceValue2);
                } else {
                    BigDecimal customOffsetValue2 = symbolInfo.normalizePrice(priceValue2).subtract(basePrice);
                    Intrinsics.checkExpressionValueIsNotNull(customOffsetValue2, "this.subtract(other)");
                    modifiedOrder.setTpValue(customOffsetValue2.abs());
                }
            }
        } else {
            modifiedOrder.setTpOffsetType(customOffsets);
            modifiedOrder.setTpValue((BigDecimal) null);
        }
        if (!modifiedOrder.isChangedFrom(originalOrder)) {
            return null;
        }
        return modifiedOrder;
    }

    @Override
    public void modifyAmount(BigDecimal amount) {
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        SymbolInfo symbolInfo = getChart().getSymbol();
        if (symbolInfo != null) {
            MarketOperation operation = getMarketOperation();
            if (operation != null) {
                String accountErrorString = OrderUtils.validateAmount(operation, amount);
                if (accountErrorString != null) {
                    DialogManager.Companion.post(new ShowMessageAction(accountErrorString));
                    setModifyMode(false);
                    return;
                }
            }
            AmountCalculator calculator = AmountCalculator.INSTANCE;
            boolean amountInLots = AppSettings.AppSession.isAmountInLots();
            MarketOperation operation2 = getMarketOperation();
            int lotType = operation2 != null ? operation2.getLotType() : -1;
            MarketOperation operation3 = getMarketOperation();
            ProductType productType;
            if (operation3 == null || (productType = operation3.getProductType()) == null) {
                productType = ProductType.GENERAL;
            }
            BigDecimal calculatedAmount = AmountCalculator.calculateAmount$default(calculator, amount, symbolInfo, amountInLots, lotType, productType, false, 32, null);
            MarketOperation operation4 = getMarketOperation();
            Order order = operation4 instanceof Order ? (Order) operation4 : null;
            if (order != null) {
                Order modifiedOrder = new Order(order);
                if (this instanceof OrderChartTool) {
                    modifiedOrder = order;
                }
                modifiedOrder.setQuantity(DoubleExtensionsKt.divideWithMaxScale(calculatedAmount, symbolInfo.getLotSize()));
                modifiedOrder.setRemainingQuantity(modifiedOrder.getQuantity());
                TradingToolsRenderer mRenderer = (TradingToolsRenderer) getRendererRef().get();
                if (mRenderer != null) {
                    mRenderer.modifyOrder(modifiedOrder);
                }
            }
        }
    }

    @Override
    public void setModifying(boolean isModify) {
        OrderTool orderTool;
        OrderTool orderTool2;
        OrderTool orderTool3;
        OrderTool orderTool4;
        OrderTool orderTool5;
        OrderTool orderTool6;
        OrderTool orderTool7;
        SLLOrderTool sllOrder;
        super.setModifying(isModify);
        // Attached tools are only updated when their modify state differs
        SLToolView slTool = getSlTool();
        if (!(slTool != null && slTool.isModifyMode() == isModify)) {
            orderTool = this;
        } else {
            orderTool = null;
        }
        if (orderTool != null && (slTool = getSlTool()) != null) {
            slTool.setModifyMode(isModify);
        }
        slTool = getSlTool();
        if (!(slTool != null && (sllOrder = slTool.getSllOrder()) != null && sllOrder.isModifyMode() == isModify)) {
            orderTool2 = this;
        } else {
            orderTool2 = null;
        }
        if (orderTool2 != null && (slTool = getSlTool()) != null && (sllOrder = slTool.getSllOrder()) != null) {
            sllOrder.setModifyMode(isModify);
        }
        TPToolView tpTool = getTpTool();
        if (!(tpTool != null && tpTool.isModifyMode() == isModify)) {
            orderTool3 = this;
        } else {
            orderTool3 = null;
        }
        if (orderTool3 != null && (tpTool = getTpTool()) != null) {
            tpTool.setModifyMode(isModify);
        }
        ClosingOrderToolView closingTool = getClosingOrderTool();
        if (!(closingTool != null && closingTool.isModifyMode() == isModify)) {
            orderTool4 = this;
        } else {
            orderTool4 = null;
        }
        if (orderTool4 != null && (closingTool = getClosingOrderTool()) != null) {
            closingTool.setModifyMode(isModify);
        }
        closingTool = getClosingOrderTool();
        if (!(closingTool != null && (slTool = closingTool.getSlTool()) != null && (sllOrder = slTool.getSllOrder()) != null && sllOrder.isModifyMode() == isModify)) {
            orderTool5 = this;
        } else {
            orderTool5 = null;
        }
        if (orderTool5 != null && (closingTool = getClosingOrderTool()) != null && (slTool = closingTool.getSlTool()) != null && (sllOrder = slTool.getSllOrder()) != null) {
            sllOrder.setModifyMode(isModify);
        }
        closingTool = getClosingOrderTool();
        if (!(closingTool != null && (slTool = closingTool.getSlTool()) != null && slTool.isModifyMode() == isModify)) {
            orderTool6 = this;
        } else {
            orderTool6 = null;
        }
        if (orderTool6 != null && (closingTool = getClosingOrderTool()) != null && (slTool = closingTool.getSlTool()) != null) {
            slTool.setModifyMode(isModify);
        }
        closingTool = getClosingOrderTool();
        if (!(closingTool != null && (tpTool = closingTool.getTpTool()) != null && tpTool.isModifyMode() == isModify)) {
            orderTool7 = this;
        } else {
            orderTool7 = null;
        }
        if (orderTool7 != null && (closingTool = getClosingOrderTool()) != null && (tpTool = closingTool.getTpTool()) != null) {
            tpTool.setModifyMode(isModify);
        }
    }

    @Override
    public boolean canModify() {
        MarketOperation operation = getMarketOperation();
        Order order = operation instanceof Order ? (Order) operation : null;
        Account account = null;
        if (order == null) {
            return false;
        }
        MarketOperation operation2 = getMarketOperation();
        if (operation2 != null) {
            SymbolInfo symbolInfo = operation2.getSymbol();
            if (symbolInfo != null) {
                MarketOperation operation3 = getMarketOperation();
                if (operation3 != null) {
                    account = operation3.getAccount();
                }
                if (account == null) {
                    return false;
                }
                if (isModifyMode()) {
                    return false;
                }
                return OrderValidator.INSTANCE.isModifyAllowed(order, symbolInfo, account, false, order.getProductType(), false);
            }
        }
        return false;
    }

    @Override
    public Double getPrice() {
        MarketOperation operation = getMarketOperation();
        Order order = operation instanceof Order ? (Order) operation : null;
        if (order != null && (getOrderType() == 4 || getOrderType() == 100)) {
            if (!order.isActivated()) {
                BigDecimal bigDecimal = order.getTriggerPrice();
                if (bigDecimal != null) {
                    return Double.valueOf(bigDecimal.doubleValue());
                }
                return null;
            }
        }
        MarketOperation operation2 = getMarketOperation();
        if (operation2 != null) {
            BigDecimal price = operation2.getPrice();
            if (price != null) {
                return Double.valueOf(price.doubleValue());
            }
            return null;
        }
        return null;
    }

    @Override
    public int getSide() {
        MarketOperation operation = getMarketOperation();
        return operation != null ? operation.getSide() : 0;
    }

    public final TradingToolsRenderer getRenderer() {
        return this.renderer;
    }

    @Override
    public String getDescription() {
        String it;
        if (hasCustomText()) {
            it = getCustomText();
        } else {
            MarketOperation operation = getMarketOperation();
            BigDecimal quantity;
            BigDecimal total;
            if (operation != null && (quantity = operation.getQuantity()) != null) {
                MarketOperation operation2 = getMarketOperation();
                SymbolInfo symbolInfo;
                BigDecimal lotSize;
                if (operation2 != null && (symbolInfo = operation2.getSymbol()) != null) {
                    lotSize = symbolInfo.getLotSize() != null ? BigDecimal.valueOf(symbolInfo.getLotSize()) : null;
                } else {
                    lotSize = null;
                }
                total = lotSize != null ? quantity.multiply(lotSize) : null;
            } else {
                total = null;
            }
            MarketOperation operation3 = getMarketOperation();
            it = NumberFormatUtil.formatAmount(total, operation3 != null ? operation3.getSymbol() : null);
            if (it == null) {
                it = "";
            }
        }
        return it;
    }

    @Override
    public boolean canCancel() {
        MarketOperation operation = getMarketOperation();
        Order order = operation instanceof Order ? (Order) operation : null;
        Account account = null;
        if (order == null) {
            return false;
        }
        MarketOperation operation2 = getMarketOperation();
        if (operation2 != null) {
            SymbolInfo symbolInfo = operation2.getSymbol();
            if (symbolInfo != null) {
                MarketOperation operation3 = getMarketOperation();
                if (operation3 != null) {
                    account = operation3.getAccount();
                }
                if (account == null) {
                    return false;
                }
                return OrderValidator.INSTANCE.isCancelAllowed(order, symbolInfo, account, false);
            }
        }
        return false;
    }

    @Override
    public void pressClose() {
        MarketOperation operation = getMarketOperation();
        Order order = operation instanceof Order ? (Order) operation : null;
        if (order != null) {
            this.renderer.cancelOrder(order);
        }
    }
}
