/*
 * Declares the client contract for the remote authorization service, along with the static
 * converters that translate between local resource identifiers and its protobuf messages. Each
 * abstract method names a gRPC request together with its request and response converter functions
 * by string, so renaming a converter also requires updating the annotation. Every request uses the
 * VIEW use case, and getOwners becomes the include-role-data flag. Resource types are upper-cased
 * on the way out and lower-cased on the way back.
 */
package com.vallalor.voltron.permissions;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.PermissionDataForResourceRequest;
import com.vallalor.authorization.v2.PermissionDataForResourceResponse;
import com.vallalor.authorization.v2.PermissionDataForResourcesRequest;
import com.vallalor.authorization.v2.PermissionDataForResourcesResponse;
import com.vallalor.authorization.v2.PermissionDataForUserRequest;
import com.vallalor.authorization.v2.PermissionDataForUserResponse;
import com.vallalor.authorization.v2.PermissionSetUseCase;
import com.vallalor.authorization.v2.ResourcePermissionData;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.voltron.location.TableauResourceIdentifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@GrpcRemotableService(serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IPermissionsProvider
{
    @SuppressWarnings({"UnusedDeclaration"})
    @GrpcRemotableMethod(
            requestName = "getPermissionDataForResource",
            requestConverterFunctionName = "toResourceRequest",
            responseConverterFunctionName = "fromResourceResponse")
    Permissions getPermissionSetsForContent(String uri, boolean getOwners);

    /**
     * Returns a map keyed by identifiers rebuilt from the response, not the list instances passed
     * in; resources the service omits are simply absent from the map.
     */
    @GrpcRemotableMethod(
            requestName = "getPermissionDataForResources",
            requestConverterFunctionName = "toBatchResourceRequest",
            responseConverterFunctionName = "fromBatchResourceResponse")
    Map<TableauResourceIdentifier, Permissions> getBatchedPermissionSetsForContent(List<TableauResourceIdentifier> triBatch, boolean getOwners);

    @SuppressWarnings({"UnusedDeclaration"})
    @GrpcRemotableMethod(
            requestName = "getPermissionDataForUser",
            requestConverterFunctionName = "toUserRequest",
            responseConverterFunctionName = "fromUserResponse")
    UserPermissions getPermissionSetsForUser(String siteLuid, String userLuid);

    /**
     * The argument is a URI string that is parsed back into an identifier, so it has to be in the
     * format TableauResourceIdentifier.parse accepts.
     */
    static PermissionDataForResourceRequest toResourceRequest(String tri, boolean getOwners)
    {
        TableauResourceIdentifier id = TableauResourceIdentifier.parse(tri);

        return PermissionDataForResourceRequest.newBuilder()
                .setResource(com.vallalor.common.resource.v1.TableauResourceIdentifier.newBuilder()
                        .setSiteLuid( id.getSiteLuid() )
                        .setResourceType( id.getResourceType().toUpperCase() ) // Convert to enum (GROUP->GROUP,DATASOURCE->DATASOURCE, etc)
                        .setResourceLuid( id.getResourceLuid() )
                        .build())
                .setUsecase(PermissionSetUseCase.VIEW)
                .setIncludeRoleData(getOwners)
                .build();
    }

    /**
     * Each id list is collected into a new HashSet, so duplicate ids collapse and an empty list
     * gives an empty set rather than null.
     */
    static Permissions fromResourceResponse(PermissionDataForResourceResponse response)
    {
        Permissions permissions = new Permissions();
        permissions.setPermissionSets( response.getDirectPermissionSetIdsList().stream().map(Long::new).collect(Collectors.toSet()));
        permissions.setDerivedPermissionSets( response.getDerivedPermissionSetIdsList().stream().map(Long::new).collect(Collectors.toSet()));
        permissions.setDirectRoles(response.getDirectRoleIdsList().stream().map(Long::new).collect(Collectors.toSet()));
        permissions.setDerivedRoles(response.getDerivedRoleIdsList().stream().map(Long::new).collect(Collectors.toSet()));

        return permissions;
    }

    /**
     * Resource order follows triBatch, and all resources in one request share the same use case
     * and role flag.
     */
    static PermissionDataForResourcesRequest toBatchResourceRequest(List<TableauResourceIdentifier> triBatch, boolean getOwners)
    {
        return PermissionDataForResourcesRequest.newBuilder()
                .setUsecase(PermissionSetUseCase.VIEW)
                .setIncludeRoleData(getOwners)
                .addAllResources(triBatch.stream()
                        .map(tri -> convertToProtoTri(tri))
                        .collect(Collectors.toList()))
                .build();
    }

    /**
     * Each response entry's resource is converted back to a lower-case local identifier and used
     * as the key; if the same resource appears twice, the later entry replaces the earlier one.
     */
    static Map<TableauResourceIdentifier, Permissions> fromBatchResourceResponse(PermissionDataForResourcesResponse response)
    {
        Map<TableauResourceIdentifier, Permissions> permissionsMap = new HashMap<>();
        for (ResourcePermissionData permissionData : response.getResourcePermissionDataList())
        {
            permissionsMap.put(convertToCrassTri(permissionData.getResource()), fromResourceResponse(permissionData.getPermissionData()));
        }
        return permissionsMap;
    }

    static PermissionDataForUserRequest toUserRequest(String siteLuid, String userLuid)
    {
        return PermissionDataForUserRequest.newBuilder()
                .setSiteLuid(siteLuid)
                .setUserLuid( userLuid)
                .setUsecase(PermissionSetUseCase.VIEW)
                .build();
    }

    /**
     * Only the direct permission set ids and the derived-permissions flag are read from the user
     * response.
     */
    static UserPermissions fromUserResponse(PermissionDataForUserResponse response)
    {
        UserPermissions userPermissions = new UserPermissions();

        userPermissions.setPermissionSets(
                response.getPermissionSetIdsList().stream()
                        .map(Long::new)
                        .collect(Collectors.toSet()));

        userPermissions.setUseDerivedPermissions(response.getCanUseDerivedPermissions());

        return userPermissions;
    }

    /**
     * Upper-cases the resource type, for example "datasource" becomes "DATASOURCE"; site and
     * resource luids pass through unchanged.
     */
    static com.vallalor.common.resource.v1.TableauResourceIdentifier convertToProtoTri(TableauResourceIdentifier tri)
    {
        return com.vallalor.common.resource.v1.TableauResourceIdentifier.newBuilder()
                .setSiteLuid(tri.getSiteLuid())
                .setResourceType(tri.getResourceType().toUpperCase())
                .setResourceLuid(tri.getResourceLuid())
                .build();
    }

    /**
     * Lower-cases the type, so a mixed-case local type does not round-trip exactly:
     * "dataConnection" goes out as "DATACONNECTION" and returns as "dataconnection".
     */
    static TableauResourceIdentifier convertToCrassTri(com.vallalor.common.resource.v1.TableauResourceIdentifier tri)
    {
        return TableauResourceIdentifier.newBuilder()
                .withSite(tri.getSiteLuid())
                .withResourceType(tri.getResourceType().toLowerCase())
                .withResource(tri.getResourceLuid()).build();
    }
}
