package com.lorrerel.view.main.marketOperation;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.OffsetType;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.FormatUtil;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.profinanceapi.utils.validation.VolumeValidator;
import com.lorrerel.utils.enums.EAccountRiskType;
import com.lorrerel.utils.enums.OrderEntrySlTpType;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utils.extensions.OrderMessagesKt;
import com.lorrerel.utils.extensions.OrderUtils;
import com.lorrerel.utils.extensions.StringExtensionsKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Date;

@Metadata(mv = {1, 1, 15}, d1 = "\0v\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\t\n\u0002\b*\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b'\n\u0002\u0010\u0006\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0012\b\u0016\u0018\0 \u00b3\u00012\u00020\u0001:\u0002\u00b3\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u001c\u0010\u009c\u0001\u001a\u0005\u0018\u00010\u009d\u00012\b\u0010\u009e\u0001\u001a\u00030\u009f\u0001H\u0016\u00a2\u0006\u0003\u0010\u00a0\u0001J\n\u0010\u00a1\u0001\u001a\u00030\u00a2\u0001H\u0016J\t\u0010\u00a3\u0001\u001a\u00020\u0015H\u0016J\n\u0010\u00a4\u0001\u001a\u00030\u00a2\u0001H\u0016J\u000f\u0010\u00a5\u0001\u001a\u00020\b2\u0006\u0010\r\u001a\u00020\bJ\b\u0010\u00a6\u0001\u001a\u00030\u00a2\u0001J\u001f\u0010\u00a7\u0001\u001a\u00020\u00152\u000b\b\u0002\u0010c\u001a\u0005\u0018\u00010\u009d\u0001H\0\u00a2\u0006\u0006\b\u00a8\u0001\u0010\u00a9\u0001J\u001f\u0010\u00aa\u0001\u001a\u00020\u00152\u000b\b\u0002\u0010c\u001a\u0005\u0018\u00010\u009d\u0001H\0\u00a2\u0006\u0006\b\u00ab\u0001\u0010\u00a9\u0001J\u001f\u0010\u00ac\u0001\u001a\u00020\u00152\u000b\b\u0002\u0010c\u001a\u0005\u0018\u00010\u009d\u0001H\0\u00a2\u0006\u0006\b\u00ad\u0001\u0010\u00a9\u0001J\u000f\u0010\u00ae\u0001\u001a\u00020\u0015H\0\u00a2\u0006\u0003\b\u00af\u0001J\t\u0010\u00b0\u0001\u001a\u00020\u0003H\u0016J\u0010\u0010\u00b1\u0001\u001a\u00030\u00a2\u00012\u0006\u0010\r\u001a\u00020ZJ\u000b\u0010\u00b2\u0001\u001a\u0004\u0018\u00010\u0015H\u0002R\u001a\u0010\u0007\u001a\u00020\bX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR(\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\b\u0010\r\u001a\u0004\u0018\u00010\u000e8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u001a\u0010\u0014\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001a\u0010\u001a\u001a\u00020\u001bX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR$\u0010 \u001a\u00020\u00152\u0006\u0010\r\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b!\u0010\u0017\"\u0004\b\"\u0010\u0019R$\u0010#\u001a\u00020\u00152\u0006\u0010\r\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b$\u0010\u0017\"\u0004\b%\u0010\u0019R\u001a\u0010&\u001a\u00020'X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\u0011\u0010,\u001a\u00020\u00158F\u00a2\u0006\u0006\u001a\u0004\b-\u0010\u0017R\u0014\u0010.\u001a\u00020/X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b0\u00101R\u0014\u00102\u001a\u00020\u0005X\u0090D\u00a2\u0006\b\n\0\u001a\u0004\b3\u00104R\u0014\u00105\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b5\u00104R\u0014\u00106\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b6\u00104R\u0014\u00107\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b7\u00104R\u0011\u00108\u001a\u00020\u00058F\u00a2\u0006\u0006\u001a\u0004\b8\u00104R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u00109\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b9\u00104R\u0014\u0010:\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b:\u00104R\u0014\u0010;\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b;\u00104R\u001a\u0010<\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b<\u00104\"\u0004\b=\u0010>R\u0014\u0010?\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b?\u00104R\u001a\u0010@\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u00104\"\u0004\bA\u0010>R\u001a\u0010B\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u00104\"\u0004\bC\u0010>R\u0014\u0010D\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bD\u00104R\u0014\u0010E\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bE\u00104R\u001a\u0010F\u001a\u00020\u0005X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u00104\"\u0004\bG\u0010>R\u0014\u0010H\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bH\u00104R\u0014\u0010I\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bI\u00104R\u0014\u0010J\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bJ\u00104R\u0014\u0010K\u001a\u00020\u0005X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\bK\u00104R\u001c\u0010L\u001a\u0004\u0018\u00010\u0015X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bM\u0010\u0017\"\u0004\bN\u0010\u0019R\u001c\u0010O\u001a\u0004\u0018\u00010\u0015X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bP\u0010\u0017\"\u0004\bQ\u0010\u0019R\u001c\u0010R\u001a\u0004\u0018\u00010\u0015X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bS\u0010\u0017\"\u0004\bT\u0010\u0019R\u001c\u0010U\u001a\u0004\u0018\u00010\u0015X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010\u0017\"\u0004\bW\u0010\u0019R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\bX\u0010YR$\u0010[\u001a\u00020Z2\u0006\u0010\r\u001a\u00020Z8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\\\u0010]\"\u0004\b^\u0010_R$\u0010`\u001a\u00020Z2\u0006\u0010\r\u001a\u00020Z8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\ba\u0010]\"\u0004\bb\u0010_R$\u0010c\u001a\u00020\u00152\u0006\u0010\r\u001a\u00020\u00158F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bd\u0010\u0017\"\u0004\be\u0010\u0019R$\u0010g\u001a\u00020f2\u0006\u0010\r\u001a\u00020f8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bh\u0010i\"\u0004\bj\u0010kR\u001a\u0010l\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bm\u0010\u0017\"\u0004\bn\u0010\u0019R\u001a\u0010o\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bp\u0010\u0017\"\u0004\bq\u0010\u0019R\u001a\u0010r\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bs\u0010\u0017\"\u0004\bt\u0010\u0019R$\u0010v\u001a\u00020u2\u0006\u0010\r\u001a\u00020u8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\bw\u0010x\"\u0004\by\u0010zR\u001a\u0010{\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b|\u0010\u0017\"\u0004\b}\u0010\u0019R\u001a\u0010~\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u007f\u0010\u0017\"\u0004\bC\u0010\u0019R\u001d\u0010\u0080\u0001\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0081\u0001\u0010\u0017\"\u0005\b\u0082\u0001\u0010\u0019R\u0018\u0010\u0083\u0001\u001a\u0004\u0018\u00010\u00158VX\u0096\u0004\u00a2\u0006\u0007\u001a\u0005\b\u0084\u0001\u0010\u0017R\u0018\u0010\u0085\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0086\u0001\u0010\u0017R\u0015\u0010\u0087\u0001\u001a\u0004\u0018\u00010\u00158F\u00a2\u0006\u0007\u001a\u0005\b\u0088\u0001\u0010\u0017R\u0018\u0010\u0089\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u008a\u0001\u0010\u0017R\u0018\u0010\u008b\u0001\u001a\u0004\u0018\u00010\u00158VX\u0096\u0004\u00a2\u0006\u0007\u001a\u0005\b\u008c\u0001\u0010\u0017R\u0018\u0010\u008d\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u008e\u0001\u0010\u0017R\u0018\u0010\u008f\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0090\u0001\u0010\u0017R\u0018\u0010\u0091\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0092\u0001\u0010\u0017R\u0018\u0010\u0093\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0094\u0001\u0010\u0017R\u0018\u0010\u0095\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0096\u0001\u0010\u0017R\u0018\u0010\u0097\u0001\u001a\u0004\u0018\u00010\u0015X\u0096\u0004\u00a2\u0006\t\n\0\u001a\u0005\b\u0098\u0001\u0010\u0017R\u001d\u0010\u0099\u0001\u001a\u00020ZX\u0096\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u009a\u0001\u0010]\"\u0005\b\u009b\u0001\u0010_\u00a8\u0006\u00b4\u0001", d2 = {"Lcom/lorrerel/view/main/marketOperation/MarketOpr;",
        "", "marketOperation", "Lcom/lorrerel/profinanceapi/models/records/MarketOperation;", "isSimpleOE", "",
        "(Lcom/lorrerel/profinanceapi/models/records/MarketOperation;Z)V", "accRisk", "Ljava/math/BigDecimal;",
        "getAccRisk$app_UOBRelease", "()Ljava/math/BigDecimal;", "setAccRisk$app_UOBRelease",
        "(Ljava/math/BigDecimal;)V", "value", "Lcom/lorrerel/profinanceapi/models/records/Account;", "account",
        "getAccount", "()Lcom/lorrerel/profinanceapi/models/records/Account;", "setAccount",
        "(Lcom/lorrerel/profinanceapi/models/records/Account;)V", "accountRisk", "", "getAccountRisk",
        "()Ljava/lang/String;", "setAccountRisk", "(Ljava/lang/String;)V", "accountRiskType",
        "Lcom/lorrerel/utils/enums/EAccountRiskType;", "getAccountRiskType$app_UOBRelease",
        "()Lcom/lorrerel/utils/enums/EAccountRiskType;", "setAccountRiskType$app_UOBRelease",
        "(Lcom/lorrerel/utils/enums/EAccountRiskType;)V", "amount", "getAmount", "setAmount", "disclosedAmount",
        "getDisclosedAmount", "setDisclosedAmount", "expireAtDate", "Ljava/util/Date;", "getExpireAtDate",
        "()Ljava/util/Date;", "setExpireAtDate", "(Ljava/util/Date;)V", "fullSymbolName", "getFullSymbolName", "id", "",
        "getId", "()J", "isActivated", "isActivated$app_UOBRelease", "()Z", "isAllowSlTpInOffset", "isLimit",
        "isMarket", "isSell", "isStop", "isStopLimit", "isStopLimitInsteadStop", "isStopLoss", "setStopLoss", "(Z)V",
        "isStopLossLimit", "isTakeProfit", "setTakeProfit", "isTrOffsetPrice", "setTrOffsetPrice", "isTralingStop",
        "isUseSeparatorForSLTP", "isVisibleAccountRisk", "setVisibleAccountRisk", "isVisibleStopLoss",
        "isVisibleStopLossLimit", "isVisibleTakeProfit", "isVisibleTrOffset", "lastSL", "getLastSL$app_UOBRelease",
        "setLastSL$app_UOBRelease", "lastSLL", "getLastSLL$app_UOBRelease", "setLastSLL$app_UOBRelease", "lastTP",
        "getLastTP$app_UOBRelease", "setLastTP$app_UOBRelease", "lastTRSL", "getLastTRSL$app_UOBRelease",
        "setLastTRSL$app_UOBRelease", "getMarketOperation",
        "()Lcom/lorrerel/profinanceapi/models/records/MarketOperation;", "", "operationType", "getOperationType",
        "()I", "setOperationType", "(I)V", "orderType", "getOrderType", "setOrderType", "price", "getPrice", "setPrice",
        "Lcom/lorrerel/profinanceapi/models/enums/ProductType;", "productType", "getProductType",
        "()Lcom/lorrerel/profinanceapi/models/enums/ProductType;", "setProductType",
        "(Lcom/lorrerel/profinanceapi/models/enums/ProductType;)V", "stopLossLimitPrice",
        "getStopLossLimitPrice", "setStopLossLimitPrice", "stopLossPrice", "getStopLossPrice", "setStopLossPrice",
        "stopPrice", "getStopPrice", "setStopPrice", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;",
        "symbolInfo", "getSymbolInfo", "()Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;",
        "setSymbolInfo", "(Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;)V", "takeProfitPrice",
        "getTakeProfitPrice", "setTakeProfitPrice", "trOffsetPrice", "getTrOffsetPrice", "tralingStopPrice",
        "getTralingStopPrice", "setTralingStopPrice", "validationAccountRisk", "getValidationAccountRisk",
        "validationBuySellErrors", "getValidationBuySellErrors", "validationDisclosedQuantity",
        "getValidationDisclosedQuantity", "validationModifyError", "getValidationModifyError", "validationQuantity",
        "getValidationQuantity", "validationStopLoss", "getValidationStopLoss", "validationStopLossBuy",
        "getValidationStopLossBuy", "validationStopLossSell", "getValidationStopLossSell", "validationTakeProfit",
        "getValidationTakeProfit", "validationTakeProfitBuy", "getValidationTakeProfitBuy", "validationTakeProfitSell",
        "getValidationTakeProfitSell", "validity", "getValidity", "setValidity", "calculateProfitLoss", "",
        "orderEntrySlTpType", "Lcom/lorrerel/utils/enums/OrderEntrySlTpType;",
        "(Lcom/lorrerel/utils/enums/OrderEntrySlTpType;)Ljava/lang/Double;", "calculateQtyByRisk", "",
        "calculateRiskValue", "changeRiskType", "checkPrice", "clearLastClosingPrice", "defaultValueForSL",
        "defaultValueForSL$app_UOBRelease", "(Ljava/lang/Double;)Ljava/lang/String;", "defaultValueForSLL",
        "defaultValueForSLL$app_UOBRelease", "defaultValueForTP", "defaultValueForTP$app_UOBRelease",
        "defaultValueForTrOffset", "defaultValueForTrOffset$app_UOBRelease", "generateMarketOperation",
        "setClientPanelID", "validateAccountRisk", "Companion", "app_UOBRelease"})
