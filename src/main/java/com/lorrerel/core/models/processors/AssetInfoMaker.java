/*
 * Builds labelled display rows (SingleKeyItem) that describe one asset held in an account.
 * getAssetData switches on the requested AssetData kind and delegates to one private builder, then
 * attaches that kind's key and value resource ids to the result. Each builder takes its row title
 * from a string resource through the CacheContextString cache and formats one field of the Asset
 * or Account as text; several builders fall back to "-" when the needed data is null. The two
 * value rows multiply the last quote price by a quantity and convert the product into the account
 * group's currency through the session's rate provider. The Context is kept to resolve theme
 * colours for some rows.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.lorrerel.core.events.KeyItem;
import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.utils.CacheContextString;
import com.lorrerel.utils.Descriptions;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utils.extensions.ThemeAttributes;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;

/**
 * Keeps only the Context and the title cache between calls, so one instance can build rows for any
 * number of assets and accounts.
 */
public class AssetInfoMaker {
    private final Context context;
    /**
     * Built once from the same Context and shared by every builder to look up row titles by string
     * resource id.
     */
    private final CacheContextString mCacheContextString;

    public AssetInfoMaker(final Context context) {
        this.context = context;
        this.mCacheContextString = new CacheContextString(context);
    }

    /**
     * Shows the instrument's symbol in the theme's symbol-name colour, or "-" when the symbol
     * info, the instrument or the symbol itself is null.
     */
    private SingleKeyItem getDefSymbol(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        keyValue.setTitle(mCacheContextString.getString(AssetData.DEF_SYMBOL.getStrResId()));
        final Instrument instrument = asset.getSymbolInfo() == null ? null :
                asset.getSymbolInfo().getInstrument();
        // The null check on instrument comes first so the second getSymbol call in the else branch
        // only runs when instrument is non-null.
        final String symbol = (instrument == null ? null : instrument.getSymbol()) == null ? "-" : instrument.getSymbol();
        keyValue.setValue(symbol);
        keyValue.setValueColor(ThemeAttributes.resolveColor(context, R.attr.color_symbol_name));
        return keyValue;
    }

    private SingleKeyItem getCurrentQty(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        // With no symbol info the precision is 0, so the quantity is formatted with no decimal
        // places.
        int precision = asset.getSymbolInfo() == null ? 0 : asset.getSymbolInfo().getPrecision();
        keyValue.setTitle(mCacheContextString.getString(AssetData.CURRENT_QTY.getStrResId()));
        keyValue.setValue(Formatter.formatDefault(asset.getCurrentQty(), precision));
        return keyValue;
    }

    /**
     * Same precision rule as the current quantity, but the value is also coloured with the theme's
     * symbol-name colour.
     */
    private SingleKeyItem getSODQty(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        final int precision = asset.getSymbolInfo() == null ? 0 : asset.getSymbolInfo().getPrecision();
        keyValue.setTitle(mCacheContextString.getString(AssetData.SOD_QTY.getStrResId()));
        final String value = Formatter.formatDefault(asset.getSODQty(), precision);
        keyValue.setValue(value);
        keyValue.setValueColor(ThemeAttributes.resolveColor(context, R.attr.color_symbol_name));
        return keyValue;
    }

    private SingleKeyItem getSODQtyForMA(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        final int precision = asset.getSymbolInfo() == null ? 0 : asset.getSymbolInfo().getPrecision();
        keyValue.setTitle(mCacheContextString.getString(AssetData.SOD_QTY_FOR_MA.getStrResId()));
        final String value = Formatter.formatDefault(asset.getSODQtyForMA(), precision);
        keyValue.setValue(value);
        return keyValue;
    }

    /**
     * Available quantity is the amount the current-value-for-sell row multiplies by the price.
     */
    private SingleKeyItem getAvailableQty(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        int precision = asset.getSymbolInfo() == null ? 0 : asset.getSymbolInfo().getPrecision();
        keyValue.setTitle(mCacheContextString.getString(AssetData.AVAILABLE_QTY.getStrResId()));
        keyValue.setValue(Formatter.formatDefault(asset.getAvailableQty(), precision));
        return keyValue;
    }

    private SingleKeyItem getExchange(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        String exchange = asset.getExchange();
        keyValue.setTitle(mCacheContextString.getString(AssetData.EXCHANGE.getStrResId()));
        keyValue.setValue(exchange);
        return keyValue;
    }

    /**
     * Uses the asset's default exchange only when the sell exchange is null; an empty sell
     * exchange string is shown as it is.
     */
    private SingleKeyItem getSellExchange(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        String sellExchangeString = asset.getSellExchange();
        String exchange = sellExchangeString == null ? asset.getDefaultExchange() : sellExchangeString;
        keyValue.setTitle(mCacheContextString.getString(AssetData.SELL_EXCHANGE.getStrResId()));
        keyValue.setValue(exchange);
        return keyValue;
    }

