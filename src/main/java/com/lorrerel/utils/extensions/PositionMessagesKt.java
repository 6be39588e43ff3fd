package com.lorrerel.utils.extensions;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.utils.PriceValidator;
import com.lorrerel.utils.PFSHelper;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u001e\"\u0017\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0003\u0010\u0004\"\u0017\u0010\u0005\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0004\"\u0017\u0010\u0007\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\u0004\"\u0017\u0010\t\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u0004\"\u0015\u0010\u000b\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\u0004\"\u0015\u0010\r\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u0004\"\u0015\u0010\u000f\u001a\u00020\u0002*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011\"\u0017\u0010\u0012\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u0004\"\u0017\u0010\u0014\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0015\u0010\u0004\"\u0017\u0010\u0016\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0017\u0010\u0004\"\u0017\u0010\u0018\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0019\u0010\u0004\"\u0017\u0010\u001a\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u001b\u0010\u0004\"\u0017\u0010\u001c\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u001d\u0010\u0004\"\u0017\u0010\u001e\u001a\u0004\u0018\u00010\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u001f\u0010\u0004\u00a8\u0006 ", d2 = {"formattedSlLimitPrice", "", "Lcom/lorrerel/profinanceapi/models/records/Position;", "getFormattedSlLimitPrice", "(Lcom/lorrerel/profinanceapi/models/records/Position;)Ljava/lang/String;", "formattedSlPrice", "getFormattedSlPrice", "formattedTpPrice", "getFormattedTpPrice", "formattedTrOffsetPrice", "getFormattedTrOffsetPrice", "generateExerciseConfirmation", "getGenerateExerciseConfirmation", "generateTradingConfirmation", "getGenerateTradingConfirmation", "superPosition", "getSuperPosition", "(Lcom/lorrerel/profinanceapi/models/records/Position;)Lcom/lorrerel/profinanceapi/models/records/Position;", "validationPositionModifyErrors", "getValidationPositionModifyErrors", "validationStopLoss", "getValidationStopLoss", "validationStopLossBuy", "getValidationStopLossBuy", "validationStopLossSell", "getValidationStopLossSell", "validationTakeProfit", "getValidationTakeProfit", "validationTakeProfitBuy", "getValidationTakeProfitBuy", "validationTakeProfitSell", "getValidationTakeProfitSell", "app_BrokerRelease"})
public final class PositionMessagesKt {
    public static final String getFormattedSlLimitPrice(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$formattedSlLimitPrice");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        Order stopLossOrder = position.getStopLossOrder();
        // stop-limit order
        if (!(stopLossOrder == null || stopLossOrder.getOrderType() != 4)) {
            stopLossOrder = position.getStopLossOrder();
            if (stopLossOrder != null) {
                BigDecimal price = stopLossOrder.getPrice();
                if (price != null) {
                    return symbolInfo.formatPrice(price.doubleValue(), false, true);
                }
            }
        }
        return null;
    }

    public static final String getFormattedSlPrice(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$formattedSlPrice");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        BigDecimal price;
        Order stopLossOrder = position.getStopLossOrder();
        // stop order
        if (!(stopLossOrder == null || stopLossOrder.getOrderType() != 2)) {
            stopLossOrder = position.getStopLossOrder();
            if (stopLossOrder == null) {
                return null;
            }
            price = stopLossOrder.getPrice();
            if (price == null) {
                return null;
            }
        } else {
            stopLossOrder = position.getStopLossOrder();
            // stop-limit order
            if (stopLossOrder == null || stopLossOrder.getOrderType() != 4) {
                return null;
            }
            stopLossOrder = position.getStopLossOrder();
            if (stopLossOrder == null) {
                return null;
            }
            price = stopLossOrder.getTriggerPrice();
            if (price == null) {
                return null;
            }
        }
        return symbolInfo.formatPrice(price.doubleValue(), false, true);
    }

    public static final String getFormattedTpPrice(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$formattedTpPrice");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        Order takeProfitOrder = position.getTakeProfitOrder();
        if (takeProfitOrder != null) {
            return symbolInfo.formatPrice(takeProfitOrder.getPrice().doubleValue(), false, true);
        }
        return null;
    }

