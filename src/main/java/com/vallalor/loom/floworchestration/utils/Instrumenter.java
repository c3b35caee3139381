/*
 * Collects telemetry events as string-keyed property maps, publishing them through a JMXClient
 * when one exists and writing them to the info log when that level is enabled. Callers start with
 * createEvent, chain the add methods on the returned EventBuilder to copy fields from documents,
 * orchestration context, run status, errors and actors, then pass the builder to instrument. Keys
 * written by two add calls, such as "userId", keep whichever value was added last.
 */
package com.vallalor.loom.floworchestration.utils;

import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.floworchestration.FlowRunTiming;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.errors.FlowProcessorError;
import com.vallalor.loom.floworchestration.errors.FlowProcessorErrorType;
import com.vallalor.loom.floworchestration.service.FlowOrchestrationService;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.newrelic.jmx.JMXClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Instrumenter {
    private static final Logger logger = LoggerFactory.getLogger(FlowOrchestrationService.class);
    /**
     * Key holding the event name; metaName and featureName combine into the "meta.feature.*" keys.
     */
    static final String EventName = "event";
    static final String metaName = "meta";
    static final String docName = "doc";
    static final String featureName = "feature";

    /**
     * Fetched once at class load; when it is null, instrument only logs.
     */
    static final JMXClient client = JMXClient.getJMXClient();

    static {
        // Runs once when the class loads, recording whether events will be published or only
        // logged.
        logger.info("JMXClient is {}. metrics would be {}",
                client == null ? "null" : "present",
                client == null ? "logged" : "logged and published");
    }

    /**
     * A null builder is ignored; otherwise a copy of its props is sent, so later additions to the
     * builder do not alter this event.
     */
    public static void instrument(final EventBuilder params) {
        if (params != null) {
            instrument(params.getEventProps());
        }
    }

    public static void instrument(final Map<String, Object> params) {
        if (client != null) {
            JMXClient.getJMXClient().createEvent(params);
        }
        // Entries are rendered as key: 'value' and joined with "; ", for example "event: 'run';
        // flowName: 'f'", in the map's iteration order.
        if (logger.isInfoEnabled()) {
            final String logStr = params.entrySet().stream()
                    .map(p -> String.format("%s: '%s'", p.getKey(), p.getValue()))
                    .collect(Collectors.joining("; "));
            logger.info("log instrumentation event: [{}]", logStr);
        }
    }

    public static EventBuilder createEvent(final String name) {
        return new EventBuilder(name);
    }

    public final static class EventBuilder {
        /**
         * Every add method writes into this one map and returns the same builder, so a repeated
         * key keeps the later value.
         */
        final Map<String, Object> propsMap = new HashMap<>();

        EventBuilder(final String eventName) {
            propsMap.put(EventName, eventName);
        }

        /**
         * doc must not be null; its metadata is optional, and the LoomDoc properties are added
         * whether or not metadata exists.
         */
        public EventBuilder addMaestroDocProps(final MaestroDocument doc) {
            final MaestroDocumentMetadata docMetadata = doc.getMetadata();
            if (docMetadata != null) {
                propsMap.put("meta.entryName", docMetadata.getFlowEntryName());
                propsMap.put("meta.version.major", docMetadata.getMajorVersion());
                propsMap.put("meta.version.minor", docMetadata.getMinorVersion());
                propsMap.put("meta.isPackaged", docMetadata.getIsPackagedMaestroDocument());

                final Set<DocumentFeature> documentFeaturesUsedInDocument = docMetadata.getDocumentFeaturesUsedInDocument();
                if (documentFeaturesUsedInDocument != null && !documentFeaturesUsedInDocument.isEmpty()) {
                    for (DocumentFeature feature : documentFeaturesUsedInDocument) {
                        // The feature keys are fixed as "meta.feature.name" and "meta.feature.id",
                        // so each pass through the loop writes the same two entries.
                        propsMap.put(String.format("%s.%s.%s", metaName, featureName, "name"), feature.getFeatureName());
                        propsMap.put(String.format("%s.%s.%s", metaName, featureName, "id"), feature.getId());
                    }
                }
            }
            return addLoomDocProps(doc.getLoomDoc());
        }

        /**
         * A null key is skipped, while a null value is stored.
         */
        public EventBuilder addProp(String key, Object value) {
            if (key != null) {
                propsMap.put(key, value);
            }
            return this;
        }

        public EventBuilder addLoomDocProps(final LoomDoc loomDoc) {
            if (loomDoc == null) {
                return this;
            }
            propsMap.put("doc.version.major", loomDoc.getMajorVersion());
            propsMap.put("doc.version.minor", loomDoc.getMinorVersion());

            final Map<String, Node> nodes = loomDoc.getAllNodes();
            // A null node map counts as 0 nodes and, through getNodeTypesString, an empty type
            // string.
            propsMap.put("doc.nodes.count", nodes != null ? nodes.size() : 0);
            propsMap.put("doc.nodes.types", getNodeTypesString(nodes));

            final List<Node> inputNodes = loomDoc.getInputNodes();
            propsMap.put("doc.input.nodes.count", inputNodes.size());
            return this;
        }

        Map<String, Object> getEventProps() {
            // A copy, so the map handed to instrument is detached from the builder.
            return new HashMap<>(propsMap);
        }

        public EventBuilder addOrchestrationContextProps(final FlowOrchestrationContext flowOrchestrationContext) {
            if (flowOrchestrationContext == null) {
                return this;
            }
            propsMap.put("flowOrchestrationId", flowOrchestrationContext.getOrchestrationId());
            propsMap.put("flowName", flowOrchestrationContext.getFlowName());
            propsMap.put("flowRunSpecId", flowOrchestrationContext.getFlowRunSpecId());
            // Shares the "userId" key with addActorProps; the later call wins.
            propsMap.put("userId", flowOrchestrationContext.getFlowUserId());
            return addLoomDocProps(flowOrchestrationContext.getLoomDoc());
        }

        public EventBuilder addStatusProps(Status latestStatus) {
            if (latestStatus == null) {
                return this;
            }
            propsMap.put("runningStatus", latestStatus.runningStatus);
            propsMap.put("dataVersion", latestStatus.dataVersion);
            propsMap.put("numberOutputsEvaluated", latestStatus.numberOutputsEvaluated);

            OutputRowCounts outputRowCounts = latestStatus.outputRowCounts;
            if (outputRowCounts != null) {
                // Row counts of all outputs are summed: outputs with 10 and 5 rows give 15, stored
                // under "outputRowCounts.numberOutputsEvaluated".
                Long totalRows = outputRowCounts.outputRowCounts.values()
                        .stream()
                        .mapToLong(rc->rc.rowCount)
                        .reduce(0L, (rc1,rc2)->rc1+rc2);
                propsMap.put("outputRowCounts.numberOutputsEvaluated", totalRows);
            }
            FlowRunTiming flowRunTiming = latestStatus.flowRunTiming;
            if (flowRunTiming != null) {
                propsMap.put("flowRunTiming.startTime", flowRunTiming.getStartTime());
                final long flowRunEndTime = flowRunTiming.getEndTime();
                propsMap.put("flowRunTiming.endTime", flowRunEndTime);
                // Duration is end minus start only when the end time is positive: start 1000 and
                // end 1500 give 500, an end of 0 gives 0.
                propsMap.put("flowRunTiming.duration", flowRunEndTime > 0 ? flowRunEndTime  - flowRunTiming.getStartTime() : 0);
            }
            return this;
        }

        public EventBuilder addErrorProps(FlowProcessorError error) {
            if (error == null) {
                return this;
            }
            // The flags come from the error's type, while the type name is read from the error
            // itself.
            final FlowProcessorErrorType errorType = error.getFlowProcessorErrorType();
            propsMap.put("errorType", error.getFlowProcessorErrorTypeName());
            propsMap.put("canUserFix", errorType.canUserFix());
            propsMap.put("canAdminFix", errorType.canAdminFix());
            propsMap.put("flowDocumentRelated", errorType.isFlowDocumentError());
            propsMap.put("externalError", errorType.isExternalError());
            propsMap.put("transientError", errorType.isTransientError());
            propsMap.put("tableauErrorSource", errorType.tableauErrorSource());

            return this;
        }

        /**
         * actor must not be null; the optional string fields are added only when non-null, while
         * siteId and userId are always written.
         */
        public EventBuilder addActorProps(Actor actor) {
            String sessionId = actor.getSessionId();
            if (sessionId != null) {
                propsMap.put("sessionId", sessionId);
            }
            propsMap.put("siteId", actor.getSiteId());
            String siteLuid = actor.getSiteLuid();
            if (siteLuid != null) {
                propsMap.put("siteLuid", siteLuid);
            }
            String userLuid = actor.getUserLuid();
            if (userLuid != null) {
                propsMap.put("userLuid", userLuid);
            }
            String username = actor.getUsername();
            if (username != null) {
                propsMap.put("username", username);
            }
            propsMap.put("userId", actor.getUserId());

            return this;
        }
    }

    /**
     * Lists each distinct base type once joined by ";", so nodes of types A, B, A give "A;B" in
     * set order, unsorted; null or empty input gives "".
     */
    static String getNodeTypesString(final Map<String, Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return "";
        }
        return String.join(";", nodes.values().stream().map(n->n.getBaseType().toString()).collect(Collectors.toSet()));
    }

}
