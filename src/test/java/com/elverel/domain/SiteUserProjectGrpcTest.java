/*
 * Covers the site, user and project services on the shared gRPC server: lookups by URI and by
 * luid, paging through sites, site-scoped visibility of users and projects, and the status code
 * returned for each malformed or unknown identifier. It also defines assertCode, which the other
 * gRPC test classes import statically to check the status of a failed call.
 */
package com.elverel.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.domain.content.v1.ProjectServiceGrpc;
import com.vallalor.domain.content.v1.ProjectServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The site, user and project services over the shared gRPC server.
 */
class SiteUserProjectGrpcTest extends DomainServerTestSupport {

    @Test
    void getsASiteByUriAndByLuid() {
        // shared(null) makes calls with no user, which is enough for site lookups.
        SiteServiceGrpc.SiteServiceBlockingStub sites = SiteServiceGrpc.newBlockingStub(shared(null));
        SiteOuterClass.Site byUri = sites.getSite(SiteServiceOuterClass.GetSiteRequest.newBuilder().setUri("sites/" + s_siteA).build());
        assertEquals("Site A " + RUN, byUri.getName());
        assertEquals(s_siteALuid, byUri.getLuid());
        assertEquals(SiteOuterClass.SiteStatus.ACTIVE, byUri.getStatus());
        // Looking the site up by luid must lead back to the same URI as the numeric lookup.
        SiteOuterClass.Site byLuid = sites.getSite(SiteServiceOuterClass.GetSiteRequest.newBuilder().setLuid(s_siteALuid).build());
        assertEquals("sites/" + s_siteA, byLuid.getUri());
    }

    @Test
    void refusesSiteRequestsWithoutOrWithBadIdentifiers() {
        SiteServiceGrpc.SiteServiceBlockingStub sites = SiteServiceGrpc.newBlockingStub(shared(null));
        // Each request fails validation: a project URI, a site number larger than
        // Integer.MAX_VALUE (2147483647), and an empty request with neither URI nor luid.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> sites.getSite(SiteServiceOuterClass.GetSiteRequest.newBuilder().setUri("projects/7").build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> sites.getSite(SiteServiceOuterClass.GetSiteRequest.newBuilder().setUri("sites/99999999999").build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> sites.getSite(SiteServiceOuterClass.GetSiteRequest.getDefaultInstance()));
        // A well-formed luid that matches no site is NOT_FOUND, which sets it apart from the
        // malformed cases above.
        assertCode(Status.Code.NOT_FOUND, () -> sites.getSite(SiteServiceOuterClass.GetSiteRequest.newBuilder()
                .setLuid("00000000-0000-0000-0000-000000000000").build()));
    }

    @Test
    void listsSitesPageByPage() {
        SiteServiceGrpc.SiteServiceBlockingStub sites = SiteServiceGrpc.newBlockingStub(shared(null));
        // The page token is the site id after which listing starts: token s_siteA - 1 with page
        // size 1 returns site A and hands back s_siteA as the next token.
        SiteServiceOuterClass.ListSitesResponse first = sites.listSites(SiteServiceOuterClass.ListSitesRequest.newBuilder()
                .setPageSize(1).setPageToken(String.valueOf(s_siteA - 1)).build());
        assertEquals(List.of("sites/" + s_siteA), first.getSitesList().stream().map(SiteOuterClass.Site::getUri).collect(Collectors.toList()));
        assertEquals(String.valueOf(s_siteA), first.getNextPageToken());
        // Following that token must reach site B, so the test expects site B to have the next id
        // after site A.
        SiteServiceOuterClass.ListSitesResponse next = sites.listSites(SiteServiceOuterClass.ListSitesRequest.newBuilder()
                .setPageSize(1).setPageToken(first.getNextPageToken()).build());
        assertEquals("sites/" + s_siteB, next.getSites(0).getUri());
        // A default request returns no next token.
        assertEquals("", sites.listSites(SiteServiceOuterClass.ListSitesRequest.getDefaultInstance()).getNextPageToken());
        // A token that is not a number is refused.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> sites.listSites(SiteServiceOuterClass.ListSitesRequest.newBuilder()
                .setPageSize(1).setPageToken("first").build()));
    }

    @Test
    void getsAUserByUriAndByLuidWithinTheCallersSite() {
        UserServiceGrpc.UserServiceBlockingStub users = UserServiceGrpc.newBlockingStub(shared(null));
        // A user URI nests the user id under the site id.
        UserOuterClass.User alice = users.getUser(UserServiceOuterClass.GetUserRequest.newBuilder()
                .setUri("sites/" + s_siteA + "/users/" + s_alice).build());
        assertEquals("alice" + RUN, alice.getUsername());
        assertEquals("Alice", alice.getDisplayName());
        assertEquals("local", alice.getDomain());
        assertEquals(s_aliceLuid, alice.getLuid());
        assertEquals(false, alice.getIsSiteAdmin());

        // As bob, a site-visibility lookup by luid finds alice and gives her URI under site A.
        UserServiceGrpc.UserServiceBlockingStub asBob = UserServiceGrpc.newBlockingStub(shared("bob"));
        UserOuterClass.User seen = asBob.getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest.newBuilder()
                .setUserLuid(s_aliceLuid).setUseSiteVisibility(true).build());
        assertEquals("sites/" + s_siteA + "/users/" + s_alice, seen.getUri());
        String carolLuid = db().queryForObject("SELECT luid::text FROM users WHERE id = ?", String.class, s_carol);
        // carol is not visible from bob's site, so the same lookup for her luid is NOT_FOUND.
        assertCode(Status.Code.NOT_FOUND, () -> asBob.getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest.newBuilder()
                .setUserLuid(carolLuid).setUseSiteVisibility(true).build()));
        // With no caller, a site-visibility lookup is refused as INVALID_ARGUMENT.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> users.getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest.newBuilder()
                .setUserLuid(s_aliceLuid).setUseSiteVisibility(true).build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> users.getUser(UserServiceOuterClass.GetUserRequest.newBuilder()
                .setUri("users/" + s_alice).build()));
    }

    @Test
    void getsAProjectOfItsSiteOnly() {
        ProjectServiceGrpc.ProjectServiceBlockingStub projects = ProjectServiceGrpc.newBlockingStub(shared(null));
        ProjectOuterClass.Project sales = projects.getProject(ProjectServiceOuterClass.GetProjectRequest.newBuilder()
                .setUri("sites/" + s_siteA + "/projects/" + s_projectOne).build());
        assertEquals("Sales", sales.getName());
        assertEquals("sites/" + s_siteA + "/projects/" + s_projectOne, sales.getUri());
        // Project one exists only under site A, so the same project id under site B's URI is
        // NOT_FOUND.
        assertCode(Status.Code.NOT_FOUND, () -> projects.getProject(ProjectServiceOuterClass.GetProjectRequest.newBuilder()
                .setUri("sites/" + s_siteB + "/projects/" + s_projectOne).build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> projects.getProject(ProjectServiceOuterClass.GetProjectRequest.newBuilder()
                .setUri("projects/" + s_projectOne).build()));
    }

    /**
     * Fails unless call throws a StatusRuntimeException with this code; the full status text is
     * the failure message. Streaming calls must be forced inside call (with hasNext or next) for
     * their error to be thrown.
     */
    static void assertCode(Status.Code code, Runnable call) {
        StatusRuntimeException e = assertThrows(StatusRuntimeException.class, call::run);
        assertEquals(code, e.getStatus().getCode(), e.getStatus().toString());
    }
}
