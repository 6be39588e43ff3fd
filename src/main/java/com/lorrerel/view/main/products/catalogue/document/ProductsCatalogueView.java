package com.lorrerel.view.main.products.catalogue.document;

import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface ProductsCatalogueView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();

    /** Opens the documents a product asks to accept before subscribing. */
    void showDocuments(List<ProductDocument> documents);
}
