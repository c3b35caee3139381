package com.vallalor.loom.nativeapi.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Holds the method descriptors for nativeapi.NativeApiService. Every RPC here is unary and every
 * one replies with PresModelResponse. Each descriptor is built the first time its getter runs and
 * the same instance is reused after that.
 */
public final class NativeApiServiceGrpc {
    /**
     * Each cache field stays null until its getter first runs. The volatile modifier is what makes
     * the double-checked lazy initialization in the getters correct. Without it, another thread
     * could see a non-null reference to a descriptor that is not fully constructed.
     */
    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLicenseStateMethod;

    /**
     * The four license operations starting here carry a PresModelRequest payload. All the other
     * RPCs in this class send Empty.
     */
    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseMethod;

    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseATRMethod;

    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDeactivateLicenseMethod;

    private static volatile MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRegisterLicenseMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getActivateTrialMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod;

    private static volatile MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateTrial", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getActivateTrialMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getActivateTrialMethod;
        // Fast path: once the descriptor is published, the volatile field is read once into a
        // local and returned without locking. Checking and returning the local means the value
        // returned is the one that was tested for null.
        if ((getActivateTrialMethod = NativeApiServiceGrpc.getActivateTrialMethod) == null) {
            // Locks on the class object, so first-time construction is serialized across all
            // descriptor getters in this class, not only this one.
            synchronized (NativeApiServiceGrpc.class) {
                // Checked again under the lock because another thread may have built and stored
                // the descriptor between the unlocked check and taking the lock. Without this
                // second check, callers could receive two different descriptor instances for the
                // same RPC.
                if ((getActivateTrialMethod = NativeApiServiceGrpc.getActivateTrialMethod) == null) {
                    // The builder finishes before the volatile write, so any thread that sees a
                    // non-null field also sees a complete descriptor. The chained assignment keeps
                    // the local and the field pointing at the same instance. The name passed to
                    // generateFullMethodName must produce exactly the annotation's fullMethodName:
                    // "nativeapi.NativeApiService" plus "ActivateTrial" gives
                    // "nativeapi.NativeApiService/ActivateTrial". Each marshaller parses with the
                    // parser of the default instance it is given, so the message types passed to
                    // the marshallers must match the descriptor's type arguments. Calls through
                    // this descriptor are marked for local trace sampling.
                    NativeApiServiceGrpc.getActivateTrialMethod = getActivateTrialMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateTrial"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateTrial"))
                            .build();
                }
            }
        }
        // Every call after the first returns the same cached object.
        return getActivateTrialMethod;
    }

    /**
     * Same lazy, double-checked pattern as getActivateTrialMethod. Only the method name differs,
     * and it must match in the annotation, in generateFullMethodName and in the schema supplier.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetFederationFunctions", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetFederationFunctionsMethod;
        if ((getGetFederationFunctionsMethod = NativeApiServiceGrpc.getGetFederationFunctionsMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetFederationFunctionsMethod = NativeApiServiceGrpc.getGetFederationFunctionsMethod) == null) {
                    NativeApiServiceGrpc.getGetFederationFunctionsMethod = getGetFederationFunctionsMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetFederationFunctions"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetFederationFunctions"))
                            .build();
                }
            }
        }
        return getGetFederationFunctionsMethod;
    }

    /**
     * Same pattern. The three occurrences of "GetKeychain" have to stay identical for routing and
     * schema lookup to agree.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetKeychain", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetKeychainMethod;
        if ((getGetKeychainMethod = NativeApiServiceGrpc.getGetKeychainMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetKeychainMethod = NativeApiServiceGrpc.getGetKeychainMethod) == null) {
                    NativeApiServiceGrpc.getGetKeychainMethod = getGetKeychainMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetKeychain"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetKeychain"))
                            .build();
                }
            }
        }
        return getGetKeychainMethod;
    }

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ResyncLicenses", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getResyncLicensesMethod;
        if ((getResyncLicensesMethod = NativeApiServiceGrpc.getResyncLicensesMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getResyncLicensesMethod = NativeApiServiceGrpc.getResyncLicensesMethod) == null) {
                    NativeApiServiceGrpc.getResyncLicensesMethod = getResyncLicensesMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ResyncLicenses"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ResyncLicenses"))
                            .build();
                }
            }
        }
        return getResyncLicensesMethod;
    }

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetLastRegistrationInfo", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLastRegistrationInfoMethod;
        if ((getGetLastRegistrationInfoMethod = NativeApiServiceGrpc.getGetLastRegistrationInfoMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetLastRegistrationInfoMethod = NativeApiServiceGrpc.getGetLastRegistrationInfoMethod) == null) {
                    NativeApiServiceGrpc.getGetLastRegistrationInfoMethod = getGetLastRegistrationInfoMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetLastRegistrationInfo"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetLastRegistrationInfo"))
                            .build();
                }
            }
        }
        return getGetLastRegistrationInfoMethod;
    }

    /**
     * Same pattern with an Empty request. Callers send no payload for this RPC.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/RemoveWorkgroupConnection", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getRemoveWorkgroupConnectionMethod;
        if ((getRemoveWorkgroupConnectionMethod = NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getRemoveWorkgroupConnectionMethod = NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod) == null) {
                    NativeApiServiceGrpc.getRemoveWorkgroupConnectionMethod = getRemoveWorkgroupConnectionMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RemoveWorkgroupConnection"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RemoveWorkgroupConnection"))
                            .build();
                }
            }
        }
        return getRemoveWorkgroupConnectionMethod;
    }

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/LookupMultipleEntitlements", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getLookupMultipleEntitlementsMethod;
        if ((getLookupMultipleEntitlementsMethod = NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getLookupMultipleEntitlementsMethod = NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod) == null) {
                    NativeApiServiceGrpc.getLookupMultipleEntitlementsMethod = getLookupMultipleEntitlementsMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "LookupMultipleEntitlements"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("LookupMultipleEntitlements"))
                            .build();
                }
            }
        }
        return getLookupMultipleEntitlementsMethod;
    }

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/GetLicenseState", requestType = Empty.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLicenseStateMethod() {
        MethodDescriptor<Empty, NativeApi.PresModelResponse> getGetLicenseStateMethod;
        if ((getGetLicenseStateMethod = NativeApiServiceGrpc.getGetLicenseStateMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getGetLicenseStateMethod = NativeApiServiceGrpc.getGetLicenseStateMethod) == null) {
                    NativeApiServiceGrpc.getGetLicenseStateMethod = getGetLicenseStateMethod = MethodDescriptor.<Empty, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "GetLicenseState"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("GetLicenseState"))
                            .build();
                }
            }
        }
        return getGetLicenseStateMethod;
    }

    /**
     * Unlike the Empty-request getters above, this one's request marshaller parses
     * PresModelRequest. Changing the request type means changing four things together: the field
     * type, the generic arguments, the annotation's requestType and the marshaller. If any one of
     * them differs, the request cannot be parsed as declared.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseMethod;
        if ((getActivateLicenseMethod = NativeApiServiceGrpc.getActivateLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getActivateLicenseMethod = NativeApiServiceGrpc.getActivateLicenseMethod) == null) {
                    NativeApiServiceGrpc.getActivateLicenseMethod = getActivateLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateLicense"))
                            .build();
                }
            }
        }
        return getActivateLicenseMethod;
    }

    /**
     * Same pattern as getActivateLicenseMethod. It is a distinct RPC with its own name, so it has
     * its own cache field and its own descriptor instance.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/ActivateLicenseATR", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseATRMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getActivateLicenseATRMethod;
        if ((getActivateLicenseATRMethod = NativeApiServiceGrpc.getActivateLicenseATRMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getActivateLicenseATRMethod = NativeApiServiceGrpc.getActivateLicenseATRMethod) == null) {
                    NativeApiServiceGrpc.getActivateLicenseATRMethod = getActivateLicenseATRMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "ActivateLicenseATR"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("ActivateLicenseATR"))
                            .build();
                }
            }
        }
        return getActivateLicenseATRMethod;
    }

    /**
     * Same PresModelRequest pattern. Its cache field is separate from the activation descriptors,
     * so building one never builds the others.
     */
    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/DeactivateLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDeactivateLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getDeactivateLicenseMethod;
        if ((getDeactivateLicenseMethod = NativeApiServiceGrpc.getDeactivateLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getDeactivateLicenseMethod = NativeApiServiceGrpc.getDeactivateLicenseMethod) == null) {
                    NativeApiServiceGrpc.getDeactivateLicenseMethod = getDeactivateLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "DeactivateLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("DeactivateLicense"))
                            .build();
                }
            }
        }
        return getDeactivateLicenseMethod;
    }

    @RpcMethod(fullMethodName = "nativeapi.NativeApiService/RegisterLicense", requestType = NativeApi.PresModelRequest.class, responseType = NativeApi.PresModelResponse.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRegisterLicenseMethod() {
        MethodDescriptor<NativeApi.PresModelRequest, NativeApi.PresModelResponse> getRegisterLicenseMethod;
        if ((getRegisterLicenseMethod = NativeApiServiceGrpc.getRegisterLicenseMethod) == null) {
            synchronized (NativeApiServiceGrpc.class) {
                if ((getRegisterLicenseMethod = NativeApiServiceGrpc.getRegisterLicenseMethod) == null) {
                    NativeApiServiceGrpc.getRegisterLicenseMethod = getRegisterLicenseMethod = MethodDescriptor.<NativeApi.PresModelRequest, NativeApi.PresModelResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("nativeapi.NativeApiService", "RegisterLicense"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(NativeApi.PresModelRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(NativeApi.PresModelResponse.getDefaultInstance()))
                            .setSchemaDescriptor(new NativeApiServiceMethodDescriptorSupplier("RegisterLicense"))
                            .build();
                }
            }
        }
        return getRegisterLicenseMethod;
    }

    /**
     * Supplies protobuf reflection data for one method, and it does so lazily. Only the method
     * name is stored, and the method descriptor is looked up in the service descriptor each time
     * it is requested.
     */
    private static final class NativeApiServiceMethodDescriptorSupplier extends NativeApiServiceGrpc.NativeApiServiceBaseDescriptorSupplier implements ProtoMethodDescriptorSupplier {
        /**
         * Must equal the method's name in the service definition exactly, including case, or the
         * lookup below will not find it.
         */
        private final String methodName;

        NativeApiServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        /**
         * Resolved on every call rather than cached. The result is only as current as whatever
         * getServiceDescriptor returns at that moment.
         */
        public Descriptors.MethodDescriptor getMethodDescriptor() {
            // findMethodByName returns null when the service has no method by this name. A
            // mismatched name passed to the constructor therefore shows up as a null schema
            // descriptor, not as an exception thrown here.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }
}
