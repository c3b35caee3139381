package com.vallalor.publishing.orchestration.metricsource;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IMetricSource;

import java.util.Objects;

/**
 * Implementation of IMetricSource designed to have unified interface for instrumentation of diffrent layers
 * implemented on top of it, without need to reveal internal details about where and when a particular metric was
 * created. All metrics originating from this source will be automatically annotated with common attributes and
 * named after the publish scenario.
 */
public class PublishingLocalMetricSource implements IMetricSource{

    private final GenericObjectMetricAnnotator m_sharedAttributesAnnotator;
    private final GenericObjectMetricAnnotator m_mainMetricAnnotator;
    private final IMetricSource m_metricSource;
    private final String m_publishScenarioName;

    PublishingLocalMetricSource(
            GenericObjectMetricAnnotator sharedAttributesAnnotator,
            GenericObjectMetricAnnotator mainMetricAnnotator,
            IMetricSource metricSource,
            String publishScenarioName) {

        // Unlike the other fields this one is not null-checked; a null value fails on the first
        // create or createMainMetric.
        m_sharedAttributesAnnotator = sharedAttributesAnnotator;
        m_mainMetricAnnotator = Objects.requireNonNull(mainMetricAnnotator);
        m_metricSource = Objects.requireNonNull(metricSource);
        m_publishScenarioName = Objects.requireNonNull(publishScenarioName);
    }

    /**
     * Creates new metric that uses publish scenario as its name and annotates it:
     * - annotates metric with the main metric annotator;
     * - annotates metric with the shared attributes annotator.
     *
     * @return Metric object.
     */
    public IMetric createMainMetric(){
        IMetric metric = m_metricSource.create(m_publishScenarioName);

        // The main annotator runs first and the shared annotator runs last on the same metric.
        m_mainMetricAnnotator.accept(metric);
        m_sharedAttributesAnnotator.accept(metric);

        return metric;
    }

    /**
     * Creates nested metric that uses the publish scenario name as prefix.
     * It annotates metric with the shared attributes annotator.
     *
     * @param metricName Name of metric
     * @return Metric object. It will be reported by caller when needed.
     */
    @Override
    public IMetric create(String metricName){
        // For example, scenario "publishWorkbook" and metric "upload" give
        // "publishWorkbook_upload". Nested metrics get only the shared attributes, never the main
        // ones.
        IMetric metric = m_metricSource.create(m_publishScenarioName + "_" + metricName);

        m_sharedAttributesAnnotator.accept(metric);

        return metric;
    }

    /**
     * Events pass straight through, with no name prefix and no annotation.
     */
    @Override
    public IMetricSource report(IMetricEvent metricEvent){
        return m_metricSource.report(metricEvent);
    }
}
