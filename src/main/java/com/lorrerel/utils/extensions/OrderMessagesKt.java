package com.lorrerel.utils.extensions;

import kotlin.Metadata;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.OffsetType;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.utils.OrderFormatter;
import com.lorrerel.utils.PriceValidator;
import com.lorrerel.utils.PFSHelper;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderMessagesKt {

    private static final String generateTradingConfirmationTemplate(final int operation, final int orderType, final int tif, final String amount, final SymbolInfo symbolInfo, final BigDecimal price, final BigDecimal stopPrice, final ProductType productType) {
        final String productTypeText = productType != ProductType.GENERAL ? ", " + OrderFormatter.INSTANCE.formatProductType(productType, symbolInfo.getInstrument().getInstrumentType()) : "";
        final String tmQty = !symbolInfo.isExchangeHidden() ? "(" + symbolInfo.getInstrument().getExchange() + ") " : "";
        final String orderTypeText = OrderFormatter.INSTANCE.formatOrderType(orderType, false);
        return new StringBuilder().append(OrderFormatter.INSTANCE.formatOperation(operation)).append(" ").append(orderTypeText).append(" (").append(OrderFormatter.INSTANCE.formatTif(tif)).append(productTypeText).append(")").append(" ").append(amount).append(" ").append(OrderFormatter.INSTANCE.formatAmountUnit(symbolInfo.getInstrument().getInstrumentType())).append(" ").append(symbolInfo.getName()).append(" ").append(tmQty).append(orderType == 5 ? LocalizedStrings.INSTANCE.getString(R.string.oe_confirm_with_offset) : LocalizedStrings.INSTANCE.getString(R.string.oe_confirm_at)).append(" ").append(getPriceStrForOrderType(symbolInfo, orderType, price, stopPrice)).toString();
    }

    private static final String getPriceStrForOrderType(final SymbolInfo symbolInfo, final int orderType, final BigDecimal price, final BigDecimal stopPrice) {
        final boolean isPoints = AppSettings.AppSession.isPointsMode();
        final String mainPrice = symbolInfo.formatPrice(price.doubleValue(), false, false);
        final String stopPriceString = symbolInfo.formatPrice(stopPrice.doubleValue(), false, false);
        switch (orderType) {
            case 2: {
                return stopPriceString;
            }
            case 4: {
                // stop price first, then the limit price
                return stopPriceString + "/" + mainPrice;
            }
            case 100: {
                return stopPriceString + "/" + mainPrice;
            }
            case 5: {
                if (isPoints) {
                    final String points = LocalizedStrings.INSTANCE.getString(R.string.oe_points);
                    return Formatter.toFormattedString(price, symbolInfo.getPointPrecision()) + " " + points;
                }
                final String ticks = LocalizedStrings.INSTANCE.getString(R.string.oe_ticks);
                return price + " " + ticks;
            }
            default: {
                return mainPrice;
            }
        }
    }

    public static final boolean isAllowSLTPInOffset(final Order $this$isAllowSLTPInOffset) {
        Intrinsics.checkParameterIsNotNull($this$isAllowSLTPInOffset, "$this$isAllowSLTPInOffset");
        // a set stop loss decides by its price type; otherwise the take profit, otherwise the order type's default
        if ($this$isAllowSLTPInOffset.getSlPrice() != null) {
            if ($this$isAllowSLTPInOffset.getSlPriceType() == OffsetType.PRICE) {
                return false;
            }
            if ($this$isAllowSLTPInOffset.getSlPriceType() == OffsetType.OFFSET) {
                return true;
            }
        }
        if ($this$isAllowSLTPInOffset.getTpPrice() != null) {
            return $this$isAllowSLTPInOffset.getTpPriceType() != OffsetType.PRICE;
        }
        return AppSettings.AppSession.isSlTpInOffsetByDefault($this$isAllowSLTPInOffset.getOrderType());
    }

    public static final String getFormattedSlPrice(final Order $this$formattedSlPrice) {
        Intrinsics.checkParameterIsNotNull($this$formattedSlPrice, "$this$formattedSlPrice");
        final SymbolInfo symbolInfo = $this$formattedSlPrice.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInf = symbolInfo;
        final BigDecimal it = $this$formattedSlPrice.getSlPrice();
        if (it == null) {
            return null;
        }
        final BigDecimal value = it;
        final boolean isPoints = AppSettings.AppSession.isPointsMode();
        if ($this$formattedSlPrice.getSlPriceType() == OffsetType.TR_OFFSET) {
            return null;
        }
        if (isAllowSLTPInOffset($this$formattedSlPrice)) {
            return isPoints ? NumberFormatUtil.formatDecimal(symbolInf.ticksToPoints(value), symbolInf.getPointPrecision(), symbolInf.getPointPrecision(), false) : String.valueOf(value.longValue());
        }
        return symbolInf.formatPrice(value.doubleValue(), true, true);
    }

    public static final String getFormattedSlLimitPrice(final Order $this$formattedSlLimitPrice) {
        Intrinsics.checkParameterIsNotNull($this$formattedSlLimitPrice, "$this$formattedSlLimitPrice");
        final SymbolInfo symbolInfo = $this$formattedSlLimitPrice.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInf = symbolInfo;
        final BigDecimal obj = $this$formattedSlLimitPrice.getSlLimitPrice();
        if (obj == null) {
            return null;
        }
        final BigDecimal it = obj;
        final BigDecimal value = it;
        final boolean isPoints = AppSettings.AppSession.isPointsMode();
        if ($this$formattedSlLimitPrice.getSlPriceType() == OffsetType.TR_OFFSET) {
            return null;
        }
        if (isAllowSLTPInOffset($this$formattedSlLimitPrice)) {
            final BigDecimal it2 = $this$formattedSlLimitPrice.getSlLimitPrice();
            if (it2 == null) {
                return null;
            }
            final BigDecimal value2 = it2;
            return isPoints ? NumberFormatUtil.formatDecimal(symbolInf.ticksToPoints(value2), symbolInf.getPointPrecision(), symbolInf.getPointPrecision(), false) : String.valueOf(value2.longValue());
        }
        return symbolInf.formatPrice(value.doubleValue(), true, true);
    }

    public static final String getFormattedTpPrice(final Order $this$formattedTpPrice) {
        Intrinsics.checkParameterIsNotNull($this$formattedTpPrice, "$this$formattedTpPrice");
        final SymbolInfo symbolInfo = $this$formattedTpPrice.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInf = symbolInfo;
        final BigDecimal obj = $this$formattedTpPrice.getTpPrice();
        if (obj == null) {
            return null;
        }
        final BigDecimal it = obj;
        final BigDecimal value = it;
        final boolean isPoints = AppSettings.AppSession.isPointsMode();
        if ($this$formattedTpPrice.getTpPriceType() == OffsetType.OFFSET) {
            return isPoints ? NumberFormatUtil.formatDecimal(symbolInf.ticksToPoints(value), symbolInf.getPointPrecision(), symbolInf.getPointPrecision(), false) : NumberFormatUtil.formatDecimal(value, 0, 0, false);
        }
        return symbolInf.formatPrice(value.doubleValue(), true, true);
    }

    public static final String getFormattedTrOffsetPrice(final Order $this$formattedTrOffsetPrice) {
        Intrinsics.checkParameterIsNotNull($this$formattedTrOffsetPrice, "$this$formattedTrOffsetPrice");
        final SymbolInfo symbolInfo = $this$formattedTrOffsetPrice.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInfo2 = symbolInfo;
        final BigDecimal trOffset = $this$formattedTrOffsetPrice.getSlPrice();
        if (trOffset == null || $this$formattedTrOffsetPrice.getSlPriceType() != OffsetType.TR_OFFSET) {
            return null;
        }
        return AppSettings.AppSession.isPointsMode() ? NumberFormatUtil.formatDecimal(symbolInfo2.ticksToPoints(trOffset), symbolInfo2.getPointPrecision(), symbolInfo2.getPointPrecision(), false) : NumberFormatUtil.formatDecimal(trOffset, 0, 0, false);
    }

    public static final String generateTradingConfirmation(final Order $this$generateTradingConfirmation) {
        Intrinsics.checkParameterIsNotNull($this$generateTradingConfirmation, "$this$generateTradingConfirmation");
        final boolean isPoints = AppSettings.AppSession.isPointsMode();
        final SymbolInfo symbolInfo = $this$generateTradingConfirmation.getSymbolInfo();
        if (symbolInfo == null) {
            return "";
        }
        final SymbolInfo symbolInf = symbolInfo;
        final String operationStr = OrderUtils.getFormattedAmount((MarketOperation) $this$generateTradingConfirmation);
        if (operationStr == null) {
            return "";
        }
        final String amount = operationStr;
        final BigDecimal price;
        if ($this$generateTradingConfirmation.isTrailingStop()) {
            final BigDecimal trailingOffset = $this$generateTradingConfirmation.getTrailingOffset();
            if (trailingOffset == null) {
                return "";
            }
            price = isPoints ? symbolInf.ticksToPoints(trailingOffset) : Formatter.withScale(trailingOffset, 0);
        }
        else {
            price = $this$generateTradingConfirmation.getPrice();
        }
        final BigDecimal stopPrice = ($this$generateTradingConfirmation.isStop() | $this$generateTradingConfirmation.isStopLimit()) ? $this$generateTradingConfirmation.getStopPrice() : $this$generateTradingConfirmation.getPrice();
        final BigDecimal stopPrice2 = (stopPrice != null) ? stopPrice : BigDecimal.ZERO;
        final String formattedSlPrice = getFormattedSlPrice($this$generateTradingConfirmation);
        final BigDecimal beautySlValue = (formattedSlPrice != null) ? StringExtensionsKt.parseBigDecimal(formattedSlPrice) : null;
        final String formattedTpPrice = getFormattedTpPrice($this$generateTradingConfirmation);
        final BigDecimal beautyTpValue = (formattedTpPrice != null) ? StringExtensionsKt.parseBigDecimal(formattedTpPrice) : null;
        final String formattedTrOffsetPrice = getFormattedTrOffsetPrice($this$generateTradingConfirmation);
        final BigDecimal tmBeautyQty = (formattedTrOffsetPrice != null) ? StringExtensionsKt.parseBigDecimal(formattedTrOffsetPrice) : null;
        final String formattedSlLimitPrice = getFormattedSlLimitPrice($this$generateTradingConfirmation);
        final BigDecimal beautySlLimitValue = (formattedSlLimitPrice != null) ? StringExtensionsKt.parseBigDecimal(formattedSlLimitPrice) : null;
        final boolean isAllowOffset = isAllowSLTPInOffset($this$generateTradingConfirmation);
        final ProductType productType = $this$generateTradingConfirmation.getProductType();
        final StringBuilder confirmation = new StringBuilder();
        final String points = " " + (isPoints ? LocalizedStrings.INSTANCE.getString(R.string.oe_points) : LocalizedStrings.INSTANCE.getString(R.string.oe_ticks));
        confirmation.append(generateTradingConfirmationTemplate($this$generateTradingConfirmation.getSide(), $this$generateTradingConfirmation.getOrderType(), $this$generateTradingConfirmation.getTimeInForce(), amount, symbolInf, price, stopPrice2, productType));
        if (isAllowOffset) {
            if (beautySlValue != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_sl_offset));
                confirmation.append(": ");
                confirmation.append(String.valueOf(beautySlValue));
                if (beautySlLimitValue != null) {
                    confirmation.append("/");
                    confirmation.append(beautySlLimitValue);
                }
                confirmation.append(points);
            }
            if (tmBeautyQty != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_trstopprice));
                confirmation.append(": ");
                confirmation.append(tmBeautyQty.toString());
                confirmation.append(points);
            }
            if (!(beautyTpValue == null)) {
                confirmation.append("; ");
            }
            if (beautyTpValue != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_tp_offset));
                confirmation.append(": ");
                confirmation.append(String.valueOf(beautyTpValue));
                confirmation.append(points);
            }
        }
        else {
            if (beautySlValue != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_sl_price));
                confirmation.append(": ");
                confirmation.append(String.valueOf(beautySlValue));
                if (beautySlLimitValue != null) {
                    confirmation.append("/");
                    confirmation.append(beautySlLimitValue);
                }
            }
            if (tmBeautyQty != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_trstopprice));
                confirmation.append(": ");
                confirmation.append(tmBeautyQty.toString());
                confirmation.append(points);
            }
            if (!(beautyTpValue == null)) {
                confirmation.append("; ");
            }
            if (beautyTpValue != null) {
                confirmation.append("\n");
                confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_tp_price));
                confirmation.append(": ");
                confirmation.append(String.valueOf(beautyTpValue));
            }
        }
        if (ServerApi.INSTANCE.getSession().getAccountCache().getAccountCount() > 1) {
            final Account acc = ServerApi.INSTANCE.getSession().getAccountCache().getAccount($this$generateTradingConfirmation.getAccountID());
            String str;
            if ((acc == null) || ((str = acc.getName()) == null)) {
                str = "";
            }
            confirmation.append("\n");
            confirmation.append(LocalizedStrings.INSTANCE.getString(R.string.oe_confirm_for));
            confirmation.append(" ");
            confirmation.append(str);
        }
        confirmation.append("?");
        String string = confirmation.toString();
        Intrinsics.checkExpressionValueIsNotNull((Object)string, "confirmation.toString()");
        return string;
    }

    public static final String aggressiveOrderWarning(final Order $this$aggressiveOrderWarning) {
        Intrinsics.checkParameterIsNotNull($this$aggressiveOrderWarning, "$this$aggressiveOrderWarning");
        final SymbolInfo symbolInfo = $this$aggressiveOrderWarning.getSymbolInfo();
        if (symbolInfo == null) {
            return "";
        }
        final SymbolInfo symbolInfo2 = symbolInfo;
        final BigDecimal mainPriceValue = $this$aggressiveOrderWarning.isTrailingStop() ? $this$aggressiveOrderWarning.getTrailingOffset() : $this$aggressiveOrderWarning.getPrice();
        if (mainPriceValue == null) {
            return "";
        }
        final BigDecimal it = mainPriceValue;
        final BigDecimal stopPriceValue = $this$aggressiveOrderWarning.isStop() ? $this$aggressiveOrderWarning.getStopPrice() : $this$aggressiveOrderWarning.getPrice();
        final BigDecimal stopPriceVal = (stopPriceValue != null) ? stopPriceValue : BigDecimal.ZERO;
        final boolean isOrderSell = $this$aggressiveOrderWarning.isSell();
        String aggressiveOrderWarning = null;
        final BigDecimal sellLimitValue = DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo2.getQuote().getBid());
        final BigDecimal buyLimitValue = DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo2.getQuote().getAsk());
        final BigDecimal sellLimit = (sellLimitValue != null) ? sellLimitValue : BigDecimal.ONE.negate();
        final BigDecimal buyLimit = (buyLimitValue != null) ? buyLimitValue : BigDecimal.ONE.negate();
        if ($this$aggressiveOrderWarning.getOrderType() == 3) {
            if (!isOrderSell && it.compareTo(buyLimit) == 1) {
                aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.limit_buy_aggressive_order_warning);
            }
            else if (isOrderSell && it.compareTo(sellLimit) == -1) {
                aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.limit_sell_aggressive_order_warning);
            }
        }
        else if ($this$aggressiveOrderWarning.getOrderType() == 2) {
            if (!isOrderSell) {
                switch (stopPriceVal.compareTo(buyLimit)) {
                    case -1: {
                        aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.stop_buy_aggressive_order_warning);
                        break;
                    }
                    case 0: {
                        aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.stop_buy_aggressive_order_warning_equal);
                        break;
                    }
                }
            }
            else {
                switch (stopPriceVal.compareTo(sellLimit)) {
                    case 1: {
                        aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.stop_sell_aggressive_order_warning);
                        break;
                    }
                    case 0: {
                        aggressiveOrderWarning = LocalizedStrings.INSTANCE.getString(R.string.stop_sell_aggressive_order_warning_equal);
                        break;
                    }
                }
            }
        }
        return (aggressiveOrderWarning != null && !Intrinsics.areEqual((Object) aggressiveOrderWarning, (Object) "")) ? ("\n\r\n\r" + LocalizedStrings.INSTANCE.getString(R.string.order_place_warning) + aggressiveOrderWarning) : null;
    }

    public static final String getValidationStopLoss(final Order $this$validationStopLoss) {
        Intrinsics.checkParameterIsNotNull($this$validationStopLoss, "$this$validationStopLoss");
        if ($this$validationStopLoss.getSlPriceType() == OffsetType.TR_OFFSET || isAllowSLTPInOffset($this$validationStopLoss)) {
            return null;
        }
        final BigDecimal it = $this$validationStopLoss.getSlPrice();
        String s;
        if (it != null) {
            final SymbolInfo symbolInfo = $this$validationStopLoss.getSymbolInfo();
            if (symbolInfo != null) {
                final SymbolInfo it2 = symbolInfo;
                s = ($this$validationStopLoss.isSell() ? PriceValidator.INSTANCE.validateStopLossSell($this$validationStopLoss, it, it2) : PriceValidator.INSTANCE.validateStopLossBuy($this$validationStopLoss, it, it2));
            }
            else {
                s = null;
            }
        }
        else {
            s = null;
        }
        return s;
    }

    public static final String getValidationStopLossBuy(final Order $this$validationStopLossBuy) {
        Intrinsics.checkParameterIsNotNull($this$validationStopLossBuy, "$this$validationStopLossBuy");
        if ($this$validationStopLossBuy.getSlPriceType() == OffsetType.TR_OFFSET || isAllowSLTPInOffset($this$validationStopLossBuy)) {
            return null;
        }
        final BigDecimal it = $this$validationStopLossBuy.getSlPrice();
        if (it == null) {
            return null;
        }
        final SymbolInfo symbolInfo = $this$validationStopLossBuy.getSymbolInfo();
        Object o;
        if (symbolInfo != null) {
            o = PriceValidator.INSTANCE.validateStopLossBuy($this$validationStopLossBuy, it, symbolInfo);
        }
        else {
            o = null;
        }
        return (String)o;
    }

    public static final String getValidationStopLossSell(final Order $this$validationStopLossSell) {
        Intrinsics.checkParameterIsNotNull($this$validationStopLossSell, "$this$validationStopLossSell");
        if ($this$validationStopLossSell.getSlPriceType() == OffsetType.TR_OFFSET || isAllowSLTPInOffset($this$validationStopLossSell)) {
            return null;
        }
        final BigDecimal it = $this$validationStopLossSell.getSlPrice();
        if (it == null) {
            return null;
        }
        final SymbolInfo symbolInfo = $this$validationStopLossSell.getSymbolInfo();
        Object o;
        if (symbolInfo != null) {
            o = PriceValidator.INSTANCE.validateStopLossSell($this$validationStopLossSell, it, symbolInfo);
        }
        else {
            o = null;
        }
        return (String)o;
    }

    public static final String getValidationTakeProfit(final Order $this$validationTakeProfit) {
        Intrinsics.checkParameterIsNotNull($this$validationTakeProfit, "$this$validationTakeProfit");
        if (isAllowSLTPInOffset($this$validationTakeProfit)) {
            return null;
        }
        final BigDecimal it = $this$validationTakeProfit.getTpPrice();
        String s;
        if (it != null) {
            final SymbolInfo symbolInfo = $this$validationTakeProfit.getSymbolInfo();
            if (symbolInfo != null) {
                final SymbolInfo it2 = symbolInfo;
                s = ($this$validationTakeProfit.isSell() ? PriceValidator.INSTANCE.validateTakeProfitSell($this$validationTakeProfit, it, it2) : PriceValidator.INSTANCE.validateTakeProfitBuy($this$validationTakeProfit, it, it2));
            }
            else {
                s = null;
            }
        }
        else {
            s = null;
        }
        return s;
    }

    public static final String getValidationTakeProfitBuy(final Order $this$validationTakeProfitBuy) {
        Intrinsics.checkParameterIsNotNull($this$validationTakeProfitBuy, "$this$validationTakeProfitBuy");
        if (isAllowSLTPInOffset($this$validationTakeProfitBuy)) {
            return null;
        }
        final BigDecimal it = $this$validationTakeProfitBuy.getTpPrice();
        if (it == null) {
            return null;
        }
        final SymbolInfo symbolInfo = $this$validationTakeProfitBuy.getSymbolInfo();
        Object o;
        if (symbolInfo != null) {
            o = PriceValidator.INSTANCE.validateTakeProfitBuy($this$validationTakeProfitBuy, it, symbolInfo);
        }
        else {
            o = null;
        }
        return (String)o;
    }

    public static final String getValidationTakeProfitSell(final Order $this$validationTakeProfitSell) {
        Intrinsics.checkParameterIsNotNull($this$validationTakeProfitSell, "$this$validationTakeProfitSell");
        if (isAllowSLTPInOffset($this$validationTakeProfitSell)) {
            return null;
        }
        final BigDecimal it = $this$validationTakeProfitSell.getTpPrice();
        if (it == null) {
            return null;
        }
        final SymbolInfo symbolInfo = $this$validationTakeProfitSell.getSymbolInfo();
        Object o;
        if (symbolInfo != null) {
            o = PriceValidator.INSTANCE.validateTakeProfitSell($this$validationTakeProfitSell, it, symbolInfo);
        }
        else {
            o = null;
        }
        return (String)o;
    }

    public static final String getValidationOrderErrors(final Order $this$validationOrderErrors) {
        Intrinsics.checkParameterIsNotNull($this$validationOrderErrors, "$this$validationOrderErrors");
        final SymbolInfo symbolInfo = $this$validationOrderErrors.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInf = symbolInfo;
        final String errorMsg = CollectionUtils.joinLines((List)PFSHelper.INSTANCE.getOrderBuySellErrors(symbolInf, AppSettings.AppSession.getInstance().getCurrentAccount(), $this$validationOrderErrors.isClosingOrder(), $this$validationOrderErrors.getProductType(), false));
        return (errorMsg.length() > 0) ? errorMsg : null;
    }

    public static final String getValidationOrderModifyErrors(final Order $this$validationOrderModifyErrors) {
        Intrinsics.checkParameterIsNotNull($this$validationOrderModifyErrors, "$this$validationOrderModifyErrors");
        final Account account = $this$validationOrderModifyErrors.getAccount();
        if (account == null) {
            return null;
        }
        final Account acc = account;
        final SymbolInfo symbolInfo = $this$validationOrderModifyErrors.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        final SymbolInfo symbolInf = symbolInfo;
        final String errorMsg = CollectionUtils.joinLines((List)PFSHelper.getOrderModifyButtonErrors$default(PFSHelper.INSTANCE, $this$validationOrderModifyErrors, symbolInf, acc, $this$validationOrderModifyErrors.isClosingOrder(), $this$validationOrderModifyErrors.getProductType(), false, 32, null));
        return (errorMsg.length() > 0) ? errorMsg : null;
    }
}
