package com.elverel.maestro.sos.types;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.sos.Type;

import java.util.List;

/**
 * The thumbnails of the published flows in the file store (type "flow_thumbnail"): the server repository's flow service lists their ids.
 */
public class FlowThumbnailType extends Type {
    public static final String SOS_TYPE_NAME = "flow_thumbnail";

    private final IFlowService flowService;

    public FlowThumbnailType(ProxyClientFactory proxyClientFactory) {
        super(SOS_TYPE_NAME);
        this.flowService = proxyClientFactory.createClient(IFlowService.class);
    }

    @Override
    public List<String> list() {
        return flowService.getAllFlowThumbnailDataIds();
    }
}
