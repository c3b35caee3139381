/*
 * Runs anomaly detection for one sheet. It reads every mark value of the sheet, groups the values
 * by mark into batches whose estimated request size stays under a limit, and sends each batch with
 * per-site training settings to a detection client. It then stores the anomalies and bounds that
 * come back. A property read once at construction picks the client: a remote client made at
 * construction, or a local python process started for each run. Storage failures are logged and
 * skipped, while detection and size failures end the run with an exception.
 */
package com.vallalor.datamonitoring.insight.training;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datamonitoring.DataMonitoringConfigsInDMLib;
import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.data.service.DataService;
import com.vallalor.datamonitoring.insight.db.AnomalySerializer;
import com.vallalor.datamonitoring.insight.entities.AnomaliesAndBounds;
import com.vallalor.datamonitoring.insight.entities.Bounds;
import com.vallalor.datamonitoring.insight.entities.IAnomaly;
import com.vallalor.datamonitoring.insight.entities.TrainingConfigs;
import com.vallalor.datamonitoring.insight.remoteservices.IRemoteAnomalyDetection;
import com.vallalor.datamonitoring.insight.remoteservices.SignalDetectionOnPremClient;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.automatedinsights.python.Feature;
import com.elverel.automatedinsights.python.process.IPythonProcess;
import com.elverel.automatedinsights.python.process.PythonProcessCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/*
 * Service that uses the Data-Monitoring python library to detect anomalies.
 * Fetches values, calculates bounds using historical data and saves anomalies to database.
 * Supports both online and on-prem mode.
 */
