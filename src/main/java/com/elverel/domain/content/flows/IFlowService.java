package com.elverel.domain.content.flows;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The published flows of the sites. A flow that is not on the user's site is not found (the service
 * process user of no site sees every site).
 */
public interface IFlowService {
    IFlow getFlow(IAuthenticatedUser user, int flowId);

    IFlow getFlowByLuid(IAuthenticatedUser user, String flowLuid);

    /**
     * @return the flow on whichever site it is, or null when there is none
     */
    IFlow findByIdAllSites(IAuthenticatedUser user, int flowId);

    List<IFlow> queryAllFlows(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging);

    int getFlowsCount(IAuthenticatedUser user, int siteId);

    int getAllFlowsCount(IAuthenticatedUser user);

    /**
     * @return the copy, in the project of the flow, owned by the user
     */
    IFlow copyFlow(IAuthenticatedUser user, int flowId, String newName);

    void setFlowNameByLuid(IAuthenticatedUser user, String flowLuid, String flowName);

    /**
     * @return a session of the flow's owner, which a flow run acts as
     */
    String generateWorkgroupSessionTokenForFlowOwner(IAuthenticatedUser user, int ownerId);

    /**
     * @return the parameters of each data connection of the flow, by connection id
     */
    Map<String, Map<String, String>> findConnectionMapForFlow(IAuthenticatedUser user, int flowId);

    /**
     * @return the ids of the flow's data connections whose credentials may be embedded
     */
    List<String> getEmbeddableDataConnectionsForFlow(IAuthenticatedUser user, String flowLuid);

    List<IFlowOutputStep> findOutputStepsForFlow(IAuthenticatedUser user, int flowId);

    List<IFlowOutputStep> getFlowOutputSteps(IAuthenticatedUser user, Set<Integer> outputStepIds, boolean includeHidden);

    IFlowRunSpec getFlowRunSpec(IAuthenticatedUser user, int flowRunSpecId);

    /**
     * @return the latest completed run of each flow that has one, by flow id
     */
    Map<Integer, IFlowRun> getLatestCompletedRunForFlows(IAuthenticatedUser user, Set<Integer> flowIds);

    /**
     * @return the key that the flow's extracts are encrypted with, or null when they are not
     */
    String retrieveFlowEncryptionKey(IAuthenticatedUser user, int flowId);

    /**
     * @return the user's settings for the flow, or null when the user has none
     */
    IFlowUserSettings getFlowUserSetting(IAuthenticatedUser user, String flowLuid);

    IFlowUserSettings setFlowUserSettingEmbedMode(IAuthenticatedUser user, String flowLuid, boolean shouldEmbedCredentials);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForFlow(IAuthenticatedUser user, int flowId);
}
