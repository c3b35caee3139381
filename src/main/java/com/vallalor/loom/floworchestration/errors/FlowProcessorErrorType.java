/*
 * Classifies flow processor errors: each constant fixes five flags (external, transient,
 * user-fixable, admin-fixable, flow-document) and an error source. The constructor checks two
 * rules between the flags, so a constant that breaks one fails when the enum class first loads. A
 * static map keyed by constant name lets callers test and look up types by string, getting false
 * or null for null or unknown names. FlowProcessorError reads the error source from here whenever
 * its own stored source is NeedsClassification.
 */
package com.vallalor.loom.floworchestration.errors;

import com.google.common.base.Preconditions;
import com.elverel.server.status.reporting.TableauErrorSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Error Types coming from the Flow Processor
 */
public enum FlowProcessorErrorType {
    /**
     * Arguments follow the constructor's order: isExternalError, isTransientError, canUserFix,
     * canAdminFix, isFlowDocumentError, then the source; this one is external, transient and
     * user-fixable but not admin-fixable or a document error.
     */
    FailedToConnectExternalResourceError(true, true, true, false, false, TableauErrorSource.DataSource),
    InvalidConnectionCredentials(false, false, true, false, false, TableauErrorSource.Client),
    MissingDriversForConnection(false, false, false, true, false, TableauErrorSource.Configuration),
    MissingConnectionInformation(false, false, true, false, true, TableauErrorSource.Content),
    FlowProcessorInternalConnectionError(false, false, false, false, false, TableauErrorSource.System),
    
    CannotConnectInputDatasource(false, false, true, false, false, TableauErrorSource.Client),
    InputDatasourceMissingDBName(false, false, true, false, true, TableauErrorSource.Content),
    InputDatasourceHasUserReference(false, false, true, false, false, TableauErrorSource.Client),
    UnapprovedInputFilePath(false, false, false, true, false, TableauErrorSource.Configuration),
    UnapprovedOutputFilePath(false, false, false, true, false, TableauErrorSource.Configuration),
    WriteToDatabaseDisabled(false, false, false, true, false, TableauErrorSource.Configuration),
    CannotWriteToDatabase(true, true, true, false, false, TableauErrorSource.DataSource),
    MissingTableNameForWriteToDatabase(false, false, true, false, true, TableauErrorSource.Content),
    OutputsLocationConflict(false, false, true, false, true, TableauErrorSource.Content),
    OutputLocationConflictWithInput(false, false, true, false, true, TableauErrorSource.Content),
    InputConnectivityError(false, false, false, false, false, TableauErrorSource.DataSource),
    OutputConnectivityError(false, false, false, false, false, TableauErrorSource.DataSource),
    WriteToTdeIsDeprecating(false, false, true, false, true, TableauErrorSource.Content),
    WriteOptionNotSpecified(false, false, true, false, true, TableauErrorSource.Content),
    PublishOutputMissingURL(false, false, true, false, true, TableauErrorSource.Content),
    PublishProjectNotFound(false, false, true, false, true, TableauErrorSource.Content),
    PublishFailedPermissionDenied(false, false, true, false, false, TableauErrorSource.Client),
    PublishDatasourceFailed(false, false, true, false, false, TableauErrorSource.Client),
    PublishDataRoleFailed(false, false, true, false, false, TableauErrorSource.Client),
    GeneralPublishingError(false, false, false, false, false, TableauErrorSource.System),
    CannotReadFlowFile(false, false, true, false, true, TableauErrorSource.Content),
    IncompatibleFlowDocument(false, false, true, false, true, TableauErrorSource.Content),
    CannotRunFlowWithWindowsAuth(false, false, true, false, true, TableauErrorSource.Content),
    IncrementalRefreshOutputMustRunTogether(false, false, true, false, false, TableauErrorSource.Client),
    IncrementalRefreshOutputMustRunInSameMode(false, false, true, false, false, TableauErrorSource.Client),
    GeneralFlowCompilationError(false, false, true, false, true, TableauErrorSource.Content),
    CannotWriteOutputFile(false, true, false, false, false, TableauErrorSource.Configuration),
    IncrementalRefreshFilterIsNull(false, false, true, false, false, TableauErrorSource.Client),
    IncrementalRefreshFailed(false, false, false, false, false, TableauErrorSource.System),
    PythonScriptExecutionError(true, false, true, false, false, TableauErrorSource.Content),
    TransientExecutionError(false, true, false, false, false, TableauErrorSource.System),
    GeneralFlowExecutionError(false, false, false, false, false, TableauErrorSource.System),
    LostSOSAccess(false, false, false, false, false, TableauErrorSource.Configuration),
    CannotCopyFileFromSOSToFlowProcessor(false, false, false, false, false, TableauErrorSource.Configuration),
    LostVizportal(false, false, false, false, false, TableauErrorSource.Configuration),
    VizportalAuthenticationError(false, false, false, false, false, TableauErrorSource.Client),
    /**
     * These two have every flag false and a NeedsClassification source, so a FlowProcessorError
     * that also stores NeedsClassification still reports NeedsClassification from getErrorSource.
     */
    NonLoomError(false, false, false, false, false, TableauErrorSource.NeedsClassification),
    GeneralFlowProcessorError(false, false, false, false, false, TableauErrorSource.NeedsClassification);

