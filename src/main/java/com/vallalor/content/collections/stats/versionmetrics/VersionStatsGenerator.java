/*
 * Builds a one-item list of stats events that carries the service version, which is read from the
 * injected ServiceVersionReader.
 */
package com.vallalor.content.collections.stats.versionmetrics;

import com.vallalor.content.collections.health.ServiceVersionReader;
import com.vallalor.content.collections.stats.Stats;

import java.util.ArrayList;
import java.util.List;

public class VersionStatsGenerator {
    ServiceVersionReader serviceVersionReader;

    public VersionStatsGenerator(ServiceVersionReader serviceVersionReader) {
        this.serviceVersionReader = serviceVersionReader;
    }

    public List<Stats> getVersions() {
        List<Stats> stats = new ArrayList<>();

        // The version is read again on each call, so every result reflects the reader's current
        // value under the single event name CollectionsServiceVersions.
        Stats collectionsServiceVersion = new Stats("CollectionsServiceVersions");
        collectionsServiceVersion.add("collectionsServiceVersion", serviceVersionReader.getServiceVersion());
        stats.add(collectionsServiceVersion);

        return stats;
    }
}