public class MarketOpr {
    public static final Companion Companion = new Companion(null);
    private boolean trOffsetPriceEnabled;
    private boolean trailingStop;
    private boolean useSeparatorForSLTP;
    private boolean visibleAccountRisk;
    private boolean visibleStopLoss;
    private boolean visibleStopLossLimit;
    private boolean visibleTakeProfit;
    private boolean visibleTrOffset;
    private String validationBuySellErrors;
    private String validationModifyError;
    private String validationStopLoss;
    private String validationStopLossBuy;
    private String validationStopLossSell;
    private String validationTakeProfit;
    private String validationTakeProfitBuy;
    private String validationTakeProfitSell;
    private String lastSL;
    private String lastSLL;
    private String lastTP;
    private String lastTRSL;
    private boolean allowSlTpInOffset;
    private boolean limit;
    private boolean market;
    private boolean stop;
    private boolean stopLimit;
    private boolean stopLimitInsteadStop;
    private boolean stopLoss;
    private boolean stopLossLimit;
    private boolean takeProfit;
    private final Order marketOperation;
    private final boolean isSimpleOE;
    private final long marketOperationId;
    private BigDecimal accRisk;
    private String accountRisk;
    private EAccountRiskType accountRiskType;
    private String stopLossLimitPrice;
    private String stopLossPrice;
    private String stopPrice;
    private String takeProfitPrice;
    private String trOffsetPrice;
    private String trailingStopPrice;
    private int validity;
    private Date expireAtDate;

