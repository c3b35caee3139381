/*
 * Replaces the process-wide TempFileProvider with one rooted in a site virtual folder the first
 * time an authenticated request arrives. The check runs while the provider is missing or is still
 * the local instance. The helper first initializes the folder for the actor's site and returns a
 * data id, then resolves the folder path from that id. Once a non-local provider is set, later
 * requests skip the block, so the first actor's site fixes the folder.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.microservices.common.v1.Actor;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialize the flow editor temp file provider. The provider needs the site of the request's actor,
 * which is only known in a request context, so the initialization is done here.
 */
public class TempFileProviderInitFilter implements Filter {

    private final static Logger LOGGER = LoggerFactory.getLogger(TempFileProviderInitFilter.class);

    private final FlowRegistryHelper flowRegistryHelper;

    public TempFileProviderInitFilter(FlowRegistryHelper flowRegistryHelper) {
        this.flowRegistryHelper = flowRegistryHelper;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        LOGGER.info("TempFileProviderInitFilter initialized");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
        // Initialize the temp file provider if it has not been initialized yet or still uses the local instance.
        if (TempFileProvider.getInstance() == null || TempFileProvider.getInstance() == TempFileProvider.getLocalInstance()) {
            AuthenticationInfo authInfo = (AuthenticationInfo) request
                .getAttribute(AuthenticationInfo.class.getName());
            // Without an actor nothing changes, and the next request tries again.
            if (authInfo != null && authInfo.getActor() != null) {
                final Actor actor = authInfo.getActor();

                LOGGER.info("Initializing temp file provider using SOS");

                try {
                    // The returned data id is needed to look up the same folder in the next call.
                    String dataId = flowRegistryHelper.initializeVirtualFolder(actor.getSiteId(), actor.getSiteLuid());
                    TempFileProvider.setInstance(new TempFileProvider(flowRegistryHelper.getVirtualFolder(
                        actor.getSiteId(), actor.getSiteLuid(), dataId).toPath()));
                    LOGGER.info("Successfully initialized temp file provider using SOS");
                } catch (Exception e) {
                    LOGGER.warn("Failed to initialize temp file provider using SOS", e);
                }
            }
        }

        // Always reached, so temp file setup never stops a request.
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
        LOGGER.info("TempFileProviderInitFilter is no longer used");
    }
}
