/*
 * Exposes endpoints under /control/backfill that restart backfill through
 * IPipelineProducersManager and report status through IBackfillStatusManager. Every handler first
 * calls NotLeaderException.throwIfNotLeader, so the work happens only on the leader instance. The
 * first two endpoints take the site from the authenticated User on the request. The /site/{siteId}
 * endpoints build the site as sites/ plus the id, catch any exception themselves and answer it
 * with a 500.
 */
package com.vallalor.datacat.eventing.control;

import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.datacat.commons.backfill.BackfillStatus;
import com.vallalor.datacat.commons.backfill.IBackfillStatusManager;
import com.vallalor.datacat.eventing.producers.IPipelineProducersManager;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.io.IOException;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * These apis are for backfill operations
 */
@Controller
@RequestMapping("/control/backfill")
@Slf4j
@AllArgsConstructor
public class BackfillControlResourcesInternal {
    private final IPipelineProducersManager pipelineProducersManager;
    private final ILeaderElector leaderElector;
    private final IBackfillStatusManager backfillManager;
    /**
     * Prefix for site URIs built from a numeric id; for example, siteId 42 becomes sites/42.
     */
    private static final String SITE_URI_BASE = "sites/";


    @RequestMapping(value = "/start/{contentType}", method = RequestMethod.POST)
    @ResponseBody
    public void startBackfillForType(final HttpServletRequest request, @PathVariable(value = "contentType") final String contentType) {
        // On a non-leader this throws before the request attribute is read, and the status
        // annotation on NotLeaderException turns it into a 412.
        NotLeaderException.throwIfNotLeader(leaderElector);
        // Expects the authenticatedUser attribute to hold a User; if it is absent, the cast yields
        // null and the next line throws.
        final UserOuterClass.User user = (UserOuterClass.User) request.getAttribute("authenticatedUser");
        // The path segment is passed as the only content type to restart; the endpoint below
        // passes an empty Optional instead.
        pipelineProducersManager.restartBackfill(user.getSiteUri(), Optional.of(contentType));

    }

    @RequestMapping(value = "/start", method = RequestMethod.POST)
    @ResponseBody
    public void startBackfill(final HttpServletRequest request) {
        NotLeaderException.throwIfNotLeader(leaderElector);
        final UserOuterClass.User user = (UserOuterClass.User) request.getAttribute("authenticatedUser");
        pipelineProducersManager.restartBackfill(user.getSiteUri(), Optional.empty());
    }

    @RequestMapping(value = "/start/site/{siteId}", method = RequestMethod.POST)
    @ResponseBody
    public void startBackfill(final HttpServletResponse response,
                                             @PathVariable(value = "siteId") final int siteId) throws IOException {
        try {
            // This call is inside the try, so a NotLeaderException here is caught below and
            // answered as a 500 with its message instead of a 412.
            NotLeaderException.throwIfNotLeader(leaderElector);
            pipelineProducersManager.restartBackfillForSite(getSiteUri(siteId), Optional.empty());
            response.setStatus(HttpServletResponse.SC_OK);
        } catch (Exception ex) {
            log.error("Could not restart backfill for site {}.", getSiteUri(siteId), ex);
            response.sendError(500, ex.getMessage());
        }
    }

    @RequestMapping(value = "/status/site/{siteId}", method = RequestMethod.GET,
            produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public BackfillStatus status(final HttpServletResponse response,
                                                       @PathVariable(value = "siteId") final int siteId) throws IOException {
        try {
            NotLeaderException.throwIfNotLeader(leaderElector);
            // On success, the returned BackfillStatus is serialized as the JSON body.
            return backfillManager.getBackfillStatus(getSiteUri(siteId), false);
        } catch (Exception ex) {
            log.error("Could not retrieve backfill status for site {}.", getSiteUri(siteId), ex);
            response.sendError(500, ex.getMessage());
        }
        // Reached only after sendError has already answered with a 500.
        return null;
    }
    private String getSiteUri(final int siteId) {
        return SITE_URI_BASE + siteId;
    }
}
