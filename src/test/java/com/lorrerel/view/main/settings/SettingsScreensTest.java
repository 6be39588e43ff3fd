package com.lorrerel.view.main.settings;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.components.settings.SettingsComponent;
import com.lorrerel.core.models.processors.WatchlistColumn;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.settings.section.SettingsSectionPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    private RecyclerView.ViewHolder row(SettingsRvAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theWatchlistColumnsRowWritesTheColumnsTheWatchlistReads() {
        PreferencesComponent.INSTANCE.init(app);
        SettingsComponent.INSTANCE.init(app);
        SettingsPresenter presenter = new SettingsPresenter(app);
        SettingsRvAdapter common = new SettingsRvAdapter(presenter.getCommonSection().getSubSections());
        LinearLayout columns = row(common, 3).itemView.findViewById(R.id.layoutOptions);
        columns.getChildAt(WatchlistColumn.DESCRIPTION.ordinal()).performClick();
        columns.getChildAt(WatchlistColumn.ASK.ordinal()).performClick();
        assertEquals(Arrays.asList(WatchlistColumn.FULL_SYMBOL_NAME, WatchlistColumn.DESCRIPTION, WatchlistColumn.BID), AppSettings.Companion.getVisibleWatchlistColumns());
    }

    @Test
    public void theTradingSectionIsListedOnlyForAnAccountThatMayTrade() {
        ServerApi.getDataCache().getAccounts().clear(); // an earlier test's login leaves its accounts in the cache
        ServerApi.getDataCache().setCurrentAccount(null);
        SettingsPresenter settings = new SettingsPresenter(app);
        assertEquals(2, new SettingsSectionPresenter(app, settings).getSectionList().size());
        Account account = new Account();
        ServerApi.getDataCache().setCurrentAccount(account);
        SettingsSectionPresenter sections = new SettingsSectionPresenter(app, settings);
        assertEquals(3, sections.getSectionList().size());
        sections.initSections();
        assertEquals(settings.getGeneralSection().getSubSections().size() + settings.getCommonSection().getSubSections().size()
                + settings.getTradingSection().getSubSections().size(), settings.getItems().size());
        sections.pressSettingSection(settings.getCommonSection().getHeaderItems().get(0));
        assertEquals(settings.getCommonSection().getSubSections(), settings.getItems());
        account.setReadOnly(true);
        assertEquals(2, new SettingsSectionPresenter(app, settings).getSectionList().size());
    }
}