    private boolean m_isExternalError;
    private boolean m_isTransientError;
    private boolean m_canUserFix;
    private boolean m_canAdminFix;
    private boolean m_isFlowDocumentError;
    private TableauErrorSource m_tableauErrorSource;
    /**
     * Written only by the static block below, during class initialisation; after that every access
     * only reads it.
     */
    private static final Map<String, FlowProcessorErrorType> S_ERROR_TYPE_NAMES = new HashMap<String, FlowProcessorErrorType>();

    static {
        // An enum constructor may not touch the enum's static fields, so the map is filled here
        // instead, once values() holds every constant.
        Arrays.stream(FlowProcessorErrorType.values()).forEach(errorType -> S_ERROR_TYPE_NAMES.put(errorType.name(), errorType));
    }

    FlowProcessorErrorType(final boolean isExternalError, final boolean isTransientError, final boolean canUserFix, final boolean canAdminFix,
            final boolean isFlowDocumentError, final TableauErrorSource tableauErrorSource) {
        // Both flags true is rejected: the resulting IllegalArgumentException during class
        // initialisation makes the whole enum unusable, not just one constant.
        Preconditions.checkArgument((!canAdminFix || !canUserFix), "If an error is user-fixable, it should not be set to admin fixable");
        // A flow-document error must be user-fixable; MissingConnectionInformation (false, false,
        // true, false, true) passes, but changing its third argument to false would fail here.
        Preconditions.checkArgument((!isFlowDocumentError || canUserFix), "If an error is flow document related, it should be set as user fixable");
        m_isExternalError = isExternalError;
        m_isTransientError = isTransientError;
        m_canUserFix = canUserFix;
        m_canAdminFix = canAdminFix;
        m_isFlowDocumentError = isFlowDocumentError;
        m_tableauErrorSource = tableauErrorSource;
    }

    public boolean isExternalError() {
        return m_isExternalError;
    }

    public boolean isTransientError() {
        return m_isTransientError;
    }

    public boolean canUserFix() {
        return m_canUserFix;
    }

    public boolean canAdminFix() {
        return m_canAdminFix;
    }

    public boolean isFlowDocumentError() {
        return m_isFlowDocumentError;
    }

    /**
     * FlowProcessorError.getErrorSource returns this value in place of its stored source when that
     * stored source is NeedsClassification.
     */
    public TableauErrorSource tableauErrorSource() {
        return m_tableauErrorSource;
    }

    /**
     * Matching is exact and case-sensitive against constant names; a null name gives false.
     */
    public static boolean isKnownErrorType(final String errorTypeName) {
        return errorTypeName != null && S_ERROR_TYPE_NAMES.containsKey(errorTypeName);
    }

    /**
     * Unlike valueOf, which throws on null or unknown names, this returns null for both;
     * "GeneralFlowExecutionError" maps to that constant, while "generalflowexecutionerror" maps to
     * null.
     */
    public static FlowProcessorErrorType fromString(final String errorTypeName) {
        if (errorTypeName == null) {
            return null;
        }
        return S_ERROR_TYPE_NAMES.get(errorTypeName);
    }
}