    public static final String getFormattedTrOffsetPrice(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$formattedTrOffsetPrice");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        Order stopLossOrder = position.getStopLossOrder();
        // trailing stop order
        if (!(stopLossOrder == null || stopLossOrder.getOrderType() != 5)) {
            BigDecimal trailingOffset = position.getTrailingOffset();
            if (trailingOffset != null) {
                return AppSettings.AppSession.isPointsMode() ? NumberFormatUtil.formatDecimal(symbolInfo.ticksToPoints(trailingOffset), symbolInfo.getPrecision(), symbolInfo.getPrecision(), false) : NumberFormatUtil.formatDecimal(trailingOffset, 0, 0, false);
            }
        }
        return null;
    }

    public static final String getGenerateTradingConfirmation(Position position) {
        BigDecimal slPrice;
        BigDecimal tpPrice;
        BigDecimal trOffset;
        Intrinsics.checkParameterIsNotNull(position, "$this$generateTradingConfirmation");
        String formattedPrice = getFormattedSlPrice(position);
        if (formattedPrice != null) {
            slPrice = StringExtensionsKt.parseBigDecimal(formattedPrice);
        } else {
            slPrice = null;
        }
        formattedPrice = getFormattedTpPrice(position);
        if (formattedPrice != null) {
            tpPrice = StringExtensionsKt.parseBigDecimal(formattedPrice);
        } else {
            tpPrice = null;
        }
        formattedPrice = getFormattedTrOffsetPrice(position);
        if (formattedPrice != null) {
            trOffset = StringExtensionsKt.parseBigDecimal(formattedPrice);
        } else {
            trOffset = null;
        }
        BigDecimal slLimitPrice = null;
        formattedPrice = getFormattedSlLimitPrice(position);
        if (formattedPrice != null) {
            slLimitPrice = StringExtensionsKt.parseBigDecimal(formattedPrice);
        }
        StringBuilder stringBuilder = new StringBuilder();
        String offsetUnit = new StringBuilder().append(" ").append(LocalizedStrings.INSTANCE.getString(AppSettings.AppSession.isPointsMode() ? R.string.oe_points : R.string.oe_ticks)).toString();
        if (slPrice != null) {
            stringBuilder.append("\n");
            stringBuilder.append(LocalizedStrings.INSTANCE.getString(R.string.oe_sl_price));
            stringBuilder.append(": ");
            stringBuilder.append(slPrice.toString());
            if (slLimitPrice != null) {
                stringBuilder.append("/");
                stringBuilder.append(slLimitPrice);
            }
        }
        if (trOffset != null) {
            stringBuilder.append("\n");
            stringBuilder.append(LocalizedStrings.INSTANCE.getString(R.string.oe_trstopprice));
            stringBuilder.append(": ");
            stringBuilder.append(trOffset.toString());
            stringBuilder.append(offsetUnit);
        }
        if ((slPrice != null || trOffset != null) & (tpPrice != null)) {
            stringBuilder.append("; ");
        }
        if (tpPrice != null) {
            stringBuilder.append("\n");
            stringBuilder.append(LocalizedStrings.INSTANCE.getString(R.string.oe_tp_price));
            stringBuilder.append(": ");
            stringBuilder.append(tpPrice.toString());
        }
        if (ServerApi.INSTANCE.getSession().getAccountCache().getAccountCount() > 1) {
            Account account = ServerApi.INSTANCE.getSession().getAccountCache().getAccount(position.getAccountID());
            String accountName;
            if (account == null || (accountName = account.getName()) == null) {
                accountName = "";
            }
            stringBuilder.append("\n");
            stringBuilder.append(LocalizedStrings.INSTANCE.getString(R.string.oe_confirm_for)).append(" ").append(accountName);
        }
        stringBuilder.append("?");
        return StringsKt.trim(stringBuilder).toString();
    }

