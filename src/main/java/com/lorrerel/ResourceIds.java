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
      public static final int edLogin = R.id.edLogin;
      public static final int edEmail = R.id.edEmail;
      public static final int recoverBtn = R.id.recoverBtn;
      public static final int alreadyHaveTxtBtn = R.id.alreadyHaveTxtBtn;
      public static final int edKey = R.id.edKey;
      public static final int edNewPassword = R.id.edNewPassword;
      public static final int edConfirmPassword = R.id.edConfirmPassword;
      public static final int changeBtn = R.id.changeBtn;
      public static final int rootContainer = R.id.rootContainer;
   }

   public static final class id {
      public static final int btnSwipeChart = R.id.btnSwipeChart;
      public static final int btnSwipe0 = R.id.btnSwipe0;
      public static final int btnSwipe1 = R.id.btnSwipe1;
      public static final int btnSell = R.id.btnSell;
      public static final int btnModify = R.id.btnModify;
      public static final int btnClose = R.id.btnClose;
   }
}
