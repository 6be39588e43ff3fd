/*
 * Checks that PrepareSymbolInfoFields groups a symbol's fields into titled sections in a fixed
 * order. The section layout and the hidden fields come from app resources. initSymbolInfoData runs
 * once, and then the same fields object is asked again after the symbol's flags and delivery
 * method change. So getSymbolInfoData recomputes the sections on each call. titles() reduces a
 * section to its row titles so that the order can be compared.
 */
package com.lorrerel.core.models.processors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareSymbolInfoFieldsTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    private static List<String> titles(List<SingleKeyItem> rows) {
        List<String> titles = new ArrayList<>();
        for (SingleKeyItem row : rows) titles.add(row.getTitle());
        return titles;
    }

    @Test
    public void sectionsAndHiddenFieldsComeFromResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The maker and the fields object share the Robolectric application context, whose
        // resources supply the section names.
        PrepareSymbolInfoFields fields = new PrepareSymbolInfoFields(context, new SymbolInfoMaker(context));
        SymbolInfo si = new SymbolInfo(new SymbolID(1, 7, false, 0), new Instrument(7));
        si.setName("EURUSD");
        si.setDescription("Euro vs US dollar");
        si.getInstrument().setTradingExchange("FX");
        // This must run before getSymbolInfoData. It is not repeated after the symbol changes
        // below.
        fields.initSymbolInfoData(si);
        // The general section hides the trading exchange (general_section_hide_fields); empty sections are left out.
        Map<String, ArrayList<SingleKeyItem>> sections = fields.getSymbolInfoData(si);
        // The list comparison depends on order, so the map's key iteration must follow the section
        // order.
        assertEquals(Arrays.asList("General", "Trading"), new ArrayList<>(sections.keySet()));
        assertEquals(Arrays.asList("Symbol", "Description"), titles(sections.get("General")));
        assertEquals(Arrays.asList("Trading status", "Allowed operations", "Allowed order types", "Tick size", "Lot size"), titles(sections.get("Trading")));
        // Flag bit 2 shows the margin section, but not for a physically delivered instrument.
        si.getOptions().setFlags(2);
        assertEquals(Arrays.asList("General", "Trading", "Margin requirements"), new ArrayList<>(fields.getSymbolInfoData(si).keySet()));
        // The delivery method is stored as the enum's ordinal. With margin flag 2 still set,
        // physical delivery drops the margin section again.
        si.getInstrument().setDeliveryMethod(SymbolInfo.DeliveryType.PHYSICALLY.ordinal());
        assertEquals(Arrays.asList("General", "Trading"), new ArrayList<>(fields.getSymbolInfoData(si).keySet()));
    }
}
