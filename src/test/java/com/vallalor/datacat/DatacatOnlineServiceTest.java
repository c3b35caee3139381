/*
 * Starts the datacat application online, with no web server and the in-memory graph, and checks
 * two beans the start wires: the launch control client and its per-site cache. The client is asked
 * for both per-site metadata flags and for the common configuration. The cache is then walked
 * through status changes for one site and a lookup with a default for another.
 */
package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.commons.launchcontrol.LaunchControlClient;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlSiteCache;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The datacat service started online (saas.enabled), where launch control decides per site whether
 * the metadata catalog runs. LaunchDarkly is not enabled in its settings, so every flag answers its
 * default.
 */
public class DatacatOnlineServiceTest {

    @Test
    void launchControlAnswersItsDefaultsWithoutLaunchDarklyAndTracksSiteChanges() throws Exception {
        // spring.main.web-application-type=none keeps the context from opening a port, and
        // try-with-resources closes the context even when an assertion fails.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(RelationshipServiceCommonsApplication.class)
                .properties("spring.main.web-application-type=none")
                .run("--spring.config.name=datacat", "--saas.enabled=true", "--metadata.service.graphdb.type=in-memory")) {
            LaunchControlClient launchControl = context.getBean(LaunchControlClient.class);
            assertTrue(launchControl.isDataCatalogMetadataApiEnabledOnSite("site-1"));
            assertTrue(launchControl.isDataCatalogMetadataApiQueryEnabledOnSite("site-1"));
            assertNull(launchControl.getDataCatalogCommonConfiguration());

            LaunchControlSiteCache sites = context.getBean(LaunchControlSiteCache.class);
            // A site never set reads false. setStatus answers true only when the stored value
            // changes, so setting true twice gives true and then false, and setting false
            // afterwards is a change again.
            assertFalse(sites.getStatus("site-1"));
            assertTrue(sites.setStatus("site-1", true));
            assertFalse(sites.setStatus("site-1", true));
            assertTrue(sites.setStatus("site-1", false));
            // Given a default, a site that was never set answers that default.
            assertTrue(sites.getStatus("site-2", true));
        }
    }
}