    public MarketOpr(MarketOperation marketOperation, boolean isSimpleOE) {
        Intrinsics.checkParameterIsNotNull(marketOperation, "marketOperation");
        this.marketOperation = (Order) marketOperation;
        this.isSimpleOE = isSimpleOE;
        marketOperationId = this.marketOperation.getOrderID();
        accRisk = new BigDecimal(2.0);
        accountRisk = "";
        accountRiskType = EAccountRiskType.PERCENT;
        stopLossLimitPrice = "";
        stopLossPrice = "";
        stopPrice = "";
        takeProfitPrice = "";
        trOffsetPrice = "";
        trailingStopPrice = "";
        validity = 1;
        expireAtDate = new Date();
    }

    public static String defaultValueForSL(MarketOpr instance, Double value, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForSL");
        }
        return instance.defaultValueForSL((mask & 1) != 0 ? (Double) null : value);
    }

    // A fixed risk amount must not exceed the account's available funds
    private final String validateAccountRisk() {
        if (isVisibleAccountRisk() && accountRiskType == EAccountRiskType.FIXED) {
            BigDecimal accRisk = this.accRisk;
            Account account = getAccount();
            AssetAccountGroup assetGroup;
            double equity;
            if (account != null && (assetGroup = account.getAssetAccountGroup()) != null) {
                equity = assetGroup.getEquityForAccount();
            } else {
                equity = 0.0;
            }
            if (accRisk.compareTo(new BigDecimal(String.valueOf(equity))) > 0) {
                return LocalizedStrings.INSTANCE.getString(com.lorrerel.utradedelta.R.string.fragment_position_size_error_more_than_av_funds);
            }
        }
        return null;
    }

    public static String defaultValueForSLL(MarketOpr instance, Double value, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForSLL");
        }
        return instance.defaultValueForSLL((mask & 1) != 0 ? (Double) null : value);
    }

    public static String defaultValueForTP(MarketOpr instance, Double value, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForTP");
        }
        return instance.defaultValueForTP((mask & 1) != 0 ? (Double) null : value);
    }

    public boolean isAllowSlTpInOffset() {
        return OrderMessagesKt.isAllowSLTPInOffset(marketOperation);
    }

    public boolean isLimit() {
        return marketOperation.isLimit();
    }

    public boolean isMarket() {
        return marketOperation.isMarket();
    }

    public boolean isStop() {
        return marketOperation.isStop();
    }

    public boolean isStopLimit() {
        return marketOperation.isStopLimit();
    }

    public boolean isStopLimitInsteadStop() {
        return marketOperation.getOrderType() == 100;
    }

    public boolean isStopLoss() {
        return stopLoss;
    }

    public boolean isStopLossLimit() {
        return stopLoss && AppSettings.AppSession.isStopAsStopLimit();
    }

    public boolean isTakeProfit() {
        return takeProfit;
    }

    public boolean isTrOffsetPrice() {
        return trOffsetPriceEnabled;
    }

    public boolean isTrailingStop() {
        return marketOperation.isTrailingStop();
    }

    public void changeRiskType() {
        Account account = getAccount();
        AssetAccountGroup assetGroup;
        double equity;
        if (account != null && (assetGroup = account.getAssetAccountGroup()) != null) {
            equity = assetGroup.getEquityForAccount();
        } else {
            equity = 0.0;
        }
        BigDecimal equityDecimal = new BigDecimal(String.valueOf(equity));
        BigDecimal hundred = new BigDecimal(100.0);
        EAccountRiskType currentRiskType = this.accountRiskType;
        EAccountRiskType fixed = EAccountRiskType.FIXED;
        int scale = 2;
        EAccountRiskType newRiskType;
        if (currentRiskType == fixed) {
            if (equityDecimal.compareTo(BigDecimal.ZERO) == 0) {
                hundred = BigDecimal.ZERO;
                Intrinsics.checkExpressionValueIsNotNull(hundred, "BigDecimal.ZERO");
            } else {
                BigDecimal product = accRisk.multiply(hundred);
                Intrinsics.checkExpressionValueIsNotNull(product, "this.multiply(other)");
                BigDecimal rounded = Formatter.withScale(DoubleExtensionsKt.divideWithMaxScale(product, equityDecimal), 2);
                if (rounded.compareTo(hundred) <= 0) {
                    hundred = rounded;
                }
            }
            accRisk = hundred;
            newRiskType = EAccountRiskType.PERCENT;
        } else {
            BigDecimal product = equityDecimal.multiply(accRisk);
            Intrinsics.checkExpressionValueIsNotNull(product, "this.multiply(other)");
            BigDecimal quotient = DoubleExtensionsKt.divideWithMaxScale(product, hundred);
            Account account1 = getAccount();
            if (account1 != null) {
                AssetAccountGroup group = account1.getAssetAccountGroup();
                if (group != null) {
                    scale = group.getAssetPrecision();
                }
            }
            accRisk = Formatter.withScale(quotient, scale);
            newRiskType = EAccountRiskType.FIXED;
        }
        this.accountRiskType = newRiskType;
    }

    public String calculateRiskValue() {
        return "";
    }

    public void calculateQtyByRisk() {}

    public boolean isUseSeparatorForSLTP() {
        return useSeparatorForSLTP;
    }

    public boolean isVisibleAccountRisk() {
        return visibleAccountRisk;
    }

    public boolean isVisibleStopLoss() {
        return OrderExtensionsKt.isStopLossAllowed(getSymbolInfo());
    }

    public boolean isVisibleStopLossLimit() {
        return isStopLossLimit();
    }

    public boolean isVisibleTakeProfit() {
        return OrderExtensionsKt.isTakeProfitAllowed(getSymbolInfo());
    }

    public boolean isVisibleTrOffset() {
        return isTrailingStop();
    }

    public String getValidationBuySellErrors() {
        return OrderMessagesKt.getValidationOrderErrors(marketOperation);
    }

    public String getValidationModifyError() {
        return OrderMessagesKt.getValidationOrderModifyErrors(marketOperation);
    }

    public String getValidationStopLoss() {
        return OrderMessagesKt.getValidationStopLoss(marketOperation);
    }

    public String getValidationStopLossBuy() {
        // Each side checks only an order of its own side.
        return !isSell() ? OrderMessagesKt.getValidationStopLossBuy(marketOperation) : null;
    }

    public String getValidationStopLossSell() {
        // Each side checks only an order of its own side.
        return isSell() ? OrderMessagesKt.getValidationStopLossSell(marketOperation) : null;
    }

    public String getValidationTakeProfit() {
        return OrderMessagesKt.getValidationTakeProfit(marketOperation);
    }

    public long getId() {
        return marketOperationId;
    }

    public Double calculateProfitLoss(OrderEntrySlTpType orderEntrySlTpType) {
        Intrinsics.checkParameterIsNotNull(orderEntrySlTpType, "orderEntrySlTpType");
        return OrderUtils.calculateProfitLoss(marketOperation, orderEntrySlTpType);
    }

    public final String defaultValueForSL(Double value) {
        if (isTrailingStop()) {
            if (!AppSettings.AppSession.isPointsMode()) {
                return BigDecimal.valueOf(getSymbolInfo().getTickSize()).toPlainString();
            }
            return "1";
        }
        int step = 1;
        if (value != null) {
            BigDecimal decimal = getSymbolInfo().ticksToPoints(new BigDecimal(getSymbolInfo().toTicks(value.doubleValue()) - (marketOperation.isSell() ? -1 : step)));
            int precision = getSymbolInfo().getPriceFormat(decimal.doubleValue()).getPrecision();
            String s = FormatUtil.formatNumber(decimal.doubleValue(), precision, precision, false);
            Intrinsics.checkExpressionValueIsNotNull((Object) s, "FormatUtil.formatNumber(\u2026precision.toInt(), false)");
            return s;
        }
        BigDecimal decimal = getSymbolInfo().ticksToPoints(new BigDecimal(getSymbolInfo().toTicks(OrderExtensionsKt.getBeginPrice(getSymbolInfo(), marketOperation.getSide())) - (marketOperation.isSell() ? -1 : step)));
        int precision = getSymbolInfo().getPriceFormat(decimal.doubleValue()).getPrecision();
        String s = FormatUtil.formatNumber(decimal.doubleValue(), precision, precision, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) s, "FormatUtil.formatNumber(\u2026precision.toInt(), false)");
        return s;
    }

    public final void setClientPanelID(int clientPanelId) {
        marketOperation.setPanelId(clientPanelId);
    }

    public final void setProductType(ProductType value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        marketOperation.setProductType(value);
    }

    public final void setAccount(Account account) {
        if (account != null) {
            marketOperation.setAccountID(account.getAccountId());
            marketOperation.setAccount(account);
        }
    }

    public final void setSymbolInfo(SymbolInfo value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        marketOperation.setSymbolInfo(value);
    }

    public final void setAmount(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        BigDecimal volume = VolumeValidator.validateVolume(StringExtensionsKt.parseBigDecimal(value), getSymbolInfo(),
                AppSettings.AppSession.isQuantityInLots(), marketOperation.getAccountID(), marketOperation.getProductType(), isSimpleOE);
        marketOperation.setQuantity(DoubleExtensionsKt.divideWithMaxScale(volume, getLotSizeCoefficient()));
    }

    public final void setAccRisk(BigDecimal accRisk) {
        Intrinsics.checkParameterIsNotNull(accRisk, "<set-?>");
        this.accRisk = accRisk;
    }

    public void setExpireAtDate(Date expireAtDate) {
        Intrinsics.checkParameterIsNotNull(expireAtDate, "<set-?>");
        this.expireAtDate = expireAtDate;
    }

    public void setStopLoss(boolean stopLoss) {
        this.stopLoss = stopLoss;
        applyClosingOrders();
    }

    /** The SL, SL limit and TP that are on go to the order as prices or offsets, as the order type's setting says. */
    private void applyClosingOrders() {
        OffsetType type = AppSettings.AppSession.isSlTpInOffsetByDefault(getOrderType()) ? OffsetType.OFFSET : OffsetType.PRICE;
        marketOperation.setSlPrice(stopLoss && !stopLossPrice.isEmpty() ? StringExtensionsKt.parseBigDecimal(stopLossPrice) : null);
        marketOperation.setSlLimitPrice(isStopLossLimit() && !stopLossLimitPrice.isEmpty() ? StringExtensionsKt.parseBigDecimal(stopLossLimitPrice) : null);
        marketOperation.setSlPriceType(isTrailingStop() ? OffsetType.TR_OFFSET : type);
        marketOperation.setTpPrice(takeProfit && !takeProfitPrice.isEmpty() ? StringExtensionsKt.parseBigDecimal(takeProfitPrice) : null);
        marketOperation.setTpPriceType(type);
    }

    public String getValidationTakeProfitBuy() {
        // Each side checks only an order of its own side.
        return !isSell() ? OrderMessagesKt.getValidationTakeProfitBuy(marketOperation) : null;
    }

    public String getValidationTakeProfitSell() {
        // Each side checks only an order of its own side.
        return isSell() ? OrderMessagesKt.getValidationTakeProfitSell(marketOperation) : null;
    }

    public String getValidationQuantity() {
        return OrderUtils.validateQuantity(marketOperation);
    }

    public final String getValidationDisclosedQuantity() {
        return OrderUtils.validateDisclosedQuantity(marketOperation);
    }

    public String getValidationAccountRisk() {
        return validateAccountRisk();
    }

    public final String defaultValueForTrOffset() {
        if (!AppSettings.AppSession.isPointsMode()) {
            return BigDecimal.valueOf(getSymbolInfo().getTickSize()).toPlainString();
        }
        return "1";
    }

    public final void clearLastClosingPrice() {
        String empty = (String) null;
        lastSL = empty;
        lastSLL = empty;
        lastTP = empty;
        lastTRSL = empty;
    }

    public MarketOperation generateMarketOperation() {
        return marketOperation;
    }

    public final MarketOperation getMarketOperation() {
        return marketOperation;
    }

    /** Quantities are kept in lots; shown in units they are multiplied by the lot size. */
    private BigDecimal getLotSizeCoefficient() {
        return AppSettings.AppSession.isQuantityInLots() ? BigDecimal.ONE : BigDecimal.valueOf(getSymbolInfo().getInstrument().getLotSize());
    }

    public final SymbolInfo getSymbolInfo() {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo == null) {
            Intrinsics.throwNpe();
        }
        return symbolInfo;
    }

    public final String defaultValueForSLL(Double value) {
        BigDecimal offset = BigDecimal.valueOf(AppSettings.AppSession.getDefaultOffset());
        Intrinsics.checkExpressionValueIsNotNull(offset, "BigDecimal.valueOf(this)");
        String s;
        if (isTrailingStop()) {
            if (!AppSettings.AppSession.isPointsMode()) {
                s = FormatUtil.formatNumber(getSymbolInfo().ticksToPoints(offset).doubleValue(), getSymbolInfo().getPrecision(), getSymbolInfo().getPrecision(), false);
            } else {
                s = Formatter.toFormattedString(offset, 0);
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) s, "if (SettingManager.showO\u2026rPoint = 0)\n            }");
        } else {
            BigDecimal priceDecimal;
            BigDecimal signFactor;
            block: {
                if (value != null) {
                    priceDecimal = BigDecimal.valueOf(getSymbolInfo().toTicks(value.doubleValue()));
                    Intrinsics.checkExpressionValueIsNotNull(priceDecimal, "BigDecimal.valueOf(this)");
                    if (!isSell()) {
                        signFactor = BigDecimal.ONE;
                        break block;
                    }
                } else {
                    priceDecimal = BigDecimal.valueOf(getSymbolInfo().toTicks(OrderExtensionsKt.getBeginPrice(getSymbolInfo(), marketOperation.getSide())));
                    Intrinsics.checkExpressionValueIsNotNull(priceDecimal, "BigDecimal.valueOf(this)");
                    if (!isSell()) {
                        signFactor = BigDecimal.ONE;
                        break block;
                    }
                }
                BigDecimal one = BigDecimal.ONE;
                Intrinsics.checkExpressionValueIsNotNull(one, "BigDecimal.ONE");
                signFactor = one.negate();
                Intrinsics.checkExpressionValueIsNotNull(signFactor, "this.negate()");
            }
            Intrinsics.checkExpressionValueIsNotNull(signFactor, "if (this@MarketOpr.isSel\u2026l.ONE else BigDecimal.ONE");
            BigDecimal difference = priceDecimal.subtract(signFactor);
            Intrinsics.checkExpressionValueIsNotNull(difference, "this.subtract(other)");
            if (isSell()) {
                offset = offset.negate();
                Intrinsics.checkExpressionValueIsNotNull(offset, "this.negate()");
            }
            BigDecimal adjusted = difference.subtract(offset);
            Intrinsics.checkExpressionValueIsNotNull(adjusted, "this.subtract(other)");
            s = getSymbolInfo().formatPrice(getSymbolInfo().ticksToPoints(adjusted).doubleValue(), false, true);
        }
        return s;
    }

    // Values below the tick size are raised to it before rounding
    public final BigDecimal checkPrice(BigDecimal value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        BigDecimal tickSize = BigDecimal.valueOf(getSymbolInfo().getTickSize());
        BigDecimal clamped = value.compareTo(tickSize) < 0 ? tickSize : value;
        return OrderExtensionsKt.roundPrice(getSymbolInfo(), clamped);
    }

    public final void setOperationType(int operationType) {
        marketOperation.setSide(operationType);
    }

    public final void setDisclosedAmount(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        BigDecimal volume = VolumeValidator.validateVolume(StringExtensionsKt.parseBigDecimal(value), getSymbolInfo(),
                AppSettings.AppSession.isQuantityInLots(), marketOperation.getAccountID(), marketOperation.getProductType(), isSimpleOE);
        marketOperation.setDisclosedQuantity(DoubleExtensionsKt.divideWithMaxScale(volume, getLotSizeCoefficient()));
    }

    public void setTakeProfit(boolean takeProfit) {
        this.takeProfit = takeProfit;
        applyClosingOrders();
    }

    public final Account getAccount() {
        return ServerApi.INSTANCE.getDataCache().getAccountCache().getAccount(marketOperation.getAccountID());
    }

    public final String defaultValueForTP(Double value) {
        if (isTrailingStop()) {
            if (!AppSettings.AppSession.isPointsMode()) {
                return BigDecimal.valueOf(getSymbolInfo().getTickSize()).toPlainString();
            }
            return "1";
        }
        int step = -1;
        if (value != null) {
            BigDecimal decimal = getSymbolInfo().ticksToPoints(new BigDecimal(getSymbolInfo().toTicks(value.doubleValue()) - (marketOperation.isSell() ? 1 : step)));
            int precision = getSymbolInfo().getPriceFormat(decimal.doubleValue()).getPrecision();
            String s = FormatUtil.formatNumber(decimal.doubleValue(), precision, precision, false);
            Intrinsics.checkExpressionValueIsNotNull((Object) s, "FormatUtil.formatNumber(\u2026precision.toInt(), false)");
            return s;
        }
        BigDecimal decimal = getSymbolInfo().ticksToPoints(new BigDecimal(getSymbolInfo().toTicks(OrderExtensionsKt.getBeginPrice(getSymbolInfo(), marketOperation.getSide())) - (marketOperation.isSell() ? 1 : step)));
        int precision = getSymbolInfo().getPriceFormat(decimal.doubleValue()).getPrecision();
        String s = FormatUtil.formatNumber(decimal.doubleValue(), precision, precision, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) s, "FormatUtil.formatNumber(\u2026precision.toInt(), false)");
        return s;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public final void setPrice(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        marketOperation.setPrice(checkPrice(StringExtensionsKt.parseBigDecimal(value)));
    }

    public void setTrOffsetPrice(boolean trOffsetPrice) {
        trOffsetPriceEnabled = trOffsetPrice;
    }

    public final String getFullSymbolName() {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo != null) {
            String name = symbolInfo.getName();
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    public final void setOrderType(int orderType) {
        // Switching to an order type of another group resets the SL/TP state
        if (AppSettings.AppSession.getOrderTypeGroup(marketOperation.getOrderType()) != AppSettings.AppSession.getOrderTypeGroup(orderType)) {
            setStopLoss(false);
            setTakeProfit(false);
            clearLastClosingPrice();
        }
        marketOperation.setOrderType(orderType);
    }

    public final void setLastSL(String lastSL) {
        this.lastSL = lastSL;
    }

    public void setVisibleAccountRisk(boolean visibleAccountRisk) {
        this.visibleAccountRisk = visibleAccountRisk;
    }

    public final int getOperationType() {
        return marketOperation.getSide();
    }

    public final void setLastSLL(String lastSLL) {
        this.lastSLL = lastSLL;
    }

    public final ProductType getProductType() {
        return marketOperation.getProductType();
    }

    public final void setLastTP(String lastTP) {
        this.lastTP = lastTP;
    }

    public final String getAmount() {
        SymbolInfo symbolInfo = getSymbolInfo();
        BigDecimal amountValue = marketOperation.getQuantity().multiply(getLotSizeCoefficient());
        Intrinsics.checkExpressionValueIsNotNull(amountValue, "marketOperation.amount.m\u2026lInfo.lotSizeCoefficient)");
        return OrderExtensionsKt.validateVolumeToString(symbolInfo, amountValue, AppSettings.AppSession.isQuantityInLots(), marketOperation.getAccountID(), marketOperation.getProductType(), isSimpleOE);
    }

    public final void setLastTRSL(String lastTRSL) {
        this.lastTRSL = lastTRSL;
    }

    public final String getDisclosedAmount() {
        SymbolInfo symbolInfo = getSymbolInfo();
        BigDecimal disclosed = marketOperation.getDisclosedQuantity().multiply(getLotSizeCoefficient());
        Intrinsics.checkExpressionValueIsNotNull(disclosed, "marketOperation.disclose\u2026lInfo.lotSizeCoefficient)");
        return OrderExtensionsKt.validateVolumeToString(symbolInfo, disclosed, AppSettings.AppSession.isQuantityInLots(), marketOperation.getAccountID(), marketOperation.getProductType(), isSimpleOE);
    }

    public void setAccountRisk(String accountRisk) {
        Intrinsics.checkParameterIsNotNull(accountRisk, "<set-?>");
        this.accountRisk = accountRisk;
    }

    public final String getPrice() {
        double priceValue;
        SymbolInfo symbolInfo;
        boolean useSign;
        int defaultsMask;
        if (Intrinsics.areEqual(marketOperation.getPrice(), BigDecimal.ZERO)) {
            if (isStop()) {
                double beginPrice = OrderExtensionsKt.getBeginPrice(getSymbolInfo(), marketOperation.getSide());
                long rounded = getSymbolInfo().toTicks(beginPrice);
                SymbolInfo info = getSymbolInfo();
                // A buy stop stands above the market and a sell stop below it.
                BigDecimal decimal = BigDecimal.valueOf(rounded
                        + (isSell() ? -AppSettings.AppSession.getDefaultOffset() : AppSettings.AppSession.getDefaultOffset()));
                Intrinsics.checkExpressionValueIsNotNull(decimal, "BigDecimal.valueOf(this)");
                priceValue = info.ticksToPoints(decimal).doubleValue();
                symbolInfo = getSymbolInfo();
                useSign = false;
                defaultsMask = 6;
            } else {
                symbolInfo = getSymbolInfo();
                priceValue = OrderExtensionsKt.getBeginPrice(getSymbolInfo(), marketOperation.getSide());
                useSign = true;
                defaultsMask = 4;
            }
        } else {
            symbolInfo = getSymbolInfo();
            priceValue = marketOperation.getPrice().doubleValue();
            useSign = true;
            defaultsMask = 4;
        }
        return symbolInfo.formatPrice(priceValue, useSign, true);
    }

    public void setStopLossLimitPrice(String stopLossLimitPrice) {
        Intrinsics.checkParameterIsNotNull(stopLossLimitPrice, "<set-?>");
        this.stopLossLimitPrice = stopLossLimitPrice;
        applyClosingOrders();
    }

    public final String getLastSL() {
        return lastSL;
    }

    public void setStopLossPrice(String stopLossPrice) {
        Intrinsics.checkParameterIsNotNull(stopLossPrice, "<set-?>");
        this.stopLossPrice = stopLossPrice;
        applyClosingOrders();
    }

    public final String getLastSLL() {
        return lastSLL;
    }

    public void setStopPrice(String stopPrice) {
        Intrinsics.checkParameterIsNotNull(stopPrice, "<set-?>");
        this.stopPrice = stopPrice;
    }

    public final String getLastTP() {
        return lastTP;
    }

    public void setTakeProfitPrice(String takeProfitPrice) {
        Intrinsics.checkParameterIsNotNull(takeProfitPrice, "<set-?>");
        this.takeProfitPrice = takeProfitPrice;
        applyClosingOrders();
    }

    public final String getLastTRSL() {
        return lastTRSL;
    }

    public void setTrOffsetPrice(String trOffsetPrice) {
        Intrinsics.checkParameterIsNotNull(trOffsetPrice, "<set-?>");
        this.trOffsetPrice = trOffsetPrice;
    }

    public final BigDecimal getAccRisk() {
        return accRisk;
    }

    public void setTrailingStopPrice(String trailingStopPrice) {
        Intrinsics.checkParameterIsNotNull(trailingStopPrice, "<set-?>");
        this.trailingStopPrice = trailingStopPrice;
    }

    public String getAccountRisk() {
        return accountRisk;
    }

    public final EAccountRiskType getAccountRiskType() {
        return accountRiskType;
    }

    public String getStopLossLimitPrice() {
        return stopLossLimitPrice;
    }

    public String getStopLossPrice() {
        return stopLossPrice;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getTakeProfitPrice() {
        return takeProfitPrice;
    }

    public String getTrOffsetPrice() {
        return trOffsetPrice;
    }

    public String getTrailingStopPrice() {
        return trailingStopPrice;
    }

    public int getValidity() {
        return validity;
    }

    public Date getExpireAtDate() {
        return expireAtDate;
    }

    public final int getOrderType() {
        return marketOperation.getOrderType();
    }

    public final boolean isSell() {
        return marketOperation.isSell();
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0006\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/lorrerel/view/main/marketOperation/MarketOpr$Companion;",
            "", "()V", "RISK_PERCENT_DEFAULT", "", "RISK_PERCENT_MAX", "RISK_PERCENT_POSTFIX", "",
            "RISK_PERCENT_PRECISION", "", "app_UOBRelease"})
    public static final class Companion {
        private Companion() {}

        public Companion(Object marker) {
            this();
        }
    }
}
