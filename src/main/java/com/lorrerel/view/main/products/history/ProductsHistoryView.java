/*
 * The calls the products history presenter makes into its screen.
 */
package com.lorrerel.view.main.products.history;

import com.lorrerel.view.mvp.BaseMvpView;

public interface ProductsHistoryView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();
}
