package com.lorrerel.utils;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.caverock.androidsvg.SVG;
import com.lorrerel.core.auth.SvgDownloadTask;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a9\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\u0006\u0010\u0003\u001a\u00020\u00042#\b\u0002\u0010\u0005\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u00010\u0006\u00a8\u0006\u000b", d2 = {"downloadImage",
        "", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "context", "Landroid/content/Context;",
        "onDone", "Lkotlin/Function1;", "Lcom/caverock/androidsvg/SVG;", "Lkotlin/ParameterName;", "name", "file",
        "app_ClientRelease"})
public final class SymbolImageDownloadKt {
    public static final void downloadImage(SymbolInfo $receiver, Context context, Function1<? super SVG, Unit> onDone) {
        String key;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onDone, "onDone");
        if ($receiver == null) {
            SVG svgFromAsset;
            try {
                svgFromAsset = SVG.getFromAsset(context.getAssets(), "ic_cash.svg");
            } catch (Exception e) {
                throw rethrow(e);
            }
            Intrinsics.checkExpressionValueIsNotNull(svgFromAsset, "SVG.getFromAsset(context.assets, \"ic_cash.svg\")");
            onDone.invoke(svgFromAsset);
            return;
        }
        String imageUrl = $receiver.getInstrument().getImageKey();
        if (imageUrl == null) {
            imageUrl = "";
        }
        SVG symbolImage = SymbolImage.INSTANCE.getSymbolImage().get(Integer.valueOf(imageUrl.hashCode()));
        if (symbolImage != null) {
            onDone.invoke(symbolImage);
        } else {
            key = imageUrl;

            // Caches the downloaded image and passes it on.
            @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
                    "", "it", "Lcom/caverock/androidsvg/SVG;", "invoke"})
            final class OnDownloaded extends Lambda implements Function1 {
                OnDownloaded() {
                    super(1);
                }

                public final void invoke(SVG it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    SymbolImage.INSTANCE.getSymbolImage().put(Integer.valueOf(key.hashCode()), it);
                    onDone.invoke(it);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SVG) o);
                    return Unit.INSTANCE;
                }
            }

            // Falls back to the bundled sector image when the download fails.
            @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
                    "", "it", "", "invoke"})
            final class OnDownloadFailed extends Lambda implements Function1 {
                OnDownloadFailed() {
                    super(1);
                }

                public final void invoke(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    SVG svg;
                    try {
                        svg = SVG.getFromAsset(context.getAssets(), SymbolImage.INSTANCE.getSymbolSectorImage($receiver));
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(svg, "svg");
                    onDone.invoke(svg);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }
            }

            new SvgDownloadTask(imageUrl, new OnDownloaded(), new OnDownloadFailed()).start();
        }
    }

    // Lets checked asset-loading errors propagate unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
