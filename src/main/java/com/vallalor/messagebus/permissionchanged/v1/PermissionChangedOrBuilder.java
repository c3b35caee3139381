package com.vallalor.messagebus.permissionchanged.v1;

/**
 * Read-only view shared by the message and its builder. Capabilities can be read as enum constants
 * or as raw wire numbers; the Value getters keep numbers that match no known constant. Resource
 * has a has-check because it is a message field. The two bools have none, so false and unset read
 * the same.
 */
public interface PermissionChangedOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.messagebus.permissionchanged.v1.PermissionChanged)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   * @return Whether the resource field is set.
   */
  boolean hasResource();
  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   * @return The resource.
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifier getResource();
  /**
   * <code>.tableau.common.resource.v1.TableauResourceIdentifier resource = 1;</code>
   */
  com.vallalor.common.resource.v1.TableauResourceIdentifierOrBuilder getResourceOrBuilder();

  /**
   * <code>repeated .tableau.authorization.v2.Capability capabilities = 2;</code>
   * @return A list containing the capabilities.
   */
  java.util.List<com.vallalor.authorization.v2.Capability> getCapabilitiesList();
  /**
   * <code>repeated .tableau.authorization.v2.Capability capabilities = 2;</code>
   * @return The count of capabilities.
   */
  int getCapabilitiesCount();
  /**
   * <code>repeated .tableau.authorization.v2.Capability capabilities = 2;</code>
   * @param index The index of the element to return.
   * @return The capabilities at the given index.
   */
  com.vallalor.authorization.v2.Capability getCapabilities(int index);
  /**
   * <code>repeated .tableau.authorization.v2.Capability capabilities = 2;</code>
   * @return A list containing the enum numeric values on the wire for capabilities.
   */
  java.util.List<java.lang.Integer> getCapabilitiesValueList();
  /**
   * <code>repeated .tableau.authorization.v2.Capability capabilities = 2;</code>
   * @param index The index of the value to return.
   * @return The enum numeric value on the wire of capabilities at the given index.
   */
  int getCapabilitiesValue(int index);

  /**
   * <code>bool isPropagatedFromParent = 3;</code>
   * @return The isPropagatedFromParent.
   */
  boolean getIsPropagatedFromParent();

  /**
   * <code>bool hasRoleChanged = 4;</code>
   * @return The hasRoleChanged.
   */
  boolean getHasRoleChanged();
}
