/*
 * Checks that AssetInfoMaker turns an asset into value cells priced in the account's currency. The
 * static helpers symbol() and usdGroup() build the fixtures, and the portfolio tests reuse them
 * too. value() asks the maker for one row and returns the text of its first cell. The data cache
 * and Koin are process-wide, so tearDown clears the cache and stops Koin after each test;
 * otherwise cached symbols would leak into the next test.
 */
package com.lorrerel.core.models.processors;

import static org.junit.Assert.assertEquals;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.Instrument;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetInfoMakerTest {
    @After
    public void tearDown() {
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    public static SymbolInfo symbol(int id, String name, String currency, double last) {
        Instrument instrument = new Instrument(id);
        instrument.setCurrency(currency);
        // Only the instrument id varies in the key. Callers put the returned symbol into the
        // symbol map under this same key.
        SymbolInfo symbolInfo = new SymbolInfo(new SymbolID(1, id, false, 0), instrument);
        symbolInfo.setName(name);
        symbolInfo.setDisplayName(name);
        symbolInfo.getQuote().setLast(last);
        return symbolInfo;
    }

    public static AssetAccountGroup usdGroup(String field, double value) throws Exception {
        AssetAccountGroup group = new AssetAccountGroup();
        PFixAssetTypeMessage usd = new PFixAssetTypeMessage();
        usd.getFieldSet().setValue(PFixField.FIELD_NAME, "USD");
        usd.getFieldSet().setValue(PFixField.FIELD_MIN_CHANGE, 0.01);
        group.setAssetType(usd);
        // assetPrecision is private, so it is set by reflection. The expected strings carry two
        // decimals, as in "300.00 USD".
        Field precision = AssetAccountGroup.class.getDeclaredField("assetPrecision");
        precision.setAccessible(true);
        precision.setInt(group, 2);
        // The caller's field name must be a double field declared on AssetAccountGroup itself.
        // Otherwise getDeclaredField throws NoSuchFieldException or setDouble throws
        // IllegalArgumentException.
        Field f = AssetAccountGroup.class.getDeclaredField(field);
        f.setAccessible(true);
        f.setDouble(group, value);
        return group;
    }

    private static String value(AssetInfoMaker maker, AssetData row, Asset asset, Account account) {
        ArrayList<SingleKeyItem> cells = new ArrayList<>();
        maker.getAssetData(row, asset, account).addItemsTo(cells);
        // Only the first cell is read, so a row that adds no cells would throw
        // IndexOutOfBoundsException here.
        return cells.get(0).getValue();
    }

    @Test
    public void valuesArePriceTimesQuantityTimesRateIntoTheAccountCurrency() throws Exception {
        SymbolInfo eurUsd = symbol(1, "EURUSD", "USD", 1.2);
        // The cached EURUSD quote supplies the EUR-to-USD rate. The current value is 2.5 price ×
        // 100 quantity × 1.2 = 300, and the value for sale uses the 40 available: 2.5 × 40 × 1.2 =
        // 120.
        ServerApi.getDataCache().getSymbolMap().put(eurUsd.getSymbolId(), eurUsd);
        Asset asset = new Asset();
        asset.setSymbolInfo(symbol(2, "SAP", "EUR", 2.5));
        asset.setCurrentQty(100);
        asset.setAvailableQty(40);
        Account account = new Account();
        account.setAssetAccountGroup(usdGroup("balance", 0));
        AssetInfoMaker maker = new AssetInfoMaker(RuntimeEnvironment.getApplication());
        assertEquals("300.00 USD", value(maker, AssetData.CURRENT_VALUE, asset, account));
        assertEquals("120.00 USD", value(maker, AssetData.CURRENT_VALUE_FOR_SELL, asset, account));
        // With no last price (NaN), the cell shows "-" instead of a number.
        asset.getSymbolInfo().getQuote().setLast(Double.NaN);
        assertEquals("-", value(maker, AssetData.CURRENT_VALUE, asset, account));
        account.setAccountId(101);
        account.setName("DEMO-USD");
        // The account row shows the account id, 101, not the name.
        assertEquals("the account row shows its id", "101", value(maker, AssetData.ACCOUNT, asset, account));
    }
}