    private SingleKeyItem getIntradayQty(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        int precision = asset.getSymbolInfo() == null ? 0 : asset.getSymbolInfo().getPrecision();
        keyValue.setTitle(mCacheContextString.getString(AssetData.INTRADAY_QTY.getStrResId()));
        keyValue.setValue(Formatter.formatDefault(asset.getIntradayQty(), precision));
        return keyValue;
    }

    private SingleKeyItem getAssetName(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        String assetName = asset.getName();
        keyValue.setTitle(mCacheContextString.getString(AssetData.ASSET_NAME.getStrResId()));
        keyValue.setValue(assetName);
        return keyValue;
    }

    private SingleKeyItem getAccount(final Account account) {
        SingleKeyItem keyValue = new SingleKeyItem();
        // The account's id, a number, so never empty.
        final String accountString = String.valueOf(account.getAccountId());
        keyValue.setTitle(
                mCacheContextString.getString(AssetData.ACCOUNT.getStrResId())
        );
        keyValue.setValue(accountString);
        return keyValue;
    }

    /**
     * Computes last price × current quantity × rate from the instrument's quote currency to the
     * account group's asset type name. For example, last 10.0, quantity 3 and rate 2.0 give 60.0,
     * formatted with the group's asset precision. A missing quote makes the product NaN, and the
     * row then shows "-".
     */
    private SingleKeyItem getCurrentValue(final Asset asset, final Account account) {
        SingleKeyItem keyValue = new SingleKeyItem();
        final String currencyCodeForAccountAsset;
        final AssetAccountGroup assetAccountGroup = account.getAssetAccountGroup();
        // Without an account group the amount is formatted with 0 decimal digits.
        final int decimalUnitDigits = assetAccountGroup == null ? 0 : assetAccountGroup.getAssetPrecision();
        // The asset type name serves as the target currency code; it becomes "" when the group,
        // the type or the name is null, and that empty code is still passed to the rate provider.
        final String currencyCode = assetAccountGroup == null || assetAccountGroup.getAssetType() == null
                || assetAccountGroup.getAssetType().getName() == null
                ? "" : assetAccountGroup.getAssetType().getName();
        // NaN rather than 0 marks a missing price so the whole product turns NaN and is shown as
        // "-", not as a zero value.
        final double price = asset.getSymbolInfo() == null || asset.getSymbolInfo().getQuote() == null
                ? Double.NaN : asset.getSymbolInfo().getQuote().getLast();
        final String instrumentQuoteCurrency = asset.getSymbolInfo() == null
                || asset.getSymbolInfo().getInstrument() == null
                || asset.getSymbolInfo().getInstrument().getCurrency() == null
                ? "" : asset.getSymbolInfo().getInstrument().getCurrency();
        currencyCodeForAccountAsset = instrumentQuoteCurrency;
        final ServerApi serverApi = ServerApi.INSTANCE;
        final double rate = serverApi.getSession()
                .getRateProvider()
                .getRate(currencyCodeForAccountAsset, currencyCode);
        // The rate reaches the user unchecked here; if the provider returns NaN for an unknown
        // pair, the value likewise shows as "-".
        final double currentValue = price * asset.getCurrentQty() * rate;
        keyValue.setTitle(mCacheContextString.getString(AssetData.CURRENT_VALUE.getStrResId()));
        // The row's value colour is set only inside the callback handed to formatAmount, so a NaN
        // value leaves the colour unset. The formatted text is then passed with the account group
        // to Descriptions.describe.
        String formatCurrentValue = DoubleExtensionsKt.isNotNaN(currentValue) ?
                Descriptions.describe(
                        Formatter.formatAmount(
                                currentValue,
                                decimalUnitDigits,
                                // colours the value according to the formatted amount
                                value -> {
                                    // The colour comes from Formatter.getValueStyle applied to the
                                    // number that formatAmount hands to the callback.
                                    keyValue.setValueColor(
                                            Formatter.getValueStyle(
                                                    ((Number) value).doubleValue(),
                                                    context
                                            )
                                    );
                                    return Unit.INSTANCE;
                                }
                        ),
                        assetAccountGroup
                )
                : "-";
        keyValue.setValue(formatCurrentValue);
        return keyValue;
    }

