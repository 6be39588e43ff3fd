package com.lorrerel.view.main.settings.section;

import android.content.Context;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.rules.AccountDetails;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0006\u0010\u000e\u001a\u00020\u000fJ\u000e\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\nR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R#\u0010\b\u001a\u0014\u0012\u0004\u0012\u00020\n\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\u000b0\t\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/lorrerel/view/main/settings/settingSection/SettingsSectionPresenter;", "Lcom/lorrerel/view/mvp/BaseMvpPresenterImpl;", "Lcom/lorrerel/view/main/settings/settingSection/SettingsSectionView;", "context", "Landroid/content/Context;", "settingPresenter", "Lcom/lorrerel/view/main/settings/SettingsPresenter;", "(Landroid/content/Context;Lcom/lorrerel/view/main/settings/SettingsPresenter;)V", "sectionList", "", "Lcom/lorrerel/core/models/dynObject/DynamicObject;", "", "getSectionList", "()Ljava/util/Map;", "initSections", "", "pressSettingSection", "item", "app_ClientRelease"})
public final class SettingsSectionPresenter extends BaseMvpPresenterImpl<SettingsSectionView> {
    private final Context context;
    private final SettingsPresenter settingPresenter;
    private final Map<DynamicObject, List<DynamicObject>> sectionList;

    public SettingsSectionPresenter(Context context, SettingsPresenter settingPresenter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(settingPresenter, "settingPresenter");
        this.context = context;
        this.settingPresenter = settingPresenter;
        this.sectionList = new LinkedHashMap<>();
        this.sectionList.put(CollectionsKt.first(settingPresenter.getGeneralSection().getHeaderItems()), settingPresenter.getGeneralSection().getSubSections());
        this.sectionList.put(CollectionsKt.first(settingPresenter.getCommonSection().getHeaderItems()), settingPresenter.getCommonSection().getSubSections());
        // Passcode section only when the account allows it
        Account account = AppSettings.AppSession.INSTANCE.getCurrentAccount();
        AccountDetails accountDetails = account != null ? account.getDetails() : null;
        if (accountDetails != null) {
            Boolean passcodeAllowed = accountDetails.isPasscodeAllowed();
            if (!passcodeAllowed) {
                passcodeAllowed = null;
            }
            if (passcodeAllowed != null) {
                passcodeAllowed.booleanValue();
                this.sectionList.put(CollectionsKt.first(settingPresenter.getPasscodeSection().getHeaderItems()), settingPresenter.getPasscodeSection().getSubSections());
            }
        }
        // PIN section only when the account allows it
        Account pinAccount = AppSettings.AppSession.INSTANCE.getCurrentAccount();
        AccountDetails pinAccountDetails = pinAccount != null ? pinAccount.getDetails() : null;
        if (pinAccountDetails != null) {
            Boolean pinAllowed = pinAccountDetails.isPinAllowed();
            if (!pinAllowed) {
                pinAllowed = null;
            }
            if (pinAllowed != null) {
                pinAllowed.booleanValue();
                this.sectionList.put(CollectionsKt.first(settingPresenter.getPinSection().getHeaderItems()), settingPresenter.getPinSection().getSubSections());
            }
        }
        if (AppSettings.INSTANCE.isTradingEnabled() && !AppSettings.AppSession.INSTANCE.getCurrentAccount().isReadOnly()) {
            this.sectionList.put(CollectionsKt.first(settingPresenter.getTradingSection().getHeaderItems()), settingPresenter.getTradingSection().getSubSections());
        }
    }

    public final Map<DynamicObject, List<DynamicObject>> getSectionList() {
        return this.sectionList;
    }

    public final void pressSettingSection(DynamicObject item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        List<DynamicObject> list = this.sectionList.get(item);
        if (list != null) {
            this.settingPresenter.setSubSectionList(list);
        }
    }

    public final void initSections() {
        // All sub-sections of every section, flattened into one list
        this.settingPresenter.setSubSectionList((List) CollectionsKt.flatten((Iterable) this.sectionList.values()));
    }
}
