/*
 * Serves insight reads for a caller: pages of signals for a view, the recent expected bounds of
 * one mark, and the sheets that have signals. The signal and bounds reads first resolve the view
 * and ask a remote authorization client, built once in the constructor, whether the user has READ
 * on it. The two reads answer a denial differently: one returns an empty page and the other throws
 * a not-found error. Data comes from the injected deserializers and selector, and the class keeps
 * no per-call state.
 */
package com.vallalor.datamonitoring.insight.service;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.insight.db.AnomalySheetSelector;
import com.vallalor.datamonitoring.insight.db.BoundDeserializer;
import com.vallalor.datamonitoring.insight.db.MarkContextDeserializer;
import com.vallalor.datamonitoring.insight.db.SignalsDeserializer;
import com.vallalor.datamonitoring.insight.entities.Bounds;
import com.vallalor.datamonitoring.insight.entities.MarkContext;
import com.vallalor.datamonitoring.insight.entities.SignalsResponsePage;
import com.vallalor.datamonitoring.insight.remoteservices.IRemoteAuthorizationService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.elverel.domain.authorization.protobuf.AuthorizableTypeOuterClass;
import com.elverel.domain.authorization.protobuf.CapOuterClass;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class InsightService {
    private static final Logger LOGGER = LoggerFactory.getLogger(InsightService.class);
    @VisibleForTesting
    static final int DEFAULT_PAGE_SIZE = 50;
    @VisibleForTesting
    static final int MAX_PAGE_SIZE = 1000;
    private final SignalsDeserializer m_signalsDeserializer;
    private final MarkContextDeserializer m_markContextDeserializer;
    private final BoundDeserializer m_boundDeserializer;
    private final AnomalySheetSelector m_anomalySheetSelector;
    private final IRemoteAuthorizationService m_authorizationService;
    /**
     * Number of days handed to the bounds reader in getExpectedBoundsHistory.
     */
    private static final int MAXIMUM_DAYS_OF_BOUNDS = 30;

    @Inject
    public InsightService(
        ProxyClientFactory clientFactory,
        SignalsDeserializer signalsDeserializer,
        MarkContextDeserializer markContextDeserializer,
        BoundDeserializer boundDeserializer,
        AnomalySheetSelector anomalySheetSelector) {
        m_signalsDeserializer = signalsDeserializer;
        m_markContextDeserializer = markContextDeserializer;
        m_boundDeserializer = boundDeserializer;
        m_anomalySheetSelector = anomalySheetSelector;

        // The authorization client is created through the proxy factory rather than injected, and
        // every view check in this class goes through it.
        ProxyClient.Parameters<IRemoteAuthorizationService> authParams = new ProxyClient.Parameters<>(IRemoteAuthorizationService.class);
        m_authorizationService = clientFactory.createClient(authParams);
    }

    /**
     * Get list of signals and token to continue loading from db, if needed. Size of list is limited to min(pageSize, MAX_PAGE_SIZE),
     * or DEFAULT_PAGE_SIZE if pageSize is not positive.
     *
     * @param userId      the user that calls the insight
     * @param beginTime   start of the time range to read signals from
     * @param pageSize    maximum number of signals sent to client per page
     */
    public SignalsResponsePage getInsights(
        int userId,
        int siteId,
        UUID siteLuid,
        UUID viewLuid,
        Timestamp beginTime,
        Timestamp endTime,
        UUID pageToken,
        int pageSize) throws SQLException {
        // Clamps the requested size: 0 or -5 becomes 50, 5000 becomes 1000, and 200 passes
        // unchanged.
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        } else if (pageSize > MAX_PAGE_SIZE) {
            pageSize = MAX_PAGE_SIZE;
        }

        // Authorization is checked before any signal is read. A view luid with no mark context
        // also counts as unauthorized, so both cases yield an empty page with an empty
        // continuation token.
        if (!isUserAuthorizedForView(userId, siteId, viewLuid)) {
            //empty result if user is not authorized for the requested view
            return new SignalsResponsePage(Collections.emptyList(), "");
        }

        // Paging resumes from pageToken; the deserializer builds both the page and the next token,
        // and its result is returned unchanged.
        SignalsResponsePage signalsResponse = m_signalsDeserializer.readSignals(siteId, siteLuid, viewLuid, beginTime, endTime, pageToken, pageSize);

        return signalsResponse;
    }

    /**
     * Get expected historical bounds for mark
     *
     * @param userId the user that calls the insight
     * @param markId the mark to be queried
     */
    public MarkExpectedBounds getExpectedBoundsHistory(
        int userId,
        SiteIdentifier siteIdentifier,
        UUID markId) throws SQLException {
        Optional<MarkContext> markContextOptional = m_markContextDeserializer.readMarkContextByMarkId(siteIdentifier, markId);
        // A missing mark ends the call here because the helper always throws, so the get below
        // runs only when the context is present.
        if (!markContextOptional.isPresent()) {
            String logMsg = String.format("Unable to find the mark for markId %s of %s", markId, siteIdentifier);
            LOGGER.info(logMsg);
            throwResourceNotFoundException(markId, logMsg, ErrorSource.Client);
        }

        MarkContext markContext = markContextOptional.get();

        // The view is taken from the mark's own sheet, not from the request. A user without READ
        // on it gets the same not-found message as for a missing mark, and this branch is not
        // logged.
        if (!isUserAuthorizedForView(userId, markContext.getSheetIdentifier().getServerViewId())) {
            String logMsg = String.format("Unable to find the mark for markId %s of %s", markId, siteIdentifier);
            throwResourceNotFoundException(markId, logMsg, ErrorSource.Client);
        }
        // Bounds are read only after both checks pass.
        List<Bounds> expectedHistoricalBounds = m_boundDeserializer.readBounds(siteIdentifier, markId, MAXIMUM_DAYS_OF_BOUNDS);

        return new MarkExpectedBounds(markId, expectedHistoricalBounds);
    }

    /**
     * Get list of sheets with signals.
     *
     * @param siteId      the site the signals belongs to.
     * @param beginTime   fetch sheets with anomalies no earlier than this time
     */
    public List<SheetIdentifier> getSheetsWithSignals(int siteId, Timestamp beginTime) throws SQLException {
        return m_anomalySheetSelector.getSheetsWithSignals(siteId, beginTime);
    }

    /**
     * Always throws: the given UUID becomes the resource id, the message becomes the description,
     * and the error source is attached as passed.
     */
    private void throwResourceNotFoundException(UUID signalId, String logMsg, ErrorSource errorSource) {
        throw new ResourceNotFoundException
            .Builder()
            .withResourceId(signalId.toString())
            .withDescription(logMsg)
            .withErrorSource(errorSource)
            .build();
    }

    /**
     * Resolves the view luid to its numeric id through the mark context store, then defers to the
     * id-based check. When no id is found the answer is false without calling the remote service.
     */
    private boolean isUserAuthorizedForView(int userId, int siteId, UUID viewLuid) throws SQLException {
        Optional<Integer> viewId = m_markContextDeserializer.fetchViewIdFromMarksContext(siteId, viewLuid);
        if (viewId.isPresent()) {
            return isUserAuthorizedForView(userId, viewId.get());
        }

        return false;
    }

    /**
     * Asks the remote service whether the user holds the READ capability on this id as a VIEW
     * resource, and returns its answer as given.
     */
    private boolean isUserAuthorizedForView(int userId, int viewId) {
        return m_authorizationService.userHasCapabilityForResource(
            userId,
            AuthorizableTypeOuterClass.AuthorizableType.VIEW,
            viewId,
            CapOuterClass.Cap.READ);
    }
}
