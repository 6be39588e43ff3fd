package com.lorrerel.view.main.ideas;

import android.os.Looper;

import com.lorrerel.core.events.EventItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.network.messages.TextMessage;
import com.lorrerel.profinanceapi.network.senders.MessageSender;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.main.events.EventPresenter;
import com.lorrerel.view.main.events.EventView;
import com.lorrerel.view.main.ideas.list.IdeasPresenter;
import com.lorrerel.view.main.ideas.list.IdeasView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdeasAndEventsJobTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final List<Object> opened = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SubscribeBoxTest.logOnAsDemo(manager);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
        ContextFunctionsKt.stopKoin();
    }

    @SuppressWarnings("unchecked")
    private static <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> null);
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void ideasListTheServersSignalsLatestFirstAndOneOpens() throws Exception {
        IdeasPresenter presenter = new IdeasPresenter(RuntimeEnvironment.getApplication(), id -> {
            opened.add(id);
            return Unit.INSTANCE;
        });
        presenter.attachView(view(IdeasView.class));
        presenter.onResume();
        await(() -> presenter.getIdeas().size() == 2);
        assertEquals("EUR/USD", presenter.getIdeas().get(0).getPairName());
        assertEquals("ACME", presenter.getIdeas().get(1).getPairName());
        presenter.pressIdea(presenter.getIdeas().get(1));
        assertEquals(502L, opened.get(0));
    }

    @Test
    public void theEventLogListsTheServersAndTheAppsMessagesAndOpensOne() throws Exception {
        EventPresenter presenter = new EventPresenter(() -> {
            opened.add("detail");
            return Unit.INSTANCE;
        });
        presenter.attachView(view(EventView.class));
        presenter.onResume();
        await(() -> presenter.getEvents().size() >= 2);
        // Latest first (a session that traded also lists its deals).
        assertTrue(presenter.getEvents().stream().filter(e -> !e.getText().startsWith("Deal")).findFirst().get().getText().startsWith("Scheduled maintenance"));
        TextMessage refused = new TextMessage();
        refused.setText("Closing is not allowed");
        MessageSender.INSTANCE.send(refused);
        await(() -> presenter.getEvents().get(0).getText().equals("Closing is not allowed"));
        EventItem server = presenter.getEvents().get(1);
        presenter.pressEvent(server);
        assertEquals(server, presenter.getSelectedEvent());
        assertEquals("detail", opened.get(0));
    }
}
