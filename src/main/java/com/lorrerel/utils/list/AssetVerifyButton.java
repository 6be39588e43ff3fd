package com.lorrerel.utils.list;

import android.content.Context;
import android.view.View;


import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.ResourceIds;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.utils.PFSHelper;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t"}, d2 = {"Lcom/lorrerel/utils/adapter/AssetVerifyButton;", "", "()V", "isDeactivateAssetSellButton", "", "view", "Landroid/view/View;", "asset", "Lcom/lorrerel/profinanceapi/models/records/Asset;", "app_UOBRelease"})
public class AssetVerifyButton {
    
    public AssetVerifyButton() {
        super();
    }
    
    public final void isDeactivateAssetSellButton(View view, Asset asset) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(asset, "asset");
        Account account = ServerApi.INSTANCE.getRepositoryManager().getAccountRepository().getAccount(asset.getAccountID());
        if (account != null) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            boolean sellButtonVisible = context.getResources().getBoolean(R.bool.default_asset_visible_sell_button);
            ArrayList<String> errors = PFSHelper.INSTANCE.getAssetSellButtonErrors(asset);
            CustomAlertButton swipeChartButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipeChart);
            if (swipeChartButton != null) {
                swipeChartButton.setVisibility(CommonKt.isChartButtonVisible$default(null, 1, null) ? View.VISIBLE : View.GONE);
            }
            CustomAlertButton swipeSellButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe0);
            if (swipeSellButton != null) {
                swipeSellButton.setVisibility(sellButtonVisible ? View.VISIBLE : View.GONE);
            }
            CustomAlertButton sellButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSell);
            if (sellButton != null) {
                sellButton.setVisibility(sellButtonVisible ? View.VISIBLE : View.GONE);
            }
            CustomAlertButton swipeChartAlertButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipeChart);
            if (swipeChartAlertButton != null) {
                swipeChartAlertButton.setAlertMessages(errors, account.getTradingStatus());
            }
            CustomAlertButton swipeSellAlertButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe0);
            if (swipeSellAlertButton != null) {
                swipeSellAlertButton.setAlertMessages(errors, account.getTradingStatus());
            }
            CustomAlertButton sellAlertButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSell);
            if (sellAlertButton != null) {
                sellAlertButton.setAlertMessages(errors, account.getTradingStatus());
            }
        }
    }
}
