/*
 * Stateless checks that a TransferFlowSpecification carries the values runPrepFlow needs: non-zero
 * ids and non-null dataset and credential strings.
 */
package com.vallalor.prepprovider.validators;

import com.vallalor.prepprovider.entities.TransferFlowSpecification;

public class FlowSpecificationValidator {


    public static boolean isValidFlowSpecification(TransferFlowSpecification transferFlowSpecification){
        // Zero counts as missing because unset int fields default to 0; empty strings pass, since
        // only null is rejected.
        return transferFlowSpecification != null
                && transferFlowSpecification.getFrontendFlowId() != 0
                && transferFlowSpecification.getUserId() != 0
                && transferFlowSpecification.getSiteId() != 0
                && isValidDatasetInfo(transferFlowSpecification)
                && isValidCredientialInfo(transferFlowSpecification);
    }

    public static boolean isValidDatasetInfo(TransferFlowSpecification transferFlowSpecification){
        // Folder id and dataset name both go to the output step's builder.
        return transferFlowSpecification != null
                && transferFlowSpecification.getFolderId() != null
                && transferFlowSpecification.getDatasetName() != null;
    }

    public static boolean isValidCredientialInfo(TransferFlowSpecification transferFlowSpecification){
        // Credential id and instance url both go to the output step's builder.
        return transferFlowSpecification != null
                && transferFlowSpecification.getCredentialId() != null
                && transferFlowSpecification.getInstanceUrl() != null;

    }
}
