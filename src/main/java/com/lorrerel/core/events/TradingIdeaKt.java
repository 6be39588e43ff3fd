package com.lorrerel.core.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.SymbolImage;
import com.lorrerel.profinanceapi.pfix.messages.TradingSignalMessage;
import com.lorrerel.utradedelta.R;

import java.util.Date;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0014\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"toTradingIdea", "Lcom/lorrerel/core/models/data/TradingIdea;", "Lcom/lorrerel/profinanceapi/pfix/messages/TradingSignalMessage;", "context", "Landroid/content/Context;", "app_UOBRelease"})
public final class TradingIdeaKt {
    public static final TradingIdea toTradingIdea(TradingSignalMessage $this$toTradingIdea, Context context) {
        Bitmap bitmap;
        int colorResId;
        int iconResId;
        int sideViewId;
        Intrinsics.checkParameterIsNotNull($this$toTradingIdea, "$this$toTradingIdea");
        Intrinsics.checkParameterIsNotNull(context, "context");
        SymbolImage image = ServerApi.instance.getSession().getData().getImages().get($this$toTradingIdea.getSymbolCode());
        Long ideaId = $this$toTradingIdea.getIdeaId();
        if (ideaId == null) {
            return null;
        }
        long id = ideaId.longValue();
        String rawTitle = $this$toTradingIdea.getTitle();
        if (rawTitle == null) {
            rawTitle = "";
        }
        String title = rawTitle;
        String rawSubtitle = $this$toTradingIdea.getSubtitle();
        if (rawSubtitle == null) {
            rawSubtitle = "";
        }
        String subtitle = rawSubtitle;
        String rawSymbolName = image != null ? image.getName() : null;
        if (rawSymbolName == null) {
            rawSymbolName = "";
        }
        String symbolName = rawSymbolName;
        String rawIdeaInfo = image != null ? image.getDescription() : null;
        if (rawIdeaInfo == null) {
            rawIdeaInfo = "";
        }
        String ideaInfo = rawIdeaInfo;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        boolean highlighted = $this$toTradingIdea.isHighlighted();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        byte[] byteArray = image != null ? image.getImage() : null;
        if (byteArray == null) {
            byteArray = new byte[0];
        }
        boolean isEmpty = byteArray.length == 0;
        if (isEmpty) {
            // No symbol image: fall back to the launcher icon
            Drawable logo = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            bitmap = logo != null ? DrawableKt.toBitmap(logo, logo.getIntrinsicWidth(), logo.getIntrinsicHeight(), null) : null;
        } else {
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opt);
        }
        SymbolInfo symbolInfo = ServerApi.instance.getSession().getData().getSymbols().get($this$toTradingIdea.getSymbol());
        if (symbolInfo == null) {
            return null;
        }
        String pairName = symbolInfo.getName();
        Integer side = $this$toTradingIdea.getSide();
        if (side == null || side.intValue() != 1) {
            colorResId = R.attr.color_market_operation_long;
            iconResId = R.drawable.ic_trade_up;
            sideViewId = R.id.id_arrow_side_buy;
        } else {
            colorResId = R.attr.color_market_operation_short;
            iconResId = R.drawable.ic_trade_down;
            sideViewId = R.id.id_arrow_side_sell;
        }
        Date date = $this$toTradingIdea.getTimestamp();
        if (date == null) {
            return null;
        }
        return new TradingIdea(id, symbolName, title, subtitle, highlighted, bitmap, ideaInfo, date, pairName, colorResId, iconResId, sideViewId, symbolInfo.getPrecision());
    }
}
