package com.vallalor.publishing.orchestration.api;

import com.vallalor.publishing.metrics.contracts.IMetric;

/**
 * Explicit class so auto-ingestion of annotators can be done straightforward while allowing
 * client to explicitly type anonymous implementations of MetricAnnotators
 */
public abstract class MetricAnnotator<T> implements IMetricAnnotator {
    /**
     * Not null-checked: a null class is stored and returned as given.
     */
    private final Class<T> m_annotatedClass;

    protected MetricAnnotator(Class<T> className) {
        m_annotatedClass = className;
    }

    /**
     * Gets the class that this MetricAnnotator accepts
     *
     * @return the annotated class
     */
    public Class<?> getAnnotatedClass() {
        return m_annotatedClass;
    }

    /**
     * Annotate the given metric
     *
     * @param annotatableObject Object containing metadata for our metric
     */
    public void annotate(IMetric metric, Object annotatableObject) {
        // Unchecked cast: T is erased, so no type check happens here. A mismatched object fails
        // with ClassCastException on entering the subclass accept.
        accept((T)annotatableObject, metric);
    }

    /**
     * Creates an annotator for the given class that passes each annotated object to the functor.
     *
     * @param className Class of the objects this annotator accepts.
     * @param <P> Explicitly typed entry value.
     */
    public static <P> IMetricAnnotator newMetricAnnotator(Class<P> className, IAnnotatorFunctor<P> annotatorFunctor) {
        // Returns a plain IMetricAnnotator, not a MetricAnnotator subclass. The cast to P is
        // equally unchecked, so a mismatch surfaces inside the functor.
        return new IMetricAnnotator() {
            @Override
            public void annotate(IMetric metric, Object annotatableObject) {
                annotatorFunctor.accept((P)annotatableObject, (metric));
            }

            @Override
            public Class<?> getAnnotatedClass() {
                return className;
            }
        };
    }

    /**
     * Parameter order is (entity, metric), the reverse of annotate's (metric, object).
     */
    protected abstract void accept(T entity, IMetric metric);

    public interface IAnnotatorFunctor<P> {
        void accept(P entity, IMetric metric);
    }

}
