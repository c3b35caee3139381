package com.vallalor.flow;

import com.elverel.domain.content.protobuf.GetAllFlowIdsResponse;

import java.util.List;
import java.util.stream.Collectors;

/**
 * One page of flow ids, each with its site, and the token of the next page.
 */
public class FlowIdPage {

    /** A flow and the site that holds it. */
    public static class FlowId {
        private final int siteId;
        private final int flowId;

        FlowId(int siteId, int flowId) {
            this.siteId = siteId;
            this.flowId = flowId;
        }

        public int getSiteId() {
            return siteId;
        }

        public int getFlowId() {
            return flowId;
        }
    }

    private final List<FlowId> flowIds;
    private final String nextPageToken;

    public FlowIdPage(GetAllFlowIdsResponse response) {
        flowIds = response.getFlowIdsList().stream()
                .map(id -> new FlowId((int) id.getSiteId(), (int) id.getFlowId()))
                .collect(Collectors.toList());
        nextPageToken = response.getNextPageToken();
    }

    public List<FlowId> getFlowIds() {
        return flowIds;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
