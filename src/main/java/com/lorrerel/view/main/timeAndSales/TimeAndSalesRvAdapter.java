package com.lorrerel.view.main.timeAndSales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message;
import com.lorrerel.profinanceapi.utils.DateFormatUtil;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.utradedelta.R;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00112\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002\u0011\u0012B\u0013\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0007\u001a\u00020\bH\u0016J\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00022\u0006\u0010\f\u001a\u00020\bH\u0016J\u0018\u0010\r\u001a\u00020\u00022\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\bH\u0016R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesRvAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesRvAdapter$ViewHolder;", "items", "", "Lcom/lorrerel/profinanceapi/pfix/messages/Quote3Message;", "(Ljava/util/List;)V", "getItemCount", "", "onBindViewHolder", "", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "Companion", "ViewHolder", "app_UOBRelease"})
public final class TimeAndSalesRvAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion();
    private final List<Quote3Message> items;

    public TimeAndSalesRvAdapter(List<Quote3Message> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        this.items = list;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesRvAdapter$Companion;", "", "()V", "CHANGE_ITEM", "", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.element_time_and_sales, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "layoutInflater.inflate(R\u2026and_sales, parent, false)");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vVar, int i) {
        bindViewHolder((ViewHolder) vVar, i);
    }

    public void bindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Quote3Message quote3Message = this.items.get(i);
        SymbolInfo symbolInfo = (SymbolInfo) ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolMap().get(quote3Message.getSymbolId());
        viewHolder.getTxtSymbolName().setText("");
        viewHolder.getTxtPrice().setText("");
        viewHolder.getTxtSize().setText("");
        viewHolder.getTxtTime().setText("");
        if (symbolInfo != null) {
            Intrinsics.checkExpressionValueIsNotNull(symbolInfo, "ServerApi.repositoryMana\u2026[item.symbolID] ?: return");
            viewHolder.getTxtSymbolName().setText(symbolInfo.getName());
            Double price = quote3Message.getPrice();
            if (price != null) {
                viewHolder.getTxtPrice().setText(symbolInfo.formatPrice(price.doubleValue(), true, false));
            }
            Double size = quote3Message.getSize();
            if (size != null) {
                double doubleValue = size.doubleValue();
                // In lots when the quantity setting says so, otherwise the traded amount.
                if (AppSettings.AppSession.isQuantityInLots()) {
                    viewHolder.getTxtSize().setText(NumberFormatUtil.formatQuantity(doubleValue / symbolInfo.getInstrument().getLotSize(), null));
                } else {
                    viewHolder.getTxtSize().setText(NumberFormatUtil.formatQuantity(doubleValue, symbolInfo));
                }
            }
            Long time = quote3Message.getTime();
            if (time != null) {
                viewHolder.getTxtTime().setText(DateFormatUtil.format(time.longValue(), "HH:mm:ss.SSS"));
            }
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\bR\u0011\u0010\u000b\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\bR\u0011\u0010\r\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\b\u00a8\u0006\u000f", d2 = {"Lcom/lorrerel/view/main/timeAndSales/TimeAndSalesRvAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "txtPrice", "Landroid/widget/TextView;", "getTxtPrice", "()Landroid/widget/TextView;", "txtSize", "getTxtSize", "txtSymbolName", "getTxtSymbolName", "txtTime", "getTxtTime", "app_UOBRelease"})
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtPrice;
        private final TextView txtSize;
        private final TextView txtSymbolName;
        private final TextView txtTime;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            TextView textView = (TextView) view.findViewById(com.lorrerel.R.id.txtSymbolName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.txtSymbolName");
            this.txtSymbolName = textView;
            TextView textView2 = (TextView) view.findViewById(com.lorrerel.R.id.txtPrice);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "view.txtPrice");
            this.txtPrice = textView2;
            TextView textView3 = (TextView) view.findViewById(com.lorrerel.R.id.txtSize);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "view.txtSize");
            this.txtSize = textView3;
            TextView textView4 = (TextView) view.findViewById(com.lorrerel.R.id.txtTime);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "view.txtTime");
            this.txtTime = textView4;
        }

        public final TextView getTxtSymbolName() {
            return this.txtSymbolName;
        }

        public final TextView getTxtPrice() {
            return this.txtPrice;
        }

        public final TextView getTxtSize() {
            return this.txtSize;
        }

        public final TextView getTxtTime() {
            return this.txtTime;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }
}
