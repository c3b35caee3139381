/*
 * Converts a domain flow into its gRPC Flow message, setting the project id only when one is
 * given.
 */
package com.elverel.domain.flow.helpers;

import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.protobuf.FileType;
import com.elverel.domain.content.protobuf.Flow;

import org.springframework.stereotype.Component;

@Component
public class FlowFactory {
    public Flow getGrpcFlow(IFlow flow, Integer projectId) {
        IFlow.FileType fileType = flow.getFileType();
        // The match is exact and case-sensitive, so only the value "tfl" gives TFL and every other
        // value maps to TFLX.
        boolean isTfl = fileType.getValue().equals("tfl");
        Flow.Builder flowBuilder = Flow.newBuilder()
            .setLuid(flow.getLuid())
            .setName(flow.getName())
            .setDataId(flow.getDataId())
            .setDescription(flow.getDescription())
            .setFileType(isTfl ? FileType.TFL : FileType.TFLX)
            .setId(flow.getId());
        // A null project id leaves the field unset on the message.
        if (projectId != null) {
            flowBuilder.setProjectId(projectId);
        }
        return flowBuilder.build();
    }
}
