/*
 * Turns incoming field sets into typed messages and builds outgoing request messages. newMessage
 * reads the message type code from a field set and looks it up in a 1024-slot creator array that
 * the constructor fills. For the few codes that also have a decoder, the decoder builds the
 * message instead of the creator, and the field set is then attached to whichever result comes
 * back. Unknown or out-of-range codes yield a plain PFixAbstractMessage. The Companion holds one
 * lazily created shared factory, plus static helpers that stamp a code and request id on a new
 * message and fill it from field-value pairs and repeated groups.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.coder.*;
import java.util.HashMap;

/**
 * [MessageFactory] class used for [PFixAbstractMessage] generation.
 */
public final class MessageFactory {
  /**
   * Cached shared factory: it is set on the first Companion.getInstance call and returned by every
   * later call.
   */
  private static MessageFactory instance;
  /**
   * Callers reach getInstance and the request builders through this static holder; its private
   * constructor makes this field the only Companion instance.
   */
  public static final Companion Companion = new Companion();
  public MessageFactory() {
    // Instance field initializers run right after this super call, so factories and decoders
    // already exist when the registrations below write into them, even though they are declared
    // further down.
    super();
    // Register one creator per message code.
    factories[72]=new MessageFactory$1();
    // Each array index is the wire code, so every registered code must stay below 1024. If a slot
    // were written twice, only the last creator assigned to it would remain.
    factories[40]=new MessageFactory$12();
    factories[42]=new MessageFactory$23();
    factories[73]=new MessageFactory$34();
    factories[46]=new MessageFactory$45();
    factories[47]=new MessageFactory$56();
    factories[49]=new MessageFactory$67();
    factories[71]=new MessageFactory$78();
    factories[51]=new MessageFactory$89();
    factories[52]=new MessageFactory$2();
    factories[53]=new MessageFactory$3();
    factories[54]=new MessageFactory$4();
    factories[56]=new MessageFactory$5();
    factories[62]=new MessageFactory$6();
    factories[63]=new MessageFactory$7();
    factories[57]=new MessageFactory$8();
    factories[58]=new MessageFactory$9();
    factories[61]=new MessageFactory$10();
    factories[64]=new MessageFactory$11();
    factories[440]=new MessageFactory$13();
    factories[65]=new MessageFactory$14();
    factories[68]=new MessageFactory$15();
    factories[69]=new MessageFactory$16();
    factories[472]=new MessageFactory$17();
    factories[473]=new MessageFactory$18();
    factories[13]=new MessageFactory$19();
    factories[443]=new MessageFactory$20();
    factories[74]=new MessageFactory$21();
    factories[14]=new MessageFactory$22();
    factories[75]=new MessageFactory$24();
    factories[401]=new MessageFactory$25();
    factories[402]=new MessageFactory$26();
    factories[403]=new MessageFactory$27();
    factories[404]=new MessageFactory$28();
    factories[85]=new MessageFactory$29();
    factories[76]=new MessageFactory$30();
    factories[87]=new MessageFactory$31();
    factories[418]=new MessageFactory$32();
    factories[420]=new MessageFactory$33();
    factories[114]=new MessageFactory$35();
    factories[113]=new MessageFactory$36();
    factories[428]=new MessageFactory$37();
    factories[433]=new MessageFactory$38();
    factories[84]=new MessageFactory$39();
    factories[438]=new MessageFactory$40();
    factories[439]=new MessageFactory$41();
    factories[442]=new MessageFactory$42();
    factories[432]=new MessageFactory$43();
    factories[444]=new MessageFactory$44();
    factories[121]=new MessageFactory$46();
    factories[451]=new MessageFactory$47();
    factories[450]=new MessageFactory$48();
    factories[96]=new MessageFactory$49();
    factories[99]=new MessageFactory$50();
    factories[100]=new MessageFactory$51();
    factories[97]=new MessageFactory$52();
    factories[98]=new MessageFactory$53();
    factories[94]=new MessageFactory$54();
    factories[95]=new MessageFactory$55();
    factories[101]=new MessageFactory$57();
    factories[122]=new MessageFactory$58();
    factories[123]=new MessageFactory$59();
    factories[470]=new MessageFactory$60();
    factories[471]=new MessageFactory$61();
    factories[1]=new MessageFactory$62();
    factories[2]=new MessageFactory$63();
    factories[478]=new MessageFactory$64();
    factories[477]=new MessageFactory$65();
    factories[463]=new MessageFactory$66();
    factories[464]=new MessageFactory$68();
    factories[469]=new MessageFactory$69();
    factories[466]=new MessageFactory$70();
    factories[467]=new MessageFactory$71();
    factories[468]=new MessageFactory$72();
    factories[479]=new MessageFactory$73();
    factories[480]=new MessageFactory$74();
    factories[481]=new MessageFactory$75();
    factories[124]=new MessageFactory$76();
    factories[483]=new MessageFactory$77();
    factories[484]=new MessageFactory$79();
    factories[485]=new MessageFactory$80();
    factories[486]=new MessageFactory$81();
    factories[489]=new MessageFactory$82();
    factories[490]=new MessageFactory$83();
    factories[125]=new MessageFactory$84();
    factories[126]=new MessageFactory$85();
    factories[127]=new MessageFactory$86();
    factories[128]=new MessageFactory$87();
    factories[129]=new MessageFactory$88();
    factories[130]=new MessageFactory$90();
    factories[409]=new MessageFactory$91();
    // The slot is chosen by the message class's own CODE constant. The constructor reference acts
    // as a MessageCreator whose newInstance calls the no-argument constructor, giving a fresh
    // message on each call.
    factories[com.lorrerel.profinanceapi.pfix.messages.QuoteHistoryMessage.CODE]=com.lorrerel.profinanceapi.pfix.messages.QuoteHistoryMessage::new;
    factories[77]=com.lorrerel.profinanceapi.pfix.messages.OrderMessage::new;
    factories[131]=com.lorrerel.profinanceapi.pfix.messages.NewsMessage::new;
    factories[78]=com.lorrerel.profinanceapi.pfix.messages.MarginCheckMessage::new;
    factories[506]=com.lorrerel.profinanceapi.pfix.messages.ServerTextMessage::new;
    factories[132]=com.lorrerel.profinanceapi.pfix.messages.AlertMessage::new;
    // A decoder only runs for a code whose creator slot is also filled, because newMessage rejects
    // empty slots first. Code 49 has both, so its message is built here, not by MessageFactory$67.
    // Keys are Short, which matches the boxed short that newMessage looks up.
    decoders.put((short)49,new RouteMessageDecoder());
    decoders.put((short)84,new PFixCrossRatePlanMessageDecoder());
    decoders.put((short)85,new PammStatusMessageDecoder());
    factories[com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage.CODE]=com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage::new;
    // InstrumentListResponseMessage gets both a creator, so its slot passes the check in
    // newMessage, and a decoder keyed by the same CODE narrowed to short. The decoder is what
    // actually builds the message.
    decoders.put((short)com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage.CODE,new InstrumentListResponseDecoder());
  }
  /**
   * Add to array your message creator.
   */
  private final MessageCreator[] factories =new MessageCreator[1024];
  /**
   * Codes whose message is built from the field set by a decoder.
   */
  private final HashMap<Short,AbstractMessageDecoder> decoders =new HashMap<>();
  /**
   * Creates new instance of corresponding [PFixAbstractMessage].
   * @param fieldSet [PFixFieldSet] used for creating message
   * @return [PFixAbstractMessage] or an empty [PFixAbstractMessage] if no creator is registered for the code
   */
  public final PFixAbstractMessage newMessage(PFixFieldSet fieldSet){
    // The type field is read as any Number and narrowed to short, which suits both the array index
    // and the Short keys of decoders. A value above the short range wraps; for example, 65608
    // becomes 72.
    short code=((Number)(Number)fieldSet.getValue((PFixField)PFixField.MESSAGE_TYPE)).shortValue();
    // A negative code, a code of 1024 or more, or an unregistered code such as 600 gets an empty
    // message instead of an exception. Checking the bounds before indexing keeps the array access
    // valid.
    if(code<0||code>=factories.length||factories[code]==null)
      return new PFixAbstractMessage();
    // Autoboxing the short yields a Short key, so only entries stored with a short key can match.
    AbstractMessageDecoder decoder=decoders.get(code);
    if(decoder!=null){
      // The decoder builds the message from the whole field set. Its result is cast and then given
      // the same field set, just as the creator path does.
      PFixAbstractMessage decoded=(PFixAbstractMessage)decoder.decode(fieldSet);
      decoded.setFieldSet(fieldSet);
      return decoded;
    }
    // Code 72 lands here: it has no decoder, so MessageFactory$1 returns a fresh
    // PFixMessageType72.
    PFixAbstractMessage result=factories[code].newInstance();
    if(result!=null){
      result.setFieldSet(fieldSet);
    }
    // A creator that returns null still yields an empty message, so no path through this method
    // returns null.
    return (result==null)?new PFixAbstractMessage():result;
  }
  /**
   * Creates a fresh message for one message code.
   */
  interface MessageCreator{
    /**
     * Each implementation shown builds a new message per call. This matters because newMessage
     * attaches the incoming field set to whatever comes back.
     */
    public PFixAbstractMessage newInstance();
  }
  public static final class Companion{
    private Companion(){
      super();
    }
    /**
     * Lazily creates the factory on first use and stores it in MessageFactory.instance; later
     * calls return that same object.
     */
    public final MessageFactory getInstance(){
      MessageFactory result=MessageFactory.instance;
      if(result!=null){
        return result;
      }
      MessageFactory answer=new MessageFactory();
      MessageFactory.instance=answer;
      return answer;
    }
    /**
     * Outbound requests: codes 3 hello, 4 logon, 400 password recovery key, 405 recovery with the key
     * (both answered by 402), 445 login verification (answered by 444), 501-535 the requests below.
     */
    public static PFixAbstractMessage createRequest(int code, Integer requestId){
      // Starts from an empty message and writes only two fields: the type, stored as a short like
      // the code newMessage reads back, and the request id, which may be null.
      PFixAbstractMessage message=new PFixAbstractMessage();
      message.getFieldSet().setValue(PFixField.MESSAGE_TYPE,(short)code);
      message.getFieldSet().setValue(PFixField.FIELD_REQUEST_ID,requestId);
      return message;
    }
    public static PFixAbstractMessage createHelloRequest(int requestId){
      // Uses the caller's id rather than a generated one.
      return createRequest(3,requestId);
    }
    public static PFixAbstractMessage createVerificationMessage(String login){
      // Always draws a fresh id from IdGenerator; the login is the only other field set.
      PFixAbstractMessage message=createRequest(445,com.lorrerel.profinanceapi.utils.IdGenerator.nextId());
      message.getFieldSet().setValue(PFixField.FIELD_LOGIN,login);
      return message;
    }
    public static PFixAbstractMessage createRecoverPasswordMessage(int requestId,String login,String email){
      PFixAbstractMessage message=createRequest(400,requestId);
      message.getFieldSet().setValue(PFixField.FIELD_LOGIN,login);
      message.getFieldSet().setValue(PFixField.FIELD_EMAIL,email);
      return message;
    }
    public static PFixAbstractMessage createRecoveryPasswordRequest(int requestId,String login,String key,String newPassword){
      PFixAbstractMessage message=createRequest(405,requestId);
      message.getFieldSet().setValue(PFixField.FIELD_LOGIN,login);
      message.getFieldSet().setValue(PFixField.FIELD_KEY,key);
      message.getFieldSet().setValue(PFixField.FIELD_NEW_PASSWORD,newPassword);
      return message;
    }
    /**
     * A request of the code with a fresh id and the given (field, value) pairs; lists go as groups of
     * FIELD_ID / FIELD_NAME / FIELD_TEXT entries (route ids 81, type ids 65, exchanges 66, texts 83).
     */
    private static PFixAbstractMessage create(int code,Integer requestId,Object... pairs){
      // A null requestId draws a fresh id from IdGenerator, while a given one, such as the
      // uniqCode in createPasswordChangeRequest, is used unchanged.
      PFixAbstractMessage message=createRequest(code,requestId!=null?requestId:com.lorrerel.profinanceapi.utils.IdGenerator.nextId());
      // Pairs are read two at a time, so the array must have even length with a PFixField at each
      // even index. For example, (FIELD_ROUTE_ID, 5, FIELD_TRADABLE_ID, 9L) sets two fields.
      for(int i=0;i<pairs.length;i+=2){
        message.getFieldSet().setValue((PFixField)pairs[i],pairs[i+1]);
      }
      return message;
    }
    private static PFixAbstractMessage addGroup(PFixAbstractMessage message,int groupId,PFixField field,Iterable<?> values){
      // Each value becomes its own one-field entry, added under groupId in iteration order. An
      // empty collection adds no entries, but the message is still returned.
      for(Object value:values){
        PFixFieldSet entry=new PFixFieldSet();
        entry.setValue(field,value);
        message.getFieldSet().addGroup(groupId,entry);
      }
      return message;
    }
    /**
     * Boxes an int array into a list so that route ids can pass through addGroup's Iterable
     * parameter.
     */
    private static java.util.List<Integer> ids(int[] values){
      java.util.List<Integer> list=new java.util.ArrayList<>();
      for(int value:values){
        list.add(value);
      }
      return list;
    }
    /**
     * The builders below pass null, so create assigns a fresh id, unless they take a request id
     * parameter of their own.
     */
    public static PFixAbstractMessage createTradingSignalSeenMessage(long signalID){
      return create(501,null,PFixField.FIELD_IDEA_ID,signalID);
    }
    public static PFixAbstractMessage createOneTimePasswordRequest(){
      return create(502,null);
    }
    public static PFixAbstractMessage createSubscribeForCrossesMessage(byte subscribeAction){
      return create(503,null,PFixField.FIELD_SUBSCRIBE_ACTION,subscribeAction);
    }
    public static PFixAbstractMessage createAccountOperationRequestMessage(int accountId,int assetID,java.math.BigDecimal amount,String basis,boolean isMultiasset){
      // The amount is sent as plain text, so a BigDecimal such as 1E+3 goes out as 1000 rather
      // than in exponent form.
      return create(504,null,PFixField.FIELD_ACCOUNT_ID,accountId,PFixField.FIELD_ASSET_ID,assetID,PFixField.FIELD_AMOUNT,amount.toPlainString(),PFixField.FIELD_TEXT,basis,PFixField.FIELD_IS_MULTIASSET,isMultiasset);
    }
    public static PFixAbstractMessage createSnapshotRequestMessage(int routeID,long tradableID){
      return create(505,null,PFixField.FIELD_ROUTE_ID,routeID,PFixField.FIELD_TRADABLE_ID,tradableID);
    }
    public static PFixAbstractMessage createTextMessage(int type,String body,int senderId,int targetId,int groupID,long time){
      return create(506,null,PFixField.FIELD_TYPE,type,PFixField.FIELD_TEXT,body,PFixField.FIELD_SENDER_ID,senderId,PFixField.FIELD_TARGET_ID,targetId,PFixField.FIELD_GROUP_ID,groupID,PFixField.FIELD_TIME,time);
    }
    public static PFixAbstractMessage createNewsRequest(int state,int[] routes,Long start,Long end){
      // Start and end may be null and are passed on as they are. Each route id becomes a FIELD_ID
      // entry in group 81.
      return addGroup(create(507,null,PFixField.FIELD_STATE,state,PFixField.FIELD_START_TIME,start,PFixField.FIELD_END_TIME,end),81,PFixField.FIELD_ID,ids(routes));
    }
    public static PFixAbstractMessage createTradableInstrumentRequest(long tradableID,int routeID){
      return create(508,null,PFixField.FIELD_TRADABLE_ID,tradableID,PFixField.FIELD_ROUTE_ID,routeID);
    }
    public static PFixAbstractMessage createBrokerResponseCaseMessage(long messageId,String answer){
      return create(509,null,PFixField.FIELD_ID,messageId,PFixField.FIELD_TEXT,answer);
    }
    public static PFixAbstractMessage createPasswordChangeRequest(int userId,String oldPassword,String newPassword,String verificationPassword,int uniqCode){
      // uniqCode takes the place of the request id here.
      return create(510,uniqCode,PFixField.FIELD_USER_ID,userId,PFixField.FIELD_PASSWORD,oldPassword,PFixField.FIELD_NEW_PASSWORD,newPassword,PFixField.FIELD_VERIFICATION_PASSWORD,verificationPassword);
    }
    public static PFixAbstractMessage createTradingPasswordChangeRequest(String oldPassword,String newPassword){
      return create(511,null,PFixField.FIELD_PASSWORD,oldPassword,PFixField.FIELD_NEW_PASSWORD,newPassword);
    }
    public static PFixAbstractMessage createPortfolioModelRequestMessage(Integer requestId){
      return create(512,requestId);
    }
    public static PFixAbstractMessage createInstrumentRequest(Integer requestId,int instrumentID){
      return create(513,requestId,PFixField.FIELD_INSTRUMENT_ID,instrumentID);
    }
    public static PFixAbstractMessage createReportGroupRequestMessage(String start,String end,int requestId,int reportId,String account,String userId,String assetId,String localizationKey){
      return create(514,requestId,PFixField.FIELD_START_TIME,start,PFixField.FIELD_END_TIME,end,PFixField.FIELD_REPORT_ID,reportId,PFixField.FIELD_ACCOUNT_ID,account,PFixField.FIELD_USER_ID,userId,PFixField.FIELD_ASSET_ID,assetId,PFixField.FIELD_LANGUAGE,localizationKey);
    }
    public static PFixAbstractMessage createInstrumentListRequest(String name,java.util.ArrayList<Integer> instrumentTypes,java.util.ArrayList<String> exchanges,boolean fixedList,String localization,int requestId,String assetName){
      PFixAbstractMessage message=create(515,requestId,PFixField.FIELD_NAME,name,PFixField.FIELD_FIXED_LIST,fixedList,PFixField.FIELD_LANGUAGE,localization,PFixField.FIELD_ASSET_NAME,assetName);
      // Instrument types are added as FIELD_ID entries in group 65, and then exchanges as
      // FIELD_NAME entries in group 66.
      return addGroup(addGroup(message,65,PFixField.FIELD_ID,instrumentTypes),66,PFixField.FIELD_NAME,exchanges);
    }
    public static PFixAbstractMessage createInformationMessage(String msgType,String[] content,long timeStamp){
      // Arrays.asList keeps the content order, so the texts appear in group 83 in array order.
      return addGroup(create(516,null,PFixField.FIELD_TYPE,msgType,PFixField.FIELD_TIMESTAMP,timeStamp),83,PFixField.FIELD_TEXT,java.util.Arrays.asList(content));
    }
    public static PFixAbstractMessage createNewsSubscribeRequest(int[] routes,byte subscribeAction){
      // Shares group 81 for route ids with createNewsRequest; the action byte is the only plain
      // field.
      return addGroup(create(517,null,PFixField.FIELD_SUBSCRIBE_ACTION,subscribeAction),81,PFixField.FIELD_ID,ids(routes));
    }
    public static PFixAbstractMessage createTradingSignalMessageRequest(){
      return create(518,null);
    }
    public static PFixAbstractMessage createPortfolioStatisticsRequest(int requestId,com.lorrerel.profinanceapi.records.Account account,com.lorrerel.profinanceapi.enums.PortfolioStatisticsType type,Long startTime,Long endTime,Long tradableID,Integer routeID){
      // Enums are sent as ordinals here and in the other builders, so reordering the constants of
      // those enum types changes the numbers sent. Null times, tradable id or route id are passed
      // on as null.
      return create(519,requestId,PFixField.FIELD_ACCOUNT_ID,account.getAccountId(),PFixField.FIELD_TYPE,type.ordinal(),PFixField.FIELD_START_TIME,startTime,PFixField.FIELD_END_TIME,endTime,PFixField.FIELD_TRADABLE_ID,tradableID,PFixField.FIELD_ROUTE_ID,routeID);
    }
    public static PFixAbstractMessage createSubscriptionStrategyMessageRequest(long systemID,com.lorrerel.profinanceapi.models.enums.ETradingStrategySubscriptionStatus status){
      return create(520,null,PFixField.FIELD_ID,systemID,PFixField.FIELD_STATUS,status.ordinal());
    }
    public static PFixAbstractMessage createControlCommandAlertMessage(long alertID,com.lorrerel.profinanceapi.models.enums.EAlertCommand alertCommand){
      return create(521,null,PFixField.FIELD_ID,alertID,PFixField.FIELD_TYPE,alertCommand.ordinal());
    }
    public static PFixAbstractMessage createPositionModifyRequest(com.lorrerel.profinanceapi.records.Position position){
      return create(522,null,PFixField.FIELD_POSITION_ID,position.getPositionID(),PFixField.FIELD_ACCOUNT_ID,position.getAccountID(),PFixField.FIELD_STOP_LOSS_ORDER_ID,position.getStopLossOrderID(),PFixField.FIELD_TAKE_PROFIT_ORDER_ID,position.getTakeProfitOrderID(),PFixField.FIELD_PRODUCT_TYPE,position.getProductType().ordinal());
    }
    public static PFixAbstractMessage createExerciseRequestMessage(com.lorrerel.profinanceapi.records.Position position,com.lorrerel.profinanceapi.enums.ExerciseStatus exerciseStatus){
      return create(523,null,PFixField.FIELD_POSITION_ID,position.getPositionID(),PFixField.FIELD_ACCOUNT_ID,position.getAccountID(),PFixField.FIELD_STATUS,exerciseStatus.ordinal());
    }
    public static PFixAbstractMessage createQuoteHistoryRequest(com.lorrerel.profinanceapi.records.QuoteHistoryParam param,com.lorrerel.profinanceapi.records.Account account,int routeId,String sessionId){
      return create(524,null,PFixField.FIELD_ROUTE_ID,routeId,PFixField.FIELD_INSTRUMENT_ID,param.getInstrument().getInstrumentId(),PFixField.FIELD_ACCOUNT_ID,account.getAccountId(),PFixField.FIELD_SESSION_ID,sessionId,PFixField.FIELD_PERIOD,param.getPeriod());
    }
    private static PFixAbstractMessage alert(int code,com.lorrerel.profinanceapi.records.Alert alert){
      com.lorrerel.profinanceapi.models.keys.SymbolID symbolId=alert.getSymbolId();
      // A missing symbol id sends null route and instrument ids instead of failing.
      return create(code,null,PFixField.FIELD_ID,alert.getAlertId(),PFixField.FIELD_ACCOUNT_ID,alert.getAccountId(),PFixField.FIELD_TEXT,alert.getMessage(),PFixField.FIELD_EXPIRY,alert.getExpirationTime(),
        PFixField.FIELD_ROUTE_ID,symbolId!=null?symbolId.getRouteId():null,PFixField.FIELD_INSTRUMENT_ID,symbolId!=null?symbolId.getInstrumentId():null,
        PFixField.FIELD_CONDITION,alert.getCondition().ordinal(),PFixField.FIELD_PRICE,alert.getValue(),PFixField.FIELD_IMPORTANCE,alert.getImportance().ordinal());
    }
    public static PFixAbstractMessage createAlertMessage(com.lorrerel.profinanceapi.records.Alert alert){
      return alert(525,alert);
    }
    /**
     * The same alert fields are sent under 525 for a new alert and under 526 for a replacement.
     */
    public static PFixAbstractMessage createReplaceAlertMessage(com.lorrerel.profinanceapi.records.Alert alert){
      return alert(526,alert);
    }
    public static PFixAbstractMessage createOrderRequest(com.lorrerel.profinanceapi.records.Order order){
      // Built by OrderModifyRequest with code 527 passed in, unlike createOrderModifyRequest,
      // which uses the one-argument constructor.
      return new com.lorrerel.profinanceapi.pfix.messages.OrderModifyRequest(527,order);
    }
    public static PFixAbstractMessage createOrderCancelRequest(com.lorrerel.profinanceapi.records.Order order,int panelId){
      return create(528,null,PFixField.FIELD_ORDER_ID,order.getOrderID(),PFixField.FIELD_ACCOUNT_ID,order.getAccountID(),PFixField.FIELD_PANEL_ID,panelId);
    }
    public static PFixAbstractMessage createOrderModifyRequest(com.lorrerel.profinanceapi.records.Order order){
      return new com.lorrerel.profinanceapi.pfix.messages.OrderModifyRequest(order);
    }
    /** The bean's route, instrument and level, with the action: 0 subscribe, 1 unsubscribe. */
    public static PFixAbstractMessage createSubscribeInstrumentMessage(Integer requestId,com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean bean,byte subscribeAction){
      PFixAbstractMessage message=create(530,requestId,PFixField.FIELD_SUBSCRIBE_ACTION,subscribeAction);
      // The bean's values are copied after the action is set, so any field the bean also holds,
      // the action included, takes the bean's value.
      message.getFieldSet().getValues().putAll(bean.getValues());
      return message;
    }
    public static PFixAbstractMessage createTradePasswordRequest(String password,long cryptoType,com.lorrerel.profinanceapi.enums.ExtResource extResource){
      // A null extResource leaves the type field null.
      return create(531,null,PFixField.FIELD_PASSWORD,password,PFixField.FIELD_CRYPTO_TYPE,cryptoType,PFixField.FIELD_TYPE,extResource!=null?extResource.ordinal():null);
    }
    public static PFixAbstractMessage createProductHistoryRequest(int requestId,long startTime,long endTime){
      return create(532,requestId,PFixField.FIELD_START_TIME,startTime,PFixField.FIELD_END_TIME,endTime);
    }
    public static PFixAbstractMessage createProductDocumentRequest(int productId){
      return create(533,null,PFixField.FIELD_PRODUCT_ID,productId);
    }
  }
}
