package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.request.RequestManager;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.models.events.ProductDetailsEvent;
import com.lorrerel.profinanceapi.models.events.ProductDocumentsEvent;
import com.lorrerel.profinanceapi.models.events.ProductStatusEvent;
import com.lorrerel.profinanceapi.models.events.ProductSubscriptionsEvent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.profinanceapi.records.ProductDocumentInfo;
import com.lorrerel.profinanceapi.models.records.ProductRequest;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.group.DocumentGroup;
import com.lorrerel.profinanceapi.pfix.group.ProductDocumentGroup;
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductDocument;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductSubscriptionManagement;
import com.lorrerel.profinanceapi.utils.IdGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0^\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J5\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00042%\b\u0002\u0010\f\u001a\u001f\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\n\u0018\u00010\rJ5\u0010\u0011\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00042%\b\u0002\u0010\f\u001a\u001f\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\n\u0018\u00010\rJ\u0016\u0010\u0012\u001a\u00020\n2\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0014J\u0010\u0010\u0016\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J\u000e\u0010\u0019\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u001aJ\u000e\u0010\u001b\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u001cJ\u000e\u0010\u001d\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u0018J\u0010\u0010\u001e\u001a\u00020\n2\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J\u000e\u0010\u001f\u001a\u00020\n2\u0006\u0010 \u001a\u00020!JC\u0010\"\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00042\f\u0010#\u001a\b\u0012\u0004\u0012\u00020$0\u00072%\b\u0002\u0010\f\u001a\u001f\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\n\u0018\u00010\rJ5\u0010%\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00042%\b\u0002\u0010\f\u001a\u001f\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u000e\u0012\b\b\u000f\u0012\u0004\b\b(\u0010\u0012\u0004\u0012\u00020\n\u0018\u00010\rR\u0012\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0005R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006&", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/ProductBox;",
        "", "()V", "historyRequestId", "", "Ljava/lang/Integer;", "historyRequests", "",
        "Lcom/lorrerel/profinanceapi/models/records/ProductRequest;", "cancelRequest", "", "productId", "onDone",
        "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "requestId", "documentRequest", "historyRequest",
        "startTime", "", "endTime", "historyRequestProcess", "message",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixProductSubscriptionManagement;",
        "productDocumentsProcess", "Lcom/lorrerel/profinanceapi/pfix/messages/PFixProductDocument;",
        "productMessageProcess", "Lcom/lorrerel/profinanceapi/pfix/messages/PFixProductMessage;",
        "productSubscriptionManagementProcess", "productSubscriptionProcess", "reSubscribeProduct", "product",
        "Lcom/lorrerel/profinanceapi/models/records/Product;", "subscribeToProduct", "documents",
        "Lcom/lorrerel/profinanceapi/models/records/ProductDocument;", "unsubscribeFromProduct",
        "ProfinanceApi_release"})
public final class ProductBox {
    private Integer historyRequestId;
    private final List<ProductRequest> historyRequests = new ArrayList<>();

