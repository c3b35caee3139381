/*
 * Reads a tar stream of exported metrics and sends each entry to the metrics gateway for one site.
 * importData loops until getNextEntry returns null, which happens at the end of the archive and
 * also on any read error, so an unreadable archive ends the import early instead of failing it.
 * Each entry name is turned back into a metric luid, and its bytes are imported. A failed import
 * is logged and the loop continues.
 */
package com.vallalor.exportimport.metrics;

import com.google.protobuf.ByteString;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.metrics.edge.p4.ImportMetricRequest;
import com.vallalor.metrics.gateway.p4.IMetricsGateway;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MetricsContentImportJob {
    private final static Logger LOGGER = LoggerFactory.getLogger(MetricsContentImportJob.class);

    private final UUID jobId = UUID.randomUUID();
    private final String siteLuid;
    private final ProtobufActor actor;
    private final IMetricsGateway metricsGateway;

    MetricsContentImportJob(@NotNull String siteLuid, @NotNull IMetricsGateway metricsGateway) {
        this.siteLuid = siteLuid;
        this.actor = ProtobufActor.newBuilder().build();
        this.metricsGateway = metricsGateway;
    }

    void importData(@NotNull InputStream readStream) {
        LOGGER.info("Job {}: Beginning import of metrics for site '{}'", jobId, siteLuid);
        // Closing the tar stream also closes readStream. For a stream from StreamHelper, that
        // close is where a writer failure is raised, caught below as an IOException.
        try (TarArchiveInputStream tis = new TarArchiveInputStream(readStream)) {
            Pair<String, byte[]> entry;
            int count = 0;
            while ((entry = getNextEntry(tis)) != null) {
                importMetric(entry);
                // Counts entries attempted, including those whose import failed.
                count++;
            }
            LOGGER.info("Job {}: Imported {} metrics into site '{}'", jobId, count, siteLuid);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    private Pair<String, byte[]> getNextEntry(@NotNull TarArchiveInputStream tis) {
        try {
            TarArchiveEntry tarEntry = tis.getNextTarEntry();
            if (tarEntry == null) {
                return null;
            }

            final long size = tarEntry.getSize();
            // Rejects sizes a byte array cannot hold, such as -1 or 3,000,000,000.
            if (size < 0 || size > Integer.MAX_VALUE) {
                throw new IOException("Entry '" + tarEntry.getName() + "' has an invalid size: " + size);
            }

            // Reads only up to the end of the current entry, because the tar stream reports end of
            // data at the entry boundary.
            byte[] buffer = IOUtils.toByteArray(tis);
            return new ImmutablePair<>(tarEntry.getName(), buffer);
        } catch (IOException e) {
            LOGGER.warn("Job " + jobId + ": Unable to get process input stream.", e);
            // Returning null here makes importData stop as if the archive had ended.
            return null;
        }
    }

    private void importMetric(@NotNull Pair<String, byte[]> entry) {
        String luid = getLuidFromName(entry.getKey());

        try {
            final ImportMetricRequest request = ImportMetricRequest.newBuilder()
                    .setSiteLuid(siteLuid)
                    .setMetricLuid(luid)
                    .setMetricData(ByteString.copyFrom(entry.getValue()))
                    .build();
            metricsGateway.importMetric(actor, request);
        } catch (Exception e) {
            LOGGER.warn("Job " + jobId + ": Unable to import metric '" + luid + "' on site '" + siteLuid + "'", e);
        }
    }

    @NotNull
    private static String getLuidFromName(@NotNull String entryName) {
        // Reverses the exporter's entry name: "metrics/abc/export.bin" gives "abc".
        return entryName.replace("metrics/", "").replace("/export.bin", "");
    }
}
