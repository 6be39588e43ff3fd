package com.lorrerel.view.main.news;

import android.os.Looper;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.records.NewsFeed;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.main.news.newsList.NewsPresenter;
import com.lorrerel.view.main.news.newsList.NewsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;
    private List<NewsFeed> shownFeeds;
    private final List<Object> opened = new ArrayList<>();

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

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNewsOfEachFeedAreListedLatestFirstAndOneOpens() throws Exception {
        await(() -> ServerApi.INSTANCE.getRepositoryManager().getNewsBox().getFeeds().size() == 2);
        NewsPresenter presenter = new NewsPresenter(ServerApi.INSTANCE.getRepositoryManager().getNewsBox(), (routeId, newsId) -> {
            opened.addAll(Arrays.asList(routeId, newsId));
            return Unit.INSTANCE;
        });
        presenter.attachView((NewsView) Proxy.newProxyInstance(NewsView.class.getClassLoader(), new Class[]{NewsView.class}, (proxy, method, args) -> {
            if (method.getName().equals("showFeedsList")) {
                shownFeeds = (List<NewsFeed>) args[0];
            }
            return null;
        }));
        presenter.onViewResumed();
        assertEquals(2, shownFeeds.size());
        await(() -> presenter.getNewsItems().size() == 2);
        assertEquals("latest first", 1L, presenter.getNewsItems().get(0).getId());
        presenter.selectFeed(shownFeeds.get(1));
        await(() -> presenter.getNewsItems().size() == 2 && presenter.getNewsItems().get(0).getId() == 3L);
        presenter.openNewsItem(presenter.getNewsItems().get(0));
        assertEquals(Arrays.asList(11, 3L), opened);
        presenter.onViewPaused();
    }
}
