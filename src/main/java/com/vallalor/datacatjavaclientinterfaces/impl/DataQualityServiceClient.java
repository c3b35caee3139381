/*
 * Fetches the data quality indicators for one content item and returns an empty collection when
 * the remote service answers NOT_FOUND. The public method does not call the service itself. It
 * packs its arguments and a join point into a closure and hands that closure to the
 * instrumentation aspect, whose around method runs listDataQualityIndicatorsBody through the
 * closure. The static join-point description is built once when the class loads. The Instrumented
 * annotation is found by reflection on the first call and then kept in a static field.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.datacatjavaclientinterfaces.IDataQualityService;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.instrumentation.InstrumentationAspect;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataQualityServiceClient {
    private static final Logger log = LoggerFactory.getLogger(DataQualityServiceClient.class);

    private static final String INSTRUMENTATION_PREFIX = "microservice.dataQualityIndicatorService.";

    private final IDataQualityService dataQualityService;

    private static JoinPoint.StaticPart listIndicatorsStaticPart;
    /**
     * Starts null and is filled by the first call to listDataQualityIndicators, so later calls
     * skip the reflective lookup.
     */
    private static Annotation listIndicatorsAnnotation;

    @Autowired
    public DataQualityServiceClient(ProxyClientFactory proxyClientFactory) {
        this.dataQualityService = proxyClientFactory.createClient(IDataQualityService.class);
    }

    // Routes the call through InstrumentationAspect, which runs the body via ListDataQualityIndicatorsClosure.
    @SuppressWarnings("unchecked")
    @Instrumented(INSTRUMENTATION_PREFIX + "listDataQualityIndicators")
    public Collection<DataQualityIndicator> listDataQualityIndicators(String contentUri, ContentType contentType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(listIndicatorsStaticPart, this, this, contentUri, contentType);
            InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
            // The slot order this, contentUri, contentType, joinPoint must match the casts in
            // ListDataQualityIndicatorsClosure.run, which reads the slots back by index 0 to 3.
            Object[] state = new Object[] {this, contentUri, contentType, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ListDataQualityIndicatorsClosure(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = listIndicatorsAnnotation;
            if (annotation == null) {
                annotation = DataQualityServiceClient.class
                        .getDeclaredMethod("listDataQualityIndicators", String.class, ContentType.class)
                        .getAnnotation(Instrumented.class);
                listIndicatorsAnnotation = annotation;
            }
            // The aspect returns whatever the closure returned, so the result is cast back to the
            // collection type without a check.
            return (Collection<DataQualityIndicator>) aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint,
                    (Instrumented) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves the method as it is, so a
            // StatusRuntimeException from the service reaches the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the actual remote call. It is static and takes the client as a parameter so the
     * closure can invoke it from its stored state. NOT_FOUND becomes the immutable
     * Collections.emptyList(), and any other status is rethrown.
     */
    static final Collection listDataQualityIndicatorsBody(DataQualityServiceClient client, String contentUri, ContentType contentType, JoinPoint thisJoinPoint) {
        try {
            return client.dataQualityService.getDataQualityIndicators(contentUri, contentType);
        } catch (StatusRuntimeException e) {
            if (e.getStatus().getCode() == Status.Code.NOT_FOUND) {
                return Collections.emptyList();
            }

            throw e;
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DataQualityServiceClient.java", DataQualityServiceClient.class);
        // The signature strings give the method's name, declaring class, parameter types and
        // names, and return type. They must match listDataQualityIndicators, or the join point
        // describes a different method.
        listIndicatorsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "listDataQualityIndicators", "com.vallalor.datacatjavaclientinterfaces.impl.DataQualityServiceClient", "java.lang.String:com.vallalor.domain.content.dataquality.v1.ContentType", "contentUri:contentType", "", "java.util.Collection"), 32);
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
