/*
 * Exposes the licensing application service as the v1 gRPC licensing service. Each RPC handler
 * calls one LicensingAppService method, turns its result into a protobuf response, and sends it
 * with a single onNext followed by onCompleted. License info objects go through
 * LicensingAsAServiceProtobufConverter. Failures become gRPC errors through one
 * StatusServerFactory shared by all handlers, with the handler's own name passed in.
 * Licensing-layer exceptions are first mapped to a StatusException by
 * LicensingGRPCExceptionConverter, while argument checks and date-parse failures outside a map
 * loop are thrown out of the handler rather than sent through the observer.
 */
package com.elverel.licensingasaservice.grpc.server;

import com.google.protobuf.Empty;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.laas.v1.GetLicenseInfoResponse;
import com.vallalor.laas.v1.GetProductKeySerialsResponse;
import com.vallalor.laas.v1.IsOEMLicenseResponse;
import com.vallalor.laas.v1.IsTrialResponse;
import com.vallalor.laas.v1.LAASServiceGrpc;
import com.vallalor.laas.v1.LicenseInfo;
import com.vallalor.laas.v1.LicenseKey;
import com.vallalor.laas.v1.LookupByProductKeyRequest;
import com.vallalor.laas.v1.LookupByProductKeyResponse;
import com.vallalor.laas.v1.LookupCapacitiesAndFilterDuplicatesResponse;
import com.vallalor.laas.v1.LookupServersAndFilterDuplicatesResponse;
import com.vallalor.laas.v1.NeedValidLicenseResponse;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.StatusException;
import com.elverel.domain.licensing.ILicenseInfo;
import com.elverel.licensingasaservice.grpc.LicensingAsAServiceProtobufConverter;
import com.elverel.licensingasaservice.grpc.LicensingGRPCExceptionConverter;
import com.elverel.licensingasaservice.service.LicensingAppService;

import io.grpc.stub.StreamObserver;

