package com.elverel.domain.content.flows.parameters;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;

/**
 * The parameters of flows and the values that runs give them.
 */
public interface IFlowParameterService {
    boolean isFlowParametersEnabledForUser(IAuthenticatedUser user);

    /**
     * @return the values that the run spec gives the parameters, by parameter id
     */
    Map<String, String> getParameterOverrideValues(IAuthenticatedUser user, int flowRunSpecId);

    /**
     * @return the parameters of each flow that has some, by flow id
     */
    Map<Integer, List<IFlowParameter>> findParametersByFlowIds(IAuthenticatedUser user, List<Integer> flowIds);
}
