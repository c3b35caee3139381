package com.vallalor.loom.runtime;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.loom.vizportal.DatasourcePublisher;

import java.net.URL;
import java.util.Map;
import java.util.Optional;

/**
 * How a flow run authenticates to the server it reads from and publishes to: either as the
 * user who builds the flow (the server auth info of the session), or, for a run the conductor
 * schedules, as the user the run belongs to.
 */
public class Authentication {
    private final VizportalAuthInfo authInfo;
    private final ConductorAuthentication conductorAuthentication;

    public Authentication(VizportalAuthInfo authInfo) {
        this.authInfo = authInfo;
        this.conductorAuthentication = null;
    }

    public Authentication(ConductorAuthentication conductorAuthentication) {
        this.authInfo = null;
        this.conductorAuthentication = conductorAuthentication;
    }

    public boolean isConductorAuthentication() {
        return conductorAuthentication != null;
    }

    public VizportalAuthInfo getAuthInfo() {
        return authInfo;
    }

    public ConductorAuthentication getConductorAuthentication() {
        return conductorAuthentication;
    }

    /**
     * The builder's authentication when there is one; otherwise, when the publisher may act for
     * the flow's user, that user's conductor authentication; otherwise none.
     */
    public static Optional<Authentication> setupConductorAuthIfNoBuilderAuth(
            Optional<Authentication> authentication, DatasourcePublisher datasourcePublisher,
            Optional<Long> flowUserId, Map<String, String> publishingServerUrls, URL localGateway) {
        if (authentication.isPresent() || !datasourcePublisher.isEnabled() || !flowUserId.isPresent()) {
            return authentication;
        }
        return Optional.of(new Authentication(
                new ConductorAuthentication(flowUserId.get(), publishingServerUrls, localGateway, datasourcePublisher)));
    }

    /**
     * A run on behalf of a user: who the user is, the server each output node publishes to, the
     * local server gateway and the publisher that acts for the user.
     */
    public static class ConductorAuthentication {
        private final Long userId;
        private final Map<String, String> publishingServerUrls;
        private final URL localGateway;
        private final DatasourcePublisher datasourcePublisher;

        public ConductorAuthentication(Long userId, Map<String, String> publishingServerUrls, URL localGateway,
                DatasourcePublisher datasourcePublisher) {
            this.userId = userId;
            this.publishingServerUrls = publishingServerUrls;
            this.localGateway = localGateway;
            this.datasourcePublisher = datasourcePublisher;
        }

        public Long getUserId() {
            return userId;
        }

        public Map<String, String> getPublishingServerUrls() {
            return publishingServerUrls;
        }

        public URL getLocalGateway() {
            return localGateway;
        }

        public DatasourcePublisher getDatasourcePublisher() {
            return datasourcePublisher;
        }
    }
}
