package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Reads a sample of the distinct non-null values of one field and lets a pattern generator turn
 * them into calculations.
 *
 * @param <T> the kind of result the analyzer builds
 */
public abstract class PatternGenerationAnalyzer<T extends AnalysisResult> implements Analyzer<T> {
  protected final String fieldName;
  protected final PatternGenerator patternGenerator;
  protected final ExpressionCompiler federationCompiler;
  /**
   * At most sampleSize values, in the order they were read.
   */
  protected final List<String> samples = new ArrayList<>();
  /**
   * The field's collation, known once the query was made.
   */
  protected String fieldCollation;
  private final int sampleSize;

  /**
   * A sample size of 0 or less means the generator's default.
   */
  protected PatternGenerationAnalyzer(@Nonnull String fieldName, @Nonnull PatternGenerator patternGenerator,
                                      int sampleSize, @Nonnull ExpressionCompiler federationCompiler) {
    this.fieldName = fieldName;
    this.patternGenerator = patternGenerator;
    this.sampleSize = sampleSize > 0 ? sampleSize : patternGenerator.getDefaultSampleSize();
    this.federationCompiler = federationCompiler;
  }

  @Override
  public String getName() {
    return patternGenerator.getName();
  }

  /**
   * The base rows, cut to the sample size; null when the base has no such field.
   */
  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    Entity entity = base.getEntity();
    LogicalField field = entity.getFields().get(fieldName);
    if (field == null) {
      return null;
    }
    fieldCollation = field.getCollation();
    Entity sampleEntity = CalculatedEntity.assureCalculatedBuilder(entity).setRowLimit((long) sampleSize).build();
    return new LogicalModel(sampleEntity);
  }

  @Override
  public void startPartition(LogicalModel partitionQuery) {
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    for (AbstractColumnProvider column : columns) {
      if (!column.getName().equals(fieldName)) {
        continue;
      }
      for (int row = 0; row < column.getSize() && samples.size() < sampleSize; row++) {
        Object value = ColumnProviderHelpers.getValueFromRowIndex(column, row);
        if (value != null && !samples.contains(value.toString())) {
          samples.add(value.toString());
        }
      }
    }
  }

  @Override
  public void clear() {
    samples.clear();
  }
}
