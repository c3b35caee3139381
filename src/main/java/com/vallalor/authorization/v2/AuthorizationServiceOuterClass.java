package com.vallalor.authorization.v2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass;

public final class AuthorizationServiceOuterClass {
  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_UserHasCapabilityForResourceRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_UserHasCapabilityForResourceRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_UserHasCapabilityForResourceResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_UserHasCapabilityForResourceResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForResourceRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForResourceRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForResourceResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForResourceResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForResourcesRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForResourcesRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_ResourcePermissionData_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_ResourcePermissionData_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForUserRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForUserRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_PermissionDataForUserResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_PermissionDataForUserResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_AssignPermissionsToResourcesRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_AssignPermissionsToResourcesRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_AssignPermissionsToResourcesResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_AssignPermissionsToResourcesResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_DeletePermissionsForResourcesRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_DeletePermissionsForResourcesRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_DeletePermissionsForResourcesResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_DeletePermissionsForResourcesResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_EffectivePermissions_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_EffectivePermissions_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_EffectivePermissions_CapabilitiesEntry_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_EffectivePermissions_CapabilitiesEntry_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_ContentEffectivePermissionsEntry_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_ContentEffectivePermissionsEntry_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_UserHasCapabilitiesRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_UserHasCapabilitiesRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_UserHasCapabilitiesResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_UserHasCapabilitiesResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_fieldAccessorTable;

  static final Descriptors.Descriptor internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_IsPrivateEntry_descriptor;

  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_IsPrivateEntry_fieldAccessorTable;

  private AuthorizationServiceOuterClass() {
  }

