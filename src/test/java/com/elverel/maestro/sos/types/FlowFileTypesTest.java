/*
 * Checks that each of four flow item types lists the data id from its own column of a flow row the
 * test inserts. The types are given a proxy client factory whose channel reaches the shared test
 * server. The row's four id columns hold distinct values tagged with RUN, so each type's list must
 * contain its own value. The final check shows that a type does not also pick up another column's
 * id.
 */
package com.elverel.maestro.sos.types;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.DomainServerTestSupport;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;

import io.grpc.ManagedChannelBuilder;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

/**
 * The flow service's item store types of the published flows' files list the data ids the server
 * repository's flow service (the server domain services as their start wires them) knows, on every
 * site.
 */
class FlowFileTypesTest extends DomainServerTestSupport {

    @Test
    void eachTypeListsTheIdsOfItsKindOfFile() {
        MockEnvironment settings = new MockEnvironment().withProperty("grpc.request.secret", "serverdomain-request-secret");
        ChannelCache channels = new ChannelCache(
                ClientInterceptorFactory.createDefaultClientInterceptors("flowprocessor", settings), null);
        // The factory finds its target by this channel name, so registering the plaintext channel
        // to the shared port under it routes every type's calls to the test server.
        channels.put("monolith_grpc", ManagedChannelBuilder.forAddress("127.0.0.1", s_sharedPort).usePlaintext().build());
        ProxyClientFactory clients = new ProxyClientFactory(channels, settings);
        insert(db(), "INSERT INTO flows (site_id, project_id, owner_id, name, data_id, data_data_id, thumbnail_data_id, "
                + "graph_image_data_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?) RETURNING id", s_siteB, null, null, "Orders " + RUN,
                "doc-" + RUN, "data-" + RUN, "thumb-" + RUN, "graph-" + RUN);

        assertTrue(new FlowType(clients).list().contains("doc-" + RUN));
        assertTrue(new FlowDataType(clients).list().contains("data-" + RUN));
        assertTrue(new FlowThumbnailType(clients).list().contains("thumb-" + RUN));
        assertTrue(new FlowGraphImageType(clients).list().contains("graph-" + RUN));
        assertFalse(new FlowType(clients).list().contains("data-" + RUN));
    }
}
