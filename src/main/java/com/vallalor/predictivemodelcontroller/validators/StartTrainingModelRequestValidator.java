/*
 * Decides whether a request to train a model carries every field training needs, returning false
 * rather than throwing on any missing or unsupported value. The two public checks share the model
 * specification rules: label and type must be non-empty, the outcome must be valid for its
 * prediction type, and the chosen algorithm must suit that type. The outcome's type is mapped
 * through Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE to "Binary", "MultiClass" or "Numeric", and that
 * one mapping drives both the outcome field checks and the list of accepted algorithms; a type
 * with no mapping fails both.
 */
package com.vallalor.predictivemodelcontroller.validators;

import com.vallalor.einsteinprovider.constants.Outcome;
import com.vallalor.einsteinprovider.utils.StringUtils;
import com.vallalor.predictivemodelcontroller.v1.AnalysisOutcome;
import com.vallalor.predictivemodelcontroller.v1.ModelConfiguration;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;
import com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest;

public class StartTrainingModelRequestValidator {

  /**
   * Requires the source ids (folder, data set, data version) on top of the model specification
   * checks. The && chain short-circuits, so isValidModelConfiguration is reached only after
   * isValidOutcome has returned true, which guarantees a non-null outcome there.
   */
  public static boolean isValidInputToTrainModel(StartTrainingModelRequest storyRequest) {
    return storyRequest != null &&
        isValidSourceRepresentation(storyRequest) &&
        isValidOutcome(storyRequest.getOutcome()) && isValidLabel(storyRequest.getLabel()) &&
        isValidType(storyRequest.getType()) &&
        isValidModelConfiguration(storyRequest.getOutcome(), storyRequest.getModelConfiguration());

  }

  /**
   * Checks only the model specification, without source ids, for a transfer-and-train request.
   */
  public static boolean isValidModelSpecification(StartTransferAndTrainRequest transferAndTrainRequest) {
    return transferAndTrainRequest != null && isValidOutcome(transferAndTrainRequest.getOutcome()) &&
        isValidLabel(transferAndTrainRequest.getLabel()) && isValidType(transferAndTrainRequest.getType()) &&
        isValidModelConfiguration(transferAndTrainRequest.getOutcome(), transferAndTrainRequest.getModelConfiguration());
  }

  // Entity specific validations
  private static boolean isValidLabel(String label) {
    return StringUtils.isNonEmptyString(label);
  }

  private static boolean isValidType(String type) {
    return StringUtils.isNonEmptyString(type);
  }

  /**
   * All three ids must be non-empty strings.
   */
  private static boolean isValidSourceRepresentation(StartTrainingModelRequest storyRequest) {
    return storyRequest != null &&
        StringUtils.isNonEmptyString(storyRequest.getFolderId()) &&
        StringUtils.isNonEmptyString(storyRequest.getDataSetId()) &&
        StringUtils.isNonEmptyString(storyRequest.getDataVersionId());
  }

  private static boolean isValidOutcome(AnalysisOutcome outcome) {
    boolean isValid = outcome != null && StringUtils.isNonEmptyString(outcome.getName())
        && StringUtils.isNonEmptyString(outcome.getType());
    // Validate fields based on the outcome type
    if (isValid) {
      // A null result means the outcome type has no known prediction type, and the method falls
      // through to false.
      String predictionType = Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE.get(outcome.getType());
      if (predictionType != null) {
        if (predictionType.equals("Binary")) {
          return isvalidOutComeForBinaryModel(outcome);
        } else if (predictionType.equals("MultiClass")) {
          return isvalidOutComeForMulticlassClassifierModel(outcome);
        } else if (predictionType.equals("Numeric")) {
          return isvalidOutComeForRegressionModel(outcome);
        }
      }
    }
    return false;
  }

  /**
   * Binary outcomes need both class values and a goal from Outcome.ACCEPTED_BINARY_MODEL_GOALS.
   */
  private static boolean isvalidOutComeForBinaryModel(AnalysisOutcome outcome) {
    return StringUtils.isNonEmptyString(outcome.getFailureValue()) &&
        StringUtils.isNonEmptyString(outcome.getSuccessValue()) &&
        Outcome.ACCEPTED_BINARY_MODEL_GOALS.contains(outcome.getGoal());
  }

  private static boolean isvalidOutComeForMulticlassClassifierModel(AnalysisOutcome outcome) {
    return true;
  }

  /**
   * Regression outcomes only need a goal from Outcome.ACCEPTED_REGRESSION_MODEL_GOALS.
   */
  private static boolean isvalidOutComeForRegressionModel(AnalysisOutcome outcome) {

    return Outcome.ACCEPTED_REGRESSION_MODEL_GOALS.contains(
        outcome.getGoal());
  }

  /**
   * Relies on the caller having already validated outcome as non-null, since outcome.getType() is
   * called without a null check.
   */
  private static boolean isValidModelConfiguration(AnalysisOutcome outcome,
      ModelConfiguration modelConfiguration) {
    // The accepted algorithms depend on the prediction type of the outcome
    if (modelConfiguration != null && StringUtils.isNonEmptyString(modelConfiguration.getModelAlgType())) {
      String predictionType = Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE.get(outcome.getType());
      if (predictionType != null) {
        String alg = modelConfiguration.getModelAlgType();
        if (predictionType.equals("MultiClass")) {
          // For example, a "MultiClass" outcome with "GLM" is rejected here, while the same
          // algorithm passes for a "Binary" outcome.
          return (alg.equals("GBM") || alg.equals("XGBOOST") || alg.equals("DRF"));
        } else if (predictionType.equals("Binary") || predictionType.equals(
            "Numeric")) {
          // "Binary" and "Numeric" accept the multiclass algorithms plus "GLM" and "BEST".
          return
              (alg.equals("GLM") || alg.equals("BEST") || alg.equals("GBM") || alg.equals("XGBOOST") || alg.equals(
                  "DRF"));
        }
      }
    }
    // Reached when the configuration is null, the algorithm is empty, or the outcome type is
    // unmapped.
    return false;
  }
}
