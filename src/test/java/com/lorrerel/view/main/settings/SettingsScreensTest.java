package com.lorrerel.view.main.settings;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.components.settings.SettingsComponent;
import com.lorrerel.core.models.processors.WatchlistColumn;
import com.lorrerel.di.SettingsDefinitionsKt;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.utils.side.SettingType;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.aboutApp.AboutAppPresenter;
import com.lorrerel.view.main.aboutApp.AboutAppView;
import com.lorrerel.view.main.brokerInfo.BrokerInfoPresenter;
import com.lorrerel.view.main.brokerInfo.BrokerInfoView;
import com.lorrerel.view.main.settings.section.SettingsSectionPresenter;
import com.lorrerel.view.main.withdrawal.WithdrawalPresenter;
import com.lorrerel.view.main.withdrawal.WithdrawalView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.dsl.ModuleKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import static com.lorrerel.view.main.changePassword.ChangePasswordPresenterTest.logIn;
import static com.lorrerel.view.main.changePassword.ChangePasswordPresenterTest.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private StandInServer server;

    @After
    public void stop() throws Exception {
        if (server != null) {
            ServerApi.getConnectionManager().stop();
            server.close();
        }
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    private RecyclerView.ViewHolder row(SettingsRvAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theSettingsScreenListsTheSectionsAndTheirRows() {
        PreferencesComponent.INSTANCE.init(app);
        SettingsComponent.INSTANCE.init(app);
        ContextFunctionsKt.loadKoinModules(ModuleKt.module(false, false, module -> {
            module.scope(new TypeQualifier(Reflection.getOrCreateKotlinClass(FragmentActivity.class)), scope -> {
                SettingsDefinitionsKt.settingsPresenters(scope);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SettingsFragment.Companion.newInstance(SettingType.ALL_SETTING)).commitNow();
        ShadowLooper.idleMainLooper();
        List<String> texts = Launcher.visibleTexts(activity.getWindow().getDecorView());
        assertEquals(Arrays.asList(app.getString(R.string.settings_general), app.getString(R.string.settings_language), "English",
                app.getString(R.string.settings_secure_screen), app.getString(R.string.settings_common)), texts.subList(0, 5));
        assertEquals("no trading section without an account", 7, ((RecyclerView) activity.findViewById(R.id.rvSettings)).getAdapter().getItemCount());
    }

    @Test
    public void aChangedSettingRowIsWhatItsReaderReads() {
        PreferencesComponent.INSTANCE.init(app);
        SettingsComponent.INSTANCE.init(app);
        SettingsPresenter presenter = new SettingsPresenter(app);
        SettingsRvAdapter trading = new SettingsRvAdapter(presenter.getTradingSection().getSubSections());
        View header = row(trading, 0).itemView;
        assertEquals(app.getString(R.string.settings_trading), ((TextView) header.findViewById(R.id.txtTitle)).getText().toString());
        assertNull("a header row has no check box", header.findViewById(R.id.chkValue));
        CheckBox confirmPlaceOrder = row(trading, 1).itemView.findViewById(R.id.chkValue);
        assertTrue(confirmPlaceOrder.isChecked() && AppSettings.AppSession.isConfirmPlaceOrder());
        confirmPlaceOrder.performClick();
        assertEquals(false, AppSettings.AppSession.isConfirmPlaceOrder());

        SettingsRvAdapter common = new SettingsRvAdapter(presenter.getCommonSection().getSubSections());
        LinearLayout columns = row(common, 3).itemView.findViewById(R.id.layoutOptions);
        columns.getChildAt(WatchlistColumn.DESCRIPTION.ordinal()).performClick();
        columns.getChildAt(WatchlistColumn.ASK.ordinal()).performClick();
        assertEquals(Arrays.asList(WatchlistColumn.FULL_SYMBOL_NAME, WatchlistColumn.DESCRIPTION, WatchlistColumn.BID), AppSettings.Companion.getVisibleWatchlistColumns());
    }

    @Test
    public void theTradingSectionIsListedOnlyForAnAccountThatMayTrade() {
        SettingsPresenter settings = new SettingsPresenter(app);
        assertEquals(2, new SettingsSectionPresenter(app, settings).getSectionList().size());
        Account account = new Account();
        ServerApi.getDataCache().setSelectedAccount(account);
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

    @Test
    public void aboutAndBrokerInfoShowTheVersionAndTheSessionsBrokerLines() throws Exception {
        server = Launcher.startStandIn();
        logIn("demo", "demo123");
        AboutAppPresenter about = new AboutAppPresenter();
        about.attachView(recorder(AboutAppView.class, calls));
        about.initView();
        BrokerInfoPresenter broker = new BrokerInfoPresenter();
        broker.attachView(recorder(BrokerInfoView.class, calls));
        broker.initView();
        assertEquals(Arrays.asList("setAppVersion:3.98.6", "setBuildDate:" + DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(1622810012819L)),
                "setBrokerInfo:Stand-in broker\nTrading server on this machine\nsupport@example.com"), calls);
    }

    @Test
    public void aWithdrawalUpToTheAvailableAmountLowersTheBalance() throws Exception {
        server = Launcher.startStandIn();
        logIn("demo", "demo123");
        Account account = ServerApi.getDataCache().getAccounts().get(101);
        ServerApi.getDataCache().setSelectedAccount(account);
        AssetAccountGroup cash = account.getAssetAccountGroups().values().iterator().next();
        double balance = 10000;
        WithdrawalPresenter presenter = new WithdrawalPresenter();
        presenter.attachView(recorder(WithdrawalView.class, calls));
        presenter.initView();
        presenter.withdraw(String.valueOf(balance + 1));
        presenter.withdraw("2500");
        assertEquals(Arrays.asList("setAvailable:10000.0", "showAmountError", "close"), calls);
        assertTrue(Launcher.waitFor(() -> account.getBalance() == balance - 2500));
        assertEquals(balance - 2500, cash.getWithdrawalAvailable(), 0);
    }
}
