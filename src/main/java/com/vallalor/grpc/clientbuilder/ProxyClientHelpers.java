/*
 * Works out which service name a client calls, and requires that the interface carry
 * GrpcRemotableService. A non-empty name set in Parameters takes precedence; otherwise the name
 * comes from the annotation, and a missing annotation throws IllegalStateException.
 */
package com.vallalor.grpc.clientbuilder;

public final class ProxyClientHelpers {

    private ProxyClientHelpers() {}

    static GrpcRemotableService getRequiredGrpcServiceAnnotation(Class<?> clazz) {
        GrpcRemotableService serviceAnnotation = clazz.getAnnotation(GrpcRemotableService.class);
        if (serviceAnnotation == null) {
            throw new IllegalStateException(
                    "ProxyClient was used with class '" + clazz.getName() + "'"
                    + " that was not annotated");
        }
        return serviceAnnotation;
    }

    static String getServiceNameFromGrpcServiceAnnotation(Class<?> clazz) {
        GrpcRemotableService serviceAnnotation = getRequiredGrpcServiceAnnotation(clazz);
        return serviceAnnotation.serviceName();
    }

    public static String getServiceName(ProxyClient.Parameters<?> parameters) {
        String calledServiceName;
        // Null and empty are treated alike, so setServiceName("") still falls back to the
        // annotation's serviceName.
        if (parameters.getServiceName() != null && !parameters.getServiceName().isEmpty()) {
            calledServiceName = parameters.getServiceName();
        } else {
            // This fallback fails with IllegalStateException when the interface lacks the
            // annotation.
            calledServiceName = getServiceNameFromGrpcServiceAnnotation(parameters.
                    getClientInterfaceClass());
        }
        return calledServiceName;
    }
}
