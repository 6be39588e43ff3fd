package com.lorrerel.profinanceapi.boxes;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.enums.EBrandingButtonState;
import com.lorrerel.profinanceapi.enums.ValidationState;
import com.lorrerel.profinanceapi.models.records.externalLink.ExternalLinks;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u000f\u0018\0 ;2\u00020\u0001:\u0001;B\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J\r\u00101\u001a\u00020 H\0\u00a2\u0006\u0002\b2J\u0012\u00103\u001a\u00020 2\b\u00104\u001a\u0004\u0018\u00010\bH\u0002J\u0012\u00105\u001a\u00020 2\b\u00104\u001a\u0004\u0018\u00010\bH\u0002J\u0012\u00106\u001a\u00020 2\b\u00104\u001a\u0004\u0018\u00010\bH\u0002J\u0012\u00107\u001a\u00020 2\b\u00104\u001a\u0004\u0018\u00010\bH\u0002J\u001d\u00108\u001a\u00020 2\u0006\u00109\u001a\u00020\b2\u0006\u00104\u001a\u00020\bH\0\u00a2\u0006\u0002\b:R\u001e\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0004@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\"\u0010\t\u001a\u0004\u0018\u00010\b2\b\u0010\u0003\u001a\u0004\u0018\u00010\b@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\"\u0010\f\u001a\u0004\u0018\u00010\b2\b\u0010\u0003\u001a\u0004\u0018\u00010\b@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000bR\"\u0010\u000e\u001a\u0004\u0018\u00010\b2\b\u0010\u0003\u001a\u0004\u0018\u00010\b@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u000bR\u001e\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0003\u001a\u00020\u0010@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u001e\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0003\u001a\u00020\u0014@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\"\u0010\u0018\u001a\u0004\u0018\u00010\b2\b\u0010\u0003\u001a\u0004\u0018\u00010\b@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u000bR\u001e\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u0003\u001a\u00020\u001a@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u001dR\u008e\u0001\u0010\"\u001a:\u0012\u0004\u0012\u00020\b\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0004\u0012\u00020 0\u001f0\u001ej\u001c\u0012\u0004\u0012\u00020\b\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0004\u0012\u00020 0\u001f`!2>\u0010\u0003\u001a:\u0012\u0004\u0012\u00020\b\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0004\u0012\u00020 0\u001f0\u001ej\u001c\u0012\u0004\u0012\u00020\b\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0004\u0012\u00020 0\u001f`!@BX\u0080\u000e\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010$R\u0014\u0010%\u001a\u00020\u00048@X\u0080\u0004\u00a2\u0006\u0006\u001a\u0004\b&\u0010\u0007R\u001e\u0010(\u001a\u00020'2\u0006\u0010\u0003\u001a\u00020'@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b)\u0010*R\u001e\u0010+\u001a\u00020'2\u0006\u0010\u0003\u001a\u00020'@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b,\u0010*R\u001e\u0010.\u001a\u00020-2\u0006\u0010\u0003\u001a\u00020-@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b/\u00100\u00a8\u0006<", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/DataBranding;", "", "()V", "<set-?>", "", "brandingAndroidMinimalVersion", "getBrandingAndroidMinimalVersion", "()I", "", "brandingBrokerInformation", "getBrandingBrokerInformation", "()Ljava/lang/String;", "brandingForgotPwdUrl", "getBrandingForgotPwdUrl", "brandingIpServiceUrl", "getBrandingIpServiceUrl", "Lcom/lorrerel/profinanceapi/models/enums/ValidationState;", "brandingRootValidationState", "getBrandingRootValidationState", "()Lcom/lorrerel/profinanceapi/models/enums/ValidationState;", "", "clientSessionTimeoutMinutes", "getClientSessionTimeoutMinutes", "()J", "demoRegistrationUrl", "getDemoRegistrationUrl", "Lcom/lorrerel/profinanceapi/models/records/externalLink/ExternalLinks;", "externalLinks", "getExternalLinks", "()Lcom/lorrerel/profinanceapi/models/records/externalLink/ExternalLinks;", "Ljava/util/HashMap;", "Lkotlin/Function1;", "", "Lkotlin/collections/HashMap;", "properties", "getProperties$ProfinanceApi_release", "()Ljava/util/HashMap;", "propertiesMapSize", "getPropertiesMapSize$ProfinanceApi_release", "Lcom/lorrerel/profinanceapi/models/enums/EBrandingButtonState;", "stateForgotButton", "getStateForgotButton", "()Lcom/lorrerel/profinanceapi/models/enums/EBrandingButtonState;", "stateRegistrationButton", "getStateRegistrationButton", "", "validateSslCertificate", "getValidateSslCertificate", "()Z", "initDefaults", "initDefaults$ProfinanceApi_release", "saveBrandingForgotPwdUrl", "value", "saveBrandingRootValidationState", "saveClientSessionTimeout", "saveRegistrationUrl", "saveRule", "key", "saveRule$ProfinanceApi_release", "Companion", "ProfinanceApi_release"})
public final class DataBranding {
    public static final Companion Companion = new Companion();
    private String demoRegistrationUrl;
    private String brandingIpServiceUrl;
    private int brandingAndroidMinimalVersion;
    private boolean validateSslCertificate;
    private String brandingForgotPwdUrl;
    private String brandingBrokerInformation;
    // the addresses of the help and Trading Central pages the in-app browser shows
    private String brandingHelpUrl;
    private String brandingTradingCentralUrl;
    // the index symbols' names (comma-separated) the watch-list shows as mini charts
    private String brandingDefaultIndices;
    // branding rule key -> setter that applies the rule's value
    private HashMap<String, Function1<String, Unit>> properties = new HashMap<>();
    private ExternalLinks externalLinks = new ExternalLinks();
    private ValidationState brandingRootValidationState = ValidationState.ALLOWED;
    private EBrandingButtonState stateForgotButton = EBrandingButtonState.OPEN_SCREEN;
    private EBrandingButtonState stateRegistrationButton = EBrandingButtonState.HIDE;
    private long clientSessionTimeoutMinutes = -1;

