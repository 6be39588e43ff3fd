package com.lorrerel.view.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.events.WatchListItem;
import com.lorrerel.core.events.WatchlistKeyItem;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.AccessUtil;
import com.lorrerel.utils.adapter.SelectItem;
import com.lorrerel.utils.list.ViewTypeDelegateAdapter;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.customViews.swipeLayout.ViewBinderHelper;
import com.lorrerel.view.main.watchlist.WatchlistInnerRvAdapter;
import com.lorrerel.view.viewTypeDelegateAdapters.RecyclerViewPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 *2\u00020\u0001:\u0002*+B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u001c\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\nJ\u0018\u0010\u001d\u001a\u00020\u000f2\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010\u000e\u001a\u00020 H\u0016J&\u0010\u001d\u001a\u00020\u000f2\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010\u000e\u001a\u00020 2\f\u0010!\u001a\b\u0012\u0004\u0012\u00020 0\"H\u0016J\u0010\u0010#\u001a\u00020\u001f2\u0006\u0010$\u001a\u00020%H\u0016J\u0010\u0010&\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020 H\u0016J\u0016\u0010'\u001a\u00020\u000f2\u0006\u0010(\u001a\u00020\n2\u0006\u0010)\u001a\u00020\u0019R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0RA\u0010\u0007\u001a)\u0012\u001f\u0012\u001d\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b0\t\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u000e\u0012\u0004\u0012\u00020\u000f0\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R5\u0010\u0014\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u000e\u0012\u0004\u0012\u00020\u000f0\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0011\"\u0004\b\u0017\u0010\u0013RA\u0010\u0018\u001a)\u0012\u001f\u0012\u001d\u0012\u0004\u0012\u00020\u0019\u0012\u0004\u0012\u00020\u00150\t\u00a2\u0006\f\b\f\u0012\b\b\r\u0012\u0004\b\b(\u000e\u0012\u0004\u0012\u00020\u000f0\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u0011\"\u0004\b\u001b\u0010\u0013\u00a8\u0006,", d2 = {"Lcom/lorrerel/view/viewTypeDelegateAdapters/watchlist/WatchlistDelegateAdapter;",
        "Lcom/lorrerel/utils/adapter/ViewTypeDelegateAdapter;", "()V", "mBinderHelper",
        "Lcom/lorrerel/view/customViews/swipeLayout/ViewBinderHelper;", "mOpenListHelper",
        "Lcom/lorrerel/utils/adapter/SelectItem;", "onColumnButtonPress", "Lkotlin/Function1;", "Lkotlin/Pair;",
        "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;",
        "Lcom/lorrerel/core/models/data/WatchlistKeyItem;", "Lkotlin/ParameterName;", "name", "item", "",
        "getOnColumnButtonPress", "()Lkotlin/jvm/functions/Function1;", "setOnColumnButtonPress",
        "(Lkotlin/jvm/functions/Function1;)V", "onItemPress", "Lcom/lorrerel/core/models/data/WatchListItem;",
        "getOnItemPress", "setOnItemPress", "onSwipeButtonPress", "", "getOnSwipeButtonPress", "setOnSwipeButtonPress",
        "markItem", "onBindViewHolder", "holder", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "",
        "payloads", "", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "onUnbindItemFromList",
        "removeItem", "removedSymbolInfo", "position", "Companion", "ViewHolder", "app_UOBRelease"})
