/*
 * Lets the content presenter fill in a document page's title and text.
 */
package com.lorrerel.view.main.products.catalogue.document.content;

import com.lorrerel.view.mvp.BaseMvpView;

public interface ProductDocumentContentView extends BaseMvpView {
    void setDocumentTitle(String title);

    void setDocumentContent(String content);
}
