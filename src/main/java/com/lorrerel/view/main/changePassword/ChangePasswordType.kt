package com.lorrerel.view.main.changePassword

/** The password the dialog changes: the login's or the trading one. */
enum class ChangePasswordType { CHANGE_PASSWORD, CHANGE_TRADE_PASSWORD }
