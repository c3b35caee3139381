/*
 * Builds one structured log message that adds a direction, a type and a payload to the fields of
 * StructuredLogMessage. The static factory checks its string arguments and sets the base class's
 * site name, operation path, request id, top-level object and status through its with-methods. The
 * two JSON hooks then write direction and type in the pre-properties step and the payload in the
 * post-properties step.
 */
package com.vallalor.querypolicy.application.logging;

import com.google.gson.JsonObject;
import com.google.gson.internal.$Gson$Preconditions;
import com.vallalor.datacomposition.logging.StructuredLogMessage;

public class StructuredLogEntry extends StructuredLogMessage {

    private final String direction;
    private final String type;
    private final String payload;

    private StructuredLogEntry(String message, String direction, String type, String payload) {
        super(message);
        this.direction = direction;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Every argument except status is checked for null, so status is the one value passed on to
     * withStatus without a check.
     */
    public static StructuredLogEntry create(String operationPath, String message, String direction, String type, String payload, String siteName, String correlationId, String topLevelObjectName, String status) {
        $Gson$Preconditions.checkNotNull(operationPath);
        $Gson$Preconditions.checkNotNull(message);
        $Gson$Preconditions.checkNotNull(direction);
        $Gson$Preconditions.checkNotNull(type);
        $Gson$Preconditions.checkNotNull(payload);
        $Gson$Preconditions.checkNotNull(siteName);
        $Gson$Preconditions.checkNotNull(correlationId);
        $Gson$Preconditions.checkNotNull(topLevelObjectName);

        // The with-methods are declared on StructuredLogMessage, so the chained result is cast
        // back to StructuredLogEntry.
        StructuredLogEntry entry = (StructuredLogEntry) new StructuredLogEntry(message, direction, type, payload)
                .withSiteName(siteName)
                .withOperationPath(operationPath)
                .withRequestId(correlationId)
                .withTopLevel(topLevelObjectName)
                .withStatus(status);

        return entry;
    }

    @Override
    protected void buildJsonAppendPreProperties(JsonObject json) {
        // The parent's pre-properties are added first, so direction and type follow whatever the
        // base class writes in this hook.
        super.buildJsonAppendPreProperties(json);
        json.addProperty("direction", direction);
        json.addProperty("type", type);
    }

    @Override
    protected void buildJsonAppendPostProperties(JsonObject json) {
        super.buildJsonAppendPostProperties(json);
        json.addProperty("payload", payload);
    }

}