    // Bit 2 of the mask means onDone was left out and defaults to null.
    public static void unsubscribeFromProduct$default(ProductBox box, int productId, Function1 onDone, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            onDone = (Function1) null;
        }
        box.unsubscribeFromProduct(productId, onDone);
    }

    // Bit 4 of the mask means onDone was left out and defaults to null.
    public static void subscribeToProduct$default(ProductBox box, int productId, List documents, Function1 onDone, int defaultMask, Object marker) {
        if ((defaultMask & 4) != 0) {
            onDone = (Function1) null;
        }
        box.subscribeToProduct(productId, documents, onDone);
    }

    public static void documentRequest$default(ProductBox box, int productId, Function1 onDone, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            onDone = (Function1) null;
        }
        box.documentRequest(productId, onDone);
    }

    public static void cancelRequest$default(ProductBox box, int productId, Function1 onDone, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            onDone = (Function1) null;
        }
        box.cancelRequest(productId, onDone);
    }

    private final void productSubscriptionProcess(PFixProductSubscriptionManagement message) {
        Product product = ServerApi.Companion.getRepositoryManager().getSecondaryRepository().getProducts().get(Integer.valueOf(message.getProductId()));
        if (product != null) {
            product.setProductId(message.getProductId());
            product.setRequestType(message.getRequestType());
            product.setRequestStatus(message.getRequestStatus());
            Long lastRequestTime = message.getLastRequestTime();
            product.setLastRequestTime(lastRequestTime != null ? new Date(lastRequestTime.longValue()) : (Date) null);
            ServerApi.Companion.getRepositoryManager().getSecondaryRepository().getProducts().put(Integer.valueOf(message.getProductId()), product);
            if (product.getRequestStatus() == ProductRequestStatus.APPROVED && ServerApi.Companion.getSession().getState() == 2) {
                reSubscribeProduct(product);
            }
            ServerApi.Companion.getEventBus().post(new ProductStatusEvent(product.getProductId()));
        }
    }

    private final void historyRequestProcess(PFixProductSubscriptionManagement message) {
        Product product = ServerApi.Companion.getRepositoryManager().getPrimaryRepository().getProducts().get(Integer.valueOf(message.getProductId()));
        if (product != null) {
            Long lastRequestTime = message.getLastRequestTime();
            this.historyRequests.add(new ProductRequest(message.getProductId(), product.getName(), message.getRequestType(), message.getRequestStatus(), lastRequestTime != null ? new Date(lastRequestTime.longValue()) : new Date(), false, 32, null));
        }
        if (message.isLast()) {
            ServerApi.Companion.getEventBus().post(new ProductSubscriptionsEvent(this.historyRequests));
        }
    }

    public final void unsubscribeFromProduct(int productId, Function1<? super Integer, Unit> onDone) {
        ServerApi.Companion.getRequestManager().sendProductSubscriptionRequest(productId, ProductRequestType.UNSUBSCRIBE, new ArrayList<>(), onDone);
    }

    public final void subscribeToProduct(int productId, List<ProductDocument> documents, Function1<? super Integer, Unit> onDone) {
        Intrinsics.checkParameterIsNotNull(documents, "documents");
        RequestManager requestManager = ServerApi.Companion.getRequestManager();
        ProductRequestType requestType = ProductRequestType.SUBSCRIBE;
        Collection<DocumentGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (ProductDocument document : documents) {
            DocumentGroup group = new DocumentGroup();
            group.setId(document.getId());
            group.setContent(document.getContent());
            group.setName(document.getName());
            groups.add(group);
        }
        requestManager.sendProductSubscriptionRequest(productId, requestType, CollectionsKt.toMutableList(groups), onDone);
    }

    public final void documentRequest(int productId, Function1<? super Integer, Unit> onDone) {
        ServerApi.Companion.getRequestManager().sendPortfolioModelRequest(productId, onDone);
    }

    public final void cancelRequest(int productId, Function1<? super Integer, Unit> onDone) {
        ServerApi.Companion.getRequestManager().sendProductSubscriptionRequest(productId, ProductRequestType.CANCEL, new ArrayList<>(), onDone);
    }

    // Answers to the pending history request are collected; all others update the product.
    public final void productSubscriptionManagementProcess(PFixProductSubscriptionManagement message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        int requestId = message.getRequestId();
        Integer historyId = this.historyRequestId;
        if (historyId == null || requestId != historyId.intValue()) {
            productSubscriptionProcess(message);
        } else {
            historyRequestProcess(message);
        }
    }

    public final void productMessageProcess(PFixProductMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Product it = ServerApi.Companion.getRepositoryManager().getSecondaryRepository().getProducts().get(Integer.valueOf(message.getProductId()));
        if (it == null) {
            it = new Product();
        }
        it.setProductId(message.getProductId());
        Integer currencyId = message.getCurrencyId();
        it.setCurrencyId(currencyId != null ? currencyId : it.getCurrencyId());
        String name = message.getName();
        it.setName(name != null ? name : it.getName());
        String category = message.getCategory();
        it.setCategory(category != null ? category : it.getCategory());
        String description = message.getDescription();
        it.setDescription(description != null ? description : it.getDescription());
        Double nonProPrice = message.getProductNonProPrice();
        it.setProductNonProPrice(nonProPrice != null ? nonProPrice : it.getProductNonProPrice());
        Double proPrice = message.getProductProPrice();
        it.setProductProPrice(proPrice != null ? proPrice : it.getProductProPrice());
        Boolean hasDocuments = message.getProductHasDocuments();
        it.setProductHasDocuments(hasDocuments != null ? hasDocuments.booleanValue() : it.getProductHasDocuments());
        byte[] image = message.getProductImage();
        it.setProductImage(image != null ? image : it.getProductImage());
        List<ProductDocumentGroup> definitionGroups = message.getProductDefinitions();
        List<ProductDocumentInfo> definitions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(definitionGroups, 10));
        for (ProductDocumentGroup group : definitionGroups) {
            definitions.add(new ProductDocumentInfo(group.getId(), group.getName(), group.getDescription(), group.getValue()));
        }
        it.setProductDefinition(definitions);
        ServerApi.Companion.getRepositoryManager().getSecondaryRepository().getProducts().put(Integer.valueOf(message.getProductId()), it);
        ServerApi.Companion.getEventBus().post(new ProductDetailsEvent(it.getProductId()));
    }

    public final void productDocumentsProcess(PFixProductDocument message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        List<DocumentGroup> groups = message.getDocuments();
        List<ProductDocument> documents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (DocumentGroup group : groups) {
            documents.add(new ProductDocument(group.getId(), group.getName(), group.getContent()));
        }
        ServerApi.Companion.getEventBus().post(new ProductDocumentsEvent(documents));
    }

    public final void historyRequest(long startTime, long endTime) {
        int id = IdGenerator.nextId();
        this.historyRequestId = Integer.valueOf(id);
        this.historyRequests.clear();
        ServerApi.Companion.getRequestManager().sendPeriodRequest(id, startTime, endTime);
    }

    public final void reSubscribeProduct(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        Set result = new LinkedHashSet();
        for (SubscribeGroupBean bean : ServerApi.Companion.getRepositoryManager().getPrimaryRepository().getSubscribedInstruments().values()) {
            PFixConnector connector = ServerApi.Companion.getSession().getConnector();
            ConcurrentHashMap<Integer, HashSet<Integer>> routes = connector != null ? connector.getInstrumentRoutes() : null;
            if (routes != null) {
                HashSet<Integer> keyIds = routes.get(bean.getInstrumentId());
                if (keyIds != null) {
                    for (Integer keyId : keyIds) {
                        SymbolID ID = new SymbolID(keyId.intValue(), bean.getSymbol(), false, 0);
                        SymbolInfo it = ServerApi.Companion.getRepositoryManager().getPrimaryRepository().getSymbols().get(ID);
                        if (it != null) {
                            if (!product.checkSymbol(it)) {
                                it = null;
                            }
                            if (it != null) {
                                result.add(bean);
                            }
                        }
                    }
                }
            }
        }
        ServerApi.Companion.getRepositoryManager().getSubscriptionManager().unsubscribeInstruments(CollectionsKt.l((Iterable) result));
        ServerApi.Companion.getRepositoryManager().getSubscriptionManager().subscribeInstruments(CollectionsKt.l((Iterable) result));
    }
}
