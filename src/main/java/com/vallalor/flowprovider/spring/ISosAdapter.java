package com.vallalor.flowprovider.spring;

import com.elverel.loom.content.flow.FlowModel;

/**
 * Loads flow models by data ID. SosAdapter implements this outside test environments.
 */
public interface ISosAdapter {

    /**
     * Fetch the flow model from sos
     *
     * @param siteLuid The site luid
     * @param dataId   The flow model data ID
     * @return The flow model
     * @throws Exception Any exception that occurs
     */
    FlowModel getFlowModelFromSos(String siteLuid, String dataId) throws Exception;

}
