package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Account group settings.
 */
public class AccountGroupMessage extends PFixAbstractMessage {
}
