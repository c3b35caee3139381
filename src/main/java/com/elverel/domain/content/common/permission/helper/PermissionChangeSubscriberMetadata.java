/*
 * Holds, in final fields, one permission change to hand to permission-change observers: site,
 * resource luid and id, resource type, affected capabilities, whether the change came from a
 * parent, and whether a role changed. Only the site luid, resource luid and resource-type getters
 * implement the interface. The id, capabilities and both flags are extra getters, available only
 * to code holding the concrete type.
 */
package com.elverel.domain.content.common.permission.helper;

import com.vallalor.authorization.v2.Capability;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;

import java.util.Collection;

public class PermissionChangeSubscriberMetadata
    implements IPermissionChangeSubscriberMetadata {

  private final String m_siteLuid;
  private final String m_resourceLuid;
  private final int m_resourceId;
  private final Collection<Capability> m_capabilities;
  private final boolean m_propagatedFromParent;
  private final PermissionNotificationEnabledResourceType m_resourceType;
  private final boolean m_hasRoleChanged;

  /**
   * Parameter order differs from field order: the luid comes before the type and the id after it,
   * so positional callers must follow this signature.
   */
  public PermissionChangeSubscriberMetadata(String siteLuid, String authorizableLuid,
      PermissionNotificationEnabledResourceType resourceType, int authorizableId,
      Collection<Capability> capabilities, boolean propagatedFromParent,
      boolean hasRoleChanged) {
    m_siteLuid = siteLuid;
    m_resourceLuid = authorizableLuid;
    m_resourceId = authorizableId;
    // The collection reference is stored as passed, so later changes the caller makes to it show
    // through getCapabilities.
    m_capabilities = capabilities;
    m_propagatedFromParent = propagatedFromParent;
    m_resourceType = resourceType;
    m_hasRoleChanged = hasRoleChanged;
  }

  @Override
  public String getSiteLuid() {
    return m_siteLuid;
  }

  @Override
  public String getResourceLuid() {
    return m_resourceLuid;
  }

  public int getResourceId() {
    return m_resourceId;
  }

  public Collection<Capability> getCapabilities() {
    return m_capabilities;
  }

  public boolean isPropagatedFromParent() {
    return m_propagatedFromParent;
  }

  @Override
  public PermissionNotificationEnabledResourceType getPermissionChangeEnabledResourceType() {
    return m_resourceType;
  }

  public boolean hasRoleChanged() {
    return m_hasRoleChanged;
  }
}
