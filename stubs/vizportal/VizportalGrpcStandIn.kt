// Stand-in for the server's gRPC authentication and authorization services as the search service
// (voltron) calls them: authenticateUser turns a session token into its signed-in actor, and
// getPermissionDataForResource(s) / getPermissionDataForUser answer the permission set ids of a
// resource and of a user. It answers from a grants file that it reads on every call, so editing the
// file changes the next answers (lines, fields separated by blanks):
//   session <token> <userId> <userLuid> <siteId> <siteLuid>
//   user <siteLuid> <userLuid> <permissionSetId>...
//   resource <siteLuid> <type> <resourceLuid> <permissionSetId>...
//   capability <siteLuid> <userLuid> <authorizableType> <resourceLuid> <capability>...
// and getUserCapabilitiesForContents (the published connection service) grants a user the
// capabilities (Capability names, e.g. READ CONNECT) its capability lines list, no others.
// userHasCapabilityForResource (v2: by content name; the server domain's: by resource id, as data
// monitoring asks) answers whether a line grants the user the capability on the resource:
//   grant <userId> <authorizableType> <contentName or resourceId> <capability>...
// Calls are checked and answered with the shared secrets grpc.request.secret / grpc.response.secret
// of its settings (by default the system properties), as the project's services do. Run it alone
// with: main(port, grants file).
package stubs.vizportal

import com.vallalor.authentication.v1.AuthenticateUserRequest
import com.vallalor.authentication.v1.AuthenticateUserResponse
import com.vallalor.authentication.v1.AuthenticationServiceGrpc
import com.vallalor.authorization.v2.AuthorizationServiceGrpc
import com.vallalor.authorization.v2.Capability
import com.vallalor.authorization.v2.EffectivePermissions
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse
import com.vallalor.authorization.v2.PermissionDataForResourceRequest
import com.vallalor.authorization.v2.PermissionDataForResourceResponse
import com.vallalor.authorization.v2.PermissionDataForResourcesRequest
import com.vallalor.authorization.v2.PermissionDataForResourcesResponse
import com.vallalor.authorization.v2.PermissionDataForUserRequest
import com.vallalor.authorization.v2.PermissionDataForUserResponse
import com.vallalor.authorization.v2.ResourcePermissionData
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse
import com.elverel.domain.authorization.protobuf.AuthorizationServiceOuterClass
import com.vallalor.common.resource.v1.TableauResourceIdentifier
import com.vallalor.grpc.interceptors.ServerInterceptorFactory
import com.vallalor.microservices.common.v1.Actor
import io.grpc.BindableService
import io.grpc.Server
import io.grpc.ServerBuilder
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.stub.StreamObserver
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.springframework.core.env.PropertyResolver
import org.springframework.core.env.StandardEnvironment

