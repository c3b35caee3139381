/*
 * Binds launch-control monitor timings, site-service settings and a per-pod switch from
 * properties, with Lombok's @Data supplying the accessors.
 */
package com.vallalor.datacat.commons.launchcontrol;

import java.time.Duration;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Data
@Component
public class LaunchControlProperties {

    /**
     * No placeholder here has a default, so any missing property stops this bean from being
     * created.
     */
    @Value("${metadata.launchcontrol.catalogEnabledMonitorInterval}")
    private Duration catalogEnabledMonitorInterval;

    @Value("${metadata.launchcontrol.catalogEnabledMonitorDelay}")
    private Duration catalogEnabledMonitorDelay;

    @Value("${metadata.launchcontrol.blockListEnabledMonitorInterval}")
    private Duration blockListEnabledMonitorInterval;

    @Value("${metadata.launchcontrol.blockListEnabledMonitorDelay}")
    private Duration blockListEnabledMonitorDelay;

    @Value("${metadata.launchcontrol.siteService.timeout}")
    private Duration siteServiceTimeout;

    @Value("${metadata.launchcontrol.siteService.listSites.pageSize}")
    private int siteServiceListSitesPageSize;

    /**
     * For this boolean field Lombok names the getter isPerPod() and the setter setPerPod().
     */
    @Value("${metadata.launchcontrol.isPerPod}")
    private boolean isPerPod;
}