    public static final String getGenerateExerciseConfirmation(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$generateExerciseConfirmation");
        StringBuilder stringBuilder = new StringBuilder();
        String quantity;
        if (AppSettings.AppSession.isQuantityInLots()) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String lotFormat = LocalizedStrings.INSTANCE.getString(R.string.confirmation_lot_number);
            Object[] objArr = new Object[]{NumberFormatUtil.formatQuantity(position.getQuantity(), position.getSymbolInfo())};
            quantity = String.format(lotFormat, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(quantity, "java.lang.String.format(format, *args)");
        } else {
            quantity = NumberFormatUtil.formatQuantity(position.getQuantity(), position.getSymbolInfo());
        }
        stringBuilder.append(quantity).append(" ");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String symbolName;
        if (symbolInfo == null || (symbolName = symbolInfo.getName()) == null) {
            symbolName = "";
        }
        stringBuilder.append(symbolName).append(" ");
        String side;
        if (position.isLong()) {
            side = LocalizedStrings.INSTANCE.getString(R.string.pl_long_confirmation);
        } else {
            side = LocalizedStrings.INSTANCE.getString(R.string.pl_short_confirmation);
        }
        stringBuilder.append(side);
        PositionState state = position.getState();
        String message;
        Object[] objArr2;
        switch (state) {
            case PENDING_EXERCISE:
                StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                message = LocalizedStrings.INSTANCE.getString(R.string.position_exercise_cancel_message);
                objArr2 = new Object[]{stringBuilder};
                break;
            default:
                StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
                message = LocalizedStrings.INSTANCE.getString(R.string.position_exercise_message);
                objArr2 = new Object[]{stringBuilder};
                break;
        }
        String result = String.format(message, Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(format, *args)");
        return result;
    }

    public static final String getValidationPositionModifyErrors(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationPositionModifyErrors");
        Account account = position.getAccount();
        if (account == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        String joinToString = CollectionUtils.joinToString((List) PFSHelper.getPositionModifyButtonErrors$default(PFSHelper.INSTANCE, position, symbolInfo, account, false, 8, null));
        if (joinToString.length() > 0) {
            return joinToString;
        }
        return null;
    }

    public static final String getValidationStopLoss(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationStopLoss");
        BigDecimal stopLossPrice = position.getStopLossPrice();
        if (stopLossPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo != null) {
            return !position.isShort() ? PriceValidator.INSTANCE.validateBuyStopLoss(symbolInfo, stopLossPrice) : PriceValidator.INSTANCE.validateSellStopLoss(symbolInfo, stopLossPrice);
        } else {
            return null;
        }
    }

    public static final String getValidationStopLossBuy(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationStopLossBuy");
        BigDecimal stopLossPrice = position.getStopLossPrice();
        if (stopLossPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        return PriceValidator.INSTANCE.validateBuyStopLoss(symbolInfo, stopLossPrice);
    }

    public static final String getValidationStopLossSell(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationStopLossSell");
        BigDecimal stopLossPrice = position.getStopLossPrice();
        if (stopLossPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        return PriceValidator.INSTANCE.validateSellStopLoss(symbolInfo, stopLossPrice);
    }

    public static final String getValidationTakeProfit(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationTakeProfit");
        BigDecimal takeProfitPrice = position.getTakeProfitPrice();
        if (takeProfitPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo != null) {
            return !position.isShort() ? PriceValidator.INSTANCE.validateBuyTakeProfit(symbolInfo, takeProfitPrice) : PriceValidator.INSTANCE.validateSellTakeProfit(symbolInfo, takeProfitPrice);
        } else {
            return null;
        }
    }

    public static final String getValidationTakeProfitBuy(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationTakeProfitBuy");
        BigDecimal takeProfitPrice = position.getTakeProfitPrice();
        if (takeProfitPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        return PriceValidator.INSTANCE.validateBuyTakeProfit(symbolInfo, takeProfitPrice);
    }

    public static final String getValidationTakeProfitSell(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "$this$validationTakeProfitSell");
        BigDecimal takeProfitPrice = position.getTakeProfitPrice();
        if (takeProfitPrice == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        return PriceValidator.INSTANCE.validateSellTakeProfit(symbolInfo, takeProfitPrice);
    }
}