class VizportalGrpcStandIn(private val grants: Path, port: Int = 0, settings: PropertyResolver = StandardEnvironment()) :
    AutoCloseable {
    private val server: Server = ServerBuilder.forPort(port).apply {
        val interceptors = ServerInterceptorFactory.createDefaultServerInterceptors(settings)
        listOf<BindableService>(Authentication(), Authorization(), DomainAuthorization())
            .forEach { addService(ServerInterceptors.intercept(it, interceptors)) }
    }.build().start()

    val port: Int get() = server.port

    private fun lines(kind: String) = Files.readAllLines(grants).map { it.trim().split(Regex("\\s+")) }.filter { it[0] == kind }

    private fun sets(resource: TableauResourceIdentifier) = lines("resource").filter {
        it[1].equals(resource.siteLuid, true) && it[2].equals(resource.resourceType, true) && it[3].equals(resource.resourceLuid, true)
    }.flatMap { it.drop(4) }.map(String::toInt)

    private fun granted(userId: Int, type: String, resource: String, capability: String) = lines("grant").any {
        it[1] == userId.toString() && it[2].equals(type, true) && it[3].equals(resource, true) && it.drop(4).any { c -> c.equals(capability, true) }
    }

    private fun <T> StreamObserver<T>.answer(value: T) {
        onNext(value)
        onCompleted()
    }

    private inner class Authentication : AuthenticationServiceGrpc.AuthenticationServiceImplBase() {
        override fun authenticateUser(request: AuthenticateUserRequest, response: StreamObserver<AuthenticateUserResponse>) {
            val session = lines("session").firstOrNull { it[1] == request.sessionToken }
                ?: return response.onError(Status.UNAUTHENTICATED.withDescription("unknown session").asRuntimeException())
            response.answer(AuthenticateUserResponse.newBuilder().setUserV1(Actor.newBuilder().setUserId(session[2].toInt())
                .setUserLuid(session[3]).setSiteId(session[4].toInt()).setSiteLuid(session[5]).setSessionId(session[1])).build())
        }
    }

    private inner class Authorization : AuthorizationServiceGrpc.AuthorizationServiceImplBase() {
        override fun getPermissionDataForResource(request: PermissionDataForResourceRequest,
                                                  response: StreamObserver<PermissionDataForResourceResponse>) =
            response.answer(PermissionDataForResourceResponse.newBuilder().addAllDirectPermissionSetIds(sets(request.resource)).build())

        override fun getPermissionDataForResources(request: PermissionDataForResourcesRequest,
                                                   response: StreamObserver<PermissionDataForResourcesResponse>) =
            response.answer(PermissionDataForResourcesResponse.newBuilder().addAllResourcePermissionData(request.resourcesList.map {
                ResourcePermissionData.newBuilder().setResource(it)
                    .setPermissionData(PermissionDataForResourceResponse.newBuilder().addAllDirectPermissionSetIds(sets(it))).build()
            }).build())

        override fun getPermissionDataForUser(request: PermissionDataForUserRequest,
                                              response: StreamObserver<PermissionDataForUserResponse>) =
            response.answer(PermissionDataForUserResponse.newBuilder().addAllPermissionSetIds(lines("user")
                .filter { it[1] == request.siteLuid && it[2] == request.userLuid }.flatMap { it.drop(3) }.map(String::toInt)).build())

        override fun getUserCapabilitiesForContents(request: GetUserCapabilitiesForContentsRequest,
                                                    response: StreamObserver<GetUserCapabilitiesForContentsResponse>) {
            val granted = lines("capability").filter {
                it[1].equals(request.siteLuid, true) && it[2].equals(request.userLuid, true) && it[3].equals(request.authorizableType, true)
            }
            response.answer(GetUserCapabilitiesForContentsResponse.newBuilder().putAllContentEffectivePermissions(request.resourceLuidsList.associateWith { luid ->
                val capabilities = granted.filter { it[4].equals(luid, true) }.flatMap { it.drop(5) }.toSet()
                EffectivePermissions.newBuilder().putAllCapabilities(request.capabilitiesList.filter { it != Capability.UNRECOGNIZED }
                    .associate { it.number to (it.name in capabilities) }).build()
            }).build())
        }

        override fun userHasCapabilityForResource(request: UserHasCapabilityForResourceRequest,
                                                  response: StreamObserver<UserHasCapabilityForResourceResponse>) =
            response.answer(UserHasCapabilityForResourceResponse.newBuilder().setHasPermission(
                granted(request.userId, request.authorizableType, request.contentName, request.capability.name)).build())
    }

    private inner class DomainAuthorization :
        com.elverel.domain.authorization.protobuf.AuthorizationServiceGrpc.AuthorizationServiceImplBase() {
        override fun userHasCapabilityForResource(request: AuthorizationServiceOuterClass.UserHasCapabilityForResourceRequest,
                                                  response: StreamObserver<AuthorizationServiceOuterClass.UserHasCapabilityForResourceResponse>) =
            response.answer(AuthorizationServiceOuterClass.UserHasCapabilityForResourceResponse.newBuilder().setHasPermission(
                granted(request.userId, request.authorizableType.name, request.resourceId.toString(), request.cap.name)).build())
    }

    fun awaitTermination() = server.awaitTermination()

    override fun close() {
        server.shutdownNow()
    }
}

fun main(args: Array<String>) {
    val standIn = VizportalGrpcStandIn(Paths.get(args[1]), args[0].toInt())
    println("vizportal gRPC stand-in (authentication, authorization) on port ${standIn.port}")
    standIn.awaitTermination()
}
