/*
 * Holds the string keys used as telemetry parameter names, grouped into nested classes by the
 * event they describe, so a key is referenced as LtEventParam.FlowStarted.FlowId rather than as a
 * literal. The nested classes are inner rather than static, but their fields are compile-time
 * constants, so they are read without any instance. Nothing in the code ties a group to an
 * LtEventType constant. Several groups reuse the same key text, such as flowId, tableClass and
 * nodeTypeBreakdown.
 */
package com.vallalor.loom.common.telemetry;

public class LtEventParam {

    /**
     * Constant names and key text do not always match: TotalMemory sends jvmTotalMemory.
     */
    public class ApplicationStart {
        public static final String AvailableProcessors = "availableProcessors";
        public static final String Country = "country";
        public static final String Language = "language";
        public static final String OsName = "osName";
        public static final String OsVersion = "osVersion";
        public static final String TotalMemory = "jvmTotalMemory";
        public static final String BuildVersion = "buildVersion";
    }

    /**
     * ClassName is sent as dataSourceClass, not as className.
     */
    public class DataSourceAdded {
        public static final String ClassName = "dataSourceClass";
    }

    /**
     * NodeTypeBreakdown shares its key text with FlowStarted.NodeTypeBreakdown, so both events
     * report the breakdown under one name.
     */
    public class DocumentUpdated {
        public static final String EmptyContainerCount = "emptyContainerCount";
        public static final String IsSuccessfullyCompiled = "isSuccessfullyCompiled";
        public static final String MaxContainerSize = "maxContainerSize";
        public static final String MedianContainerSize = "medianContainerSize";
        public static final String NodeTypeBreakdown = "nodeTypeBreakdown";
        public static final String NonAnnotationNodeCount = "nonAnnotationNodeCount";
        public static final String TotalNodes = "totalNodes";
    }

    /**
     * ErrorText here sends flowExecutionErrorInfo, while FlowStarted.ErrorText sends
     * compilationErrorInfo, so the two same-named constants are not interchangeable; TotalRows
     * sends totalRow, in the singular.
     */
    public class FlowCompleted {
        public static final String ErrorText = "flowExecutionErrorInfo";
        public static final String FlowCompletionState = "flowCompletionState";
        public static final String FlowId = "flowId";
        public static final String IsSampled = "isSampled";
        public static final String TotalRows = "totalRow";
    }

    /**
     * FlowId and DocumentId repeat key text from other groups, so these values carry the same name
     * across events.
     */
    public class FlowStarted {
        public static final String ColumnCount = "columnCount";
        public static final String CompilationMode = "compilationMode";
        public static final String FlowId = "flowId";
        public static final String DocumentId = "documentId";
        public static final String NodeTypeBreakdown = "nodeTypeBreakdown";
        public static final String InputNodeTypes = "inputNodeTypes";
        public static final String OutputNodeTypes = "outputNodeTypes";
        public static final String FlowNodeTypes = "flowNodeTypes";
        public static final String InputNodeNumCols = "inputNodeNumCols";
        public static final String Connections = "connections";
        public static final String ErrorText = "compilationErrorInfo";
        public static final String OutputsRun = "outputsRun";
        public static final String IncrementalOutputsRun = "incrementalOutputsRun";
        public static final String ParameterCount = "parameterCount";
    }

    public class OutputNodesRunStarted {
        public static final String DBClass = "dbClass";
        public static final String DocumentId = "documentId";
        public static final String FlowId = "flowId";
        public static final String IncrementalOutputOperationType = "incrementalOutputOperationType";
        public static final String IsIncrementalDefault = "isIncrementalDefault";
        public static final String NodeId = "nodeId";
        public static final String NodeType = "nodeType";
        public static final String OutputOperationType = "outputOperationType";
        public static final String IncomingFlowFields = "incomingFlowFields";
        public static final String FieldsBeingWritten = "fieldsBeingWritten";
        /**
         * A format pattern rather than a finished key: String.format with a datatype name such as
         * date yields dateFieldsBeingWritten.
         */
        public static final String DatatypeFieldsBeingWritten = "%sFieldsBeingWritten";
    }

    public class OutputNodesRunCompleted {
        public static final String DurationMilliseconds = "durationMilliseconds";
        public static final String FlowId = "flowId";
        public static final String NodeId = "nodeId";
        public static final String RowCount = "rowCount";
        /**
         * NodeStatus is sent as the bare key status.
         */
        public static final String NodeStatus = "status";
    }

    /**
     * Constant names here match their key text exactly; tableClass and fieldsCount are shared with
     * ForeignKeysFound.
     */
    public class PrimaryKeyFound {
        public static final String tableClass = "tableClass";
        public static final String fieldsCount = "fieldsCount";
    }

    public class ForeignKeysFound {
        public static final String tableClass = "tableClass";
        public static final String fieldsCount = "fieldsCount";
        public static final String tablesCount = "tablesCount";
    }

    /**
     * serverPlatform, role and connectionAuthInfo have LtApprovedString factories on the same
     * themes: GetServerPlatform, GetServerUserRole and GetServerConnectionAuthInfo.
     */
    public class PublishFlow {
        public static final String packagedInputs = "packagedInputs";
        public static final String builderVersion = "builderVersion";
        public static final String docMinSoftwareVersion = "docMinSoftwareVersion";
        public static final String serverVersion = "serverVersion";
        public static final String serverDocVersion = "serverDocVersion";
        public static final String serverEnvironment = "serverEnvironment";
        public static final String serverPlatform = "serverPlatform";
        public static final String role = "role";
        public static final String vizportalDocumentVersion = "vizportalDocumentVersion";
        public static final String connectionAuthInfo = "connectionAuthInfo";
    }

    /**
     * Each key has a factory of matching name in LtApprovedString; for example, exceptionName
     * pairs with GetExeptionName.
     */
    public class PrepExceptionConstructed {
        public static final String exceptionName = "exceptionName";
        public static final String tableauErrorCode = "tableauErrorCode";
        public static final String tableauErrorSource = "tableauErrorSource";
        public static final String tableauStatusCode = "tableauStatusCode";
    }

    /**
     * There is one key per value type that the typed LtEventPayloadEntry constructors accept:
     * integer, long, double, boolean, UUID, enum and approved string.
     */
    public class UnitTestEvents {
        public static final String testParamInt = "testParamInt";
        public static final String testParamLong = "testParamLong";
        public static final String testParamDouble = "testParamDouble";
        public static final String testParamBool = "testParamBool";
        public static final String testParamUuid = "testParamUuid";
        public static final String testParamEnum = "testParamEnum";
        public static final String testParamApprovedString = "testParamApprovedString";
    }
}
