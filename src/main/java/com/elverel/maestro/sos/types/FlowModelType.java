package com.elverel.maestro.sos.types;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.sos.Type;

import java.util.List;

/**
 * The generated models of the flows in the file store (type "flow_model"): the server repository's
 * flow service lists their data ids.
 */
public class FlowModelType extends Type {
    public static final String SOS_TYPE_NAME = "flow_model";

    private final IFlowService flowService;

    public FlowModelType(ProxyClientFactory proxyClientFactory) {
        super(SOS_TYPE_NAME);
        this.flowService = proxyClientFactory.createClient(IFlowService.class);
    }

    @Override
    public List<String> list() {
        return flowService.getAllFlowModelDataIds();
    }
}