public final class WatchlistDelegateAdapter
  implements ViewTypeDelegateAdapter
{
  public static final Companion Companion = new Companion();
  private final ViewBinderHelper mBinderHelper = new ViewBinderHelper();
  private final SelectItem mOpenListHelper = new SelectItem();
  private Function1<? super WatchListItem, Unit> onItemPress = (Function1)NoOpItemPressHandler.INSTANCE;
  private Function1<? super Pair<Integer, WatchListItem>, Unit> onSwipeButtonPress = (Function1)NoOpSwipeButtonHandler.INSTANCE;
  private Function1<? super Pair<SymbolInfo, WatchlistKeyItem>, Unit> onColumnButtonPress = (Function1)NoOpColumnButtonHandler.INSTANCE;
  
  public WatchlistDelegateAdapter()
  {
    this.mOpenListHelper.setOpenOnlyOne(true);
    this.mBinderHelper.setOpenOnlyOne(true);
  }
  
  public final Function1<WatchListItem, Unit> getOnItemPress()
  {
    return (Function1)this.onItemPress;
  }
  
  public final Function1<Pair<Integer, WatchListItem>, Unit> getOnSwipeButtonPress()
  {
    return (Function1)this.onSwipeButtonPress;
  }
  
  public final Function1<Pair<SymbolInfo, WatchlistKeyItem>, Unit> getOnColumnButtonPress()
  {
    return (Function1)this.onColumnButtonPress;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item)
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(item, "item");
    WatchlistDelegateAdapter.ViewHolder viewHolder = (WatchlistDelegateAdapter.ViewHolder)holder;
    WatchListItem watchListItem = (WatchListItem)item;
    viewHolder.bind(watchListItem);
    this.mBinderHelper.bind(viewHolder.getSwipeLayout(), String.valueOf(watchListItem.getSymbolInfo().hashCode()));
    this.mOpenListHelper.bind((View)viewHolder.getContainer(), watchListItem.getSymbolInfo().hashCode());
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, List<Object> payloads)
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(item, "item");
    Intrinsics.checkParameterIsNotNull(payloads, "payloads");
    ((WatchlistDelegateAdapter.ViewHolder)holder).update((WatchListItem)item);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
  {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    final WatchlistDelegateAdapter.ViewHolder viewHolder = new WatchlistDelegateAdapter.ViewHolder(parent);
    viewHolder.getBtnInfo().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        WatchlistDelegateAdapter.this.getOnSwipeButtonPress().invoke(new Pair(Integer.valueOf(1), viewHolder.getItem()));
        WatchlistDelegateAdapter.this.mBinderHelper.openLayout(String.valueOf(viewHolder.getItem().getSymbolInfo().hashCode()));
      }
    });
    viewHolder.getBtnRemove().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        WatchlistDelegateAdapter.this.getOnSwipeButtonPress().invoke(new Pair(Integer.valueOf(4), viewHolder.getItem()));
      }
    });
    viewHolder.getBtnOrderEntry().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        WatchlistDelegateAdapter.this.getOnSwipeButtonPress().invoke(new Pair(Integer.valueOf(3), viewHolder.getItem()));
        WatchlistDelegateAdapter.this.mBinderHelper.openLayout(String.valueOf(viewHolder.getItem().getSymbolInfo().hashCode()));
      }
    });
    viewHolder.getBtnMarketDepth().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        WatchlistDelegateAdapter.this.getOnSwipeButtonPress().invoke(new Pair(Integer.valueOf(2), viewHolder.getItem()));
        WatchlistDelegateAdapter.this.mBinderHelper.openLayout(String.valueOf(viewHolder.getItem().getSymbolInfo().hashCode()));
      }
    });
    viewHolder.getContainer().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        WatchlistDelegateAdapter.this.getOnItemPress().invoke(viewHolder.getItem());
      }
    });
    return (RecyclerView.ViewHolder)viewHolder;
  }
  
  public final void markItem(SymbolInfo item)
  {
    Intrinsics.checkParameterIsNotNull(item, "item");
    this.mOpenListHelper.pressItem(item.hashCode());
  }
  
  public final void removeItem(SymbolInfo removedSymbolInfo, int position)
  {
    Intrinsics.checkParameterIsNotNull(removedSymbolInfo, "removedSymbolInfo");
    this.mOpenListHelper.unbind(removedSymbolInfo.hashCode());
    this.mBinderHelper.closeLayout(String.valueOf(removedSymbolInfo.hashCode()));
  }
  
  public final void setOnItemPress(Function1<? super WatchListItem, Unit> onItemPress)
  {
    Intrinsics.checkParameterIsNotNull(onItemPress, "<set-?>");
    this.onItemPress = onItemPress;
  }
  
  public final void setOnSwipeButtonPress(Function1<? super Pair<Integer, WatchListItem>, Unit> onSwipeButtonPress)
  {
    Intrinsics.checkParameterIsNotNull(onSwipeButtonPress, "<set-?>");
    this.onSwipeButtonPress = onSwipeButtonPress;
  }
  
  public final void setOnColumnButtonPress(Function1<? super Pair<SymbolInfo, WatchlistKeyItem>, Unit> onColumnButtonPress)
  {
    Intrinsics.checkParameterIsNotNull(onColumnButtonPress, "<set-?>");
    this.onColumnButtonPress = onColumnButtonPress;
  }
  
  @Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/lorrerel/view/viewTypeDelegateAdapters/watchlist/WatchlistDelegateAdapter$Companion;",
          "", "()V", "VIEW_BUTTON_INFO", "", "VIEW_BUTTON_MARKET_DEPTH", "VIEW_BUTTON_ORDER_ENTRY",
          "VIEW_BUTTON_REMOVE", "app_UOBRelease"})
  public static final class Companion
  {
    private Companion() {}
  }
  
  @Metadata(mv = {1, 1, 15}, d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u00102\u001a\u0002032\u0006\u0010\u0018\u001a\u00020\u0019J\u000e\u00104\u001a\u0002032\u0006\u0010\u0018\u001a\u00020\u0019R\u0014\u0010\u0005\u001a\u00020\u0006X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0014\u0010\t\u001a\u00020\u0006X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\bR\u0014\u0010\u000b\u001a\u00020\u0006X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\bR\u0014\u0010\r\u001a\u00020\u0006X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\bR\u0014\u0010\u000f\u001a\u00020\u0010X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0014\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00150\u0014X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0018\u001a\u00020\u0019X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001b\u0010\u001e\u001a\u00020\u001f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\"\u0010#\u001a\u0004\b \u0010!R\u001b\u0010$\u001a\u00020%8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b(\u0010#\u001a\u0004\b&\u0010'R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b)\u0010*R\u0014\u0010+\u001a\u00020,X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b-\u0010.R\u000e\u0010/\u001a\u000200X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u00101\u001a\u000200X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00065", d2 = {"Lcom/lorrerel/view/viewTypeDelegateAdapters/watchlist/WatchlistDelegateAdapter$ViewHolder;",
          "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "parent", "Landroid/view/ViewGroup;",
          "(Lcom/lorrerel/view/viewTypeDelegateAdapters/watchlist/WatchlistDelegateAdapter;Landroid/view/ViewGroup;)V",
          "btnInfo", "Lcom/lorrerel/view/customViews/CustomAlertButton;", "getBtnInfo$app_UOBRelease",
          "()Lcom/lorrerel/view/customViews/CustomAlertButton;", "btnMarketDepth",
          "getBtnMarketDepth$app_UOBRelease", "btnOrderEntry", "getBtnOrderEntry$app_UOBRelease", "btnRemove",
          "getBtnRemove$app_UOBRelease", "container", "Landroidx/constraintlayout/widget/ConstraintLayout;",
          "getContainer$app_UOBRelease", "()Landroidx/constraintlayout/widget/ConstraintLayout;", "innerItems", "",
          "Lcom/lorrerel/core/models/data/WatchlistKeyItem;", "innerList",
          "Landroidx/recyclerview/widget/RecyclerView;", "item",
          "Lcom/lorrerel/core/models/data/WatchListItem;", "getItem",
          "()Lcom/lorrerel/core/models/data/WatchListItem;", "setItem",
          "(Lcom/lorrerel/core/models/data/WatchListItem;)V", "mLayoutManager",
          "Landroidx/recyclerview/widget/GridLayoutManager;", "getMLayoutManager",
          "()Landroidx/recyclerview/widget/GridLayoutManager;", "mLayoutManager$delegate", "Lkotlin/Lazy;",
          "mWatchlistInnerRvAdapter", "Lcom/lorrerel/view/main/watchlist/WatchlistInnerRvAdapter;",
          "getMWatchlistInnerRvAdapter", "()Lcom/lorrerel/view/main/watchlist/WatchlistInnerRvAdapter;",
          "mWatchlistInnerRvAdapter$delegate", "getParent", "()Landroid/view/ViewGroup;", "swipeLayout",
          "Lcom/lorrerel/view/customViews/swipeLayout/SwipeRevealLayout;", "getSwipeLayout$app_UOBRelease",
          "()Lcom/lorrerel/view/customViews/swipeLayout/SwipeRevealLayout;", "txtDescription",
          "Landroid/widget/TextView;", "txtSymbolName", "bind", "", "update", "app_UOBRelease"})
  public final class ViewHolder
    extends RecyclerView.ViewHolder
  {
    final KProperty[] $$delegatedProperties = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "mLayoutManager", "getMLayoutManager()Landroidx/recyclerview/widget/GridLayoutManager;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolder.class), "mWatchlistInnerRvAdapter", "getMWatchlistInnerRvAdapter()Lcom/lorrerel/view/main/watchlist/WatchlistInnerRvAdapter;")) };
    private final ConstraintLayout container;
    private final List<WatchlistKeyItem> innerItems = (List)new ArrayList();
    private final RecyclerView innerList;
    private final Lazy mLayoutManager$delegate = LazyKt.lazy(new Function0<GridLayoutManager>()
    {
      @Override
      public final GridLayoutManager invoke()
      {
        Context context = WatchlistDelegateAdapter.ViewHolder.this.getParent().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        return new GridLayoutManager(context.getApplicationContext(), 2);
      }
    });
    public WatchListItem item;
    private final SwipeRevealLayout swipeLayout;
    private final ViewGroup parent;
    private final CustomAlertButton btnInfo;
    private final TextView txtDescription;
    private final CustomAlertButton btnMarketDepth;
    private final CustomAlertButton btnOrderEntry;
    private final CustomAlertButton btnRemove;
    private final TextView txtSymbolName;
    private final Lazy mWatchlistInnerRvAdapter$delegate = LazyKt.lazy(new Function0<WatchlistInnerRvAdapter>()
    {
      @Override
      public final WatchlistInnerRvAdapter invoke()
      {
        WatchlistInnerRvAdapter adapter = new WatchlistInnerRvAdapter(WatchlistDelegateAdapter.ViewHolder.this.innerItems, (Function1)new Function1<WatchlistKeyItem, Unit>()
        {
          @Override
          public Unit invoke(WatchlistKeyItem it)
          {
            consume(it);
            return Unit.INSTANCE;
          }
          
          public final void consume(WatchlistKeyItem it)
          {
            Intrinsics.checkParameterIsNotNull(it, "it");
            WatchlistDelegateAdapter.this.getOnColumnButtonPress().invoke(new Pair(WatchlistDelegateAdapter.ViewHolder.this.getItem().getSymbolInfo(), it));
          }
        });
        adapter.setHasStableIds(true);
        WatchlistDelegateAdapter.ViewHolder.this.innerList.setHasFixedSize(true);
        WatchlistDelegateAdapter.ViewHolder.this.innerList.setItemAnimator(null);
        WatchlistDelegateAdapter.ViewHolder.this.innerList.setRecycledViewPool(RecyclerViewPool.INSTANCE.getWatchlistInnerPool());
        WatchlistDelegateAdapter.ViewHolder.this.innerList.setLayoutManager((RecyclerView.LayoutManager)WatchlistDelegateAdapter.ViewHolder.this.getMLayoutManager());
        WatchlistDelegateAdapter.ViewHolder.this.innerList.setAdapter((RecyclerView.Adapter)adapter);
        return adapter;
      }
    });
    
    public ViewHolder(ViewGroup parent)
    {
      super(LayoutInflater.from(parent.getContext()).inflate(com.lorrerel.utradedelta.R.layout.element_watchlist, parent, false));
      this.parent = parent;
      View view = this.itemView.findViewById(ResourceIds.AppResourceIds.container);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.container");
      this.container = ((ConstraintLayout)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.txtSymbolName);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.txtSymbolName");
      this.txtSymbolName = ((TextView)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.txtDescription);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.txtDescription");
      this.txtDescription = ((TextView)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.swipe_layout);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.swipe_layout");
      this.swipeLayout = ((SwipeRevealLayout)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.innerItems);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.innerItems");
      this.innerList = ((RecyclerView)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.btnInfo);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.btnInfo");
      this.btnInfo = ((CustomAlertButton)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.btnRemove);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.btnRemove");
      this.btnRemove = ((CustomAlertButton)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.btnOrderEntry);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.btnOrderEntry");
      this.btnOrderEntry = ((CustomAlertButton)view);
      view = this.itemView.findViewById(ResourceIds.AppResourceIds.btnMarketDepth);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView.btnMarketDepth");
      this.btnMarketDepth = ((CustomAlertButton)view);
    }
    
    private final GridLayoutManager getMLayoutManager()
    {
      Lazy lazy = this.mLayoutManager$delegate;
      KProperty property = $$delegatedProperties[0];
      return (GridLayoutManager)lazy.getValue();
    }
    
    private final WatchlistInnerRvAdapter getMWatchlistInnerRvAdapter()
    {
      Lazy lazy = this.mWatchlistInnerRvAdapter$delegate;
      KProperty property = $$delegatedProperties[1];
      return (WatchlistInnerRvAdapter)lazy.getValue();
    }
    
    public final void bind(WatchListItem item)
    {
      Intrinsics.checkParameterIsNotNull(item, "item");
      this.item = item;
      this.innerItems.clear();
      this.innerItems.addAll((Collection)CollectionsKt.takeLast(item.getKeyItems(), 2));
      WatchlistKeyItem keyItem = CollectionsKt.getOrNull(item.getKeyItems(), 0);
      String text;
      if (keyItem == null || (text = keyItem.getValue()) == null) {
        text = "";
      }
      this.txtSymbolName.setText((CharSequence)text);
      TextView textView = this.txtSymbolName;
      keyItem = CollectionsKt.getOrNull(item.getKeyItems(), 0);
      int textColor;
      if (keyItem != null) {
        textColor = keyItem.getValueColor();
      } else {
        textColor = -1;
      }
      textView.setTextColor(textColor);
      textView = this.txtSymbolName;
      keyItem = CollectionsKt.getOrNull(item.getKeyItems(), 0);
      int viewId;
      if (keyItem != null) {
        viewId = keyItem.getValueResId();
      } else {
        viewId = -1;
      }
      textView.setId(viewId);
      this.swipeLayout.setContentDescription((CharSequence)item.getSymbolInfo().getName());
      keyItem = item.getDescriptionItem();
      if (keyItem == null || (text = keyItem.getValue()) == null) {
        text = "";
      }
      this.txtDescription.setText((CharSequence)text);
      textView = this.txtDescription;
      keyItem = item.getDescriptionItem();
      if (keyItem != null) {
        viewId = keyItem.getValueResId();
      } else {
        viewId = -1;
      }
      textView.setId(viewId);
      this.btnMarketDepth.setVisibility(AccessUtil.isAllowMarketDepth$default(AccessUtil.INSTANCE, item.getSymbolInfo(), AppSettings.AppSession.INSTANCE.getCurrentAccount(), null, null, 12, null) ? View.VISIBLE : View.GONE);
      this.btnInfo.setVisibility(AccessUtil.isAllowSymbolInfo$default(AccessUtil.INSTANCE, AppSettings.AppSession.INSTANCE.getCurrentAccount(), null, null, 6, null) ? View.VISIBLE : View.GONE);
      getMWatchlistInnerRvAdapter().notifyDataSetChanged();
    }
    
    public final CustomAlertButton getBtnInfo()
    {
      return this.btnInfo;
    }
    
    public final CustomAlertButton getBtnMarketDepth()
    {
      return this.btnMarketDepth;
    }
    
    public final CustomAlertButton getBtnOrderEntry()
    {
      return this.btnOrderEntry;
    }
    
    public final CustomAlertButton getBtnRemove()
    {
      return this.btnRemove;
    }
    
    public final ConstraintLayout getContainer()
    {
      return this.container;
    }
    
    public final WatchListItem getItem()
    {
      WatchListItem watchListItem = this.item;
      if (watchListItem == null) {
        Intrinsics.throwUninitializedPropertyAccessException("item");
      }
      return watchListItem;
    }
    
    public final ViewGroup getParent()
    {
      return this.parent;
    }
    
    public final SwipeRevealLayout getSwipeLayout()
    {
      return this.swipeLayout;
    }
    
    public final void update(WatchListItem item)
    {
      Intrinsics.checkParameterIsNotNull(item, "item");
      this.item = item;
      this.innerItems.clear();
      this.innerItems.addAll((Collection)CollectionsKt.takeLast(item.getKeyItems(), 2));
      RecyclerViewExtensionsKt.updateVisibleItem(this.innerList, Integer.valueOf(0));
    }
  }
}
