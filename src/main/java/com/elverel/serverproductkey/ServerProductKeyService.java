/*
 * Forwards the server's licensing queries and actions to the licensing server over one gRPC
 * channel, opened at construction and shut down when the bean is destroyed. Each interface method
 * builds its request, sends it through call() on a stub with a fresh deadline, and turns the reply
 * into domain types. License replies become ILicenseInfo views whose expirations are ISO-8601
 * strings or null, and serial maps are copied in the reply map's iteration order. call() retries
 * once when the server is unavailable and the setup-retry flag is on.
 */
package com.elverel.serverproductkey;

import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;
import com.vallalor.laas.v1.LAASServiceGrpc;
import com.vallalor.laas.v1.LicenseInfo;
import com.vallalor.laas.v1.LicenseKey;
import com.vallalor.laas.v1.LookupByProductKeyRequest;
import com.elverel.domain.licensing.ILicenseInfo;
import com.elverel.domain.licensing.client.IServerProductKeyService;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.StatusRuntimeException;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The server's product keys, kept by the licensing server ({@code licensing.server.host} and
 * {@code licensing.server.port}), which this service asks over its gRPC interface. A refusal or
 * failure of the licensing server becomes a licensing-layer {@link com.elverel.license.dll.Exception}.
 */
@Component("serverProductKeyService")
public class ServerProductKeyService implements IServerProductKeyService {
    /**
     * Counted from each stub() call, so a hung licensing server fails the call with
     * DEADLINE_EXCEEDED after 30 seconds instead of blocking the caller.
     */
    private static final long DEADLINE_SECONDS = 30;

    private final ManagedChannel m_channel;
    private final LAASServiceGrpc.LAASServiceBlockingStub m_licensingServer;
    /**
     * Starts true; call() gives an UNAVAILABLE reply one more try only while this is set.
     */
    private boolean m_retryOnSetupEnabled = true;
    private boolean m_atrWriteEnabled;

    public ServerProductKeyService(@Value("${licensing.server.host}") String host,
                                   @Value("${licensing.server.port}") int port) {
        // gRPC channels connect lazily, so construction succeeds while the licensing server is
        // down and the first call reports it.
        m_channel = ManagedChannelBuilder.forAddress(host, port).usePlaintext().build();
        m_licensingServer = LAASServiceGrpc.newBlockingStub(m_channel);
    }

    @PreDestroy
    public void close() {
        // Cancels calls in progress instead of waiting for them; calls made afterwards fail.
        m_channel.shutdownNow();
    }

    @Override
    public void setRetryOnSetupEnabled(boolean enabled) {
        m_retryOnSetupEnabled = enabled;
    }

    @Override
    public void setATRWriteEnabled(boolean enabled) {
        m_atrWriteEnabled = enabled;
    }

    @Override
    public void activate(String serial) {
        call(() -> stub().activate(LicenseKey.newBuilder().setLicenseKey(serial).build()));
    }

    @Override
    public void returnLicense(String serial) {
        call(() -> stub().returnLicense(LicenseKey.newBuilder().setLicenseKey(serial).build()));
    }

    @Override
    public void activateTrial() {
        call(() -> stub().activateTrial(Empty.getDefaultInstance()));
    }

    @Override
    public ILicenseInfo getLicenseInfo() {
        // An unset license field reads as the default message, so a reply without one maps to an
        // all-default license rather than null.
        return toLicenseInfo(call(() -> stub().getLicenseInfo(Empty.getDefaultInstance())).getLicenseInfo());
    }

    @Override
    public boolean isOemLicense() {
        return call(() -> stub().isOEMLicense(Empty.getDefaultInstance())).getIsOEMLicense();
    }

    @Override
    public boolean needValidLicense() {
        return call(() -> stub().needValidLicense(Empty.getDefaultInstance())).getNeedValidLicense();
    }

    @Override
    public boolean isTrial() {
        return call(() -> stub().isTrial(Empty.getDefaultInstance())).getIsTrial();
    }

