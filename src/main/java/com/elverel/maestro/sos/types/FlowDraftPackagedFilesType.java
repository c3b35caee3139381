package com.elverel.maestro.sos.types;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.sos.Type;

import java.util.List;

/**
 * The files packaged with the flow editor's drafts in the file store (type "flow_draft_packaged_files"). The server repository keeps their ids with its flow drafts,
 * but neither its flow service nor its flow draft service has a call that lists them, so they
 * cannot be listed from here.
 */
public class FlowDraftPackagedFilesType extends Type {
    public static final String SOS_TYPE_NAME = "flow_draft_packaged_files";

    public FlowDraftPackagedFilesType(ProxyClientFactory proxyClientFactory) {
        super(SOS_TYPE_NAME);
    }

    @Override
    public List<String> list() {
        throw new UnsupportedOperationException("The server lists no ids of type " + SOS_TYPE_NAME);
    }
}