    public final ExternalLinks getExternalLinks() {
        return this.externalLinks;
    }

    // Unknown keys are ignored; an empty value is passed on as null.
    public final void saveRule(String key, String value) {
        Function1 set;
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Function1 function1 = this.properties.get(key);
        if (function1 != null && (set = function1) != null) {
            Object obj = null;
            if (value.length() > 0) {
                obj = 1;
            }
            if (obj == null) {
                value = null;
            }
            set.invoke(value);
        }
    }

    public final String getDemoRegistrationUrl() {
        return this.demoRegistrationUrl;
    }

    // "", "0" and "-1" hide the registration button; any other value opens it as a URL.
    private final void saveRegistrationUrl(String value) {
        int hashCode;
        this.demoRegistrationUrl = value;
        this.stateRegistrationButton = value != null ? ((hashCode = value.hashCode()) == 0 ? value.equals("") : hashCode == 48 ? value.equals("0") : hashCode == 1444 ? value.equals("-1") : false) ? EBrandingButtonState.HIDE : EBrandingButtonState.OPEN_URL : EBrandingButtonState.HIDE;
    }

    public final String getBrandingIpServiceUrl() {
        return this.brandingIpServiceUrl;
    }

    public final int getBrandingAndroidMinimalVersion() {
        return this.brandingAndroidMinimalVersion;
    }

    public final boolean getValidateSslCertificate() {
        return this.validateSslCertificate;
    }

    public final String getBrandingForgotPwdUrl() {
        return this.brandingForgotPwdUrl;
    }

    // null or "" opens the built-in screen, "-1" hides the button, anything else is a URL.
    private final void saveBrandingForgotPwdUrl(String value) {
        int hashCode;
        this.brandingForgotPwdUrl = value;
        this.stateForgotButton = value == null ? EBrandingButtonState.OPEN_SCREEN : ((hashCode = value.hashCode()) != 0 ? (hashCode == 1444 && value.equals("-1") ? EBrandingButtonState.HIDE : EBrandingButtonState.OPEN_URL) : (value.equals("") ? EBrandingButtonState.OPEN_SCREEN : EBrandingButtonState.OPEN_URL));
    }

    public final String getBrandingBrokerInformation() {
        return this.brandingBrokerInformation;
    }

    public final String getBrandingHelpUrl() {
        return this.brandingHelpUrl;
    }

    public final String getBrandingTradingCentralUrl() {
        return this.brandingTradingCentralUrl;
    }

    public final String getBrandingDefaultIndices() {
        return this.brandingDefaultIndices;
    }

    public final ValidationState getBrandingRootValidationState() {
        return this.brandingRootValidationState;
    }

    // "0", "1" and "2" select a state; any other value falls back to the setting manager's default.
    private final void saveBrandingRootValidationState(String value) {
        ValidationState esValidationState;
        if (value != null) {
            ValidationState validationState = null;
            switch (value.hashCode()) {
                case 48:
                    validationState = value.equals("0") ? ValidationState.ALLOWED : null;
                    break;
                case 49:
                    validationState = value.equals("1") ? ValidationState.NOT_ALLOWED : null;
                    break;
                case 50:
                    validationState = value.equals("2") ? ValidationState.CONFIRMATION_REQUIRED : null;
                    break;
                default:
                    break;
            }
            if (validationState != null) {
                esValidationState = validationState;
                this.brandingRootValidationState = esValidationState;
                return;
            }
        }
        ValidationState validationState = ServerApi.Companion.getSettingManager().getDefaultRootValidationState();
        Intrinsics.checkExpressionValueIsNotNull(validationState, "ServerApi.settingManager…efaultRootValidationState");
        esValidationState = validationState;
        this.brandingRootValidationState = esValidationState;
    }