    @Override
    public Map<String, ILicenseInfo> lookupCapacitiesAndFilterDuplicates() {
        return toLicenseInfos(call(() -> stub().lookupCapacitiesAndFilterDuplicates(Empty.getDefaultInstance()))
                .getMapSerialToLicenseInfoOfCapacityTypeMap());
    }

    @Override
    public Map<String, ILicenseInfo> lookupServersAndFilterDuplicates() {
        return toLicenseInfos(call(() -> stub().lookupServersAndFilterDuplicates(Empty.getDefaultInstance()))
                .getMapSerialToLicenseInfoMap());
    }

    @Override
    public Map<String, String> getProductKeySerials() {
        return call(() -> stub().getProductKeySerials(Empty.getDefaultInstance())).getMapProductKeySerialsMap();
    }

    @Override
    public ILicenseInfo lookupByProductKey(String serial) {
        return toLicenseInfo(call(() -> stub().lookupByProductKey(
                LookupByProductKeyRequest.newBuilder().setSerial(serial).build())).getLicenseInfo());
    }

    private LAASServiceGrpc.LAASServiceBlockingStub stub() {
        // withDeadlineAfter returns a new stub, so the shared one is never changed and each
        // request gets its own deadline.
        return m_licensingServer.withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Makes one call to the licensing server; while setup retries are on, a server that is not
     * reachable yet is asked once more.
     */
    private <T> T call(Supplier<T> request) {
        try {
            return request.get();
        } catch (StatusRuntimeException e) {
            // Only UNAVAILABLE is retried, once and without pause; the supplier calls stub()
            // again, so the retry gets a fresh deadline.
            if (m_retryOnSetupEnabled && e.getStatus().getCode() == io.grpc.Status.Code.UNAVAILABLE) {
                try {
                    return request.get();
                } catch (StatusRuntimeException retryError) {
                    // The thrown exception then reports the retry's failure, not the first one.
                    e = retryError;
                }
            }
            // The gRPC code name, e.g. PERMISSION_DENIED, becomes the exception's code, the
            // description goes into the message (a missing one reads as "null"), and the gRPC
            // exception stays the cause.
            throw new com.elverel.license.dll.Exception(e.getStatus().getCode().name(),
                    "The licensing server did not grant the request: " + e.getStatus().getDescription(), e);
        }
    }

    private static Map<String, ILicenseInfo> toLicenseInfos(Map<String, LicenseInfo> licenses) {
        Map<String, ILicenseInfo> result = new LinkedHashMap<>();
        licenses.forEach((serial, license) -> result.put(serial, toLicenseInfo(license)));
        return result;
    }

    private static ILicenseInfo toLicenseInfo(LicenseInfo license) {
        // Unset timestamps give null rather than the epoch that a default Timestamp would convert
        // to.
        String expiration = license.hasExpiration() ? toIsoDate(license.getExpiration()) : null;
        String maintenanceExpiration = license.hasMaintenanceExpiration() ? toIsoDate(license.getMaintenanceExpiration()) : null;
        // The view reads the remaining fields from the message on each call; only the two dates
        // are converted up front.
        return new ILicenseInfo() {
            @Override public boolean isValidLicense() { return license.getValidLicense(); }
            @Override public boolean isPermanentLicense() { return license.getPermanentLicense(); }
            @Override public String getExpiration() { return expiration; }
            @Override public String getMaintenanceExpiration() { return maintenanceExpiration; }
            @Override public int getLicensedViewers() { return license.getLicensedViewers(); }
            @Override public int getLicensedInteractors() { return license.getLicensedInteractors(); }
            @Override public int getLicensedCores() { return license.getLicensedCores(); }
            @Override public String getSerial() { return license.getSerial(); }
        };
    }

    private static String toIsoDate(Timestamp timestamp) {
        // Instant.toString gives ISO-8601 in UTC ending in Z, with fractional seconds only when
        // nanos are nonzero.
        return Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos()).toString();
    }
}
