/*
 * Holds the product documents being reviewed and a single readiness flag that gates moving
 * forward. replaceDocuments copies a new batch into the list and resets readiness to false. The
 * content presenter reads the list through getDocuments, writes edited HTML with updateDocument,
 * and sets readiness after each check. pressRight and pressDone act only while the flag is true
 * and otherwise ask the view to report the document as not ready.
 */
package com.lorrerel.view.main.products.catalogue.document.list;

import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.view.main.products.catalogue.document.ProductsCataloguePresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductDocumentsPresenter
        extends BaseMvpPresenterImpl<ProductDocumentsView> {

    private final ProductsCataloguePresenter cataloguePresenter;
    /**
     * This single list instance is cleared and refilled, never reassigned, so references returned
     * by getDocuments stay valid across replaceDocuments.
     */
    private final List<ProductDocument> documents = new ArrayList<ProductDocument>();
    private boolean documentReady;

    public ProductDocumentsPresenter(ProductsCataloguePresenter cataloguePresenter) {
        this.cataloguePresenter = cataloguePresenter;
    }

    public final List<ProductDocument> getDocuments() {
        return documents;
    }

    public final void updateDocument(int position, String doc) {
        ProductDocument productDocument = CollectionsKt.getOrNull(documents, position);
        // A position outside the list is ignored silently.
        if (productDocument != null) productDocument.setContent(doc);
    }

    public final void replaceDocuments(List<ProductDocument> documents) {
        this.documents.clear();
        this.documents.addAll(documents);
        ProductDocumentsView view = getView();
        if (view != null) view.showDocuments();
        setDocumentReady(false);
    }

    public final void setDocumentReady(boolean docReady) {
        this.documentReady = docReady;
        ProductDocumentsView view = getView();
        if (view != null) view.setDocumentReady(documentReady);
    }

    public final void backPress() {
        this.cataloguePresenter.backPress();
    }

    public final void pressRight() {
        if (documentReady) {
            ProductDocumentsView view = getView();
            if (view != null) view.showNextDocument();
        } else {
            ProductDocumentsView view2 = getView();
            if (view2 != null) view2.showDocumentNotReady();
        }
    }

    public final void pressDone() {
        if (documentReady) {
            // The catalogue presenter receives this same list object, including any content
            // written by updateDocument.
            this.cataloguePresenter.acceptDocuments(this.documents);
            ProductDocumentsView view = getView();
            if (view != null) view.closeDocuments();
        } else {
            ProductDocumentsView view2 = getView();
            if (view2 != null) view2.showDocumentNotReady();
        }
    }
}