    public final EBrandingButtonState getStateForgotButton() {
        return this.stateForgotButton;
    }

    public final EBrandingButtonState getStateRegistrationButton() {
        return this.stateRegistrationButton;
    }

    public final long getClientSessionTimeoutMinutes() {
        return this.clientSessionTimeoutMinutes;
    }

    // null, "" and "0" mean no timeout (-1).
    private final void saveClientSessionTimeout(String value) {
        int hashCode;
        this.clientSessionTimeoutMinutes = value == null ? -1 : ((hashCode = value.hashCode()) != 0 ? hashCode != 48 ? false : value.equals("0") : value.equals("")) ? -1 : Long.parseLong(value);
    }

    public final void initDefaults() {
        ValidationState defaultState = ServerApi.Companion.getSettingManager().getDefaultRootValidationState();
        Intrinsics.checkExpressionValueIsNotNull(defaultState, "ServerApi.settingManager…efaultRootValidationState");
        this.brandingRootValidationState = defaultState;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/DataBranding$Companion;", "", "()V", "TAG", "", "ProfinanceApi_release"})
    public static final class Companion {
        private Companion() {
        }

    }

    public DataBranding() {
        this.properties.put("BRANDING_DEMOREGISTRATION_URL", new DemoRegistrationUrlSetter());
        this.properties.put("BRANDING_IP_SERVICE_URL", new IpServiceUrlSetter());
        this.properties.put("BRANDING_ANDROID_MINIMAL_VERSION", new AndroidMinimalVersionSetter());
        this.properties.put("FUNCTION_VALIDATE_SSL_CERTIFICATE", new ValidateSslCertificateSetter());
        this.properties.put("BRANDING_FORGOTPWD_URL", new ForgotPwdUrlSetter());
        this.properties.put("BRANDING_TOOLS", new ToolsSetter());
        this.properties.put("BRANDING_BROKER_INFORMATION", new BrokerInformationSetter());
        this.properties.put("BRANDING_CLIENT_SESSION_TIMEOUT_IN_MINUTES", new ClientSessionTimeoutSetter());
        this.properties.put("BRANDING_MOBILE_JAILBREAK_POLICY", new MobileJailbreakPolicySetter());
        this.properties.put("BRANDING_HELP_URL", value -> {
            this.brandingHelpUrl = value;
            return Unit.INSTANCE;
        });
        this.properties.put("BRANDING_TRADING_CENTRAL_URL", value -> {
            this.brandingTradingCentralUrl = value;
            return Unit.INSTANCE;
        });
        this.properties.put("BRANDING_DEFAULT_INDICES", value -> {
            this.brandingDefaultIndices = value;
            return Unit.INSTANCE;
        });
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class DemoRegistrationUrlSetter extends Lambda implements Function1 {
        DemoRegistrationUrlSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.saveRegistrationUrl(value);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class IpServiceUrlSetter extends Lambda implements Function1 {
        IpServiceUrlSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.brandingIpServiceUrl = value;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class AndroidMinimalVersionSetter extends Lambda implements Function1 {
        AndroidMinimalVersionSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        // A missing or non-numeric value counts as 0.
        public final void setValue(String value) {
            int i;
            DataBranding dataBranding = DataBranding.this;
            if (value != null) {
                Integer parsed = StringsKt.toIntOrNull(value);
                if (parsed != null) {
                    i = parsed.intValue();
                    dataBranding.brandingAndroidMinimalVersion = i;
                    return;
                }
            }
            i = 0;
            dataBranding.brandingAndroidMinimalVersion = i;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class ValidateSslCertificateSetter extends Lambda implements Function1 {
        ValidateSslCertificateSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.validateSslCertificate = Intrinsics.areEqual(value, "1");
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class ForgotPwdUrlSetter extends Lambda implements Function1 {
        ForgotPwdUrlSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.saveBrandingForgotPwdUrl(value);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class ToolsSetter extends Lambda implements Function1 {
        ToolsSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.getExternalLinks().parse(value);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class BrokerInformationSetter extends Lambda implements Function1 {
        BrokerInformationSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.brandingBrokerInformation = value;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class ClientSessionTimeoutSetter extends Lambda implements Function1 {
        ClientSessionTimeoutSetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.saveClientSessionTimeout(value);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "value", "", "invoke"})
    final class MobileJailbreakPolicySetter extends Lambda implements Function1 {
        MobileJailbreakPolicySetter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            setValue((String) obj);
            return Unit.INSTANCE;
        }

        public final void setValue(String value) {
            DataBranding.this.saveBrandingRootValidationState(value);
        }
    }
}
