/*
 * Checks that a transfer-and-train request names the frontend flow, site and user as non-empty
 * strings; a null request fails.
 */
package com.vallalor.predictivemodelcontroller.validators;

import com.vallalor.einsteinprovider.utils.StringUtils;
import com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest;

public class StartTransferRequestValidator {

  /**
   * Delegates to the private check; only the transfer fields are checked, not the model
   * specification.
   */
  public static boolean isValidInputToTransfer(StartTransferAndTrainRequest transferAndTrainRequest) {
    return isValidTransferSpecification(transferAndTrainRequest);
  }

  private static boolean isValidTransferSpecification(StartTransferAndTrainRequest transferAndTrainRequest) {
    return transferAndTrainRequest != null &&
        StringUtils.isNonEmptyString(transferAndTrainRequest.getFrontendFlowId()) &&
        StringUtils.isNonEmptyString(transferAndTrainRequest.getSiteId()) &&
        StringUtils.isNonEmptyString(transferAndTrainRequest.getUserId());
  }
}
