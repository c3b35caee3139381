package com.vallalor.grpc.methods;

import com.google.common.base.CaseFormat;

import io.grpc.MethodDescriptor;

import javax.inject.Provider;

public class NamedGrpcMethod {
    private final String m_serviceName;
    private final Provider<String> m_fullMethodNameProvider;

    public NamedGrpcMethod(String serviceName, Provider<String> fullMethodNameProvider) {
        m_serviceName = serviceName;
        m_fullMethodNameProvider = fullMethodNameProvider;
    }

    public NamedGrpcMethod(NamedGrpcMethod other) {
        // The copy holds a reference to other, not a snapshot, so its full method name follows
        // later calls recorded by other, including through an overridden getFullMethodName.
        this(other.getServiceName(), other::getFullMethodName);
    }

    /**
     * Returns the service to which this method stub is connected.
     */
    public String getServiceName() {
        return m_serviceName;
    }

    /**
     * Returns the basic method name for the last called interceptor method. Not necessarily equal to the Java method.
     */
    public String getMethodName() {
        String fullMethodName = getFullMethodName();
        return fullMethodName == null ? null : extractMethodName(fullMethodName);
    }

    /**
     * Returns the "pretty" Java method name corresponding to the last called interceptor.
     */
    public String getJavaMethodName() {
        String methodName = getMethodName();
        if (methodName == null) {
            return null;
        }
        // Converts, for example, "GetItem" to "getItem".
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL, methodName);
    }

    public String getFullMethodName() {
        return m_fullMethodNameProvider.get();
    }

    public static String extractMethodName(String fullMethodName) {
        String serviceName = MethodDescriptor.extractFullServiceName(fullMethodName);
        // Returns null for names with no service part. For "pkg.Svc/GetItem" the service is
        // "pkg.Svc" (7 chars), so the method name starts at index 8.
        if (serviceName == null || serviceName.isEmpty()) {
            return null;
        }

        // One more step for the slash character.
        int methodNameBeginIndex = serviceName.length() + 1;

        return fullMethodName.substring(methodNameBeginIndex);
    }
}