import java.text.ParseException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LicensingAsAServiceV1GrpcAdapter extends LAASServiceGrpc.LAASServiceImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(LicensingAsAServiceV1GrpcAdapter.class);
    /**
     * Backend that every handler delegates to; set once by constructor injection and never
     * replaced.
     */
    private LicensingAppService m_licensingAsAService;
    private StatusServerFactory m_gRPCStatusServerFactory;

    @Autowired
    public LicensingAsAServiceV1GrpcAdapter(LicensingAppService licensingAppService) {
        m_licensingAsAService = licensingAppService;

        // Created with LicensingGrpcServer.SERVICE_NAME, the same name the server uses when
        // building the gRPC service; it converts every failure caught in this class into the
        // exception passed to onError.
        m_gRPCStatusServerFactory = new StatusServerFactory(LicensingGrpcServer.SERVICE_NAME);
    }

    @Override
    public void activate(LicenseKey request, StreamObserver<Empty> responseObserver) {
        // Generated protobuf string getters return an empty string, not null, for an unset field,
        // so the isEmpty test is what rejects a missing key.
        String productKey = request.getLicenseKey();

        // The check sits before the try, so this exception leaves the handler directly instead of
        // reaching responseObserver.onError, and an empty key never reaches the licensing service.
        if (null == productKey || productKey.isEmpty()) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("licenseKey")
                    .build();
        }

        try {
            // onNext and onCompleted are reached only if activation returns normally; any
            // exception skips both, so the client gets either one empty response plus completion
            // or a single error, never both.
            m_licensingAsAService.activate(productKey);

            Empty response = Empty.newBuilder().build();

            // Send the response and mark as complete
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (com.elverel.license.dll.Exception licenseException) {
            StatusException serviceStatusException =
                    LicensingGRPCExceptionConverter.convertLicensingExceptionToGRPCServiceStatusException(licenseException);
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("activate", serviceStatusException));
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("activate", e));
        }
    }

    @Override
    public void activateTrial(Empty request, StreamObserver<Empty> responseObserver) {
        // Takes no key, so unlike activate there is no argument check and every failure goes
        // through onError.
        try {
            m_licensingAsAService.activateTrial();

            Empty response = Empty.newBuilder().build();

            // Send the response and mark as complete
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (com.elverel.license.dll.Exception licenseException) {
            StatusException serviceStatusException =
                    LicensingGRPCExceptionConverter.convertLicensingExceptionToGRPCServiceStatusException(licenseException);
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("activateTrial", serviceStatusException));
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("activateTrial", e));
        }
    }

    @Override
    public void returnLicense(LicenseKey request, StreamObserver<Empty> responseObserver) {
        // Same contract as activate: an empty key is rejected before the service is called, and
        // success yields one Empty response.
        String productKey = request.getLicenseKey();

        if (null == productKey || productKey.isEmpty()) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("licenseKey")
                    .build();
        }

        try {

            m_licensingAsAService.returnLicense(productKey);

            Empty response = Empty.newBuilder().build();

            // Send the response and mark as complete
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (com.elverel.license.dll.Exception licenseException) {
            StatusException serviceStatusException =
                    LicensingGRPCExceptionConverter.convertLicensingExceptionToGRPCServiceStatusException(licenseException);
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("returnLicense", serviceStatusException));
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("returnLicense", e));
        }
    }

    @Override
    public void getLicenseInfo(Empty request, StreamObserver<GetLicenseInfoResponse> responseObserver) {
        try {
            // The converter below can throw ParseException when the expiration date carried by
            // this object cannot be parsed.
            ILicenseInfo iLicenseInfo = m_licensingAsAService.getLicenseInfo();

            LicenseInfo licenseInfo = LicensingAsAServiceProtobufConverter.toLicenseInfoProtobufObject(iLicenseInfo);

            GetLicenseInfoResponse getLicenseInfoResponse = GetLicenseInfoResponse.newBuilder()
                    .setLicenseInfo(licenseInfo)
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(getLicenseInfoResponse);
            responseObserver.onCompleted();
        } catch (ParseException parseException) {
            // An exception thrown inside a catch clause is not caught by the sibling catch
            // (Exception) below, so this ServiceInternalErrorException leaves the handler instead
            // of being sent through onError.
            LOGGER.error("getLicenseInfo failed when parsing expiration date from lower licensing layer");
            throw new ServiceInternalErrorException.Builder()
                    .withDescription("Got expiration date from lower licensing layer, which can't be parsed")
                    .withMessage(parseException.getMessage())
                    .withCause(parseException)
                    .withErrorSource(ErrorSource.System).build();
        } catch (Exception e) {
            // Everything else, such as a failure in the service call itself, becomes a gRPC error
            // via the status factory.
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("getLicenseInfo", e));
        }
    }

    @Override
    public void getProductKeySerials(Empty request, StreamObserver<GetProductKeySerialsResponse> responseObserver) {
        try {
            // The service's serial map is copied straight into the protobuf map field with no
            // conversion, so it forms the whole response body.
            GetProductKeySerialsResponse getProductKeySerialsResponse = GetProductKeySerialsResponse.newBuilder()
                    .putAllMapProductKeySerials(m_licensingAsAService.getProductKeySerials())
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(getProductKeySerialsResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("getProductKeySerials", e));

        }
    }

    @Override
    public void isOEMLicense(Empty request, StreamObserver<IsOEMLicenseResponse> responseObserver) {
        try {
            // A false from the service is a normal response; only an exception produces an error.
            boolean isOEMLicense = m_licensingAsAService.isOEMLicense();

            IsOEMLicenseResponse isOEMLicenseResponse = IsOEMLicenseResponse.newBuilder()
                    .setIsOEMLicense(isOEMLicense)
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(isOEMLicenseResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("isOEMLicense", e));

        }
    }

    @Override
    public void needValidLicense(Empty request, StreamObserver<NeedValidLicenseResponse> responseObserver) {
        try {
            // Same single-value pattern as isOEMLicense: the service's flag is wrapped in its
            // response message unchanged.
            boolean needValidLicense = m_licensingAsAService.needValidLicense();

            NeedValidLicenseResponse needValidLicenseResponse = NeedValidLicenseResponse.newBuilder()
                    .setNeedValidLicense(needValidLicense)
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(needValidLicenseResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("needValidLicense", e));
        }
    }

    @Override
    public void isTrial(Empty request, StreamObserver<IsTrialResponse> responseObserver) {
        try {
            boolean isTrial = m_licensingAsAService.isTrial();

            IsTrialResponse isTrialResponse = IsTrialResponse.newBuilder()
                    .setIsTrial(isTrial)
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(isTrialResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("isTrial", e));
        }
    }

    @Override
    public void lookupCapacitiesAndFilterDuplicates(Empty request,
                                                    StreamObserver<LookupCapacitiesAndFilterDuplicatesResponse> responseObserver) {
        try {
            // Keyed by product key, so each key appears at most once, and the converted entries
            // reach the response under those same keys.
            Map<String, ILicenseInfo> mapLicenseWithCapacities =
                    m_licensingAsAService.lookupCapacitiesAndFilterDuplicates();

            LookupCapacitiesAndFilterDuplicatesResponse.Builder builder = LookupCapacitiesAndFilterDuplicatesResponse.newBuilder();

            // ParseException is checked and a BiConsumer cannot throw it, so each conversion
            // catches it inside the lambda and rethrows an unchecked
            // ServiceInternalErrorException.
            mapLicenseWithCapacities.forEach((productKey, iLicenseInfo) -> {
                        try {
                            builder.putMapSerialToLicenseInfoOfCapacityType(productKey, LicensingAsAServiceProtobufConverter
                                    .toLicenseInfoProtobufObject(iLicenseInfo));
                        } catch (ParseException parserExc) {
                            LOGGER.error("lookupCapacitiesAndFilterDuplicates failed when parsing" +
                                    "expiration date from lower licensing layer");
                            // Unlike in getLicenseInfo, this throw escapes forEach into the outer
                            // try, where catch (Exception) sends it through onError; entries
                            // already added to the builder are dropped because no response is
                            // built.
                            throw new ServiceInternalErrorException.Builder()
                                    .withDescription("Got expiration date from lower licensing layer, which can't be parsed")
                                    .withMessage(parserExc.getMessage())
                                    .withCause(parserExc)
                                    .withErrorSource(ErrorSource.System).build();
                        }
                    }
            );

            // Built only after every entry has converted; an empty service map yields a response
            // with an empty map.
            LookupCapacitiesAndFilterDuplicatesResponse lookupCapacitiesAndFilterDuplicatesResponse = builder.build();

            // Send the response and mark as complete
            responseObserver.onNext(lookupCapacitiesAndFilterDuplicatesResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("lookupCapacitiesAndFilterDuplicates", e));
        }
    }

    @Override
    public void lookupServersAndFilterDuplicates(Empty request,
                                                 StreamObserver<LookupServersAndFilterDuplicatesResponse> responseObserver) {
        try {
            // Same flow as lookupCapacitiesAndFilterDuplicates, but entries go into the general
            // serial-to-license-info map field.
            Map<String, ILicenseInfo> mapLicenseWithServers =
                    m_licensingAsAService.lookupServersAndFilterDuplicates();

            LookupServersAndFilterDuplicatesResponse.Builder builder = LookupServersAndFilterDuplicatesResponse.newBuilder();

            mapLicenseWithServers.forEach((productKey, iLicenseInfo) -> {
                        try {
                            builder.putMapSerialToLicenseInfo(productKey,
                                    LicensingAsAServiceProtobufConverter.toLicenseInfoProtobufObject(iLicenseInfo));
                        } catch (ParseException parserExc) {
                            LOGGER.error("lookupServersAndFilterDuplicates failed when parsing" +
                                    "expiration date from lower licensing layer");
                            // Escapes the lambda and is caught by the outer catch (Exception), so
                            // a single unparsable date turns the whole call into an error
                            // response.
                            throw new ServiceInternalErrorException.Builder()
                                    .withDescription("Got expiration date from lower licensing layer, which can't be parsed")
                                    .withMessage(parserExc.getMessage())
                                    .withCause(parserExc)
                                    .withErrorSource(ErrorSource.System).build();
                        }
                    }
            );

            LookupServersAndFilterDuplicatesResponse lookupServersAndFilterDuplicatesResponse =
                    builder.build();

            // Send the response and mark as complete
            responseObserver.onNext(lookupServersAndFilterDuplicatesResponse);
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("lookupServersAndFilterDuplicates", e));
        }
    }

    @Override
    public void lookupByProductKey(LookupByProductKeyRequest request,
                                   StreamObserver<LookupByProductKeyResponse> responseObserver) {
        // The key travels in the request's serial field, so the argument error names serial rather
        // than licenseKey.
        String requestedProductKey = request.getSerial();

        // Thrown before the try, so an empty serial leaves the handler directly and the service is
        // not called.
        if (null == requestedProductKey || requestedProductKey.isEmpty()) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("serial")
                    .build();
        }

        try {
            ILicenseInfo iLicenseInfoForProductKey = m_licensingAsAService.lookupByProductKey(requestedProductKey);

            LicenseInfo licenseInfo = LicensingAsAServiceProtobufConverter.toLicenseInfoProtobufObject(iLicenseInfoForProductKey);

            LookupByProductKeyResponse lookupByProductKeyResponse = LookupByProductKeyResponse.newBuilder()
                    .setLicenseInfo(licenseInfo)
                    .build();

            // Send the response and mark as complete
            responseObserver.onNext(lookupByProductKeyResponse);
            responseObserver.onCompleted();
        } catch (ParseException parseException) {
            LOGGER.error("lookupByProductKey failed when parsing" +
                    "expiration date from lower licensing layer");
            // Thrown from a catch clause, so it bypasses the catch (Exception) below and
            // propagates out of the handler, as in getLicenseInfo.
            throw new ServiceInternalErrorException.Builder()
                    .withDescription("Got expiration date from lower licensing layer, which can't be parsed")
                    .withMessage(parseException.getMessage())
                    .withCause(parseException)
                    .withErrorSource(ErrorSource.System).build();
        } catch (Exception e) {
            // Covers failures from the service lookup, including a product key the service cannot
            // resolve if it signals that by an exception.
            responseObserver.onError(
                    m_gRPCStatusServerFactory.getProtoException("lookupByProductKey", e));
        }
    }
}
