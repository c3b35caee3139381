package com.vallalor.publishing.orchestration.metricsource;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.api.IMetricAnnotator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class that wraps collection of metric annotators and executes them.
 */
public class MetricAnnotatorCollectionExecutor {

    private static final Logger LOGGER = LoggerFactory.getLogger(MetricAnnotatorCollectionExecutor.class);

    private final List<IMetricAnnotator> m_annotators;

    /**
     * Creates an instance of {@link MetricAnnotatorCollectionExecutor} class.
     *
     * @param annotators Annotators.
     */
    public MetricAnnotatorCollectionExecutor(List<IMetricAnnotator> annotators) {

        // The list is not null-checked here; a null list fails only on the first annotate call.
        this.m_annotators = annotators;

    }

    /**
     * Runs every annotator whose annotated class matches the object's class on the metric.
     * Annotator failures are logged and do not stop the remaining annotators.
     *
     * @param metric the metric already extracted from the metric source
     * @param object the object to annotate the metric with
     */
    public void annotate(IMetric metric, Object object) {
        // A null object throws NullPointerException here, before any annotator runs.
        Class<?> objectClass = object.getClass();

        for (IMetricAnnotator annotator : m_annotators) {
            // This also matches subclasses and interfaces, so one object may be annotated by
            // several annotators, in list order.
            if (annotator.getAnnotatedClass().isAssignableFrom(objectClass)) {
                try {
                    annotator.annotate(metric, object);
                } catch (Exception e) {
                    LOGGER.error(
                            "Unable to annotate metric with input object({}) for type({})",
                            objectClass.getName(),
                            annotator.getAnnotatedClass().getName(),
                            e);
                }
            }
        }
    }
}
