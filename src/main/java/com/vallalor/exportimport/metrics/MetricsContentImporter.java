/*
 * Imports a site's metrics from a serialized tar stream by handing it to a new import job; prepare
 * and cleanup only log.
 */
package com.vallalor.exportimport.metrics;

import com.vallalor.exportimport.IContentImporter;
import com.vallalor.metrics.gateway.p4.IMetricsGateway;

import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetricsContentImporter implements IContentImporter {
    private final static Logger LOGGER = LoggerFactory.getLogger(MetricsContentImporter.class);

    private final IMetricsGateway metricsGateway;

    public MetricsContentImporter(@NotNull IMetricsGateway metricsGateway) {
        this.metricsGateway = metricsGateway;
    }

    @Override
    public void prepare(@NotNull String siteLuid) {
        LOGGER.info("Done preparing to import metrics into site '{}'", siteLuid);
    }

    @Override
    public void importData(@NotNull String siteLuid, @NotNull InputStream readStream) {
        // Checked before any data is read, so a blank luid leaves the stream unread and unclosed.
        if (StringUtils.isBlank(siteLuid)) {
            throw new IllegalArgumentException("Cannot perform an import with a blank site luid.");
        }

        // The job runs on the calling thread and returns after the stream is consumed and closed;
        // a failed metric import is logged, not thrown.
        new MetricsContentImportJob(siteLuid, metricsGateway).importData(readStream);
    }

    @Override
    public void cleanup(@NotNull String siteLuid) {
        LOGGER.info("Done cleaning up metrics import into site '{}'", siteLuid);
    }
}
