/*
 * Turns the dependency error records held by the health scheduler into one Stats group of error
 * counts per service name. Each call to getDownstreamDependencyMetrics fills the shared map
 * through prepareDependencyMetrics, copies it into the Stats, then empties it, so counts do not
 * carry over from one report to the next.
 */
package com.vallalor.voltron.stats.HealthCheckMetrics;

import com.vallalor.voltron.config.HealthConfig;
import com.vallalor.voltron.health.ErrorStatus;
import com.vallalor.voltron.health.HealthScheduler;
import com.vallalor.voltron.stats.Stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generate metrics based on health checker dependency errors
 */
public class DependencyStatsGenerator
{
    private HealthScheduler healthScheduler;
    /**
     * Service name to the number of error records seen for it in the current report; emptied at
     * the end of each report.
     */
    private Map<String, Long> dependenciesErrors;

    public DependencyStatsGenerator(HealthConfig healthConfig)
    {
        this.healthScheduler = healthConfig.getHealthScheduler();
        this.dependenciesErrors = new ConcurrentHashMap<>();
    }

    public List<Stats> getDownstreamDependencyMetrics()
    {
        List<Stats> stats = new ArrayList<>();
        Stats dependencyPingStats =  new Stats("CRASSDownstreamDependenciesStats");
        prepareDependencyMetrics(healthScheduler.getRecordedDependencyErrorStatus());
        for (Map.Entry<String, Long> entry : dependenciesErrors.entrySet()) {
            Long v = entry.getValue();
            dependencyPingStats.add(entry.getKey(), v == null ? 0 : v);
        }
        // Clearing here makes the next report start from zero rather than adding to this one.
        dependenciesErrors.clear();
        stats.add(dependencyPingStats);
        return stats;
    }

    synchronized private void prepareDependencyMetrics(List<ErrorStatus> dependenciesErrorMetrics)
    {
        for(ErrorStatus errorStatus : dependenciesErrorMetrics)
        {
            String serviceName = errorStatus.getServiceName();
            // Records with a null or empty service name are skipped and never counted.
            if(serviceName == null || serviceName.equals(""))
                continue;
            // Example: records for A, A and B give A=2 and B=1.
            if(dependenciesErrors.containsKey(serviceName))
            {
                long count = dependenciesErrors.get(serviceName);
                count++;
                dependenciesErrors.put(serviceName, count);
            }
            else
            {
                dependenciesErrors.put(serviceName, 1L);
            }
        }
    }
}