@Service
public final class AnomalyDetectionService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnomalyDetectionService.class);
    /**
     * Default byte limit for the estimated request size; the test constructor can pass another
     * value.
     */
    private static final int DEFAULT_MAX_MSG_SIZE = 4_500_000;
    private static final String AUTOMATEDINSIGHTS_PYTHON_ENABLED_KEY = "automatedinsights.python.enabled";
    private final IRemoteAnomalyDetection m_remoteAnomalyDetection;
    private final PythonProcessCreator m_pythonProcessCreator;
    private final DataService m_dataService;
    private final AnomalySerializer m_anomalySerializer;
    /**
     * Compared with computeMsgSize after each added value. With the default, a single mark on its
     * own overflows at 155,169 values, since 80 + 41 + 29 × 155,169 = 4,500,022.
     */
    private final int m_maxMsgSize;
    private final boolean m_isOnline;
    private final DataMonitoringConfigsInDMLib m_config;

    @Inject
    public AnomalyDetectionService(
        Environment environment,
        ProxyClientFactory clientFactory,
        PythonProcessCreator pythonProcessCreator,
        DataService dataService,
        AnomalySerializer anomalySerializer,
        DataMonitoringConfigsInDMLib config) {
        this(
            environment,
            clientFactory,
            pythonProcessCreator,
            dataService,
            anomalySerializer,
            config,
            DEFAULT_MAX_MSG_SIZE);
    }

    @VisibleForTesting
    AnomalyDetectionService(
        Environment environment,
        ProxyClientFactory clientFactory,
        PythonProcessCreator pythonProcessCreator,
        DataService dataService,
        AnomalySerializer anomalySerializer,
        DataMonitoringConfigsInDMLib config,
        int maxMsgSize) {
        ProxyClient.Parameters<IRemoteAnomalyDetection> params = new ProxyClient.Parameters<>(IRemoteAnomalyDetection.class);
        m_remoteAnomalyDetection = clientFactory.createClient(params);
        m_pythonProcessCreator = pythonProcessCreator;
        m_dataService = dataService;
        m_anomalySerializer = anomalySerializer;
        m_config = config;
        m_maxMsgSize = maxMsgSize;
        m_isOnline = isOnline(environment);
    }

    /**
     * Inverts the python property, which defaults to false, so an unset property means online mode
     * and the remote client.
     */
    private boolean isOnline(Environment environment) {
        return !environment.getProperty(AUTOMATEDINSIGHTS_PYTHON_ENABLED_KEY, Boolean.class, false);
    }

    public void runAnomalyDetection(SheetIdentifier sheetIdentifier) {
        // Fetch configuration parameters
        String siteLuid = sheetIdentifier.getSiteLuid().toString();
        // Settings are looked up by site luid on every run rather than cached.
        TrainingConfigs trainingConfigs = new TrainingConfigs(
            m_config.getMinimumDataPoints(siteLuid),
            m_config.getMinimumDays(siteLuid),
            m_config.getMinimumDataInBounds(siteLuid),
            m_config.getUnexpectednessThreshold(siteLuid),
            m_config.getMaximumAnomalies(siteLuid));

        LOGGER.info("Training configs: {}", trainingConfigs.toString());

        if (m_isOnline) {
            runAnomalyDetectionInternal(sheetIdentifier, m_remoteAnomalyDetection, trainingConfigs);
        } else {
            // The python process lives only for this run: try-with-resources closes it after all
            // batches, also on failure. Any exception, including the size error, is rethrown
            // wrapped with the sheet in its message, whereas the online branch lets exceptions
            // through unwrapped.
            try (IPythonProcess process = m_pythonProcessCreator.create(Feature.DATA_MONITORING)) {
                SignalDetectionOnPremClient onPremClient = new SignalDetectionOnPremClient(process.getGrpcChannel());
                runAnomalyDetectionInternal(sheetIdentifier, onPremClient, trainingConfigs);
            } catch (Exception ie) {
                throw new RuntimeException(String.format("Error running anomaly detection on sheet : %s", sheetIdentifier), ie);
            }
        }
    }

    private void runAnomalyDetectionInternal(SheetIdentifier sheetIdentifier,
                                             IRemoteAnomalyDetection client,
                                             TrainingConfigs trainingConfigs) {
        LOGGER.info("Anomaly Detection starting. sheet: {}", sheetIdentifier);
        Iterable<MarkValue> values =
            m_dataService.getUnauthenticatedMarkValues(sheetIdentifier);
        // Values are gathered per mark in arrival order, and the estimate is recomputed over the
        // whole map after each value is added.
        Map<UUID, List<MarkValue>> valueMap = new HashMap<>();
        for (MarkValue markValue : values) {
            valueMap.putIfAbsent(markValue.getMarkId(), new ArrayList<>());
            valueMap.get(markValue.getMarkId()).add(markValue);
            // On overflow the current mark's whole list, including values added in earlier steps,
            // is taken out. The batch sent then holds only the marks collected before it, and the
            // current mark carries over intact to the next batch.
            if (computeMsgSize(valueMap) > m_maxMsgSize) {
                LOGGER.debug("Current gRPC message is larger than limit ({} MB). Sending a smaller page.", m_maxMsgSize / 1e6);
                List<MarkValue> lastMarksValues = valueMap.remove(markValue.getMarkId());
                // An empty map after the removal means this one mark alone exceeds the limit, so
                // no batch could carry it and the run fails.
                if (valueMap.isEmpty()) {
                    String msg = String.format("Failed to send gRPC request to fetch anomalies. The maximum allowed gRPC message size" +
                            " (%d Bytes) is too small to contain the %d values of mark %s with size %d Bytes.",
                        m_maxMsgSize, lastMarksValues.size(), markValue.getMarkId(),
                        // valueMap is empty at this point, so the size of this single mark is computed
                        // on a separate map holding only its values.
                        computeMsgSize(Collections.singletonMap(markValue.getMarkId(), lastMarksValues)));
                    LOGGER.error(msg);
                    throw new RuntimeException(msg);
                }
                // The earlier marks are sent and stored before collection goes on. A fresh map
                // starts with the carried-over list, and later values keep being added to it.
                fetchAnomaliesAndBoundsAndPersist(client, valueMap, sheetIdentifier, trainingConfigs);
                valueMap = new HashMap<>();
                valueMap.put(markValue.getMarkId(), lastMarksValues);
            }
        }
        // Sends the last batch; if the sheet yielded no values, this is a call with an empty map.
        fetchAnomaliesAndBoundsAndPersist(client, valueMap, sheetIdentifier, trainingConfigs);
        LOGGER.info("Anomaly Detection finished successfully. sheet: {}", sheetIdentifier);
    }

    private void fetchAnomaliesAndBoundsAndPersist(IRemoteAnomalyDetection client, Map<UUID, List<MarkValue>> valueMap,
                                                   SheetIdentifier sheetIdentifier, TrainingConfigs trainingConfigs) {
        LOGGER.debug("Fetching and Persisting anomalies and bounds. # marks: {}, part of sheet: {}", valueMap.size(), sheetIdentifier);
        AnomaliesAndBounds anomaliesAndBounds = fetchAnomaliesAndBounds(client, valueMap, sheetIdentifier, trainingConfigs);
        // Anomalies are stored before bounds, and each batch's results are stored before the next
        // batch is built.
        persistAnomalies(anomaliesAndBounds.getAnomalies(), sheetIdentifier);
        persistBounds(anomaliesAndBounds.getBounds(), sheetIdentifier);
    }

    private AnomaliesAndBounds fetchAnomaliesAndBounds(IRemoteAnomalyDetection client, Map<UUID, List<MarkValue>> valueMap,
                                                       SheetIdentifier sheetIdentifier, TrainingConfigs trainingConfigs) {
        // Sends the grouped values together with the site and view ids and luids taken from the
        // sheet; the client's result is returned as is.
        return client.detectAnomalies(
            valueMap,
            sheetIdentifier.getSiteId(),
            sheetIdentifier.getSiteLuid().toString(),
            sheetIdentifier.getServerViewId(),
            sheetIdentifier.getServerViewLuid().toString(),
            trainingConfigs);
    }

    /**
     * Example: two marks with three values each give 80 + 41 × 2 + 29 × 6 = 336.
     */
    private int computeMsgSize(Map<UUID, List<MarkValue>> valueMap) {
        // Estimated message size: fixed overhead plus a cost per mark and per value
        int d = valueMap.keySet().size();
        int v = valueMap.values().stream().mapToInt(List::size).sum();
        return 80 + 41 * d + 29 * v;
    }

    private void persistAnomalies(List<IAnomaly> anomalies, SheetIdentifier sheetIdentifier) {
        LOGGER.debug("Persisting {} anomalies for view {}", anomalies.size(), sheetIdentifier);
        // Each anomaly is stored on its own, so a failure is logged and the remaining anomalies
        // are still attempted.
        anomalies.forEach(anomaly -> serializeAnomalyAndLogFails(anomaly, sheetIdentifier));
    }

    private void serializeAnomalyAndLogFails(IAnomaly anomaly, SheetIdentifier sheetIdentifier) {
        try {
            m_anomalySerializer.serializeAnomaly(anomaly, sheetIdentifier);
        } catch (Exception e) {
            LOGGER.warn(String.format("Failed to serialize an anomaly on %s", sheetIdentifier), e);
        }
    }

    private void persistBounds(List<Bounds> bounds, SheetIdentifier sheetIdentifier) {
        LOGGER.debug("Persisting {} bounds for view {}", bounds.size(), sheetIdentifier);
        serializeBoundsAndLogFails(bounds, sheetIdentifier);
    }

    /**
     * All bounds of a batch go in one call. If that call throws, a warning is logged and the run
     * carries on, and anomalies already stored stay.
     */
    private void serializeBoundsAndLogFails(List<Bounds> bounds, SheetIdentifier sheetIdentifier) {
        try {
            m_anomalySerializer.serializeBounds(bounds, sheetIdentifier);
        } catch (Exception e) {
            LOGGER.warn(String.format("Failed to serialize bounds on %s", sheetIdentifier), e);
        }
    }
}
