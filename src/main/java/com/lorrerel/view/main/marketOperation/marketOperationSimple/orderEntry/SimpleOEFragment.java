package com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.utils.side.BundleKey;
import com.lorrerel.utils.side.MarketOperationSide;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.MarketOperationSimpleRvAdapter;
import com.lorrerel.view.mvp.BaseMvpDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

@Metadata(
   mv = {1, 1, 15},
   d1 = "\0v\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0006\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\0 @2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0002:\u0001@B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u001c\u001a\u00020\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u001dH\u0016J\b\u0010\u001f\u001a\u00020\u001dH\u0016J\u001a\u0010 \u001a\u00020\u001d2\u0006\u0010!\u001a\u00020\"2\b\u0010#\u001a\u0004\u0018\u00010\"H\u0016J\u001a\u0010$\u001a\u00020\u001d2\u0006\u0010!\u001a\u00020\"2\b\u0010#\u001a\u0004\u0018\u00010\"H\u0016J\b\u0010%\u001a\u00020\u001dH\u0002J\b\u0010&\u001a\u00020\u001dH\u0002J&\u0010'\u001a\u0004\u0018\u00010(2\u0006\u0010)\u001a\u00020*2\b\u0010+\u001a\u0004\u0018\u00010,2\b\u0010-\u001a\u0004\u0018\u00010.H\u0016J\b\u0010/\u001a\u00020\u001dH\u0016J\b\u00100\u001a\u00020\u001dH\u0016J\b\u00101\u001a\u00020\u001dH\u0016J\u001a\u00102\u001a\u00020\u001d2\u0006\u00103\u001a\u00020(2\b\u0010-\u001a\u0004\u0018\u00010.H\u0016J\u001f\u00104\u001a\u00020\u001d2\b\u00105\u001a\u0004\u0018\u0001062\b\u00107\u001a\u0004\u0018\u000108\u00a2\u0006\u0002\u00109J\u0010\u0010:\u001a\u00020\u001d2\u0006\u0010;\u001a\u00020\"H\u0016J\u0010\u0010<\u001a\u00020\u001d2\u0006\u0010;\u001a\u00020=H\u0016J\b\u0010>\u001a\u00020\u001dH\u0016J\b\u0010?\u001a\u00020\u001dH\u0016R*\u0010\u0005\u001a\u001e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006j\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b`\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\n\u001a\u00020\u000b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\f\u0010\rR\u001b\u0010\u0010\u001a\u00020\u000b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0012\u0010\u000f\u001a\u0004\b\u0011\u0010\rR\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0015\u001a\u00020\u000b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\u000f\u001a\u0004\b\u0016\u0010\rR\u001b\u0010\u0018\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001b\u0010\u000f\u001a\u0004\b\u0019\u0010\u001a\u00a8\u0006A",
   d2 = {"Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEFragment;", "Lcom/lorrerel/view/mvp/BaseMvpDialogFragment;", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEView;", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEPresenter;", "()V", "mMarketOperationButtons", "Ljava/util/HashMap;", "Lcom/lorrerel/utils/enums/MarketOperationSide;", "Lcom/lorrerel/view/customViews/CustomAlertButton;", "Lkotlin/collections/HashMap;", "mMarketOperationCenterRvAdapter", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;", "getMMarketOperationCenterRvAdapter", "()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;", "mMarketOperationCenterRvAdapter$delegate", "Lkotlin/Lazy;", "mMarketOperationLeftRvAdapter", "getMMarketOperationLeftRvAdapter", "mMarketOperationLeftRvAdapter$delegate", "mMarketOperationPool", "Landroidx/recyclerview/widget/RecyclerView$RecycledViewPool;", "mMarketOperationRightRvAdapter", "getMMarketOperationRightRvAdapter", "mMarketOperationRightRvAdapter$delegate", "presenter", "getPresenter", "()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEPresenter;", "presenter$delegate", "activateBuyButton", "", "activateSellButton", "backPress", "deactivateBuyButton", "error", "", "accountName", "deactivateSellButton", "initMarketOperationButtons", "initMarketOperationList", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onPause", "onResume", "onViewCreated", "view", "setPriceAndOrderType", "price", "", "orderType", "", "(Ljava/lang/Double;Ljava/lang/Integer;)V", "setSpinnerAccount", "value", "setVisibleAccount", "", "updateAllMarketOperationItem", "updateVisibleMarketOperationItem", "Companion", "app_ExampleRelease"}
)
public final class SimpleOEFragment extends BaseMvpDialogFragment implements SimpleOEView {
   private RecyclerView.RecycledViewPool mMarketOperationPool = new RecyclerView.RecycledViewPool();
   private final HashMap<MarketOperationSide, CustomAlertButton> mMarketOperationButtons = new HashMap<>();
   private final Lazy presenter$delegate = LazyKt.lazy((Function0)(new SimpleOEFragment.PresenterProvider()));
   private final Lazy mMarketOperationLeftRvAdapter$delegate = LazyKt.lazy((Function0)(new SimpleOEFragment.LeftAdapterProvider()));
   private final Lazy mMarketOperationCenterRvAdapter$delegate = LazyKt.lazy((Function0)(new SimpleOEFragment.CenterAdapterProvider()));
   private final Lazy mMarketOperationRightRvAdapter$delegate = LazyKt.lazy((Function0)(new SimpleOEFragment.RightAdapterProvider()));
   private HashMap viewCache;
   static final KProperty[] propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEPresenter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEFragment.class), "mMarketOperationLeftRvAdapter", "getMMarketOperationLeftRvAdapter()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEFragment.class), "mMarketOperationCenterRvAdapter", "getMMarketOperationCenterRvAdapter()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEFragment.class), "mMarketOperationRightRvAdapter", "getMMarketOperationRightRvAdapter()Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;"))};
   public static final SimpleOEFragment.Companion Companion = new SimpleOEFragment.Companion(null);

   /** Companion.newInstance for Kotlin callers, where the field and the class named Companion hide each other. */
   public static SimpleOEFragment newInstance(Double price, Integer orderType, String symbolIDString, int panelId) {
      return Companion.newInstance(price, orderType, symbolIDString, panelId);
   }

   public static final HashMap<MarketOperationSide, CustomAlertButton> access$getMarketOperationButtons$p(SimpleOEFragment $this) {
      return $this.mMarketOperationButtons;
   }

   @Override
   public SimpleOEPresenter getPresenter() {
      Lazy delegate = this.presenter$delegate;
      KProperty property = propertyDelegates[0];
      return (SimpleOEPresenter)delegate.getValue();
   }

   private final MarketOperationSimpleRvAdapter getMMarketOperationLeftRvAdapter() {
      Lazy delegate = this.mMarketOperationLeftRvAdapter$delegate;
      KProperty property = propertyDelegates[1];
      return (MarketOperationSimpleRvAdapter)delegate.getValue();
   }

   private final MarketOperationSimpleRvAdapter getMMarketOperationCenterRvAdapter() {
      Lazy delegate = this.mMarketOperationCenterRvAdapter$delegate;
      KProperty property = propertyDelegates[2];
      return (MarketOperationSimpleRvAdapter)delegate.getValue();
   }

   private final MarketOperationSimpleRvAdapter getMMarketOperationRightRvAdapter() {
      Lazy delegate = this.mMarketOperationRightRvAdapter$delegate;
      KProperty property = propertyDelegates[3];
      return (MarketOperationSimpleRvAdapter)delegate.getValue();
   }

   // Binds the configured market operation sides, in order, to the left and right buttons.
   private final void initMarketOperationButtons() {
      List<MarketOperationSide> sides = AppSettings.AppSession.getOperationSides();
      CustomAlertButton[] buttons = new CustomAlertButton[]{(CustomAlertButton)this._$_findCachedViewById(com.lorrerel.R.id.btnLeftOrderOperation), (CustomAlertButton)this._$_findCachedViewById(com.lorrerel.R.id.btnRightOrderOperation)};
      int index = 0;
      for (CustomAlertButton button : buttons) {
         MarketOperationSide side = index < sides.size() ? sides.get(index) : null;
         if (side != null) {
            this.mMarketOperationButtons.put(side, button);
            switch (side) {
               case BUY:
                  button.setBackgroundResource(com.lorrerel.utradedelta.R.drawable.btn_round_buy);
                  break;
               case SELL:
                  button.setBackgroundResource(com.lorrerel.utradedelta.R.drawable.btn_round_sell);
                  break;
               default:
                  break;
            }
            button.setText(LocalizedStrings.INSTANCE.getString(side.getStrResId()));
            button.setId(side.getKeyResId());
            button.setVisibility(View.VISIBLE);
         }
         index++;
      }
   }

   private final void initMarketOperationList() {
      RecyclerView leftList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListLeft);
      leftList.setHasFixedSize(true);
      leftList.setItemAnimator(null);
      leftList.setRecycledViewPool(this.mMarketOperationPool);
      LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
      leftList.setLayoutManager(leftLayoutManager);
      leftList.setAdapter(this.getMMarketOperationLeftRvAdapter());
      RecyclerView centerList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListCenter);
      centerList.setHasFixedSize(true);
      centerList.setItemAnimator(null);
      centerList.setRecycledViewPool(this.mMarketOperationPool);
      LinearLayoutManager centerLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
      centerList.setLayoutManager(centerLayoutManager);
      centerList.setAdapter(this.getMMarketOperationCenterRvAdapter());
      RecyclerView rightList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListRight);
      rightList.setHasFixedSize(true);
      rightList.setItemAnimator(null);
      rightList.setRecycledViewPool(this.mMarketOperationPool);
      LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
      rightList.setLayoutManager(rightLayoutManager);
      rightList.setAdapter(this.getMMarketOperationRightRvAdapter());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         Window window = activity.getWindow();
         if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         }
      }
      return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_simple_order_entry, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments == null) {
         return;
      }
      String symbolId = arguments.getString(BundleKey.SYMBOL_ID.getKey());
      if (symbolId == null) {
         return;
      }
      int panelId = arguments.getInt(BundleKey.PANEL_ID.getKey());
      Double price = null;
      if (arguments.containsKey(BundleKey.PRICE.getKey())) {
         price = arguments.getDouble(BundleKey.PRICE.getKey());
      }
      Integer orderType = null;
      if (arguments.containsKey(BundleKey.ORDER_TYPE.getKey())) {
         orderType = arguments.getInt(BundleKey.ORDER_TYPE.getKey());
      }

      this.initMarketOperationButtons();
      this.getPresenter().initOrderEntryInputData(symbolId, panelId, price, orderType);
      ((TextView)this._$_findCachedViewById(com.lorrerel.R.id.listValue)).setOnClickListener(v -> this.getPresenter().pressAccount());
      // Sends the side bound to the clicked button to the presenter.
      View.OnClickListener operationClickListener = v -> {
         ((LinearLayout)this._$_findCachedViewById(com.lorrerel.R.id.main_layout)).clearFocus();
         SimpleOEPresenter presenter = this.getPresenter();
         for (Map.Entry<MarketOperationSide, CustomAlertButton> entry : access$getMarketOperationButtons$p(this).entrySet()) {
            if (entry.getValue() == v) {
               presenter.pressMarketAction(entry.getKey());
               return;
            }
         }
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
      };
      ((CustomAlertButton)this._$_findCachedViewById(com.lorrerel.R.id.btnLeftOrderOperation)).setOnClickListener(operationClickListener);
      ((CustomAlertButton)this._$_findCachedViewById(com.lorrerel.R.id.btnRightOrderOperation)).setOnClickListener(operationClickListener);
      this.initMarketOperationList();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getPresenter().onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.getPresenter().onPause();
   }

   @Override
   public void deactivateBuyButton(String error, String accountName) {
      CustomAlertButton opButton = this.mMarketOperationButtons.get(MarketOperationSide.BUY);
      if(opButton != null) {
         ArrayList<String> errors = new ArrayList<>();
         errors.add(error);
         opButton.deactivateButton(errors, accountName);
      }

   }

   @Override
   public void activateBuyButton() {
      CustomAlertButton button = this.mMarketOperationButtons.get(MarketOperationSide.BUY);
      if(button != null) {
         button.activateButton();
      }

   }

   @Override
   public void deactivateSellButton(String error, String accountName) {
      CustomAlertButton opButton = this.mMarketOperationButtons.get(MarketOperationSide.SELL);
      if(opButton != null) {
         ArrayList<String> errors = new ArrayList<>();
         errors.add(error);
         opButton.deactivateButton(errors, accountName);
      }

   }

   @Override
   public void activateSellButton() {
      CustomAlertButton button = this.mMarketOperationButtons.get(MarketOperationSide.SELL);
      if(button != null) {
         button.activateButton();
      }

   }

   @Override
   public void setVisibleAccount(boolean value) {
      ConstraintLayout accountLayout = (ConstraintLayout)this._$_findCachedViewById(com.lorrerel.R.id.id_market_operation_account);
      accountLayout.setVisibility(value ? View.VISIBLE : View.GONE);
   }

   @Override
   public void setSpinnerAccount(String value) {
      TextView accountView = (TextView)this._$_findCachedViewById(com.lorrerel.R.id.listValue);
      accountView.setText(value);
   }

   public final void setPriceAndOrderType(Double price, Integer orderType) {
      this.getPresenter().setPriceAndOrderType(price, orderType);
   }

   @Override
   public void updateAllMarketOperationItem() {
      this.getMMarketOperationLeftRvAdapter().notifyDataSetChanged();
      this.getMMarketOperationCenterRvAdapter().notifyDataSetChanged();
      this.getMMarketOperationRightRvAdapter().notifyDataSetChanged();
   }

   @Override
   public void updateVisibleMarketOperationItem() {
      RecyclerView leftList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListLeft);
      if (leftList != null) {
         leftList.post(() -> {
            RecyclerView list = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListLeft);
            if (list != null) {
               RecyclerViewExtensionsKt.updateVisibleItem(list, -1);
            }
         });
      }
      RecyclerView centerList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListCenter);
      if (centerList != null) {
         centerList.post(() -> {
            RecyclerView list = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListCenter);
            if (list != null) {
               RecyclerViewExtensionsKt.updateVisibleItem(list, -1);
            }
         });
      }
      RecyclerView rightList = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListRight);
      if (rightList != null) {
         rightList.post(() -> {
            RecyclerView list = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.marketOperationListRight);
            if (list != null) {
               RecyclerViewExtensionsKt.updateVisibleItem(list, -1);
            }
         });
      }
   }

   @Override
   public void backPress() {
   }

   @Override
   public void onDestroyView() {
      org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeOrNull("MARKET_OPERATION_ORDER_ENTRY");
      if (scope != null) {
         scope.close();
      }

      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n¢\u0006\u0002\b\u0002"},
      d2 = {"<anonymous>", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEPresenter;", "invoke"}
   )
   final class PresenterProvider extends Lambda implements Function0 {
      PresenterProvider() {
         super(0);
      }

      public final SimpleOEPresenter createPresenter() {
         org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(SimpleOEFragment.this).getOrCreateScope("MARKET_OPERATION_ORDER_ENTRY", org.koin.core.qualifier.QualifierKt.named("MARKET_OPERATION_ORDER_ENTRY"));
         scope.linkTo(new org.koin.core.scope.Scope[]{org.koin.androidx.scope.LifecycleOwnerExtKt.getCurrentScope(SimpleOEFragment.this.requireActivity())});
         org.koin.core.qualifier.Qualifier qualifier = null;
         Function0 parameters = null;
         return (SimpleOEPresenter)scope.get(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class), qualifier, parameters);
      }

      @Override
      public Object invoke() {
         return this.createPresenter();
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n¢\u0006\u0002\b\u0002"},
      d2 = {"<anonymous>", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;", "invoke"}
   )
   final class LeftAdapterProvider extends Lambda implements Function0 {
      LeftAdapterProvider() {
         super(0);
      }

      public final MarketOperationSimpleRvAdapter createLeftAdapter() {
         MarketOperationSimpleRvAdapter adapter = new MarketOperationSimpleRvAdapter(SimpleOEFragment.this.getPresenter().getMarketObjectsLeftFiltered());
         adapter.setHasStableIds(true);
         return adapter;
      }

      @Override
      public Object invoke() {
         return this.createLeftAdapter();
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n¢\u0006\u0002\b\u0002"},
      d2 = {"<anonymous>", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;", "invoke"}
   )
   final class CenterAdapterProvider extends Lambda implements Function0 {
      CenterAdapterProvider() {
         super(0);
      }

      public final MarketOperationSimpleRvAdapter createCenterAdapter() {
         MarketOperationSimpleRvAdapter adapter = new MarketOperationSimpleRvAdapter(SimpleOEFragment.this.getPresenter().getMarketObjectsCenterFiltered());
         adapter.setHasStableIds(true);
         return adapter;
      }

      @Override
      public Object invoke() {
         return this.createCenterAdapter();
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n¢\u0006\u0002\b\u0002"},
      d2 = {"<anonymous>", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/MarketOperationSimpleRvAdapter;", "invoke"}
   )
   final class RightAdapterProvider extends Lambda implements Function0 {
      RightAdapterProvider() {
         super(0);
      }

      public final MarketOperationSimpleRvAdapter createRightAdapter() {
         MarketOperationSimpleRvAdapter adapter = new MarketOperationSimpleRvAdapter(SimpleOEFragment.this.getPresenter().getMarketObjectsRightFiltered());
         adapter.setHasStableIds(true);
         return adapter;
      }

      @Override
      public Object invoke() {
         return this.createRightAdapter();
      }
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\0\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J3\u0010\u0005\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\n\u00a2\u0006\u0002\u0010\rR\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"},
      d2 = {"Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEFragment$Companion;", "", "()V", "fragmentTag", "", "newInstance", "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEFragment;", "price", "", "orderType", "", "symbolIDString", "panelId", "(Ljava/lang/Double;Ljava/lang/Integer;Ljava/lang/String;I)Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEFragment;", "app_ExampleRelease"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(Object $constructor_marker) {
         this();
      }

      // Bits of mask mark the arguments left at their defaults: 1 = price, 2 = orderType.
      public static SimpleOEFragment newInstance$default(SimpleOEFragment.Companion companion, Double price, Integer orderType, String symbolIDString, int panelId, int mask, Object marker) {
         return companion.newInstance((mask & 1) != 0 ? null : price, (mask & 2) != 0 ? null : orderType, symbolIDString, panelId);
      }

      public final SimpleOEFragment newInstance(Double price, Integer orderType, String symbolIDString, int panelId) {
         Bundle bundle = new Bundle();
         if (price != null) {
            bundle.putDouble(BundleKey.PRICE.getKey(), price);
         }
         if (orderType != null) {
            bundle.putInt(BundleKey.ORDER_TYPE.getKey(), orderType);
         }
         bundle.putString(BundleKey.SYMBOL_ID.getKey(), symbolIDString);
         bundle.putInt(BundleKey.PANEL_ID.getKey(), panelId);
         SimpleOEFragment fragment = new SimpleOEFragment();
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
