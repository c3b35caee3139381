package com.elverel.domain.content.flows;

/**
 * The settings that a user keeps for a flow.
 */
public interface IFlowUserSettings {
    /**
     * @return whether the user's credentials are embedded in the flow's connections when it runs
     */
    boolean getShouldEmbedCredentials();
}
