// Stand-in for the server's sign-in as datacat asks it (the real server cannot be had here): the
// authentication service ("authentication") that turns a session token into the signed-in actor,
// and, on the server's "monolith_grpc" endpoint, the lookups that follow it: the user of a session,
// its permission lookups, the sites, and the global settings. It knows only the sessions, sites and settings given on its
// command line; any other session is refused, any other user or site is not found, and any other
// setting answers the caller's default. Calls must carry the deployment's request secret and get
// its response secret back (grpc.request.secret and grpc.response.secret of the settings file).
//
// Run (after a build, from the project root):
//   java -cp <buildDir>/classes:<dependency classpath> stubs/signin/SignInStandIn.java \
//     src/main/resources/datacat.properties 8600 \
//     --session=my-session:1:7:alice:serverAdmin --site=1:site-luid-1:Default \
//     --setting=enable_metadata_ingestion=true
//   (--session=TOKEN:SITE_ID:USER_ID:USERNAME:serverAdmin|siteAdmin|user[:USER_LUID], --site=SITE_ID:LUID:NAME;
//   the signed-in actor carries the user LUID given and the LUID of its site). The API gateway asks it
//   the same way (its settings file names the secrets). The TDS service asks it for published data
//   sources (--datasource=SITE_ID:DATASOURCE_ID:LUID[:TDS_MODEL_LUID]) and, as the authorization
//   service, whether a user holds a capability on one (--grant=USER_ID:DATASOURCE_ID:CAPABILITY, e.g.
//   7:42:WRITE; any other capability is refused).
import com.elverel.domain.authentication.protobuf.AuthenticationServiceGrpc;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserRequest;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserResponse;
import com.elverel.microservices.protobuf.TabExceptionOuterClass.TabException;
import com.vallalor.authorization.v1.AuthorizationServiceGrpc;
import com.vallalor.authorization.v1.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v1.UserHasCapabilityForResourceResponse;
import com.vallalor.core.configuration.GlobalSettingsServiceGrpc;
import com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest;
import com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse;
import com.vallalor.domain.content.v1.DatasourceOuterClass.Datasource;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceRequest;
import com.vallalor.domain.content.v1.SiteOuterClass.Site;
import com.vallalor.domain.content.v1.SiteOuterClass.SiteStatus;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass.GetSiteRequest;
import com.vallalor.domain.content.v1.SiteServiceOuterClass.ListSitesRequest;
import com.vallalor.domain.content.v1.SiteServiceOuterClass.ListSitesResponse;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass.GetUserRequest;
import com.vallalor.datacatalogpermission.v1.DatacatalogPermissionServiceGrpc;
import com.vallalor.datacatalogpermission.v1.GetIsDerivedPermissionsEnabledRequest;
import com.vallalor.datacatalogpermission.v1.GetIsDerivedPermissionsEnabledResponse;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserRequest;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserResponse;
import com.vallalor.datacatalogpermission.v1.GetSiteSettingsRequest;
import com.vallalor.datacatalogpermission.v1.GetSiteSettingsResponse;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationRequest;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationResponse;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.io.FileInputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Properties;

