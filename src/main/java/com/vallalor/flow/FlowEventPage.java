/*
 * Turns one GetFlowEventsResponse into a list of FlowEvent wrappers, one for each event in reply
 * order. It also keeps the token that a caller passes back to fetch the following page.
 */
package com.vallalor.flow;

import com.elverel.domain.content.protobuf.GetFlowEventsResponse;

import java.util.List;
import java.util.stream.Collectors;

/**
 * One page of flow events and the token of the next page.
 */
public class FlowEventPage {
    private final List<FlowEvent> flowEvents;
    private final String nextPageToken;

    public FlowEventPage(GetFlowEventsResponse response) {
        // The events are wrapped once, here, not on each getFlowEvents call.
        flowEvents = response.getFlowEventsList().stream().map(FlowEvent::new).collect(Collectors.toList());
        nextPageToken = response.getNextPageToken();
    }

    public List<FlowEvent> getFlowEvents() {
        return flowEvents;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
