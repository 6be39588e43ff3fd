/*
 * Keeps an item list built from the server data cache and rebuilds it whenever a product status,
 * product details or matching connection event arrives while resumed. onResume subscribes and
 * redraws at once, and onPause drops the subscriptions; each onResume must be paired with onPause
 * or listeners pile up. Unsubscribe presses go through a confirmation dialog to the product box,
 * and the list changes only on a later rebuild.
 */
package com.lorrerel.view.main.products.active;

import com.lorrerel.core.events.ProductItem;
import com.lorrerel.core.events.ProductItemKt;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.ProductBox;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ProductDetailsEvent;
import com.lorrerel.profinanceapi.models.events.ProductStatusEvent;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.utils.extensions.ProductRequestExtensionsKt;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/** The products in effect for the user; each can be unsubscribed after a confirmation. */
public final class ProductsActivePresenter extends BaseMvpPresenterImpl<ProductsActiveView> {
    private final ProductBox productBox;
    /**
     * Handed out by getItems and cleared and refilled in place by updateList, so holders of this
     * reference see each rebuild.
     */
    private final List<ProductItem> items = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProductsActivePresenter(ProductBox productBox) {
        this.productBox = productBox;
    }

    public final List<ProductItem> getItems() {
        return items;
    }

    public final void onResume() {
        // Observed on the main thread because updateList touches the view.
        disposables.add(ServerApi.getEventBus().observe(ProductStatusEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        disposables.add(ServerApi.getEventBus().observe(ProductDetailsEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        // Only connection event types that the switch table maps to 1 pass the filter.
        disposables.add(ServerApi.getEventBus().observe(ConnectionEvent.class)
                .filter(event -> ReconnectSwitchMap.$SwitchMap$com$lorrerel$profinanceapi$b$e$o[event.getType().ordinal()] == 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateList()));
        updateList();
    }

    public final void onPause() {
        // clear disposes the subscriptions but leaves the composite usable for the next onResume,
        // unlike dispose.
        disposables.clear();
    }

    /** Asks to confirm; OK sends the unsubscribe request, Cancel shows the product as it was. */
    public final void pressUnsubscribe(int productId) {
        DialogManager.INSTANCE.createConfirmation(dialog -> {
            dialog.message(UnsubscribeDialogText.INSTANCE);
            dialog.okListener(() -> {
                // The row is not changed here; it shows as processing only when a later updateList
                // finds an UNSUBSCRIBE request with status NEW in the cache.
                productBox.unsubscribeFromProduct(productId, null);
                return Unit.INSTANCE;
            });
            dialog.cancelListener(() -> {
                updateList();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /** Active products by id; one whose unsubscribe request is still new is being processed. */
    private void updateList() {
        // Copied out of the cache map so sorting does not touch the cache.
        List<Product> products = new ArrayList<>(ServerApi.getDataCache().getProducts().values());
        // Ascending by product id, e.g. ids 7, 3, 5 become 3, 5, 7; Integer.compare avoids the
        // overflow a subtraction could give.
        Collections.sort(products, (a, b) -> Integer.compare(a.getProductId(), b.getProductId()));
        items.clear();
        for (Product product : products) {
            if (ProductRequestExtensionsKt.isActive(product)) {
                items.add(ProductItemKt.productItem(product,
                        product.getRequestType() == ProductRequestType.UNSUBSCRIBE && product.getRequestStatus() == ProductRequestStatus.NEW));
            }
        }
        ProductsActiveView view = getView();
        // With no view attached the items are still rebuilt, ready for the next attach.
        if (view != null) {
            view.setVisiblePlaceholder(items.isEmpty());
            view.updateList();
        }
    }
}