public class SignInStandIn {
    static final Metadata.Key<String> REQUEST_SECRET = Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER);
    static final Metadata.Key<String> RESPONSE_SECRET = Metadata.Key.of("grpc-response-secret", Metadata.ASCII_STRING_MARSHALLER);

    static final Map<String, Actor> SESSIONS = new LinkedHashMap<>();
    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, Site> SITES = new LinkedHashMap<>();
    static final Map<String, Boolean> SETTINGS = new LinkedHashMap<>();
    static final Map<String, Datasource> DATASOURCES = new LinkedHashMap<>();
    static final Set<String> GRANTS = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(args[0])) {
            settings.load(in);
        }
        for (int i = 2; i < args.length; i++) {
            String[] option = args[i].split("=", 2);
            String[] value = option[1].split(":");
            if (option[0].equals("--session")) {
                int siteId = Integer.parseInt(value[1]);
                int userId = Integer.parseInt(value[2]);
                SESSIONS.put(value[0], Actor.newBuilder().setSiteId(siteId).setUserId(userId).setUsername(value[3])
                        .setSessionId(value[0]).setUserLuid(value.length > 5 ? value[5] : "").build());
                String uri = "sites/" + siteId + "/users/" + userId;
                USERS.put(uri, User.newBuilder().setUri(uri).setSiteUri("sites/" + siteId).setUsername(value[3])
                        .setVizportalId(String.valueOf(userId)).setIsServerAdmin(value[4].equals("serverAdmin"))
                        .setIsSiteAdmin(!value[4].equals("user")).build());
            } else if (option[0].equals("--site")) {
                SITES.put("sites/" + value[0], Site.newBuilder().setUri("sites/" + value[0]).setVizportalId(value[0])
                        .setLuid(value[1]).setName(value[2]).setStatus(SiteStatus.ACTIVE).build());
            } else if (option[0].equals("--datasource")) {
                DATASOURCES.put(value[2], Datasource.newBuilder().setUri("sites/" + value[0] + "/datasources/" + value[1])
                        .setSiteUri("sites/" + value[0]).setLuid(value[2]).setVizportalId(value[1])
                        .setTdsModelLuid(value.length > 3 ? value[3] : "").build());
            } else if (option[0].equals("--grant")) {
                GRANTS.add(option[1]);
            } else if (option[0].equals("--setting")) {
                String[] setting = option[1].split("=", 2);
                SETTINGS.put(setting[0], Boolean.parseBoolean(setting[1]));
            }
        }
        ServerInterceptor secrets = secrets(settings.getProperty("grpc.request.secret"), settings.getProperty("grpc.response.secret"));
        int port = Integer.parseInt(args[1]);
        ServerBuilder.forPort(port)
                .addService(ServerInterceptors.intercept(new Authentication(), secrets))
                .addService(ServerInterceptors.intercept(new Users(), secrets))
                .addService(ServerInterceptors.intercept(new Sites(), secrets))
                .addService(ServerInterceptors.intercept(new GlobalSettings(), secrets))
                .addService(ServerInterceptors.intercept(new Permissions(), secrets))
                .addService(ServerInterceptors.intercept(new Datasources(), secrets))
                .addService(ServerInterceptors.intercept(new Authorization(), secrets))
                .build()
                .start();
        System.out.println("sign-in stand-in on port " + port + ": " + SESSIONS.size() + " sessions, " + SITES.size() + " sites");
        Thread.currentThread().join();
    }

    /** Refuses calls without the deployment's request secret and answers with its response secret. */
    static ServerInterceptor secrets(String requestSecret, String responseSecret) {
        return new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                if (!requestSecret.equals(headers.get(REQUEST_SECRET))) {
                    call.close(Status.UNAUTHENTICATED.withDescription("request secret not accepted"), new Metadata());
                    return new ServerCall.Listener<Q>() { };
                }
                return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<Q, R>(call) {
                    @Override
                    public void sendHeaders(Metadata responseHeaders) {
                        responseHeaders.put(RESPONSE_SECRET, responseSecret);
                        super.sendHeaders(responseHeaders);
                    }
                }, headers);
            }
        };
    }

    static class Authentication extends AuthenticationServiceGrpc.AuthenticationServiceImplBase {
        @Override
        public void authenticateUser(AuthenticateUserRequest request, StreamObserver<AuthenticateUserResponse> response) {
            Actor actor = SESSIONS.get(request.getSessionToken());
            Site site = actor == null ? null : SITES.get("sites/" + actor.getSiteId());
            if (site != null) {
                actor = actor.toBuilder().setSiteLuid(site.getLuid()).build();
            }
            response.onNext(actor != null
                    ? AuthenticateUserResponse.newBuilder().setUserV1(actor).build()
                    : AuthenticateUserResponse.newBuilder().setException(TabException.newBuilder()
                            .setExceptionClass("AuthenticationException").setErrorCode("INVALID_SESSION")
                            .setDebugMessage("no signed-in session for this token")).build());
            response.onCompleted();
        }
    }

    static class Users extends UserServiceGrpc.UserServiceImplBase {
        @Override
        public void getUser(GetUserRequest request, StreamObserver<User> response) {
            answer(USERS.get(request.getUri()), "user " + request.getUri(), response);
        }
    }

    static class Sites extends SiteServiceGrpc.SiteServiceImplBase {
        @Override
        public void getSite(GetSiteRequest request, StreamObserver<Site> response) {
            Site site = request.hasLuid()
                    ? SITES.values().stream().filter(s -> s.getLuid().equals(request.getLuid())).findFirst().orElse(null)
                    : SITES.get(request.getUri());
            answer(site, "site " + request, response);
        }

        @Override
        public void listSites(ListSitesRequest request, StreamObserver<ListSitesResponse> response) {
            response.onNext(ListSitesResponse.newBuilder().addAllSites(SITES.values()).build());
            response.onCompleted();
        }
    }

    static class Datasources extends DatasourceServiceGrpc.DatasourceServiceImplBase {
        @Override
        public void getDatasource(GetDatasourceRequest request, StreamObserver<Datasource> response) {
            Datasource datasource = DATASOURCES.values().stream()
                    .filter(d -> d.getLuid().equals(request.getLuid()) || d.getUri().equals(request.getUri()))
                    .findFirst().orElse(null);
            answer(datasource, "data source " + request, response);
        }
    }

    static class Authorization extends AuthorizationServiceGrpc.AuthorizationServiceImplBase {
        @Override
        public void userHasCapabilityForResource(UserHasCapabilityForResourceRequest request,
                                                 StreamObserver<UserHasCapabilityForResourceResponse> response) {
            String grant = request.getUserId() + ":" + request.getResourceId() + ":" + request.getCapability();
            answer(UserHasCapabilityForResourceResponse.newBuilder().setHasPermission(GRANTS.contains(grant)).build(), "", response);
        }
    }

    static class GlobalSettings extends GlobalSettingsServiceGrpc.GlobalSettingsServiceImplBase {
        @Override
        public void getBoolean(GetBooleanRequest request, StreamObserver<GetBooleanResponse> response) {
            response.onNext(GetBooleanResponse.newBuilder()
                    .setValue(SETTINGS.getOrDefault(request.getName(), request.getDef())).build());
            response.onCompleted();
        }
    }

    /**
     * A signed-in user holds no permission sets of its own; admins are licensed above viewer and may
     * see other users. A site's settings are the global settings of these names.
     */
    static class Permissions extends DatacatalogPermissionServiceGrpc.DatacatalogPermissionServiceImplBase {
        @Override
        public void getPermissionSetIdsForUser(GetPermissionSetIdsForUserRequest request,
                                               StreamObserver<GetPermissionSetIdsForUserResponse> response) {
            answer(USERS.containsKey(request.getUserUri()) ? GetPermissionSetIdsForUserResponse.getDefaultInstance() : null,
                    "user " + request.getUserUri(), response);
        }

        @Override
        public void getIsDerivedPermissionsEnabled(GetIsDerivedPermissionsEnabledRequest request,
                                                   StreamObserver<GetIsDerivedPermissionsEnabledResponse> response) {
            answer(GetIsDerivedPermissionsEnabledResponse.newBuilder()
                    .setEnabled(SETTINGS.getOrDefault("derived_permissions_enabled", false)).build(), "", response);
        }

        @Override
        public void getUserAuthorization(GetUserAuthorizationRequest request,
                                         StreamObserver<GetUserAuthorizationResponse> response) {
            User user = USERS.get(request.getUserUri());
            answer(user == null ? null : GetUserAuthorizationResponse.newBuilder()
                    .setLicensedHigherThanViewer(user.getIsSiteAdmin())
                    .setCanUserQueryOtherUsers(user.getIsSiteAdmin()).build(), "user " + request.getUserUri(), response);
        }

        @Override
        public void getSiteSettings(GetSiteSettingsRequest request, StreamObserver<GetSiteSettingsResponse> response) {
            answer(GetSiteSettingsResponse.newBuilder()
                    .setIsDerivedPermissionsEnabled(SETTINGS.getOrDefault("derived_permissions_enabled", false))
                    .setIsObfuscateModeEnabled(SETTINGS.getOrDefault("obfuscate_mode_enabled", false)).build(), "", response);
        }
    }

    static <T> void answer(T value, String what, StreamObserver<T> response) {
        if (value == null) {
            response.onError(Status.NOT_FOUND.withDescription(what + " could not be found").asRuntimeException());
        } else {
            response.onNext(value);
            response.onCompleted();
        }
    }
}
