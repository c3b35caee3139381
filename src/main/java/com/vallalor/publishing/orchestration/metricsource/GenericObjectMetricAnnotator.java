package com.vallalor.publishing.orchestration.metricsource;

import com.vallalor.publishing.metrics.contracts.IMetric;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Binds list of objects for one metric.
 * There could be two instance of this class requested:
 * 1- for all attributes we want in map
 * 2- for all metrics (one metric per use-case step).
 */
public class GenericObjectMetricAnnotator implements Consumer<IMetric> {

    private final MetricAnnotatorCollectionExecutor m_metricAnnotatorsExecutor;
    private final List<Object> genericObjects;

    public GenericObjectMetricAnnotator(
            MetricAnnotatorCollectionExecutor metricAnnotatorsExecutor,
            List<Object> genericObjects) {
        // The list is held by reference, so objects added to it later are also applied on the next
        // accept.
        m_metricAnnotatorsExecutor = Objects.requireNonNull(metricAnnotatorsExecutor);
        this.genericObjects = Objects.requireNonNull(genericObjects);
    }

    @Override
    public void accept(IMetric metric) {

        // Objects are applied in list order, and each one goes through every annotator matching
        // its class. An empty list leaves the metric untouched.
        for (Object o : genericObjects) {
            this.m_metricAnnotatorsExecutor.annotate(metric, o);
        }
    }

    /**
     * Creates instance of GenericObjectMetricAnnotator.
     */
    public static class Factory {

        private final MetricAnnotatorCollectionExecutor m_metricAnnotatorsExecutor;

        public Factory(MetricAnnotatorCollectionExecutor metricAnnotatorsExecutor) {
            m_metricAnnotatorsExecutor = Objects.requireNonNull(metricAnnotatorsExecutor);
        }

        /**
         * Each call gives a new annotator, but all of them share this factory's executor.
         */
        public GenericObjectMetricAnnotator create (List<Object> genericObjects) {
            return new GenericObjectMetricAnnotator(m_metricAnnotatorsExecutor, genericObjects);
        }

    }
}
