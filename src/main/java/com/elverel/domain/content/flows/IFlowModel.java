package com.elverel.domain.content.flows;

import java.util.Date;

/**
 * The model of a flow (its steps and fields, for the data catalog), once generated.
 */
public interface IFlowModel {
    int getFlowId();

    /**
     * @return the id of the generated model in the file store, or null while none is generated
     */
    String getDataId();

    Date getGeneratedAt();
}
