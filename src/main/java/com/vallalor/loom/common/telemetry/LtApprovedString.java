/*
 * Wraps a telemetry string value together with a fixed tfsId and a dev and pm owner drawn from
 * LtOwners. The constructor is private, so every instance comes from one of the static factories,
 * and each factory hard-codes the tfsId and owner pair for its kind of value. Some factories pass
 * their argument through unchanged. Others read the value themselves from the default locale or
 * system properties, or screen it first: they turn maps into their toString text, drop non-numeric
 * versions and replace error ids that fail a pattern. LtEventPayloadEntry reads the result back
 * through toString.
 */
package com.vallalor.loom.common.telemetry;

import com.google.common.collect.SetMultimap;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LtApprovedString {
    private static final Logger logger = LoggerFactory.getLogger(LtApprovedString.class);

    /**
     * The text that toString hands back; it can be empty when a factory could not read or accept
     * its input.
     */
    public final String value;
    /**
     * Set by each factory from a constant; factories covering related values share the same tfsId
     * and owners.
     */
    public final int tfsId;
    public final LtOwners devOwner;
    public final LtOwners pmOwner;

    /**
     * Private, so callers cannot pick a tfsId or owners themselves and must choose the factory
     * that matches their value.
     */
    private LtApprovedString(String value, int tfsId, LtOwners devOwner, LtOwners pmOwner) {
        this.value = value;
        this.tfsId = tfsId;
        this.devOwner = devOwner;
        this.pmOwner = pmOwner;
    }

    /**
     * Passes the class name through unchanged; GetInputConnectionClassName and
     * GetOutputConnectionClassName do the same but with other tfsIds and owners.
     */
    public static LtApprovedString GetConnectionClass(String className) {
        return new LtApprovedString(className, 640824, LtOwners.EHaynes ,LtOwners.MKetama);
    }

    public static LtApprovedString GetInputConnectionClassName(String connectionClass) {
        return new LtApprovedString(connectionClass, 727949, LtOwners.MGoncalves, LtOwners.YShoukry);
    }

    /**
     * Reads the default locale at call time, so with an en_US default the value is US; any
     * exception is logged as a warning and the value stays empty.
     */
    public static LtApprovedString GetCountryCode() {
        String country = "";
        try {
            country = Locale.getDefault().getCountry();
        } catch(Exception ex) { logger.warn("failed to collect country code", ex); }

        return new LtApprovedString(country, 727949, LtOwners.MGoncalves, LtOwners.YShoukry);
    }

    /**
     * Same pattern as GetCountryCode but takes the language part, giving en for an en_US default.
     */
    public static LtApprovedString GetLanguageCode() {
        String language = "";
        try {
            language = Locale.getDefault().getLanguage();
        } catch(Exception ex) { logger.warn("failed to collect language code", ex); }

        return new LtApprovedString(language, 727949, LtOwners.MGoncalves, LtOwners.YShoukry);
    }

    /**
     * Reads the os.name system property; an exception such as a SecurityException is logged and
     * leaves the empty string.
     */
    public static LtApprovedString GetOsName() {
        String osName = "";
        try {
            osName = System.getProperty("os.name");
        } catch(Exception ex) { logger.warn("failed to collect OS name", ex); }

        return new LtApprovedString(osName, 727949, LtOwners.MGoncalves, LtOwners.YShoukry);
    }

    public static LtApprovedString GetOsVersion() {
        String osVersion = "";
        try {
            osVersion = System.getProperty("os.version");
        } catch(Exception ex) { logger.warn("failed to collect OS version", ex); }

        return new LtApprovedString(osVersion, 727949, LtOwners.MGoncalves, LtOwners.YShoukry);
    }

    public static LtApprovedString GetBuildVersion(String buildVersion) {
        return new LtApprovedString(buildVersion, 732349, LtOwners.SOsborn, LtOwners.YShoukry);
    }

    /**
     * Flattens the map with Map.toString, so two entries give text like {Filter=2, Join=1} in the
     * map's own iteration order; a null map gives an empty value.
     */
    public static LtApprovedString GetNodeInfo(Map<String, Integer> nodes) {
        return new LtApprovedString(nodes != null ? nodes.toString() : "", 753241, LtOwners.SOsborn, LtOwners.YShoukry);
    }

    /**
     * Keeps the value only when the whole string is digits and dots: 2.1.0 passes, while 2.1-beta
     * becomes empty.
     */
    public static LtApprovedString GetVersion(String value) {
        return new LtApprovedString(value.matches("^[0-9.]+$") ? value : "", 881029, LtOwners.ABraunstein, LtOwners.YShoukry);
    }

    public static LtApprovedString GetServerPlatform(String serverPlatform) {
        return new LtApprovedString(serverPlatform, 881029, LtOwners.ABraunstein, LtOwners.YShoukry);
    }

    public static LtApprovedString GetServerConnectionAuthInfo(String connectionAuthInfo) {
        return new LtApprovedString(connectionAuthInfo, 881029, LtOwners.ABraunstein, LtOwners.YShoukry);
    }

    public static LtApprovedString GetServerUserRole(String userRole) {
        return new LtApprovedString(userRole, 881029, LtOwners.ABraunstein, LtOwners.YShoukry);
    }

    /**
     * Uses the multimap's toString, which groups values under their key, e.g. {node1=[errA,
     * errB]}; a null multimap gives an empty value.
     */
    public static LtApprovedString GetFlowErrorText(SetMultimap<String, String> errorInfo) {
        return new LtApprovedString(errorInfo != null ? errorInfo.toString() : "", 934409, LtOwners.MKaur, LtOwners.YShoukry);
    }

    /**
     * Accepts word characters and hyphens ending in Msg, with an optional double quote at either
     * end: FileNotFoundMsg and its quoted form both match, while an id containing spaces fails.
     */
    protected static Pattern allowedErrorIds = Pattern.compile("^\"?[\\w-]+Msg\"?$");
    /**
     * Carries its own quotes yet still matches allowedErrorIds, so a substituted id has the same
     * shape as an accepted one.
     */
    protected static String UNEXPECTED_ERROR_ID = "\"UnexpectedErrorIdMsg\"";

    /**
     * Three outcomes: null gives an empty value, a match of allowedErrorIds is kept as is, and
     * anything else becomes UNEXPECTED_ERROR_ID, so text outside the pattern never reaches the
     * value.
     */
    public static LtApprovedString GetErrorId(String errorId) {
        String approvedErrorId;
        if (errorId == null) {
            approvedErrorId = "";
        }
        else {
            Matcher errorIdMatcher = allowedErrorIds.matcher(errorId);
            if (errorIdMatcher.matches()) {
                approvedErrorId = errorId;
            } else {
                approvedErrorId = UNEXPECTED_ERROR_ID;
            }
        }

        return new LtApprovedString(approvedErrorId, 1167593, LtOwners.MDodson, LtOwners.YShoukry);
    }

    /**
     * Passes the value through unchanged, with the same owner in both roles.
     */
    public static LtApprovedString GetTestExpectedString(String value) {
        return new LtApprovedString(value, 949031, LtOwners.MGoncalves, LtOwners.MGoncalves);
    }

    public static LtApprovedString GetIncrementalOutputOperationType(String incrementalOutputOperationType) {
        return new LtApprovedString(incrementalOutputOperationType, 1109647, LtOwners.MHunter, LtOwners.YShoukry);
    }

    public static LtApprovedString GetNodeStatus(String nodeStatus) {
        return new LtApprovedString(nodeStatus, 1109647, LtOwners.MHunter, LtOwners.YShoukry);
    }

    public static LtApprovedString GetNodeType(String nodeType) {
        return new LtApprovedString(nodeType, 1109647, LtOwners.MHunter, LtOwners.YShoukry);
    }

    public static LtApprovedString GetOutputConnectionClassName(String connectionClass) {
        return new LtApprovedString(connectionClass, 1109647, LtOwners.MHunter, LtOwners.YShoukry);
    }

    public static LtApprovedString GetOutputOperationType(String outputOperationType) {
        return new LtApprovedString(outputOperationType, 1109647, LtOwners.MHunter, LtOwners.YShoukry);
    }

    /**
     * This factory and the three after it pass exception details through unchanged under one
     * shared tfsId and owner pair.
     */
    public static LtApprovedString GetExeptionName(String exceptionName) {
        return new LtApprovedString(exceptionName, 1246388, LtOwners.Sahe, LtOwners.YShoukry);
    }

    public static LtApprovedString GetTableauErrorCode(String tableauErrorCode) {
        return new LtApprovedString(tableauErrorCode, 1246388, LtOwners.Sahe, LtOwners.YShoukry);
    }

    public static LtApprovedString GetTableauErrorSource(String tableauErrorSource) {
        return new LtApprovedString(tableauErrorSource, 1246388, LtOwners.Sahe, LtOwners.YShoukry);
    }

    public static LtApprovedString getTableauStatusCode(String tableauStatusCode) {
        return new LtApprovedString(tableauStatusCode, 1246388, LtOwners.Sahe, LtOwners.YShoukry);
    }

    /**
     * LtEventPayloadEntry turns an approved string into text through String.valueOf, which ends up
     * here, so only value reaches the payload entry, not tfsId or the owners.
     */
    @Override
    public String toString() {
        return value;
    }
}
