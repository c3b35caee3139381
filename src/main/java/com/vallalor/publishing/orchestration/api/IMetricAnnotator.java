/*
 * Declares an annotator that reports its accepted class and tags a metric from an object.
 */
package com.vallalor.publishing.orchestration.api;

import com.vallalor.publishing.metrics.contracts.IMetric;

public interface IMetricAnnotator
{
    public Class<?> getAnnotatedClass();

    public void annotate(IMetric metric, Object obj);
}
