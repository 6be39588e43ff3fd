package com.lorrerel;

import com.lorrerel.utradedelta.R;

// The view ids as the code converted from Kotlin synthetics names them.
public final class ResourceIds {
   public static final class AppResourceIds {
      public static final int txtTitle = R.id.txtTitle;
      public static final int txtMessage = R.id.txtMessage;
      public static final int groupAskAgain = R.id.groupAskAgain;
      public static final int chkValue = R.id.chkValue;
      public static final int btnOk = R.id.btnOk;
      public static final int btnCancel = R.id.btnCancel;
      public static final int imgIcon = R.id.imgIcon;
   }
}
