package com.lorrerel.view.watchlist;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.WatchlistKeyItem;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>",
        "", "it", "Lkotlin/Pair;", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;",
        "Lcom/lorrerel/core/models/data/WatchlistKeyItem;", "invoke"})
final class NoOpColumnButtonHandler
  extends Lambda
  implements Function1
{
  public static final NoOpColumnButtonHandler INSTANCE = new NoOpColumnButtonHandler();
  
  NoOpColumnButtonHandler()
  {
    super(1);
  }
  
  public final void consume(Pair<SymbolInfo, WatchlistKeyItem> it)
  {
    Intrinsics.checkParameterIsNotNull(it, "it");
  }
  
  @Override
  public Object invoke(Object it)
  {
    consume((Pair)it);
    return Unit.INSTANCE;
  }
}
