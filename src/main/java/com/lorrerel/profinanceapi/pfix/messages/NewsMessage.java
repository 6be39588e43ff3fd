package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/** A news item of a news route, code 131: an answer to the news request (507) or to a subscription (517). */
public class NewsMessage extends PFixAbstractMessage {
    public final int getRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final long getNewsId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).longValue();
    }

    public final long getTime() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_TIME, 0).longValue();
    }

    public final String getTitle() {
        return this.getValueOrDefault(PFixField.FIELD_TITLE, "");
    }

    public final String getBody() {
        return this.getValueOrDefault(PFixField.FIELD_CONTENT, "");
    }
}
