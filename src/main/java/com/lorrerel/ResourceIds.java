/*
 * Gives the Java views short constant names for the generated R.id view ids, split between two
 * nested holders. Each field copies the R.id value of the same name, so looking a view up through
 * either holder finds the same view that its layout declares. The class has no instances or
 * methods, and callers read its fields statically.
 */
package com.lorrerel;

import com.lorrerel.utradedelta.R;

// Short names for the app's view ids (R.id values) used by the Java views.
public final class ResourceIds {
   /**
    * Most of the ids live here. A field can be renamed freely, but each right-hand side must name
    * an id that some layout defines, or the R reference fails to compile.
    */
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
      public static final int imgDrawing = R.id.imgDrawing;
      public static final int containerExpantableListDrawings = R.id.containerExpantableListDrawings;
      public static final int container = R.id.container;
      public static final int txtSymbolName = R.id.txtSymbolName;
      public static final int txtDescription = R.id.txtDescription;
      public static final int swipe_layout = R.id.swipe_layout;
      public static final int innerItems = R.id.innerItems;
      public static final int btnInfo = R.id.btnInfo;
      public static final int btnRemove = R.id.btnRemove;
      public static final int btnOrderEntry = R.id.btnOrderEntry;
      public static final int btnMarketDepth = R.id.btnMarketDepth;
      public static final int sectorDiagram = R.id.sectorDiagram;
      public static final int assetList = R.id.assetList;
      public static final int txtTotalReturns = R.id.txtTotalReturns;
      public static final int txtTableColumn0 = R.id.txtTableColumn0;
      public static final int txtTableColumn1 = R.id.txtTableColumn1;
      public static final int txtPlaceHolderText = R.id.txtPlaceHolderText;
      public static final int txtBalance = R.id.txtBalance;
      public static final int btnDiagram = R.id.btnDiagram;
      public static final int webContent = R.id.webContent;
      public static final int progressLoad = R.id.progressLoad;
      public static final int edCurrentPassword = R.id.edCurrentPassword;
      /**
       * This is a separate R.id entry from edNewPassword above, so each name finds only the view
       * whose layout declares that exact id.
       */
      public static final int edNewPasssword = R.id.edNewPasssword;
      public static final int edConfirmNewPassword = R.id.edConfirmNewPassword;
      public static final int rootContainer = R.id.rootContainer;
      public static final int chartView = R.id.chartView;
   }

   /**
    * Lower-case like R.id, so call sites read the same way. Its txtTitle holds the same value as
    * AppResourceIds.txtTitle, because both copy R.id.txtTitle.
    */
   public static final class id {
      public static final int btnSwipeChart = R.id.btnSwipeChart;
      public static final int btnSwipe0 = R.id.btnSwipe0;
      public static final int btnSwipe1 = R.id.btnSwipe1;
      public static final int btnSell = R.id.btnSell;
      public static final int btnModify = R.id.btnModify;
      public static final int btnClose = R.id.btnClose;
      public static final int proChart = R.id.proChart;
      public static final int btnAccountMenu = R.id.btnAccountMenu;
      public static final int txtAccount = R.id.txtAccount;
      public static final int txtTitle = R.id.txtTitle;
      public static final int chart = R.id.chart;
      public static final int btnBack = R.id.btnBack;
      public static final int txtBrokerInfo = R.id.txtBrokerInfo;
   }
}
