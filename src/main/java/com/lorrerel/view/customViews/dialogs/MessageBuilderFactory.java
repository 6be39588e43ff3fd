package com.lorrerel.view.customViews.dialogs;

import kotlin.jvm.functions.Function0;

// Makes the message builder of a confirmation dialog.
final class MessageBuilderFactory implements Function0<StringBuilder> {
   public static final MessageBuilderFactory INSTANCE = new MessageBuilderFactory();

   @Override
   public StringBuilder invoke() {
      return new StringBuilder();
   }
}
