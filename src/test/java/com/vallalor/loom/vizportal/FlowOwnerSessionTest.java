package com.vallalor.loom.vizportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elverel.domain.DomainServerTestSupport;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;

import io.grpc.ManagedChannelBuilder;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

/**
 * A run on a flow owner's behalf signs in as that owner: the flow service of the server repository
 * (the server domain services as their start wires them) gives a session of the owner.
 */
class FlowOwnerSessionTest extends DomainServerTestSupport {

    @Test
    void aSessionOfTheFlowOwnerComesFromTheFlowService() throws Exception {
        MockEnvironment settings = new MockEnvironment().withProperty("grpc.request.secret", "serverdomain-request-secret");
        ChannelCache channels = new ChannelCache(
                ClientInterceptorFactory.createDefaultClientInterceptors("flowprocessor", settings), null);
        channels.put("monolith_grpc", ManagedChannelBuilder.forAddress("127.0.0.1", s_sharedPort).usePlaintext().build());
        TableauServerAuthUtil authUtil = new TableauServerAuthUtil(new ProxyClientFactory(channels, settings), true, "monolith_grpc");

        String session = authUtil.generateWorkgroupSessionToken(s_alice);

        assertEquals(s_alice, db().queryForObject("SELECT user_id FROM sessions WHERE session_id = ?", Integer.class, session));
    }
}
