/*
 * Converts a route field set into a RouteMessage in one pass. The name, id, type, active flag and
 * description are read with no fallback. The modification flags, news flag and display modes are
 * optional and default to false or 0, and the route id alias falls back to the route id. Entries
 * of group 30 that are RouteDayEntry objects then supply the route's list of day ids.
 */
package com.lorrerel.profinanceapi.coder;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.group.RouteDayEntry;
import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RouteMessageDecoder implements AbstractMessageDecoder {
   @Override
   public Message decode(PFixFieldSet fields) {
      RouteMessage message = new RouteMessage();
      // These five fields use getFieldValue with no default, unlike the optional fields further
      // down that pass a fallback.
      Object value = fields.getFieldValue(PFixField.FIELD_NAME);
      message.setName((String)value);
      value = fields.getFieldValue(PFixField.FIELD_ROUTE_ID);
      message.setRouteId(((Number)value).intValue());
      message.setRouteType(((Number)fields.getFieldValue(PFixField.FIELD_ROUTE_TYPE)).byteValue());
      value = fields.getFieldValue(PFixField.FIELD_ACTIVE_FLAG);
      message.setActiveFlag(((Number)value).byteValue());
      message.setRouteDescription((String)fields.getFieldValue(PFixField.FIELD_ROUTE_DESCRIPTION));
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_TYPE_MODIFICATION, false);
      message.setTypeModification(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_AMOUNT_MODIFICATION, false);
      message.setAmountModification(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_TIF_MODIFICATION, false);
      message.setTifModification(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_MODIFICATION, false);
      message.setPriceModification(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_TYPE_MODIFICATION, false);
      message.setPriceTypeModification(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_DATE_MODIFICATION, false);
      message.setDateModification(((Boolean)value).booleanValue());
      // With no alias field the alias equals the route id; for example, a route id of 12 gives
      // alias 12. The route id is read a second time to supply this default.
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_ROUTE_ID_ALIAS, fields.getFieldValue(PFixField.FIELD_ROUTE_ID));
      message.setRouteIdAlias(((Number)value).intValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_IS_NEWS_ROUTE, false);
      message.setNewsRoute(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_DAY_BAR_UPDATE_MODE, 0);
      message.setDayBarUpdateMode(((Number)value).intValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_CLIENT_SHOW_MODE, 0);
      message.setClientShowMode(((Number)value).intValue());
      // Group 30 is filtered by type, so group elements that are not RouteDayEntry objects
      // contribute no day id.
      Iterable groups = (Iterable)fields.getGroups(30);
      List dayEntries;
      if (groups != null) {
         // keep only the day entries of the group list
         Collection destination = (Collection)(new ArrayList());
         Iterator iterator = groups.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof RouteDayEntry) {
               destination.add(element);
            }
         }

         dayEntries = (List)destination;
      } else {
         dayEntries = null;
      }

      // Day ids are set only when at least one day entry was found; otherwise setRouteDayIds is
      // never called and the message keeps its initial value. For example, entries with day ids 1
      // and 5 give the list [1, 5], in group order.
      if (dayEntries != null && !((Collection)dayEntries).isEmpty()) {
         ArrayList<Integer> dayIds = new ArrayList<>();
         Iterator entryIterator = dayEntries.iterator();

         while(entryIterator.hasNext()) {
            RouteDayEntry entry = (RouteDayEntry)entryIterator.next();
            dayIds.add(Integer.valueOf(entry.getDayId()));
         }

         message.setRouteDayIds((List)dayIds);
      }

      return message;
   }
}
