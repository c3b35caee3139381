/*
 * Builds a tar archive of one site's exported metrics and streams it to the caller.
 * launchMetricExport hands a writer to StreamHelper. On the writer thread, each luid is fetched
 * from the metrics gateway, failed or empty results are dropped, and each remaining result becomes
 * the entry metrics/<luid>/export.bin. A NOT_FOUND metric is skipped quietly, while any other
 * failure is logged, the rest still export, and the last failure is raised after the archive is
 * finished.
 */
package com.vallalor.exportimport.metrics;

import com.vallalor.exportimport.helpers.StreamHelper;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.metrics.edge.p4.ExportMetricRequest;
import com.vallalor.metrics.gateway.p4.IMetricsGateway;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MetricsContentExportJob {
    private final static Logger LOGGER = LoggerFactory.getLogger(MetricsContentExportJob.class);

    private final UUID jobId = UUID.randomUUID();
    private final String siteLuid;
    private final IMetricsGateway metricsGateway;
    private final ProtobufActor actor;
    /**
     * Assigned by the writer lambda and used by addEntry, so addEntry only works while that lambda
     * runs.
     */
    private TarArchiveOutputStream tos = null;

    MetricsContentExportJob(@NotNull String siteLuid, @NotNull IMetricsGateway metricsGateway) {
        this.siteLuid = siteLuid;
        // One default-built actor is sent with every gateway request of this job.
        this.actor = ProtobufActor.newBuilder().build();
        this.metricsGateway = metricsGateway;
    }

    @NotNull
    InputStream launchMetricExport(@NotNull List<String> metricLuids) {
        LOGGER.info("Job {}: Beginning export of metrics for site '{}'", jobId, siteLuid);
        return StreamHelper.createStream(createStreamWriter(metricLuids));
    }

    @NotNull
    private Consumer<OutputStream> createStreamWriter(@NotNull List<String> metricLuids) {
        return outputStream -> {
            // Only the most recent failure other than NOT_FOUND is kept; earlier ones appear only
            // in the log.
            final AtomicReference<Exception> lastException = new AtomicReference<>();
            try {
                tos = new TarArchiveOutputStream(outputStream);

                // The stream is sequential and lazy, so each metric is fetched and written before
                // the next is requested, and entries follow list order.
                metricLuids.stream()
                        .map(luid -> {
                            try {
                                return getExport(luid);
                            } catch (Exception e) {
                                final Optional<StatusRuntimeException> statusException = findCauseOfType(StatusRuntimeException.class, e);
                                if (statusException.isPresent() && statusException.get().getStatus().getCode() == Status.Code.NOT_FOUND) {
                                    // A metric that no longer exists is skipped without failing the export
                                    LOGGER.info("Metric {} was not found on site {} and will be ignored.", luid, siteLuid);
                                } else {
                                    LOGGER.warn("Unable to export Metric '" + luid + "' from site '" + siteLuid + "'.", e);
                                    lastException.set(e);
                                }
                                // Null marks a skipped metric and is removed by hasContent.
                                return null;
                            }
                        })
                        .filter(this::hasContent)
                        .forEach(this::addEntry);

                // finish writes the tar end-of-archive records but leaves the pipe open;
                // StreamHelper closes it after this lambda returns.
                tos.finish();

                LOGGER.info("Job {}: Done exporting metrics on site '{}'", jobId, siteLuid);
                if (lastException.get() != null) {
                    // Raised after finish so the reader still gets a complete archive of the
                    // metrics that succeeded; StreamHelper stores the wrapping RuntimeException
                    // and reports it when the reader closes the stream.
                    throw new IOException(lastException.get());
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        };
    }

    @NotNull
    private <T extends Throwable> Optional<T> findCauseOfType(@NotNull Class<T> clazz, @NotNull Throwable exception) {
        Throwable currentException = exception;
        while (!clazz.isInstance(currentException)) {
            currentException = currentException.getCause();
            if (currentException == null) {
                return Optional.empty();
            }
        }
        return Optional.of(clazz.cast(currentException));
    }

    @NotNull
    private Map.Entry<String, byte[]> getExport(String metricLuid) {
        final ExportMetricRequest request = ExportMetricRequest.newBuilder()
                .setSiteLuid(siteLuid)
                .setMetricLuid(metricLuid)
                .build();

        return new ImmutablePair<>(metricLuid, metricsGateway.exportMetric(actor, request).getExportedMetric().toByteArray());
    }

    private boolean hasContent(Map.Entry<String, byte[]> export) {
        // Zero-length exports are left out of the archive, so the importer never receives them.
        return export != null && export.getValue().length > 0;
    }

    private void addEntry(Map.Entry<String, byte[]> export) {
        try {
            final TarArchiveEntry entry = new TarArchiveEntry(getEntryName(export.getKey()));

            final byte[] bytes = export.getValue();
            // The size goes into the tar header, so it must be set before putArchiveEntry, and the
            // bytes written must match it.
            entry.setSize(bytes.length);

            tos.putArchiveEntry(entry);
            tos.write(bytes);
            tos.closeArchiveEntry();
        } catch (IOException e) {
            // Becomes unchecked so it can leave forEach; it escapes the writer's IOException
            // handler, skips finish and ends the export, with StreamHelper recording it.
            throw new RuntimeException(e);
        }
    }

    @NotNull
    private static String getEntryName(@NotNull String luid) {
        return String.format("metrics/%s/export.bin", luid);
    }
}
