/*
 * Serves the site-settings gRPC endpoints by reading a site's extension settings and safe list
 * through ExtensionsSiteSettingsService and returning them together as one SiteSettings message.
 * Get and update first check the request's site LUID, then use the numeric site id for every
 * service call, and merge the settings entity and the safe-list entities with
 * constructSiteSettings. Create is routed through update, so the two behave the same. Failures are
 * logged and turned into a gRPC status by getGrpcExceptionResponse, which uses the shared
 * StatusServerFactory. The other endpoints answer every call with a NotImplementedException error.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensions.referencedextensions.services.ExtensionsSiteSettingsService;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Empty;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeList;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SafeListItem;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.Site;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.SiteSettings;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass.UpdateSafeListRequest;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsSiteSettingsGrpcService
        extends ExtensionsSiteSettingsServiceGrpc.ExtensionsSiteSettingsServiceImplBase {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsSiteSettingsGrpcService.class);

    /**
     * Shared by every error path. The name given here is the service label for the factory, and
     * each call supplies its own operation name.
     */
    private StatusServerFactory m_statusServerFactory = new StatusServerFactory(
            "ExtensionsSiteSettingsService");

    @Autowired
    ExtensionsSiteSettingsService m_siteSettingsService;

    @Autowired
    GrpcUserServiceClient m_userService;

    @Override
    public void getSiteSettings(Site request, StreamObserver<SiteSettings> response) {
        try {
            // A null, empty or non-UUID site LUID throws here, before any lookup. The parsed value
            // is not kept; the site id below is what selects the data.
            validateAndConvertLUID(request.getSiteLuid(), "site_luid", "createSiteSettings");

            int siteId = request.getSiteId();

            // Settings and safe list are read in two separate calls keyed by the same site id.
            ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService.getExtensionsSettings(siteId);
            List<ExtensionsSafeListItemEntity> safeListEntity = m_siteSettingsService.getSafeList(siteId);
            // onNext has to come before onCompleted. After onCompleted, no further message or
            // error may be sent on this observer.
            response.onNext(constructSiteSettings(siteSettingsEntity, safeListEntity));
            response.onCompleted();
        }
        catch (Exception e) {
            // Whatever was thrown, including the InvalidArgumentException from the LUID check, is
            // wrapped in an InternalErrorException with the original as its cause before it
            // becomes a status.
            StatusRuntimeException sre = getGrpcExceptionResponse("createSiteSettings", new InternalErrorException("Extensions",
                    "createSiteSettings", "Internal Error", e));
            response.onError(sre);
        }
    }


    @Override
    public void createSiteSettings(SiteSettings request, StreamObserver<SiteSettings> response) {
        // There is no separate create path. A create request is applied exactly as an update, so
        // both rely on the same service calls.
        updateSiteSettings(request, response);
    }


    @Override
    public void updateSiteSettings(SiteSettings request, StreamObserver<SiteSettings> response) {
        try {
            validateAndConvertLUID(request.getSiteLuid(), "site_luid", "updateSiteSettings");
            int siteId = request.getSiteId();
            // Settings are written before the safe list. If the safe-list call throws, the
            // settings call has already returned, and the client still receives an error.
            ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService
                    .updateExtensionsSettings(siteId, request.getExtensionsEnabled(), request.getAllowSandboxed());
            List<ExtensionsSafeListItemEntity> safeListEntity = m_siteSettingsService
                    .updateSafeList(siteId, request.getSafeListList(), false);
            response.onNext(constructSiteSettings(siteSettingsEntity, safeListEntity));
            response.onCompleted();
        }
        catch (Exception e) {
            StatusRuntimeException sre = getGrpcExceptionResponse("updateSiteSettings", new InternalErrorException("Extensions",
                    "updateSiteSettings", "Internal Error", e));
            response.onError(sre);
        }
    }


    @Override
    public void deleteSiteSettings(Site request, StreamObserver<Empty> response) {
        // Currently not implemented
        response.onError(new NotImplementedException());
    }


    /**
     * Like the endpoints that follow, this fails every call with NotImplementedException and never
     * calls the service.
     */
    @Override
    public void getSafeList(Site request, StreamObserver<SafeList> response) {
        response.onError(new NotImplementedException());
    }


    @Override
    public void updateSafeList(UpdateSafeListRequest request, StreamObserver<SafeList> response) {
        response.onError(new NotImplementedException());
    }


    @Override
    public void getSafeListItem(Site request, StreamObserver<SafeListItem> response) {
        response.onError(new NotImplementedException());
    }


    @Override
    public void updateSafeListItem(Site request, StreamObserver<SafeListItem> response) {
        response.onError(new NotImplementedException());
    }


    @Override
    public void removeSafeListItem(Site request, StreamObserver<SafeList> response) {
        response.onError(new NotImplementedException());
    }


    /**
     * Each safe-list entity becomes one SafeListItem, in the same order, with its LUID rendered as
     * a string. An empty list yields settings with no safe-list items. The site LUID is taken from
     * the settings entity, not from the request.
     */
    private SiteSettings constructSiteSettings(final ExtensionsSiteSettingsEntity siteSettingsEntity,
            final List<ExtensionsSafeListItemEntity> safeListEntity) {

        List<SafeListItem> safeList = safeListEntity
                .stream()
                .map(entity -> {
                    SafeListItem safeListItem = SafeListItem.newBuilder()
                            .setLuid(entity.getLuid().toString())
                            .setAllowFullData(entity.getAllowFullData())
                            .setPromptNeeded(entity.getPromptNeeded())
                            .setUrl(entity.getUrl())
                            .build();

                    return safeListItem;
                })
                .collect(Collectors.toList());

        SiteSettings siteSettings = SiteSettings.newBuilder()
                .setSiteLuid(siteSettingsEntity.getSiteLuid().toString())
                .setExtensionsEnabled(siteSettingsEntity.getExtensionsEnabled())
                .setUseDefault(siteSettingsEntity.getUseDefaultSetting())
                .setAllowSandboxed(siteSettingsEntity.getAllowSandboxed())
                .addAllSafeList(safeList)
                .build();

        return siteSettings;
    }


    /**
     * Logs the exception's message and the description sent to the client. It then asks the
     * factory for this operation's status exception, built from the exception's gRPC form.
     */
    private StatusRuntimeException getGrpcExceptionResponse(final String operation,
            final ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());
        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());

        StatusRuntimeException sre = m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());

        return sre;
    }


    /**
     * Example: null or "" fails the first check. A string that UUID.fromString cannot parse raises
     * IllegalArgumentException, which is rethrown as the same InvalidArgumentException, so callers
     * see one error type in both cases.
     */
    private UUID validateAndConvertLUID(String luid, String name, String operation) throws InvalidArgumentException {
        if (luid == null || luid.isEmpty()) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }

        try {
            return UUID.fromString(luid);
        }
        catch (IllegalArgumentException e) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
    }

}
