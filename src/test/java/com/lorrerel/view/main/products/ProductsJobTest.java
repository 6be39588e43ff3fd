package com.lorrerel.view.main.products;

import android.app.Activity;
import android.os.Looper;

import com.lorrerel.R;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.events.ProductItem;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.ProductBox;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.utils.enums.ESelectPeriod;
import com.lorrerel.utils.extensions.ProductRequestExtensionsKt;
import com.lorrerel.view.main.products.active.ProductsActivePresenter;
import com.lorrerel.view.main.products.active.ProductsActiveView;
import com.lorrerel.view.main.products.catalogue.document.ProductsCataloguePresenter;
import com.lorrerel.view.main.products.catalogue.document.ProductsCatalogueView;
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentPresenter;
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentView;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsPresenter;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsView;
import com.lorrerel.view.main.products.history.ProductsHistoryPresenter;
import com.lorrerel.view.main.products.history.ProductsHistoryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsJobTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final ProductBox box = ServerApi.INSTANCE.getRepositoryManager().getProductBox();
    private final Map<Integer, Product> products = ServerApi.getDataCache().getProducts();
    private final List<String> calls = new ArrayList<>();
    private List<ProductDocument> shownDocuments;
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

    /** A view that records the calls its presenter makes. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("showDocuments") && args != null) {
                shownDocuments = (List<ProductDocument>) args[0];
            }
            calls.add(method.getName());
            return method.getName().equals("hashCode") ? 0 : method.getName().equals("equals") ? proxy == args[0] : null;
        });
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean lists(List<ProductItem> items, int productId) {
        for (ProductItem item : items) {
            if (item.getId() == productId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aProductWhoseDocumentsAreAcceptedBecomesActiveThenUnsubscribedAndTheHistoryListsBoth() throws Exception {
        await(() -> products.containsKey(1));
        ProductsCataloguePresenter catalogue = new ProductsCataloguePresenter(box);
        catalogue.attachView(view(ProductsCatalogueView.class));
        catalogue.onResume();
        assertTrue(lists(catalogue.getItems(), 1));
        catalogue.pressSubscribe(1);
        await(() -> shownDocuments != null);

        ProductDocumentsPresenter documents = new ProductDocumentsPresenter(catalogue);
        documents.attachView(view(ProductDocumentsView.class));
        documents.replaceDocuments(shownDocuments);
        ProductDocumentContentPresenter content = new ProductDocumentContentPresenter(documents);
        content.attachView(view(ProductDocumentContentView.class));
        content.showDocument(0);
        assertTrue(calls.contains("setDocumentContent"));
        documents.pressDone();
        assertTrue("an empty form is not accepted", calls.contains("showDocumentNotReady"));
        content.checkInputs(documents.getDocuments().get(0).getContent()
                .replace("name=\"agree\"", "name=\"agree\" checked=\"checked\"")
                .replace("name=\"fullName\"", "name=\"fullName\" value=\"Demo User\"")
                .replace("value=\"private\"", "value=\"private\" checked=\"checked\""));
        documents.pressDone();
        assertTrue(calls.contains("closeDocuments"));
        await(() -> ProductRequestExtensionsKt.isActive(products.get(1)));

        ProductsActivePresenter active = new ProductsActivePresenter(box);
        active.attachView(view(ProductsActiveView.class));
        active.onResume();
        assertTrue(lists(active.getItems(), 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesComponent.INSTANCE.init(activity);
        DialogManager.INSTANCE.init(new WeakReference<>(activity));
        active.pressUnsubscribe(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        await(() -> !ProductRequestExtensionsKt.isActive(products.get(1)));

        ProductsHistoryPresenter history = new ProductsHistoryPresenter(box);
        history.attachView(view(ProductsHistoryView.class));
        history.onResume(ESelectPeriod.MONTH);
        await(() -> history.getRequests().size() == 2);
        assertEquals(ProductRequestType.UNSUBSCRIBE, history.getRequests().get(0).getRequestType());
        assertEquals(ProductRequestType.SUBSCRIBE, history.getRequests().get(1).getRequestType());
        assertEquals(ProductRequestStatus.APPROVED, history.getRequests().get(1).getRequestStatus());
    }
}
