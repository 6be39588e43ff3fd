/*
 * Contract that lets a presenter show or hide a placeholder and request a list refresh.
 */
package com.lorrerel.view.main.products.active;

import com.lorrerel.view.mvp.BaseMvpView;

public interface ProductsActiveView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();
}
