/*
 * Exports a site's metrics as a tar stream. export asks the content provider for the site's metric
 * luids, starts a new export job for them and returns that job's stream. prepare and cleanup only
 * log.
 */
package com.vallalor.exportimport.metrics;

import com.vallalor.exportimport.IContentExporter;
import com.vallalor.exportimport.IExportableContentProvider;
import com.vallalor.metrics.gateway.p4.IMetricsGateway;

import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetricsContentExporter implements IContentExporter {
    private final static Logger LOGGER = LoggerFactory.getLogger(MetricsContentExporter.class);

    private final IMetricsGateway metricsGateway;
    private final IExportableContentProvider provider;

    public MetricsContentExporter(@NotNull IMetricsGateway metricsGateway, @NotNull IExportableContentProvider provider) {
        this.metricsGateway = metricsGateway;
        this.provider = provider;
    }

    @Override
    public void prepare(@NotNull String siteLuid) {
        LOGGER.info("Done preparing to export metrics for site '{}'", siteLuid);
    }

    @Override
    @NotNull
    public InputStream export(@NotNull String siteLuid) {
        // Checked before the provider is called, so a blank luid reaches neither the provider nor
        // the gateway.
        if (StringUtils.isBlank(siteLuid)) {
            throw new IllegalArgumentException("Cannot perform an export with a blank site luid.");
        }

        // A new job per call gives each export its own job id and tar stream; the exporter keeps
        // no per-export state.
        MetricsContentExportJob job = new MetricsContentExportJob(siteLuid, metricsGateway);
        // Returns once the pipe is connected. Metrics are fetched while the caller reads, so
        // gateway failures surface when the caller closes the stream.
        return job.launchMetricExport(provider.getContentLuidsForSite(siteLuid));
    }

    @Override
    public void cleanup(@NotNull String siteLuid) {
        LOGGER.info("Done cleaning up metrics export from site '{}'", siteLuid);
    }
}
