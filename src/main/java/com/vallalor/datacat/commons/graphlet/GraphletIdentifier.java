package com.vallalor.datacat.commons.graphlet;

import lombok.Builder;
import lombok.Value;

/**
 * Names one graphlet: the content item (type and id) it describes and the scope it is stored in.
 */
@Value
@Builder
public class GraphletIdentifier {
    String contentType;
    String id;
    String scope;
}
