package com.lorrerel.view.main.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.lorrerel.core.events.ProductItem;
import com.lorrerel.view.customViews.PopupTooltip;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 %2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002%&B@\u0012\u000e\b\u0002\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012!\u0010\b\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\f\u0012\u0004\u0012\u00020\r0\t\u00a2\u0006\u0002\u0010\u000eJ\b\u0010\u001b\u001a\u00020\u0007H\u0016J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0007H\u0016J\u0018\u0010\u001f\u001a\u00020\r2\u0006\u0010 \u001a\u00020\u00022\u0006\u0010\u001e\u001a\u00020\u0007H\u0016J\u0018\u0010!\u001a\u00020\u00022\u0006\u0010\"\u001a\u00020#2\u0006\u0010$\u001a\u00020\u0007H\u0016R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R)\u0010\b\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\f\u0012\u0004\u0012\u00020\r0\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001d\u0010\u0015\u001a\u0004\u0018\u00010\u00168BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u0017\u0010\u0018\u00a8\u0006'", d2 = {"Lcom/lorrerel/view/main/products/ProductItemsRvAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/lorrerel/view/main/products/ProductItemsRvAdapter$ViewHolder;", "items", "", "Lcom/lorrerel/core/models/data/ProductItem;", "layoutResId", "", "onClick", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "productId", "", "(Ljava/util/List;ILkotlin/jvm/functions/Function1;)V", "context", "Landroid/content/Context;", "getItems", "()Ljava/util/List;", "getLayoutResId", "()I", "placeholderImage", "Landroid/graphics/drawable/Drawable;", "getPlaceholderImage", "()Landroid/graphics/drawable/Drawable;", "placeholderImage$delegate", "Lkotlin/Lazy;", "getItemCount", "getItemId", "", "position", "onBindViewHolder", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "Companion", "ViewHolder", "app_UOBRelease"})
public final class ProductItemsRvAdapter extends RecyclerView.Adapter<ProductItemsRvAdapter.ViewHolder> {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProductItemsRvAdapter.class), "placeholderImage", "getPlaceholderImage()Landroid/graphics/drawable/Drawable;"))};
    public static final Companion Companion = new Companion();
    private Context context;
    private final List<ProductItem> items;
    private final int layoutResId;
    private final Function1<Integer, Unit> onClick;
    private final Lazy placeholderImage$delegate;

    @Override
    public long getItemId(int i) {
        return this.items.get(i).getId();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ProductItemsRvAdapter(List<ProductItem> list, int i, Function1<? super Integer, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        Intrinsics.checkParameterIsNotNull(function1, "onClick");
        this.items = list;
        this.layoutResId = i;
        this.onClick = (Function1<Integer, Unit>) function1;
        // The placeholder is loaded on first use, once the context is known from onCreateViewHolder
        this.placeholderImage$delegate = LazyKt.lazy(() -> ContextCompat.getDrawable(this.context, com.lorrerel.utradedelta.R.drawable.ic_menu_products));
    }

    public final List<ProductItem> getItems() {
        return this.items;
    }

    private final Drawable getPlaceholderImage() {
        Lazy lazy = this.placeholderImage$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Drawable) lazy.getValue();
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context2, "parent.context");
        this.context = context2;
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "layoutInflater.inflate(layoutResId, parent, false)");
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.getBtnAction().setOnClickListener(view -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            viewHolder.getTxtProcessing().setVisibility(View.VISIBLE);
            viewHolder.getBtnAction().setVisibility(View.INVISIBLE);
            this.onClick.invoke(getItems().get(position).getId());
        });
        viewHolder.getBtnInfo().setOnClickListener(view -> {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "it");
            View rootView = view.getRootView();
            Intrinsics.checkExpressionValueIsNotNull((Object) rootView, "it.rootView");
            PopupTooltip.create(rootView.getRootView(), view).setPosition(PopupTooltip.Position.BOTTOM).setText(getItems().get(position).getDescription()).setCancelable(true).setAnimated(true).show();
        });
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        ProductItem productItem = this.items.get(i);
        viewHolder.getTxtName().setText(productItem.getName());
        viewHolder.getTxtPrice().setText(productItem.getPrice());
        try {
            viewHolder.getImgLogo().setSVG(SVG.getFromInputStream((InputStream) new ByteArrayInputStream(productItem.getLogo())));
        } catch (Exception unused) {
            viewHolder.getImgLogo().setImageDrawable(getPlaceholderImage());
        }
        ImageView btnInfo = viewHolder.getBtnInfo();
        boolean z = true;
        if (productItem.getDescription().length() <= 0) {
            z = false;
        }
        btnInfo.setVisibility(z ? View.VISIBLE : View.GONE);
        viewHolder.getTxtProcessing().setVisibility(!productItem.isProcessing() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.getBtnAction().setVisibility(productItem.isProcessing() ? View.INVISIBLE : View.VISIBLE);
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0011\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0015\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0014R\u0011\u0010\u0017\u001a\u00020\u0012\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001a\u00a8\u0006\u001b", d2 = {"Lcom/lorrerel/view/main/products/ProductItemsRvAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "btnAction", "Landroid/widget/Button;", "getBtnAction", "()Landroid/widget/Button;", "btnInfo", "Landroid/widget/ImageView;", "getBtnInfo", "()Landroid/widget/ImageView;", "imgLogo", "Lcom/caverock/androidsvg/SVGImageView;", "getImgLogo", "()Lcom/caverock/androidsvg/SVGImageView;", "txtName", "Landroid/widget/TextView;", "getTxtName", "()Landroid/widget/TextView;", "txtPrice", "getTxtPrice", "txtProcessing", "getTxtProcessing", "getView", "()Landroid/view/View;", "app_UOBRelease"})
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final Button btnAction;
        private final ImageView btnInfo;
        private final SVGImageView imgLogo;
        private final TextView txtName;
        private final TextView txtPrice;
        private final TextView txtProcessing;
        private final View view;

        public ViewHolder(View view2) {
            super(view2);
            Intrinsics.checkParameterIsNotNull(view2, "view");
            this.view = view2;
            View findViewById = view2.findViewById(com.lorrerel.R.id.imgLogo);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.imgLogo");
            this.imgLogo = (SVGImageView) findViewById;
            View findViewById2 = view2.findViewById(com.lorrerel.R.id.txtName);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "view.txtName");
            this.txtName = (TextView) findViewById2;
            View findViewById3 = view2.findViewById(com.lorrerel.R.id.txtPrice);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "view.txtPrice");
            this.txtPrice = (TextView) findViewById3;
            View findViewById4 = view2.findViewById(com.lorrerel.R.id.btnInfo);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById4, "view.btnInfo");
            this.btnInfo = (ImageView) findViewById4;
            View findViewById5 = view2.findViewById(com.lorrerel.R.id.btnAction);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById5, "view.btnAction");
            this.btnAction = (Button) findViewById5;
            View findViewById6 = view2.findViewById(com.lorrerel.R.id.txtProcessing);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById6, "view.txtProcessing");
            this.txtProcessing = (TextView) findViewById6;
        }

        public final ImageView getBtnInfo() {
            return this.btnInfo;
        }

        public final Button getBtnAction() {
            return this.btnAction;
        }

        public final TextView getTxtProcessing() {
            return this.txtProcessing;
        }

        public final SVGImageView getImgLogo() {
            return this.imgLogo;
        }

        public final TextView getTxtName() {
            return this.txtName;
        }

        public final TextView getTxtPrice() {
            return this.txtPrice;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/lorrerel/view/main/products/ProductItemsRvAdapter$Companion;", "", "()V", "VIEW_CONTAINER", "", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {
        }
    }
}
