package com.vallalor.publishing.orchestration.metricsource;

import com.vallalor.publishing.metrics.contracts.IMetricSource;

import java.util.Arrays;
import java.util.Objects;

/**
 * Factory class for creating instance of PublishingLocalMetricSource class.
 * It is responsible for creating the GenericObjectMetricAnnotator instances for the objects
 * supplied to the factory method.
 */
public class PublishingLocalMetricSourceFactory {

    private final GenericObjectMetricAnnotator.Factory m_mainMetricAnnotatorFactory;
    private final GenericObjectMetricAnnotator.Factory m_sharedAttributesAnnotatorFactory;
    private final IMetricSource m_metricSource;
    private final String m_publishScenarioName;

    public PublishingLocalMetricSourceFactory(
            MetricAnnotatorCollectionExecutor mainMetricAnnotatorExecutor,
            MetricAnnotatorCollectionExecutor sharedAttributesAnnotatorExecutor,
            IMetricSource metricSource,
            String publishScenarioName
    ) {
        // Each executor gets its own annotator factory. Main comes before shared here, matching
        // the package-private constructor.
        this(
                new GenericObjectMetricAnnotator.Factory(mainMetricAnnotatorExecutor),
                new GenericObjectMetricAnnotator.Factory(sharedAttributesAnnotatorExecutor),
                metricSource,
                publishScenarioName);
    }

    PublishingLocalMetricSourceFactory(
            GenericObjectMetricAnnotator.Factory mainMetricAnnotatorFactory,
            GenericObjectMetricAnnotator.Factory sharedMetricAnnotatorFactory,
            IMetricSource metricSource,
            String publishScenarioName) {

        // All four are required, so a bad setup fails at construction rather than on the first
        // create.
        m_mainMetricAnnotatorFactory = Objects.requireNonNull(mainMetricAnnotatorFactory);
        m_sharedAttributesAnnotatorFactory = Objects.requireNonNull(sharedMetricAnnotatorFactory);
        m_metricSource = Objects.requireNonNull(metricSource);
        m_publishScenarioName = Objects.requireNonNull(publishScenarioName);
    }

    /**
     * Creates instance of PublishingLocalMetricSource object:
     * - creates generic object used to annotate main metric with data pieces that we know about already;
     * - creates generic object used to annotate dependant metric with data pieces that we know about already;
     * - returns new PublishingLocalMetricSource instance created with instances above and IMetricSource.
     *
     * @param objectsToMonitor Objects to monitor
     * @return Local metric source
     */
    public PublishingLocalMetricSource create(Object... objectsToMonitor) {

        // Both annotators get separate list views over the same varargs array. A call with no
        // arguments gives empty lists, so metrics get no object annotations.
        GenericObjectMetricAnnotator mainMetricAnnotator =
                this.m_mainMetricAnnotatorFactory.create(Arrays.asList(objectsToMonitor));

        GenericObjectMetricAnnotator sharedAttributesAnnotator =
                this.m_sharedAttributesAnnotatorFactory.create(Arrays.asList(objectsToMonitor));

        // PublishingLocalMetricSource takes the shared annotator first. Swapping these two would
        // put the main attributes on every nested metric and leave only shared ones on the main
        // metric.
        return new PublishingLocalMetricSource(
                sharedAttributesAnnotator,
                mainMetricAnnotator,
                m_metricSource,
                m_publishScenarioName);
    }
}
