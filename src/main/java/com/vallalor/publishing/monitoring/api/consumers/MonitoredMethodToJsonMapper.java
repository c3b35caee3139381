/*
 * Builds one JSON object per monitored method with its name, start, duration, derived end time and
 * depth, adding a nested exception object with the simple class name and message when the method
 * failed.
 */
package com.vallalor.publishing.monitoring.api.consumers;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;

import java.time.Instant;
import java.util.Objects;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

class MonitoredMethodToJsonMapper {

    public JsonObject toJson(IMonitoredMethod method) {

        JsonObjectBuilder jsonBuilder = Json.createObjectBuilder()
                .add("name", method.getName())
                .add("start", Objects.toString(method.getStartTime()))
                .add("durationMs", method.getDurationInMs())
                .add("end", createEndTime(method))
                .add("depth", method.getRelativeDepth());
        method.getException().ifPresent(e -> addException(jsonBuilder, e));
        return jsonBuilder.build();
    }

    private String createEndTime(IMonitoredMethod method) {
        Instant end;
        try {
            // End is start plus duration, e.g. a start of 10:00:00.000 and 250 ms gives
            // 10:00:00.250; a null start or an out-of-range result throws, and the fallback then
            // uses the current time.
            end = method.getStartTime().plusMillis(method.getDurationInMs());
        }
        catch (RuntimeException e) {
            // In case the numbers got messed up and overflowed
            end = Instant.now();
        }
        return Objects.toString(end);
    }

    private void addException(JsonObjectBuilder builder, Exception e) {
        builder.add("exception", Json.createObjectBuilder()
                .add("class", e.getClass().getSimpleName())
                .add("message", Objects.toString(e.getMessage())));
    }
}
