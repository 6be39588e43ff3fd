package com.lorrerel.utils.list;

import android.content.Context;
import android.view.View;


import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.ResourceIds;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.PFSHelper;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 15}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\n"}, d2 = {"Lcom/lorrerel/utils/adapter/OrderVerifyButton;", "", "()V", "isDeactivateOrderListButton", "", "view", "Landroid/view/View;", "order", "Lcom/lorrerel/profinanceapi/models/records/Order;", "isShowOrderCancelModifyButton", "app_UOBRelease"})
public class OrderVerifyButton {
    
    public OrderVerifyButton() {
        super();
    }
    
    public final void isShowOrderCancelModifyButton(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        CustomAlertButton swipeChartButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipeChart);
        if (swipeChartButton != null) {
            swipeChartButton.setVisibility(CommonKt.isChartButtonVisible$default(null, 1, null) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton swipeModifyButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe0);
        if (swipeModifyButton != null) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            swipeModifyButton.setVisibility((context.getResources().getBoolean(R.bool.show_order_modify_button)) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton modifyButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnModify);
        if (modifyButton != null) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            modifyButton.setVisibility((context.getResources().getBoolean(R.bool.show_order_modify_button)) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton swipeCancelButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe1);
        if (swipeCancelButton != null) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            swipeCancelButton.setVisibility((context.getResources().getBoolean(R.bool.show_order_cancel_button)) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton closeButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnClose);
        if (closeButton != null) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            closeButton.setVisibility((context.getResources().getBoolean(R.bool.show_order_cancel_button)) ? View.VISIBLE : View.GONE);
        }
    }
    
    public final void isDeactivateOrderListButton(View view, Order order) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(order, "order");
        SymbolInfo symbol = ServerApi.INSTANCE.getDataCache().getSymbolMap().get(order.getSymbolID());
        if (symbol != null) {
            Intrinsics.checkExpressionValueIsNotNull(symbol, "ServerApi.repositoryMana\u2026order.symbolID] ?: return");
            Account account = ServerApi.INSTANCE.getRepositoryManager().getAccountRepository().getAccount(order.getAccountID());
            if (account != null) {
                ArrayList cancelErrors = PFSHelper.getOrderCancelButtonErrors$default(PFSHelper.INSTANCE, order, symbol, account, false, 8, null);
                CustomAlertButton swipeCancelButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe1);
                if (swipeCancelButton != null) {
                    swipeCancelButton.setAlertMessages(cancelErrors, account.getTradingStatus());
                }
                CustomAlertButton closeButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnClose);
                if (closeButton != null) {
                    closeButton.setAlertMessages(cancelErrors, account.getTradingStatus());
                }
                ArrayList modifyErrors = PFSHelper.getOrderModifyButtonErrors$default(PFSHelper.INSTANCE, order, symbol, account, order.getLinkedPositionID() != -1L, order.getProductType(), false, 32, null);
                CustomAlertButton swipeModifyButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnSwipe0);
                if (swipeModifyButton != null) {
                    swipeModifyButton.setAlertMessages(modifyErrors, account.getTradingStatus());
                }
                CustomAlertButton modifyButton = (CustomAlertButton) view.findViewById(ResourceIds.id.btnModify);
                if (modifyButton != null) {
                    modifyButton.setAlertMessages(modifyErrors, account.getTradingStatus());
                }
            }
        }
    }
}
