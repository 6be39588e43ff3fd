/*
 * Builds the catalogue rows from the server data cache and rebuilds them on product status,
 * details and matching connection events while resumed. Subscribing a product with documents is a
 * three-step flow held together by documentsProductId. pressSubscribe remembers the product and
 * asks for its documents, and the documents event hands them to the view. acceptDocuments then
 * subscribes with the filled-in documents and forgets the product, while backPress forgets it
 * without subscribing; while the id is set, that product's row shows as being processed.
 */
package com.lorrerel.view.main.products.catalogue.document;

import com.lorrerel.core.events.ProductItem;
import com.lorrerel.core.events.ProductItemKt;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.ProductBox;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ProductDetailsEvent;
import com.lorrerel.profinanceapi.models.events.ProductDocumentsEvent;
import com.lorrerel.profinanceapi.models.events.ProductStatusEvent;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.utils.extensions.ProductRequestExtensionsKt;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The products the user may subscribe to. A product with documents is subscribed once its
 * documents are filled in and accepted; the others at once.
 */
public final class ProductsCataloguePresenter extends BaseMvpPresenterImpl<ProductsCatalogueView> {
    private final ProductBox productBox;
    private final List<ProductItem> items = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The product whose documents are asked for or shown. */
    private Integer documentsProductId;

    public ProductsCataloguePresenter(ProductBox productBox) {
        this.productBox = productBox;
    }

    public final List<ProductItem> getItems() {
        return items;
    }

    public final void onResume() {
        disposables.add(ServerApi.getEventBus().observe(ProductStatusEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        disposables.add(ServerApi.getEventBus().observe(ProductDetailsEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        // Document events are dropped when no product is waiting for documents, e.g. after
        // backPress, or when no view is attached.
        disposables.add(ServerApi.getEventBus().observe(ProductDocumentsEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            ProductsCatalogueView view = getView();
            if (documentsProductId != null && view != null) {
                view.showDocuments(event.getDocuments());
            }
        }));
        disposables.add(ServerApi.getEventBus().observe(ConnectionEvent.class)
                .filter(event -> ProductDocumentReconnectSwitchMap.$SwitchMap$com$lorrerel$profinanceapi$b$e$o[event.getType().ordinal()] == 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        updateList();
    }

    public final void onPause() {
        disposables.clear();
    }

    public final void pressSubscribe(int productId) {
        Product product = ServerApi.getDataCache().getProducts().get(productId);
        // A product missing from the cache goes the no-documents way and is subscribed with an
        // empty document list.
        if (product != null && product.getProductHasDocuments()) {
            // The row is not redrawn here; the processing mark from this id appears at the next
            // updateList.
            documentsProductId = productId;
            productBox.documentRequest(productId, null);
        } else {
            productBox.subscribeToProduct(productId, new ArrayList<>(), null);
        }
    }

    /** Subscribes the product whose documents were shown, with their filled-in content. */
    public final void acceptDocuments(List<ProductDocument> documents) {
        // Without a waiting product, e.g. after backPress, nothing is sent.
        if (documentsProductId != null) {
            productBox.subscribeToProduct(documentsProductId, documents, null);
            // Cleared after the request, so the row's processing mark then rests on the cached
            // request status alone.
            documentsProductId = null;
        }
    }

    /** The documents were left without accepting them: the product is offered again. */
    public final void backPress() {
        documentsProductId = null;
        updateList();
    }

    /** Inactive products by id; one with a new subscribe request or its documents open is being processed. */
    private void updateList() {
        List<Product> products = new ArrayList<>(ServerApi.getDataCache().getProducts().values());
        // Ascending by product id, the same order as the active list.
        Collections.sort(products, (a, b) -> Integer.compare(a.getProductId(), b.getProductId()));
        items.clear();
        for (Product product : products) {
            if (!ProductRequestExtensionsKt.isActive(product)) {
                boolean pending = product.getRequestType() == ProductRequestType.SUBSCRIBE && product.getRequestStatus() == ProductRequestStatus.NEW;
                // equals is false when documentsProductId is null, so no unboxing is needed; e.g.
                // product 12 with documentsProductId 12 shows as processing before any request
                // status arrives.
                items.add(ProductItemKt.productItem(product, pending || Integer.valueOf(product.getProductId()).equals(documentsProductId)));
            }
        }
        ProductsCatalogueView view = getView();
        // Without a view the items are still rebuilt for the next attach.
        if (view != null) {
            view.setVisiblePlaceholder(items.isEmpty());
            view.updateList();
        }
    }
}