    /**
     * Same computation as the current-value row, but it multiplies by the available quantity
     * instead of the current one. For example, last 10.0, available quantity 2 and rate 1.5 give
     * 30.0.
     */
    private SingleKeyItem getCurrentValueForSell(final Asset asset, final Account account) {
        SingleKeyItem keyValue = new SingleKeyItem();
        final String currencyCodeForAccountAsset;
        final AssetAccountGroup assetAccountGroup = account.getAssetAccountGroup();
        final int decimalUnitDigits = assetAccountGroup == null ? 0 : assetAccountGroup.getAssetPrecision();
        final String assetCurrencyCode;
        assetCurrencyCode = assetAccountGroup == null || assetAccountGroup.getAssetType() == null
                || assetAccountGroup.getAssetType().getName() == null
                ? "" : assetAccountGroup.getAssetType().getName();
        final double price = asset.getSymbolInfo() == null || asset.getSymbolInfo().getQuote() == null
                ? Double.NaN : asset.getSymbolInfo().getQuote().getLast();
        final String instrumentQuoteCurrency = asset.getSymbolInfo() == null
                || asset.getSymbolInfo().getInstrument() == null
                || asset.getSymbolInfo().getInstrument().getCurrency() == null
                ? "" : asset.getSymbolInfo().getInstrument().getCurrency();
        currencyCodeForAccountAsset = instrumentQuoteCurrency;
        final double rate = ServerApi.INSTANCE.getSession()
                .getRateProvider()
                .getRate(currencyCodeForAccountAsset, assetCurrencyCode);
        // A NaN price, or a NaN rate from the provider, makes this NaN as well, and the row then
        // shows "-".
        final double currentValueForSell = price * asset.getAvailableQty() * rate;
        keyValue.setTitle(mCacheContextString.getString(AssetData.CURRENT_VALUE_FOR_SELL.getStrResId()));
        String formatCurrentValueForSell = DoubleExtensionsKt.isNotNaN(currentValueForSell) ?
                Descriptions.describe(
                        Formatter.formatAmount(
                                currentValueForSell,
                                decimalUnitDigits,
                                // colours the value according to the formatted amount
                                value -> {
                                    keyValue.setValueColor(
                                            Formatter.getValueStyle(
                                                    ((Number) value).doubleValue(),
                                                    context
                                            )
                                    );
                                    return Unit.INSTANCE;
                                }
                        ),
                        assetAccountGroup
                )
                : "-";
        keyValue.setValue(formatCurrentValueForSell);
        return keyValue;
    }

    /**
     * Formats the last quote price through the asset's SymbolInfo. The row shows "-" only when
     * there is no symbol info at all.
     */
    private SingleKeyItem getCurrentPrice(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        final SymbolInfo symbolInfo = asset.getSymbolInfo();
        // When symbol info exists but has no quote, NaN is still handed to formatPrice, and that
        // method decides how it is shown.
        double price = asset.getSymbolInfo() == null || asset.getSymbolInfo().getQuote() == null
                ? Double.NaN : asset.getSymbolInfo().getQuote().getLast();
        keyValue.setTitle(mCacheContextString.getString(AssetData.CURRENT_PRICE.getStrResId()));
        final String value = symbolInfo == null ? "-" : symbolInfo.formatPrice(price, true, true);
        keyValue.setValue(value);
        return keyValue;
    }

    private SingleKeyItem getLiqRate(final Asset asset) {
        SingleKeyItem keyValue = new SingleKeyItem();
        // The rate goes through its decimal string form into BigDecimal before trailing zeros are
        // stripped. For example, 1.0 becomes "1.0", then BigDecimal 1.0, then the text "1"; a null
        // rate shows "-".
        String liqRate = asset.getLiqRate() == null ? "-" : new BigDecimal(String.valueOf(asset.getLiqRate())).stripTrailingZeros().toString();
        keyValue.setTitle(mCacheContextString.getString(AssetData.LIQ_RATE.getStrResId()));
        keyValue.setValue(liqRate);
        return keyValue;
    }

    /**
     * Maps one AssetData kind to its row builder. The account is read only for CURRENT_VALUE,
     * CURRENT_VALUE_FOR_SELL and ACCOUNT, so for the other kinds it is never dereferenced. A
     * constant with no case here throws NoWhenBranchMatchedException, and a null assetData fails
     * in the switch itself.
     */
    public final KeyItem getAssetData(
            final AssetData assetData,
            final Asset asset,
            final Account account) {
        SingleKeyItem keyItem;
        switch (assetData) {
            case DEF_SYMBOL:
                keyItem = getDefSymbol(asset);
                break;
            case CURRENT_QTY:
                keyItem = getCurrentQty(asset);
                break;
            case SOD_QTY:
                keyItem = getSODQty(asset);
                break;
            case SOD_QTY_FOR_MA:
                keyItem = getSODQtyForMA(asset);
                break;
            case AVAILABLE_QTY:
                keyItem = getAvailableQty(asset);
                break;
            case EXCHANGE:
                keyItem = getExchange(asset);
                break;
            case SELL_EXCHANGE:
                keyItem = getSellExchange(asset);
                break;
            case INTRADAY_QTY:
                keyItem = getIntradayQty(asset);
                break;
            case ASSET_NAME:
                keyItem = getAssetName(asset);
                break;
            case CURRENT_VALUE:
                keyItem = getCurrentValue(asset, account);
                break;
            case CURRENT_VALUE_FOR_SELL:
                keyItem = getCurrentValueForSell(asset, account);
                break;
            case CURRENT_PRICE:
                keyItem = getCurrentPrice(asset);
                break;
            case LIQ_RATE:
                keyItem = getLiqRate(asset);
                break;
            case ACCOUNT:
                keyItem = getAccount(account);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resource ids come from the AssetData constant rather than from the builder, so every
        // row of one kind gets the same key and value ids.
        if (keyItem != null) {
            keyItem.setResIds(assetData.getKeyResId(), assetData.getValueResId());
        }
        return (KeyItem) keyItem;
    }
}