  private static Descriptors.FileDescriptor descriptor;

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {"\n3tableau/authorization/v2/AuthorizationService.proto\u0012\u0018tableau.authorization.v2\u001a)tableau/authorization/v2/Capability.proto\u001a)tableau/authorization/v2/Permission.proto\u001a3tableau/authorization/v2/PermissionSetUseCase.proto\u001a:tableau/common/resource/v1/TableauResourceIdentifier.proto\"¡\u0001\n#UserHasCapabilityForResourceRequest\u0012\u000f\n\u0007user_id\u0018\u0001 \u0001(\u0005\u0012\u0019\n\u0011authorizable_type\u0018\u0002 \u0001(\t\u00128\n\ncapability\u0018\u0003 \u0001(\u000e2$.tableau.authorization.v2.Capability\u0012\u0014\n\fcontent_name\u0018\u0004 \u0001(\t\">\n$UserHasCapabilityForResourceResponse\u0012\u0016\n\u000ehas_permission\u0018\u0001 \u0001(\b\"Ç\u0001\n PermissionDataForResourceRequest\u0012G\n\bresource\u0018\u0001 \u0001(\u000b25.tableau.common.resource.v1.TableauResourceIdentifier\u0012?\n\u0007usecase\u0018\u0002 \u0001(\u000e2..tableau.authorization.v2.PermissionSetUseCase\u0012\u0019\n\u0011include_role_data\u0018\u0003 \u0001(\b\"\u009d\u0001\n!PermissionDataForResourceResponse\u0012!\n\u0019direct_permission_set_ids\u0018\u0001 \u0003(\u0005\u0012\"\n\u001aderived_permission_set_ids\u0018\u0002 \u0003(\u0005\u0012\u0017\n\u000fdirect_role_ids\u0018\u0003 \u0003(\u0005\u0012\u0018\n\u0010derived_role_ids\u0018\u0004 \u0003(\u0005\"É\u0001\n!PermissionDataForResourcesRequest\u0012H\n\tresources\u0018\u0001 \u0003(\u000b25.tableau.common.resource.v1.TableauResourceIdentifier\u0012?\n\u0007usecase\u0018\u0002 \u0001(\u000e2..tableau.authorization.v2.PermissionSetUseCase\u0012\u0019\n\u0011include_role_data\u0018\u0003 \u0001(\b\"¶\u0001\n\u0016ResourcePermissionData\u0012G\n\bresource\u0018\u0001 \u0001(\u000b25.tableau.common.resource.v1.TableauResourceIdentifier\u0012S\n\u000epermissionData\u0018\u0002 \u0001(\u000b2;.tableau.authorization.v2.PermissionDataForResourceResponse\"v\n\"PermissionDataForResourcesResponse\u0012P\n\u0016resourcePermissionData\u0018\u0001 \u0003(\u000b20.tableau.authorization.v2.ResourcePermissionData\"\u0085\u0001\n\u001cPermissionDataForUserRequest\u0012\u0011\n\tuser_luid\u0018\u0001 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0002 \u0001(\t\u0012?\n\u0007usecase\u0018\u0003 \u0001(\u000e2..tableau.authorization.v2.PermissionSetUseCase\"`\n\u001dPermissionDataForUserResponse\u0012\u001a\n\u0012permission_set_ids\u0018\u0001 \u0003(\u0005\u0012#\n\u001bcan_use_derived_permissions\u0018\u0002 \u0001(\b\"µ\u0001\n#AssignPermissionsToResourcesRequest\u0012\u0019\n\u0011authorizable_type\u0018\u0001 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0002 \u0001(\t\u0012\u0016\n\u000eresource_luids\u0018\u0003 \u0003(\t\u0012H\n\u000bpermissions\u0018\u0004 \u0003(\u000b23.tableau.authorization.v2.GranteeExplicitPermission\"&\n$AssignPermissionsToResourcesResponse\"l\n$DeletePermissionsForResourcesRequest\u0012\u0019\n\u0011authorizable_type\u0018\u0001 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0002 \u0001(\t\u0012\u0016\n\u000eresource_luids\u0018\u0003 \u0003(\t\"'\n%DeletePermissionsForResourcesResponse\"¼\u0001\n%GetUserCapabilitiesForContentsRequest\u0012\u0011\n\tuser_luid\u0018\u0001 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0002 \u0001(\t\u0012\u0019\n\u0011authorizable_type\u0018\u0003 \u0001(\t\u0012:\n\fcapabilities\u0018\u0004 \u0003(\u000e2$.tableau.authorization.v2.Capability\u0012\u0016\n\u000eresource_luids\u0018\u0005 \u0003(\t\"m\n%NotifyOwnerChangedForResourcesRequest\u0012\u0011\n\tsite_luid\u0018\u0001 \u0001(\t\u0012\u0019\n\u0011authorizable_type\u0018\u0002 \u0001(\t\u0012\u0016\n\u000eresource_luids\u0018\u0003 \u0003(\t\"(\n&NotifyOwnerChangedForResourcesResponse\"£\u0001\n\u0014EffectivePermissions\u0012V\n\fcapabilities\u0018\u0001 \u0003(\u000b2@.tableau.authorization.v2.EffectivePermissions.CapabilitiesEntry\u001a3\n\u0011CapabilitiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\u0005\u0012\r\n\u0005value\u0018\u0002 \u0001(\b:\u00028\u0001\"§\u0002\n&GetUserCapabilitiesForContentsResponse\u0012\u0088\u0001\n\u001dcontent_effective_permissions\u0018\u0001 \u0003(\u000b2a.tableau.authorization.v2.GetUserCapabilitiesForContentsResponse.ContentEffectivePermissionsEntry\u001ar\n ContentEffectivePermissionsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012=\n\u0005value\u0018\u0002 \u0001(\u000b2..tableau.authorization.v2.EffectivePermissions:\u00028\u0001\"k\n\u001aUserHasCapabilitiesRequest\u0012\u0011\n\tuser_luid\u0018\u0001 \u0001(\t\u0012:\n\fcapabilities\u0018\u0002 \u0003(\u000e2$.tableau.authorization.v2.Capability\"b\n\u001bUserHasCapabilitiesResponse\u0012C\n\u000bpermissions\u0018\u0001 \u0001(\u000b2..tableau.authorization.v2.EffectivePermissions\"O\n\u001aAreResourcesPrivateRequest\u0012\u0019\n\u0011authorizable_type\u0018\u0001 \u0001(\t\u0012\u0016\n\u000eresource_luids\u0018\u0002 \u0003(\t\"©\u0001\n\u001bAreResourcesPrivateResponse\u0012X\n\nis_private\u0018\u0001 \u0003(\u000b2D.tableau.authorization.v2.AreResourcesPrivateResponse.IsPrivateEntry\u001a0\n\u000eIsPrivateEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\b:\u00028\u00012¨\f\n\u0014AuthorizationService\u0012\u009f\u0001\n\u001cuserHasCapabilityForResource\u0012=.tableau.authorization.v2.UserHasCapabilityForResourceRequest\u001a>.tableau.authorization.v2.UserHasCapabilityForResourceResponse\"\u0000\u0012\u0099\u0001\n\u001cgetPermissionDataForResource\u0012:.tableau.authorization.v2.PermissionDataForResourceRequest\u001a;.tableau.authorization.v2.PermissionDataForResourceResponse\"\u0000\u0012\u009c\u0001\n\u001dgetPermissionDataForResources\u0012;.tableau.authorization.v2.PermissionDataForResourcesRequest\u001a<.tableau.authorization.v2.PermissionDataForResourcesResponse\"\u0000\u0012\u008d\u0001\n\u0018getPermissionDataForUser\u00126.tableau.authorization.v2.PermissionDataForUserRequest\u001a7.tableau.authorization.v2.PermissionDataForUserResponse\"\u0000\u0012\u009f\u0001\n\u001cassignPermissionsToResources\u0012=.tableau.authorization.v2.AssignPermissionsToResourcesRequest\u001a>.tableau.authorization.v2.AssignPermissionsToResourcesResponse\"\u0000\u0012¢\u0001\n\u001ddeletePermissionsForResources\u0012>.tableau.authorization.v2.DeletePermissionsForResourcesRequest\u001a?.tableau.authorization.v2.DeletePermissionsForResourcesResponse\"\u0000\u0012¥\u0001\n\u001egetUserCapabilitiesForContents\u0012?.tableau.authorization.v2.GetUserCapabilitiesForContentsRequest\u001a@.tableau.authorization.v2.GetUserCapabilitiesForContentsResponse\"\u0000\u0012¥\u0001\n\u001enotifyOwnerChangedForResources\u0012?.tableau.authorization.v2.NotifyOwnerChangedForResourcesRequest\u001a@.tableau.authorization.v2.NotifyOwnerChangedForResourcesResponse\"\u0000\u0012\u0084\u0001\n\u0013userHasCapabilities\u00124.tableau.authorization.v2.UserHasCapabilitiesRequest\u001a5.tableau.authorization.v2.UserHasCapabilitiesResponse\"\u0000\u0012\u0084\u0001\n\u0013areResourcesPrivate\u00124.tableau.authorization.v2.AreResourcesPrivateRequest\u001a5.tableau.authorization.v2.AreResourcesPrivateResponse\"\u0000B{\n\u001ccom.tableau.authorization.v2P\u0001ZYrepo.acmeplatforms.example/authorization/authorization-service-go-interface/authorizationb\u0006proto3"};
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CapabilityOuterClass.getDescriptor(), PermissionOuterClass.getDescriptor(), PermissionSetUseCaseOuterClass.getDescriptor(), TableauResourceIdentifierOuterClass.getDescriptor() });
    internal_static_tableau_authorization_v2_UserHasCapabilityForResourceRequest_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_authorization_v2_UserHasCapabilityForResourceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_UserHasCapabilityForResourceRequest_descriptor, new String[] { "UserId", "AuthorizableType", "Capability", "ContentName" });
    internal_static_tableau_authorization_v2_UserHasCapabilityForResourceResponse_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_authorization_v2_UserHasCapabilityForResourceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_UserHasCapabilityForResourceResponse_descriptor, new String[] { "HasPermission" });
    internal_static_tableau_authorization_v2_PermissionDataForResourceRequest_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_authorization_v2_PermissionDataForResourceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForResourceRequest_descriptor, new String[] { "Resource", "Usecase", "IncludeRoleData" });
    internal_static_tableau_authorization_v2_PermissionDataForResourceResponse_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_authorization_v2_PermissionDataForResourceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForResourceResponse_descriptor, new String[] { "DirectPermissionSetIds", "DerivedPermissionSetIds", "DirectRoleIds", "DerivedRoleIds" });
    internal_static_tableau_authorization_v2_PermissionDataForResourcesRequest_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_authorization_v2_PermissionDataForResourcesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForResourcesRequest_descriptor, new String[] { "Resources", "Usecase", "IncludeRoleData" });
    internal_static_tableau_authorization_v2_ResourcePermissionData_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_authorization_v2_ResourcePermissionData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_ResourcePermissionData_descriptor, new String[] { "Resource", "PermissionData" });
    internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor, new String[] { "ResourcePermissionData" });
    internal_static_tableau_authorization_v2_PermissionDataForUserRequest_descriptor = getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_authorization_v2_PermissionDataForUserRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForUserRequest_descriptor, new String[] { "UserLuid", "SiteLuid", "Usecase" });
    internal_static_tableau_authorization_v2_PermissionDataForUserResponse_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_authorization_v2_PermissionDataForUserResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_PermissionDataForUserResponse_descriptor, new String[] { "PermissionSetIds", "CanUseDerivedPermissions" });
    internal_static_tableau_authorization_v2_AssignPermissionsToResourcesRequest_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_authorization_v2_AssignPermissionsToResourcesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_AssignPermissionsToResourcesRequest_descriptor, new String[] { "AuthorizableType", "SiteLuid", "ResourceLuids", "Permissions" });
    internal_static_tableau_authorization_v2_AssignPermissionsToResourcesResponse_descriptor = getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_authorization_v2_AssignPermissionsToResourcesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_AssignPermissionsToResourcesResponse_descriptor, new String[0]);
    internal_static_tableau_authorization_v2_DeletePermissionsForResourcesRequest_descriptor = getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_authorization_v2_DeletePermissionsForResourcesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_DeletePermissionsForResourcesRequest_descriptor, new String[] { "AuthorizableType", "SiteLuid", "ResourceLuids" });
    internal_static_tableau_authorization_v2_DeletePermissionsForResourcesResponse_descriptor = getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_authorization_v2_DeletePermissionsForResourcesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_DeletePermissionsForResourcesResponse_descriptor, new String[0]);
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsRequest_descriptor = getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsRequest_descriptor, new String[] { "UserLuid", "SiteLuid", "AuthorizableType", "Capabilities", "ResourceLuids" });
    internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesRequest_descriptor = getDescriptor().getMessageTypes().get(14);
    internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesRequest_descriptor, new String[] { "SiteLuid", "AuthorizableType", "ResourceLuids" });
    internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesResponse_descriptor = getDescriptor().getMessageTypes().get(15);
    internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_NotifyOwnerChangedForResourcesResponse_descriptor, new String[0]);
    internal_static_tableau_authorization_v2_EffectivePermissions_descriptor = getDescriptor().getMessageTypes().get(16);
    internal_static_tableau_authorization_v2_EffectivePermissions_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_EffectivePermissions_descriptor, new String[] { "Capabilities" });
    internal_static_tableau_authorization_v2_EffectivePermissions_CapabilitiesEntry_descriptor = internal_static_tableau_authorization_v2_EffectivePermissions_descriptor.getNestedTypes().get(0);
    internal_static_tableau_authorization_v2_EffectivePermissions_CapabilitiesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_EffectivePermissions_CapabilitiesEntry_descriptor, new String[] { "Key", "Value" });
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_descriptor = getDescriptor().getMessageTypes().get(17);
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_descriptor, new String[] { "ContentEffectivePermissions" });
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_ContentEffectivePermissionsEntry_descriptor = internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_ContentEffectivePermissionsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_GetUserCapabilitiesForContentsResponse_ContentEffectivePermissionsEntry_descriptor, new String[] { "Key", "Value" });
    internal_static_tableau_authorization_v2_UserHasCapabilitiesRequest_descriptor = getDescriptor().getMessageTypes().get(18);
    internal_static_tableau_authorization_v2_UserHasCapabilitiesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_UserHasCapabilitiesRequest_descriptor, new String[] { "UserLuid", "Capabilities" });
    internal_static_tableau_authorization_v2_UserHasCapabilitiesResponse_descriptor = getDescriptor().getMessageTypes().get(19);
    internal_static_tableau_authorization_v2_UserHasCapabilitiesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_UserHasCapabilitiesResponse_descriptor, new String[] { "Permissions" });
    internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor = getDescriptor().getMessageTypes().get(20);
    internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor, new String[] { "AuthorizableType", "ResourceLuids" });
    internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_descriptor = getDescriptor().getMessageTypes().get(21);
    internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_descriptor, new String[] { "IsPrivate" });
    internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_IsPrivateEntry_descriptor = internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_IsPrivateEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_authorization_v2_AreResourcesPrivateResponse_IsPrivateEntry_descriptor, new String[] { "Key", "Value" });
    CapabilityOuterClass.getDescriptor();
    PermissionOuterClass.getDescriptor();
    PermissionSetUseCaseOuterClass.getDescriptor();
    TableauResourceIdentifierOuterClass.getDescriptor();
  }
}
