/*
 * Lets an orders presenter ask its screen to redraw the order list.
 */
package com.lorrerel.view.main.orders;

import com.lorrerel.view.mvp.BaseMvpView;

public interface OrdersView extends BaseMvpView {
    void updateList();
}
