/*
 * Telemetry reports each constant under its text rather than its Java name, since toString returns
 * that text. Every constant declared here uses the General category, so getEventTypeCategory
 * returns General for all of them.
 */
package com.vallalor.loom.common.telemetry;

/**
 * Enum class which holds the current event types for telemetry.  Each type has a text,
 * which is its event name, and a category.
 */
public enum LtEventType {
    /** Enum constants for General Loom eventTypes **/
    ActivateLicense("activateLicense", LtEventTypeCategory.General),
    ActivateLicenseAtr("activateLicenseAtr", LtEventTypeCategory.General),
    ActivateTrial("activateTrial", LtEventTypeCategory.General),
    ApplicationStart("applicationStart", LtEventTypeCategory.General),
    ApplicationStop("applicationStop", LtEventTypeCategory.General),
    CacheCreated("cacheCreated", LtEventTypeCategory.General),
    /**
     * Sent as cacheRemoved, not cacheEvicted.
     */
    CacheEvicted("cacheRemoved", LtEventTypeCategory.General),
    CacheRecreated("cacheRecreated", LtEventTypeCategory.General),
    DocumentUpdated("documentUpdated", LtEventTypeCategory.General),
    FlowCompleted("flowCompleted", LtEventTypeCategory.General),
    FlowStarted("flowStarted", LtEventTypeCategory.General),
    ForeignKeysFound("foreignKeysFound", LtEventTypeCategory.General),
    HyperTableNotFound("hyperTableNotFound", LtEventTypeCategory.General),
    /**
     * Sent as dataSourceAdded, the same wording as the LtEventParam.DataSourceAdded group.
     */
    InputNodeAdded("dataSourceAdded", LtEventTypeCategory.General),
    OutputNodeRunStarted("outputNodeRunStarted", LtEventTypeCategory.General),
    OutputNodeRunCompleted("outputNodeRunCompleted", LtEventTypeCategory.General),
    PrimaryKeyFound("primaryKeyFound", LtEventTypeCategory.General),
    PublishFlow("publishFlow", LtEventTypeCategory.General),
    RegisterLicense("registerLicense", LtEventTypeCategory.General),
    ResyncLicenses("resyncLicenses", LtEventTypeCategory.General),
    /**
     * Sent as signinAuthenticationComplete, which shares no wording with the constant name.
     */
    ServerSignIn("signinAuthenticationComplete", LtEventTypeCategory.General),
    SessionReaped("sessionReaped", LtEventTypeCategory.General),

    /** Enum constants for exceptions **/
    ExceptionCreated("exceptionCreated", LtEventTypeCategory.General),

    /** Enum constants for general unit test eventTypes **/
    UnitTestOnlyGeneral("unitTestOnlyGeneral", LtEventTypeCategory.General);

    private final String text;
    private final LtEventTypeCategory eventTypeCategory;

    LtEventType(String text, LtEventTypeCategory eventTypeCategory) {
        this.text = text;
        this.eventTypeCategory = eventTypeCategory;
    }

    public LtEventTypeCategory getEventTypeCategory() { return eventTypeCategory; }

    /**
     * Overriding toString makes string concatenation and String.valueOf yield the event text, so
     * CacheEvicted becomes cacheRemoved; name() still returns the Java constant name.
     */
    @Override
    public String toString() {
        return text;
    }
}
