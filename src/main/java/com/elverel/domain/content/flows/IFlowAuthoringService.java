package com.elverel.domain.content.flows;

import com.elverel.domain.content.flows.authoring.Node;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * What the server knows of the insides of a flow's document.
 */
public interface IFlowAuthoringService {
    /**
     * @return the steps of the flow
     */
    List<Node> getNodesMetadata(IAuthenticatedUser user, int flowId);
}
