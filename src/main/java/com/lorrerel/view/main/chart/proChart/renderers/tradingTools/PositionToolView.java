/*
 * Represents an open position as a draggable tool on the pro chart, reading its side, price and
 * order type from the attached market operation. When the user edits the attached stop-loss and
 * take-profit tools, generateModifyOperation turns their prices into a modified copy of the
 * position. It returns that copy only if it differs from the original. Cancel permission is
 * decided by OrderValidator, and closing is handed to the shared TradingToolsRenderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.tradingTools;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorrerel.profinanceapi.messagefactory.AssetInfo;
import com.lorrerel.profinanceapi.enums.OffsetType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.Descriptions;
import com.lorrerel.utils.side.DashStyle;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer;

import java.math.BigDecimal;

public final class PositionToolView
  extends OrderToolView
{
  /**
   * Icon returned by getLeftImage; it is resolved once per instance from the view's context.
   */
  private final Drawable toolsPositionImage = AppCompatResources.getDrawable(getContext(), R.drawable.ic_trade_tools_position);
  private boolean allowModify;
  private DashStyle dashStyle = DashStyle.SOLID;
  
  public PositionToolView(MarketOperation marketOperation, TradingToolsRenderer renderer)
  {
    super(marketOperation, renderer);
  }
  
  @Override
  public int getOrderType()
  {
    // Falls back to order type 1 when no market operation is attached.
    MarketOperation operation = getMarketOperation();
    if (operation != null) {
      return operation.getOrderType();
    }
    return 1;
  }
  
  @Override
  public Drawable getLeftImage()
  {
    return toolsPositionImage;
  }
  
  @Override
  public boolean getAllowModify()
  {
    return allowModify;
  }
  
  /**
   * Builds a copy of the position with stop loss and take profit taken from the tools,
   * or returns null when the copy does not differ from the position.
   */
  @Override
  public MarketOperation generateModifyOperation()
  {
    // Nothing is built unless the operation is a Position that has symbol info, which is needed
    // both for new orders and for price rounding.
    MarketOperation operation = getMarketOperation();
    Position position = (operation instanceof Position) ? (Position) operation : null;
    SymbolInfo symbolInfo;
    if (position != null) {
      symbolInfo = position.getSymbolInfo();
    } else {
      symbolInfo = null;
    }
    if ((position != null) && (symbolInfo != null))
    {
      // The edits go to a new Position so that the untouched original can be compared against it
      // at the end.
      Position modified = new Position(position);
      StopLossToolView stopLossTool = getStopLossTool();
      Order stopLossOrder = modified.getStopLossOrder();
      // With no existing stop-loss order and no active stop-loss tool, every stop-loss field is
      // cleared, so the copy carries no stop loss.
      if ((stopLossOrder == null) && ((stopLossTool == null) || (!stopLossTool.isActive())))
      {
        modified.setStopLossOffsetType(null);
        modified.setStopLossPrice(null);
        modified.setStopLossOrder(null);
      }
      else
      {
        if (stopLossOrder != null)
        {
          // The existing order is replaced by a new Order built from it, so the setters below act
          // on that new object and not on the one the original position holds.
          modified.setStopLossOrder(new Order(stopLossOrder));
        }
        else
        {
          // A stop loss dragged out for the first time gets a fresh order that is marked not
          // placed and linked to this position's id.
          modified.setStopLossOrder(new Order(symbolInfo.getInstrument()));
          Order newOrder = modified.getStopLossOrder();
          if (newOrder != null) {
            newOrder.setPlaced(false);
          }
          newOrder = modified.getStopLossOrder();
          if (newOrder != null) {
            newOrder.setPositionId(modified.getPositionId());
          }
        }
        Double toolPrice;
        if (stopLossTool != null) {
          toolPrice = stopLossTool.getToolPrice();
        } else {
          toolPrice = null;
        }
        // Without a tool price, the stop-loss order keeps whatever prices it already had.
        if (toolPrice != null)
        {
          // Going through String.valueOf keeps the decimal as printed, for example 1.1 stays 1.1
          // instead of the long binary expansion new BigDecimal(double) would give.
          BigDecimal price = new BigDecimal(String.valueOf(toolPrice.doubleValue()));
          // Order type 5 turns the stop into a trailing offset instead of a fixed price.
          if (stopLossTool.getOrderType() == 5)
          {
            Order order = modified.getStopLossOrder();
            if (order != null) {
              order.setOrderType(5);
            }
            modified.setStopLossOffsetType(OffsetType.TR_OFFSET);
            // The offset is the absolute distance between the rounded tool price and the rounded
            // market price. For example, a tool at 99.5 with the market at 100.25 gives 0.75.
            BigDecimal offset = symbolInfo.roundPrice(price).subtract(symbolInfo.roundPrice(new BigDecimal(String.valueOf(stopLossTool.getMarketPrice())))).abs();
            modified.setTrailingOffset(offset);
            order = modified.getStopLossOrder();
            if (order != null) {
              order.setTrailingOffset(offset);
            }
          }
          else
          {
            // For order type 4, the limit price comes from the attached sll tool, if that tool has
            // a price.
            if (stopLossTool.getOrderType() == 4)
            {
              Order order = modified.getStopLossOrder();
              if (order != null) {
                order.setOrderType(4);
              }
              SllOrderToolView sllOrder = stopLossTool.getSllOrder();
              if (sllOrder != null)
              {
                Double sllPrice = sllOrder.getToolPrice();
                if (sllPrice != null) {
                  modified.setStopLimitPrice(new BigDecimal(String.valueOf(sllPrice.doubleValue())));
                }
              }
              MarketOperation toolOperation = stopLossTool.getMarketOperation();
              Order toolOrder = (toolOperation instanceof Order) ? (Order) toolOperation : null;
              // Until the tool's own order is activated, the dragged price is the trigger price.
              // After activation, the dragged price moves the limit price instead.
              if ((toolOrder == null) || (!toolOrder.isActivated()))
              {
                modified.setStopLossPrice(price);
                order = modified.getStopLossOrder();
                if (order != null) {
                  order.setTriggerPrice(price);
                }
              }
              else
              {
                modified.setStopLimitPrice(price);
                order = modified.getStopLossOrder();
                if (order != null) {
                  order.setPrice(price);
                }
              }
            }
            else
            {
              // Any other stop-loss tool type is written as order type 2 at the dragged price.
              Order order = modified.getStopLossOrder();
              if (order != null) {
                order.setOrderType(2);
              }
              modified.setStopLossPrice(price);
              order = modified.getStopLossOrder();
              if (order != null) {
                order.setPrice(price);
              }
            }
            // Reached only on the two non-trailing paths; the trailing path sets TR_OFFSET
            // instead.
            modified.setStopLossOffsetType(OffsetType.PRICE);
          }
        }
      }
      TakeProfitToolView takeProfitTool = getTakeProfitTool();
      Order takeProfitOrder = modified.getTakeProfitOrder();
      // Take profit follows the same rule as stop loss: with no existing order and no active tool,
      // its fields are cleared.
      if ((takeProfitOrder == null) && ((takeProfitTool == null) || (!takeProfitTool.isActive())))
      {
        modified.setTakeProfitOffsetType(null);
        modified.setTakeProfitPrice(null);
        modified.setTakeProfitOrder(null);
      }
      else
      {
        if (takeProfitOrder != null)
        {
          modified.setTakeProfitOrder(new Order(takeProfitOrder));
        }
        else
        {
          // A new take-profit order is unplaced, has order type 3, and is tied to the position id.
          modified.setTakeProfitOrder(new Order(symbolInfo.getInstrument()));
          Order newOrder = modified.getTakeProfitOrder();
          if (newOrder != null) {
            newOrder.setPlaced(false);
          }
          newOrder = modified.getTakeProfitOrder();
          if (newOrder != null) {
            newOrder.setOrderType(3);
          }
          newOrder = modified.getTakeProfitOrder();
          if (newOrder != null) {
            newOrder.setPositionId(modified.getPositionId());
          }
        }
        Double toolPrice;
        if (takeProfitTool != null) {
          toolPrice = takeProfitTool.getToolPrice();
        } else {
          toolPrice = null;
        }
        // Take profit is always priced directly, and both the position field and the order price
        // get the same value.
        if (toolPrice != null)
        {
          modified.setTakeProfitOffsetType(OffsetType.PRICE);
          BigDecimal price = new BigDecimal(String.valueOf(toolPrice.doubleValue()));
          modified.setTakeProfitPrice(price);
          Order order = modified.getTakeProfitOrder();
          if (order != null) {
            order.setPrice(price);
          }
        }
      }
      // Recalculation runs before the comparison, so derived values are part of the change check.
      // A null result tells the caller there is nothing to send.
      modified.recalculate();
      if (modified.isChangedFrom(position)) {
        return modified;
      }
    }
    return null;
  }
  
  @Override
  public Double getPrice()
  {
    // Returns null both when no operation is attached and when the operation has no price.
    MarketOperation operation = getMarketOperation();
    if (operation != null)
    {
      BigDecimal price = operation.getPrice();
      if (price != null) {
        return price.doubleValue();
      }
    }
    return null;
  }
  
  @Override
  public int getSide()
  {
    // Side 0 is the fallback when no operation is attached.
    MarketOperation operation = getMarketOperation();
    if (operation != null) {
      return operation.getSide();
    }
    return 0;
  }
  
  @Override
  public String descriptionText()
  {
    // For anything other than a Position the description is empty.
    MarketOperation operation = getMarketOperation();
    Position position = (operation instanceof Position) ? (Position) operation : null;
    if (position != null)
    {
      Account account = position.getAccount();
      AssetAccountGroup assetAccountGroup;
      AssetInfo assetInfo;
      int precision;
      // The amount is shown with the precision of the account's asset type. If the account, group
      // or asset type is missing, it falls back to 2 decimals.
      if ((account != null) && ((assetAccountGroup = account.getAssetAccountGroup()) != null) && ((assetInfo = assetAccountGroup.getAssetType()) != null)) {
        precision = assetInfo.getPrecision();
      } else {
        precision = 2;
      }
      return Descriptions.describe(Formatter.formatAmount(position.getAmount(), precision, null, 2, null), (MarketOperation) position);
    }
    return "";
  }
  
  @Override
  public DashStyle getDashStyle()
  {
    return dashStyle;
  }
  
  @Override
  public boolean getAllowCancel()
  {
    // Cancelling requires a Position plus both symbol info and an account; if any is missing, the
    // result is false without calling the validator.
    MarketOperation operation = getMarketOperation();
    Position position = (operation instanceof Position) ? (Position) operation : null;
    if (position != null)
    {
      MarketOperation symbolOperation = getMarketOperation();
      if (symbolOperation != null)
      {
        SymbolInfo symbolInfo = symbolOperation.getSymbolInfo();
        if (symbolInfo != null)
        {
          MarketOperation accountOperation = getMarketOperation();
          if (accountOperation != null)
          {
            Account account = accountOperation.getAccount();
            if (account != null) {
              // Passes false as the validator's final flag.
              return OrderValidator.INSTANCE.canCancel(position, symbolInfo, account, false);
            }
          }
        }
      }
    }
    return false;
  }
  
  @Override
  public void pressClose()
  {
    // Only Position operations are forwarded to the renderer to be closed; for anything else the
    // press does nothing.
    MarketOperation operation = getMarketOperation();
    Position position = (operation instanceof Position) ? (Position) operation : null;
    if (position != null) {
      getRenderer().closePosition(position);
    }
  }
}
