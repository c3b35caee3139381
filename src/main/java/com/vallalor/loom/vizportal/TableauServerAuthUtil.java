/*
 * Authenticates a user against a Tableau Server web client API in two steps. It first obtains a
 * workgroup session token from the flow service over gRPC, then uses that token with a fresh
 * random XSRF token to fetch session info. The site and user details from that response are
 * packed, along with both tokens and the server URL, into a VizportalAuthInfo. The isEnabled flag,
 * fixed at construction, decides whether the web client exists at all, and a disabled instance
 * rejects every authenticate call. Listed transient flow-service errors are retried, and any
 * remaining failure is reported as a VizportalAuthenticationException carrying a fixed status.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.Site;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableauServerAuthUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(TableauServerAuthUtil.class);
    /**
     * Username of the actor attached to each flow-service call made by
     * generateWorkgroupSessionToken.
     */
    private final static String GRPC_USER_NAME = "FlowProcessor";

    private final ProxyClientFactory proxyClientFactory;
    private final boolean isEnabled;
    /**
     * Null when isEnabled is false, which is why authenticate checks the flag before touching it.
     */
    private final VizportalWebClientApiClient vizportalWebClientApiClient;
    private final String flowServiceName;

    public TableauServerAuthUtil(
            ProxyClientFactory proxyClientFactory,
            boolean isEnabled,
            String flowServiceName) {
        this.proxyClientFactory = proxyClientFactory;
        this.isEnabled = isEnabled;
        this.flowServiceName = flowServiceName;

        if (isEnabled) {
            vizportalWebClientApiClient = new VizportalWebClientApiClient();
        } else {
            vizportalWebClientApiClient = null;
        }
    }

    @Instrumented("microservices.maestro.vizportal.authenticate")
    public VizportalAuthInfo authenticate(long userId, String serverUrl)
            throws VizportalAuthenticationException {
        // Guards against the null web client. A disabled instance throws rather than returning
        // partial auth info.
        if (!isEnabled) {
            LOGGER.error("Cannot authenticate using disabled TableauServerAuthUtil.");
            throw new UnsupportedOperationException();
        }

        // Must come first, since the session info request below is sent with this token. A failure
        // here throws before any web call is made.
        final String workgroupSessionId = generateWorkgroupSessionToken(userId);

        // Generate a random UUID to be the XSRF token used in VP Api calls.
        final String xsrfToken = UUID.randomUUID().toString();

        // The same xsrfToken is sent here and stored in the result, so later calls made with the
        // returned auth info present the same pair the server saw.
        final SessionInfoResult sessionInfoResult =
                vizportalWebClientApiClient.getSessionInfoResult(
                        serverUrl,
                        workgroupSessionId,
                        xsrfToken);

        // Site and user fields describe the session the server associates with this token.
        final Site site = sessionInfoResult.getSite();
        return new VizportalAuthInfo.Builder()
                .setInternalServerHost(serverUrl)
                .setXsrfToken(xsrfToken)
                .setWorkgroupSessionId(workgroupSessionId)
                .setSiteName(site.getName())
                .setSiteLuid(site.getLuid())
                .setRole(site.getRole())
                .setSiteUrlName(site.getUrlName())
                .setUserName(sessionInfoResult.getUser().getUserName())
                .setUserId(sessionInfoResult.getUser().getUserId())
                .build();
    }

    /**
     * Generates a workgroup session token for the given user through the flow service.
     */
    @Instrumented("microservices.maestro.vizportal.generateWorkgroupSessionToken")
    String generateWorkgroupSessionToken(long userId) throws VizportalAuthenticationException {
        // A new proxy is created on every call, addressed by the service name given at
        // construction.
        final IFlowService flowService = proxyClientFactory.createClient(
                new ProxyClient.Parameters<>(IFlowService.class)
                        .setServiceName(this.flowServiceName)
        );

        final ProtobufActor protobufActor = ProtobufActor.newBuilder()
                .setUsername(GRPC_USER_NAME)
                .build();

        try {
            // Retry up to maxTry times with a fixed delay between attempts.
            final int maxTry = 5;
            // withMaxRetries counts retries after the first attempt, so a maxTry of 5 allows up to
            // six calls about one second apart. That is roughly five seconds of waiting in the
            // worst case.
            final long delayMs = 1000L;

            // If all attempts fail, give up and report an authentication failure.
            final RetryPolicy retryPolicy = new RetryPolicy()
                    .retryOn(ServiceDeadlineExceededException.class)
                    .retryOn(ServiceUnavailableException.class)
                    .retryOn(ServiceUnknownErrorException.class)
                    .retryOn(RemoteResourceExhaustedException.class)
                    .withDelay(delayMs, TimeUnit.MILLISECONDS)
                    .withMaxRetries(maxTry);

            // Only the four listed exception types are retried. Any other exception ends the
            // attempts at once and, like a failure left after the last retry, lands in the catch
            // block below.
            return Failsafe
                    .with(retryPolicy)
                    .onFailure(
                            failure -> {
                                LOGGER.error("Error when trying to generate workgroup session. Retrying...", failure);
                            })
                    .get(() ->
                            ActorV1Context.with(protobufActor).call(() -> flowService.generateWorkgroupSessionTokenForFlowOwner(userId))
                    );

        } catch (Exception e) {
            // Every failure, whatever its cause, maps to this one status info, and the original
            // exception is kept as the cause of the thrown exception.
            final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(0xb056bb9c),
                    TableauErrorSource.System,
                    TableauStatusCode.UNKNOWN);

            final String errorMsg = String.format("Unable to generate workgroup session token for user %d (%s).",
                    userId,
                    serverStatusInfo);
            LOGGER.error(errorMsg, e);
            throw new VizportalAuthenticationException(serverStatusInfo, e);
        }
    }
}
