/*
 * Maps a content-model DatasourceField to a result of type T by testing its runtime class against
 * eight field kinds and calling the matching abstract handler, with fieldId passed through
 * unchanged. Subclasses decide what T is and supply one method per kind. transform itself is
 * final, so the dispatch order cannot be altered.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.CombinedField;
import com.vallalor.contentmodel.model.field.DatasourceBin;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.contentmodel.model.field.DatasourceCombinedSet;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.model.field.DatasourceGroupField;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.model.field.Hierarchy;

public abstract class AbstractDatasourceFieldTransformer<T> {
  public final T transform(String fieldId, DatasourceField field) {
    // Checks run top to bottom and the first match wins, so if one of these types extends another
    // listed later, its own handler is chosen. Moving a branch can reroute fields.
    if (field instanceof Hierarchy) {
      return transformHierarchy(fieldId, (Hierarchy) field);
    } else if (field instanceof DatasourceSet) {
      return transformDatasourceSet(fieldId, (DatasourceSet) field);
    } else if (field instanceof CombinedField) {
      return transformCombinedField(fieldId, (CombinedField) field);
    } else if (field instanceof DatasourceCombinedSet) {
      return transformDatasourceCombinedSet(fieldId, (DatasourceCombinedSet) field);
    } else if (field instanceof DatasourceBin) {
      return transformDatasourceBin(fieldId, (DatasourceBin) field);
    } else if (field instanceof DatasourceGroupField) {
      return transformDatasourceGroupField(fieldId, (DatasourceGroupField) field);
    } else if (field instanceof CalculatedField) {
      return transformCalculatedField(fieldId, (CalculatedField) field);
    } else if (field instanceof DatasourceColumn) {
      return transformDatasourceColumn(fieldId, (DatasourceColumn) field);
    } else {
      // Reached for any other subclass and also for a null field, since instanceof is false for
      // null, so transformUnknownField can receive null.
      return transformUnknownField(fieldId, field);
    }
  }

  /**
   * Fallback handler; each of the remaining methods takes the field already cast to its kind.
   */
  protected abstract T transformUnknownField(String fieldId, DatasourceField field);
  protected abstract T transformHierarchy(String fieldId, Hierarchy field);
  protected abstract T transformDatasourceSet(String fieldId, DatasourceSet field);
  protected abstract T transformCombinedField(String fieldId, CombinedField field);
  protected abstract T transformDatasourceCombinedSet(String fieldId, DatasourceCombinedSet field);
  protected abstract T transformDatasourceBin(String fieldId, DatasourceBin field);
  protected abstract T transformDatasourceGroupField(String fieldId, DatasourceGroupField field);
  protected abstract T transformCalculatedField(String fieldId, CalculatedField field);
  protected abstract T transformDatasourceColumn(String fieldId, DatasourceColumn field);
}
