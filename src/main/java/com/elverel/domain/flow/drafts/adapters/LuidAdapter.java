package com.elverel.domain.flow.drafts.adapters;

import com.google.common.base.Strings;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.user.IAuthenticatedUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Adapter that handles converting incoming LUIDs to our internal IDs. As LUIDs
 * are the external representation of IDs, any API needs to handle converting
 * from LUID to ID.
 */
@Component
public class LuidAdapter {

  private final IFlowDraftService m_flowDraftService;
  private final IFlowService m_flowService;
  private final IProjectService m_projectService;

  @Autowired
  public LuidAdapter(IFlowDraftService flowDraftService, IFlowService flowService, IProjectService projectService) {
    m_flowDraftService = flowDraftService;
    m_flowService = flowService;
    m_projectService = projectService;
  }

  /**
   * Looks up draft ID associated with Draft LUID.
   */
  public Integer getDraftIdFromLuid(IAuthenticatedUser user, String draftLuid) {
    // A null or empty LUID yields null rather than an error; callers unboxing to int then get a
    // NullPointerException.
    if(Strings.isNullOrEmpty(draftLuid)) {
      return null;
    }
    return m_flowDraftService.getDraftByLuid(user, draftLuid).getId();
  }

  /**
   * Looks up project ID associated with Project LUID.
   */
  public Integer getProjectIdFromLuid(IAuthenticatedUser user, String projectLuid) {
    if(Strings.isNullOrEmpty(projectLuid)) {
      return null;
    }
    // The project is resolved within the user's own site, so a LUID from another site is not
    // matched.
    return m_projectService.getProjectBySiteIdAndLuid(user, user.getSiteId(), projectLuid).getId();
  }

  /**
   * Looks up flow ID associated with Flow LUID.
   */
  public Integer getFlowIdFromLuid(IAuthenticatedUser user, String flowLuid) {
    if (Strings.isNullOrEmpty(flowLuid)) {
      return null;
    }
    return m_flowService.getFlowByLuid(user, flowLuid).getId();
  }

}
