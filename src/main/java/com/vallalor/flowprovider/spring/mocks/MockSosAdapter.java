/*
 * Test ISosAdapter that builds the FlowModel directly from the data id by parsing it as JSON with
 * the injected ObjectMapper.
 */
package com.vallalor.flowprovider.spring.mocks;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.flowprovider.spring.ISosAdapter;
import com.elverel.loom.content.flow.FlowModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * This is Spring Boot's own ConditionalOnProperty, not the local one: with only a name, the bean
 * loads when the property is set to any value but "false".
 */
@Component
@ConditionalOnProperty(name= "flowprovider.isTestEnvironment")
public class MockSosAdapter implements ISosAdapter {

  private final ObjectMapper objectMapper;

  @Autowired
  public MockSosAdapter(final ObjectMapper objectMapper) {
    this.objectMapper = objectMapper;
  }

  @Override
  public FlowModel getFlowModelFromSos(String siteLuid, String dataId) {
    // In the test environment the data id carries the serialized flow model itself.
    try {
      return objectMapper.readValue(dataId, FlowModel.class);
    }

    catch (Exception e) {
      // Any parse failure, such as a data id that is not valid JSON for FlowModel, is rethrown
      // unchecked with the original exception as its cause.
      throw new RuntimeException(e);
    }
  }
}
