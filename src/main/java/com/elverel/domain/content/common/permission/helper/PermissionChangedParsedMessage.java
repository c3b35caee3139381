/*
 * Plain holder for the fields read from one permission-changed message: site and resource luids,
 * the resource type as an enum, the propagated-from-parent flag, the capability list and the
 * role-changed flag. The constructor is package-private, so instances are built within this
 * package, as PermissionNotificationHelper.parseMessage does. There are no setters, so values stay
 * as constructed.
 */
package com.elverel.domain.content.common.permission.helper;

import com.vallalor.authorization.v2.Capability;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;

import java.util.List;

public class PermissionChangedParsedMessage {

  private String m_siteLuid;
  private String m_resourceLuid;
  private PermissionNotificationEnabledResourceType m_resourceType;
  private boolean m_propagatedFromParent;
  private boolean m_hasRoleChanged;
  private List<Capability> m_capabilitiesList;

  PermissionChangedParsedMessage(String siteLuid, String resourceLuid,
      PermissionNotificationEnabledResourceType resourceType,
      boolean propagatedFromParent, List<Capability> capabilitiesList,
      boolean hasRoleChanged) {
    m_siteLuid = siteLuid;
    m_resourceLuid = resourceLuid;
    m_resourceType = resourceType;
    m_propagatedFromParent = propagatedFromParent;
    // The list is kept as given, without copying.
    m_capabilitiesList = capabilitiesList;
    m_hasRoleChanged = hasRoleChanged;
  }

  public String getSiteLuid() {
    return m_siteLuid;
  }

  public String getResourceLuid() {
    return m_resourceLuid;
  }

  public PermissionNotificationEnabledResourceType getResourceType() {
    return m_resourceType;
  }

  public boolean isPropagatedFromParent() {
    return m_propagatedFromParent;
  }

  public List<Capability> getCapabilitiesList() {
    return m_capabilitiesList;
  }

  public boolean hasRoleChanged() {
    return m_hasRoleChanged;
  }
}
