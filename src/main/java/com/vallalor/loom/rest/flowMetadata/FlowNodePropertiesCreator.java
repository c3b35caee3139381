package com.vallalor.loom.rest.flowMetadata;

import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.NodeMetadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to build the node properties a flow operation returns: those the document holds, with
 * those the compiler worked out for each node laid over them.
 */
public class FlowNodePropertiesCreator {

  /**
   * Copies the document's properties, so the document is left as it was, then adds each node's
   * compiled properties; a compiled property wins over a stored one of the same name.
   */
  public static FlowNodeProperties convert(FlowMetadata flowMetadata, FlowNodeProperties docNodeProperties) {
    FlowNodeProperties result = new FlowNodeProperties();
    docNodeProperties.getNodeProperties().forEach(
        (nodeId, properties) -> result.getNodeProperties().put(nodeId, properties == null ? null : new HashMap<>(properties)));
    if (flowMetadata != null) {
      for (Map.Entry<String, NodeMetadata> entry : flowMetadata.nodeMetadata.entrySet()) {
        if (entry.getValue().nodeProperties != null) {
          result.add(entry.getValue().nodeProperties);
        }
      }
    }
    return result;
  }
}
