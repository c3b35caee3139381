/*
 * Loads a flow model for a site. It gets the access object for the flow_model registry type,
 * copies the stored data for the data ID to a local file inside a single-site query for the given
 * site, and reads that file as JSON into a FlowModel. The bean is created unless
 * flowprovider.isTestEnvironment is set to a value other than false; if the property is unset, the
 * bean is still created.
 */
package com.vallalor.flowprovider.spring;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.instrumentation.Instrumented;
import com.elverel.loom.content.flow.FlowModel;
import com.elverel.sos.IAccess;
import com.elverel.sos.IRegistry;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(
        name = "flowprovider.isTestEnvironment",
        havingValue = "false",
        matchIfMissing = true
)
public class SosAdapter implements ISosAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(SosAdapter.class);

    private final IRegistry registry;
    private final ObjectMapper objectMapper;
    private final ISingleSiteQueryHandler singleSiteQueryHandler;
    private static final String FLOW_MODEL_REGISTRY_TYPE = "flow_model";

    @Autowired
    public SosAdapter(IRegistry registry, ObjectMapper objectMapper, ISingleSiteQueryHandler singleSiteQueryHandler) {
        this.registry = registry;
        this.objectMapper = objectMapper;
        this.singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    @Instrumented("microservice.sosAdapter.getFlowModelFromSos")
    public FlowModel getFlowModelFromSos(String siteLuid, String dataId) throws Exception {
        File tempFile = null;
        try {
            IAccess flowModelFileSystem = this.registry.getAccess(FLOW_MODEL_REGISTRY_TYPE);
            // The copy runs inside the handler's single-site query for siteLuid; the returned File
            // is the one parsed below and deleted in the finally block.
            tempFile = singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteLuid, () ->
                flowModelFileSystem.copyFile(dataId));
            return this.objectMapper.readValue(tempFile, FlowModel.class);
        } catch (Exception e) {
            // Any failure is logged with the data ID and rethrown unchanged. If it happens before
            // the copy returns, tempFile is still null and no delete is attempted.
            LOGGER.error("Error getting flow model for data ID " + dataId, e);
            throw e;
        } finally {
            // The copied file is only needed while it is being read
            if (tempFile != null) {
                tempFile.delete();
            }
        }
    }
}
