/*
 * Lets the documents presenter open the first page, dim or undim navigation, advance, warn that a
 * page is unfinished, and close.
 */
package com.lorrerel.view.main.products.catalogue.document.list;

import com.lorrerel.view.mvp.BaseMvpView;

public interface ProductDocumentsView extends BaseMvpView {
    void showDocuments();

    void setDocumentReady(boolean ready);

    void showNextDocument();

    void showDocumentNotReady();

    void closeDocuments();
}
