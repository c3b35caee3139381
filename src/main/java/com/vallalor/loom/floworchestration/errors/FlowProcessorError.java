package com.vallalor.loom.floworchestration.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * An error reported by the flow processor. Node and connection details live in the inherited
 * additionalInfo map under the keys below. The other details are separate JSON properties.
 */
public class FlowProcessorError extends com.vallalor.loom.rest.api.Error {

    /**
     * Collects the fields for a FlowProcessorError. build() requires an error type and an error
     * id, and fills additionalInfo from the node and connection setters.
     */
    public static class Builder {
        private String m_errorMessage;
        private String m_errorId;
        private String m_exceptionName;
        private String m_stackTrace;
        private FlowProcessorErrorType m_flowProcessorErrorType;
        private String m_nodeId = null;
        private String m_nodeName = null;
        private String m_connectionId = null;
        private String m_connectionName = null;
        private List<String> m_errorMessageParams = new ArrayList<>();
        private ServerStatusInfo m_serverStatusInfo;

        /**
         * Starts with a NeedsClassification source and UNKNOWN status. Unless setServerStatusInfo
         * is called, getErrorSource() on the built error reports the source of its error type.
         */
        public Builder() {
            m_serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1499789202), TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN);
        }

        /**
         * build() reads the source, error code and status code from this object, so it must be
         * non-null when build() runs.
         */
        public Builder setServerStatusInfo(@Nonnull final ServerStatusInfo serverStatusInfo) {
            m_serverStatusInfo = serverStatusInfo;
            return this;
        }

        public Builder setErrorId(final String errorId) {
            m_errorId = errorId;
            return this;
        }

        public Builder setErrorMessage(final String errorMessage) {
            m_errorMessage = errorMessage;
            return this;
        }

        public Builder setExceptionName(final String exceptionName) {
            m_exceptionName = exceptionName;
            return this;
        }

        public Builder setStackTrace(final String stackTrace) {
            m_stackTrace = stackTrace;
            return this;
        }

        public Builder setFlowProcessorErrorType(final FlowProcessorErrorType flowProcessorErrorType) {
            m_flowProcessorErrorType = flowProcessorErrorType;
            return this;
        }

        public Builder setNodeId(final String nodeId) {
            m_nodeId = nodeId;
            return this;
        }

        public Builder setNodeName(final String nodeName) {
            m_nodeName = nodeName;
            return this;
        }

        public Builder setConnectionId(final String connectionId) {
            m_connectionId = connectionId;
            return this;
        }

        public Builder setConnectionName(final String connectionName) {
            m_connectionName = connectionName;
            return this;
        }

        /**
         * Adds the value as given, null included.
         */
        public Builder addErrorMessageParam(final String param) {
            m_errorMessageParams.add(param);
            return this;
        }

        /**
         * Keeps only String arguments, in order, and drops anything else without notice. For
         * example ("a", 3, null, "b") adds "a" and "b".
         */
        public Builder addErrorMessageParams(final Object... params) {
            for (int i = 0; i < params.length; i++) {
                if (params[i] instanceof String) {
                    m_errorMessageParams.add((String) params[i]);
                }
            }
            return this;
        }

        /**
         * Throws NullPointerException when the error type or id is missing. Throws
         * IllegalArgumentException when an id is set without its name.
         */
        public FlowProcessorError build() {
            Objects.requireNonNull(m_flowProcessorErrorType);
            Objects.requireNonNull(m_errorId);
            // Only an id without a name is rejected; a name alone is allowed.
            Preconditions.checkArgument((m_nodeId == null || m_nodeName != null), "Node id and name must both be specified");
            Preconditions.checkArgument((m_connectionId == null || m_connectionName != null),
                "Connection id and name must both be specified");
            final Map<String, String> additionalInfo = new HashMap<String, String>();
            // The pair is written when either half is set, so a name without an id stores a null
            // id, e.g. {NodeId=null, NodeName="Join 1"}. With neither set, the keys are absent.
            // Both cases read back as null through the getters.
            if (m_nodeId != null || m_nodeName != null) {
                additionalInfo.put(NODE_ID, m_nodeId);
                additionalInfo.put(NODE_NAME, m_nodeName);
            }
            if (m_connectionId != null || m_connectionName != null) {
                additionalInfo.put(CONNECTION_ID, m_connectionId);
                additionalInfo.put(CONNECTION_NAME, m_connectionName);
            }
            // The builder's own param list is handed over, not copied, so params added after
            // build() also show up in errors already built.
            return new FlowProcessorError(m_errorMessage, m_errorId, additionalInfo, m_flowProcessorErrorType, m_exceptionName,
                    m_stackTrace, m_errorMessageParams, m_serverStatusInfo.getTableauErrorSource(), m_serverStatusInfo.getTableauErrorCode(),
                    m_serverStatusInfo.getTableauStatusCode());
        }
    }

    @JsonProperty("flowProcessorErrorType")
    private final FlowProcessorErrorType m_flowProcessorErrorType;

    @JsonProperty("exceptionName")
    private final String m_exceptionName;

    @JsonProperty("stackTraceStr")
    private final String m_stackTraceStr;

    @JsonProperty("errorMessageParams")
    private final List<String> m_errorMessageParams;

    @JsonProperty("errorSource")
    private final TableauErrorSource m_errorSource;

    @JsonProperty("errorCode")
    private final TableauErrorCode m_errorCode;

    @JsonProperty("statusCode")
    private final TableauStatusCode m_statusCode;

    /**
     * Keys into additionalInfo. build() writes them and the getters below read them, so both sides
     * must use the same strings.
     */
    private final static String NODE_ID = "NodeId";
    private final static String NODE_NAME = "NodeName";
    private final static String CONNECTION_ID = "ConnectionId";
    private final static String CONNECTION_NAME = "ConnectionName";

    /**
     * Also used by Jackson. The property names must match the field annotations above for an error
     * to survive a serialize and deserialize round trip. Nothing is checked here, so a
     * deserialized error can carry a null type or source.
     */
    @JsonCreator
    public FlowProcessorError(
            @JsonProperty("message") final String message,
            @JsonProperty("id") final String id,
            @JsonProperty("additionalInfo") final Map<String, String> additionalInfo,
            @JsonProperty("flowProcessorErrorType") final FlowProcessorErrorType flowProcessorErrorType,
            @JsonProperty("exceptionName") final String exceptionName,
            @JsonProperty("stackTraceStr") final String stackTraceStr,
            @JsonProperty("errorMessageParams") final List<String> errorMessageParams,
            @JsonProperty("errorSource") final TableauErrorSource errorSource,
            @JsonProperty("errorCode") final TableauErrorCode errorCode,
            @JsonProperty("statusCode") final TableauStatusCode statusCode) {
        super(message, id, additionalInfo);
        m_exceptionName = exceptionName;
        m_stackTraceStr = stackTraceStr;
        m_flowProcessorErrorType = flowProcessorErrorType;
        m_errorMessageParams = errorMessageParams;
        m_errorSource = errorSource;
        m_errorCode = errorCode;
        m_statusCode = statusCode;
    }

    /**
     * Get the name of the error type
     * @return the name of the error type
     */
    public String getFlowProcessorErrorTypeName() {
        // Throws NullPointerException when the type is null. The builder prevents that, but the
        // JSON constructor does not.
        return m_flowProcessorErrorType.name();
    }

    /**
     * Get the error type
     * @return the error type
     */
    public FlowProcessorErrorType getFlowProcessorErrorType() {
        return m_flowProcessorErrorType;
    }

    /**
     * Get the exception name related to the error
     * @return the exception name related to the error
     */
    public String getExceptionName() {
        return m_exceptionName;
    }

    /**
     * Get the stack trace related to the error
     * @return the stack trace related to the error
     */
    public String getStackTrace() {
        return m_stackTraceStr;
    }

    /**
     * Get the params used to fill in placeholders in the error message.
     * @return the params used to fill in placeholders in the error message.
     */
    public List<String> getErrorMessageParams() {
        return m_errorMessageParams;
    }

    /**
     * Get the connection id related to the error
     * @return the connection id related to the error
     */
    public String getErrorConnectionId() {
        // Returns null both when no connection was recorded and when only the name was set.
        return additionalInfo.get(CONNECTION_ID);
    }

    /**
     * Get the connection name related to the error
     * @return the connection name related to the error
     */
    public String getErrorConnectionName() {
        return additionalInfo.get(CONNECTION_NAME);
    }

    /**
     * Get the node id related to the error
     * @return the node id related to the error
     */
    public String getErrorNodeId() {
        return additionalInfo.get(NODE_ID);
    }

    /**
     * Get the node name related to the error
     * @return the node name related to the error
     */
    public String getErrorNodeName() {
        return additionalInfo.get(NODE_NAME);
    }

    /**
     * Get the errorSource for this FlowProcessorError.
     * If we have set the errorSource to NeedsClassification, then let flowProcessorErrorType classify it.
     * If flowProcessorErrorType is null or has a TableauErrorSource of NeedsClassification, then
     * it will return what's stored in m_errorSource.
     * @return TableauErrorSource
     */
    public TableauErrorSource getErrorSource() {
        // Throws NullPointerException if the stored source is null. Only the source is
        // reclassified; the error code and status code are returned as stored.
        if (m_errorSource.equals(TableauErrorSource.NeedsClassification) && m_flowProcessorErrorType != null) {
            return m_flowProcessorErrorType.tableauErrorSource();
        }
        return m_errorSource;
    }

    /**
     * Gets the final status code.
     * @return a TableauStatusCode
     */
    public TableauStatusCode getStatusCode() {
        return m_statusCode;
    }

    /**
     * Gets the error code.
     * @return a TableauErrorCode
     */
    public TableauErrorCode getErrorCode() {
        return m_errorCode;
    }
}
