package com.elverel.maestro.sos.types;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.sos.Type;

import java.util.List;

/**
 * The documents of the published flows in the file store (type "flow"): the server repository's flow service lists their ids.
 */
public class FlowType extends Type {
    public static final String SOS_TYPE_NAME = "flow";

    private final IFlowService flowService;

    public FlowType(ProxyClientFactory proxyClientFactory) {
        super(SOS_TYPE_NAME);
        this.flowService = proxyClientFactory.createClient(IFlowService.class);
    }

    @Override
    public List<String> list() {
        return flowService.getAllFlowDataIds();
    }
}
