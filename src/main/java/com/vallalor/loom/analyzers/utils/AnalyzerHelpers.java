package com.vallalor.loom.analyzers.utils;

import com.vallalor.loom.analyzers.utils.samplingMethods.RandomSampling;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;

/**
 * What the sampling analyzers share: the column that tells which sample a row belongs to.
 */
public final class AnalyzerHelpers {
  /** The name of the sample column; analyzers group on it and leave it out of their results. */
  public static final String SAMPLING_EXPR_TEMP_COL_NAME = "__samplingExpression__";

  private AnalyzerHelpers() {
  }

  /**
   * The entity with a column holding, for each row, the sample the sampling method puts it in.
   *
   * @param fieldName the field whose values are sampled ("" for whole rows)
   * @param randomSampling whether a row limit on the entity itself draws its rows at random
   */
  public static Entity addSamplingColumnToEntity(Entity entity, String fieldName, String columnName,
      RandomSampling samplingMethod, ExpressionCompiler compiler, OutputEndpoint outputEndpoint,
      boolean randomSampling)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    Entity sampled = EntityTransformer.addColumn(outputEndpoint, entity, columnName,
        samplingMethod.sampleExpression(fieldName), compiler, null);
    return CalculatedEntity.assureCalculatedBuilder(sampled).setRandomSampling(randomSampling).build();
  }
}
