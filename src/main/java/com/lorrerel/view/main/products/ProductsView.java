package com.lorrerel.view.main.products;

import kotlin.Metadata;

import com.lorrerel.utils.enums.ESelectPeriod;
import com.lorrerel.view.mvp.BaseMvpView;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\u0010\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b", d2 = {"Lcom/lorrerel/view/main/products/ProductsView;", "Lcom/lorrerel/view/mvp/BaseMvpView;", "goToActive", "", "goToCatalogue", "goToRequests", "period", "Lcom/lorrerel/utils/enums/ESelectPeriod;", "app_UOBRelease"})
public interface ProductsView extends BaseMvpView {
    void goToRequests(ESelectPeriod period);

    void goToActive();

    void goToCatalogue();
}
