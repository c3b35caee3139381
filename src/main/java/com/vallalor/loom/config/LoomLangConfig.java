package com.vallalor.loom.config;

/**
 * Process-wide switches held in static fields, so one setter call changes what every reader in
 * this class loader sees. Each switch starts false.
 */
public class LoomLangConfig {
    /**
     * Enables convert all root collation to binary
     */
    private static boolean convertAllRootCollationToBinary = false;
    /**
     * Main error message will contain details from monolith
     */
    private static boolean propagateMonolithErrorMessage = false;
    /**
     * Retires TDE as an output format
     */
    private static boolean retireOutputToTde = false;
    /**
     * Enables Sharepoint Lists Connector in LOOM
     */
    private static boolean sharepointListsConnectorEnabled = false;
    /**
     * Skips the explicit type cast of null to the null column type
     */
    private static boolean skipExplicitTypeCastForNull = false;
    /**
     * Enable support for data source with user reference as input.
     */
    private static boolean supportDataSourceWithUserReferenceAsInput = false;


    /**
     * Enable writing the extract to TCRM.
     */
    private static boolean writeToTcrmEnabled = false;

    /**
     * Each setter stores the value as given, with no check; a later call replaces the earlier
     * value rather than combining with it.
     */
    public static void setConvertAllRootCollationToBinary(boolean value) {
        convertAllRootCollationToBinary = value;
    }

    /**
     * Each getter returns the current value, or false if its setter has never been called in this
     * process.
     */
    public static boolean getConvertAllRootCollationToBinary() {
        return convertAllRootCollationToBinary;
    }

    public static void setPropagateMonolithErrorMessage(boolean value) {
        propagateMonolithErrorMessage = value;
    }

    public static boolean getPropagateMonolithErrorMessage() {
        return propagateMonolithErrorMessage;
    }

    public static void setRetireOutputToTde(boolean value) {
        retireOutputToTde = value;
    }

    public static boolean getRetireOutputToTde() {
        return retireOutputToTde;
    }

    public static void setSharepointListsConnectorEnabled(boolean value) {
        sharepointListsConnectorEnabled = value;
    }

    public static boolean getSharepointListsConnectorEnabled() {
        return sharepointListsConnectorEnabled;
    }

    public static void setSkipExplicitTypeCastForNull(boolean value) {
        skipExplicitTypeCastForNull = value;
    }

    public static boolean getSkipExplicitTypeCastForNull() {
        return skipExplicitTypeCastForNull;
    }

    public static void setSupportDataSourceWithUserReferenceAsInput(boolean value) {
        supportDataSourceWithUserReferenceAsInput = value;
    }

    public static boolean getSupportDataSourceWithUserReferenceAsInput() {
        return supportDataSourceWithUserReferenceAsInput;
    }

    public static void setWriteToTcrmEnabled(boolean value) {
        writeToTcrmEnabled = value;
    }

    public static boolean getWriteToTcrmEnabled() {
        return writeToTcrmEnabled;
    }
}
