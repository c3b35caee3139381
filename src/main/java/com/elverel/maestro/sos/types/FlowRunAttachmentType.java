package com.elverel.maestro.sos.types;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.sos.Type;

import java.util.List;

/**
 * The attachments of the flows' runs in the file store (type "flow_run_attachment"): the server repository's flow service lists their ids.
 */
public class FlowRunAttachmentType extends Type {
    public static final String SOS_TYPE_NAME = "flow_run_attachment";

    private final IFlowService flowService;

    public FlowRunAttachmentType(ProxyClientFactory proxyClientFactory) {
        super(SOS_TYPE_NAME);
        this.flowService = proxyClientFactory.createClient(IFlowService.class);
    }

    @Override
    public List<String> list() {
        return flowService.getAllFlowRunAttachments();
    }
}
