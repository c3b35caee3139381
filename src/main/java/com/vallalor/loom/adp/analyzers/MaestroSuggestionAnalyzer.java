/*
 * Builds cleaning-action suggestions for columns that have a semantic role and at least one value
 * found invalid for that role. The two static factories gather each column's invalid values,
 * either from binning results or by labelling sampled domain values, and pass them to the
 * constructor. A caller then invokes run, which walks the output fields once and stores the result
 * that getAnalysisResults returns. Work is synchronous, so cancel and waitForComplete have nothing
 * to do.
 */
package com.vallalor.loom.adp.analyzers;

import com.vallalor.loom.adp.labelling.SemanticValueLabeler;
import com.vallalor.loom.adp.labelling.SemanticValueLabelerImpl;
import com.vallalor.loom.adp.suggestions.AdpSuggestion;
import com.vallalor.loom.adp.suggestions.AdpSuggestionAnalysisResult;
import com.vallalor.loom.adp.suggestions.MaestroAdpSuggestionResult;
import com.vallalor.loom.adp.suggestions.Suggestions;
import com.vallalor.loom.adp.suggestions.cleaningActionSuggestions.CleaningAction;
import com.vallalor.loom.adp.suggestions.cleaningActionSuggestions.FilterInvalidAction;
import com.vallalor.loom.adp.suggestions.cleaningActionSuggestions.RemapInvalidToKnownDomainAnalyzer;
import com.vallalor.loom.adp.suggestions.cleaningActionSuggestions.RemapInvalidToNullAction;
import com.vallalor.loom.adp.suggestions.datastructures.ColumnSignature;
import com.vallalor.loom.adp.suggestions.datastructures.DomainCount;
import com.vallalor.loom.adp.suggestions.datastructures.NodeSignature;
import com.vallalor.loom.adp.suggestions.datastructures.SuggestionFilter;
import com.vallalor.loom.adp.utils.MaestroAdpHelpers;
import com.vallalor.loom.analyzers.api.AnalyzerException;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.DataRoleNotReadyException;
import com.vallalor.loom.analyzers.api.DataRoleSessionExpiredException;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.semanticservice.AuthenticationRuntimeException;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MaestroSuggestionAnalyzer implements MaestroAdpAnalyzer<MaestroAdpSuggestionResult> {
   /**
    * Stays null until run finds at least one column with suggestions.
    */
   private MaestroAdpSuggestionResult results;
   /**
    * Keyed by column name and matched against OutputField.name; a column with no entry, or an
    * empty list, gets no suggestions.
    */
   private final Map<String, List<Object>> invalidValues;
   private final List<OutputField> outputFields;
   /**
    * May be null; its flags only decide whether fuzzy matching on custom roles is tried.
    */
   private final SuggestionFilter filter;
   private final List<AnalyzerException> errors;
   private final VizportalAdaptor vizportalAdaptor;

   protected MaestroSuggestionAnalyzer(List<OutputField> outputFields,
                                       Map<String, List<Object>> invalidValues,
                                       SuggestionFilter filter,
                                       List<AnalyzerException> errors,
                                       VizportalAdaptor vizportalAdaptor) {
      this.outputFields = outputFields;
      this.invalidValues = invalidValues;
      this.filter = filter;
      this.errors = errors;
      this.vizportalAdaptor = vizportalAdaptor;
   }

   private Map<String, List<AdpSuggestion>> suggestMaestroCleaningActions() {
      return getSemanticRoleCleaningSuggestions();
   }

   /**
    * Returns null rather than an empty map when no field qualifies. For example, field A with a
    * role and invalid values [x, y] and field B with a role but no invalid values give {A:
    * [filter, remap-to-null, optional remap-to-known-value]}, and B is left out.
    */
   private Map<String, List<AdpSuggestion>> getSemanticRoleCleaningSuggestions() {
      Map<String, List<AdpSuggestion>> ret = null;
      for (OutputField field : outputFields) {
         // Only the role check uses getValidSemanticRole; the remap analyzer below is given the
         // raw semanticRole.
         if (field.getValidSemanticRole() != null) {
            List<Object> columnInvalidValues = invalidValues.get(field.name);
            List<AdpSuggestion> cleaningActions = null;
            // Every qualifying column gets both the filter and remap-to-null actions, in that
            // order, built from the same array of invalid values.
            if (columnInvalidValues != null && columnInvalidValues.size() > 0) {
               cleaningActions = new ArrayList<>();
               FilterInvalidAction filterInvalidAction =
                     new FilterInvalidAction(columnInvalidValues.toArray());
               cleaningActions.add(filterInvalidAction);
               RemapInvalidToNullAction remapInvalidToNullAction =
                     new RemapInvalidToNullAction(columnInvalidValues.toArray());
               cleaningActions.add(remapInvalidToNullAction);

               /**
                * If enabled by the flag, scan for other cleaning actions.
                */
               boolean isFuzzyMatchCDREnabled =
                     this.filter != null && this.filter.maestroSuggestionFlags != null ?
                     this.filter.maestroSuggestionFlags.contains("fuzzyMatchCDR") :
                     false;

               // The analyzer adds a third action only when it produces a result.
               RemapInvalidToKnownDomainAnalyzer analyzer =
                     new RemapInvalidToKnownDomainAnalyzer(
                           field.semanticRole, columnInvalidValues, isFuzzyMatchCDREnabled,
                           this.vizportalAdaptor);
               analyzer.analyze();
               if (analyzer.getResult() != null) {
                  CleaningAction remapInvalidToValidAction = analyzer.getResult();
                  cleaningActions.add(remapInvalidToValidAction);
               }
            }
            // Columns without invalid values stay out of the map, so the map is created lazily on
            // the first hit.
            if (cleaningActions != null) {
               if (ret == null) {
                  ret = new HashMap<>();
               }
               ret.put(field.name, cleaningActions);
            }
         }
      }
      return ret;
   }

   /**
    * Leaves results untouched when nothing was suggested, so getAnalysisResults then returns null.
    * Otherwise it wraps the suggestions with the collected errors; the other two suggestion maps
    * are empty.
    */
   public void run() {
      Map<String, List<AdpSuggestion>> maestroSuggestions = suggestMaestroCleaningActions();
      if (maestroSuggestions == null) {
         return;
      }
      this.results = new MaestroAdpSuggestionResult(true, this.errors, new AdpSuggestionAnalysisResult(
            new Suggestions(maestroSuggestions, new HashMap<>(), new HashMap<>())));
   }

   /**
    * Null before run, or when no column qualified.
    */
   public MaestroAdpSuggestionResult getAnalysisResults() {
      return this.results;
   }

   /**
    * Always reports success, because there is no background work to stop.
    */
   public boolean cancel(boolean mayInterruptIfRunning) {
      return true;
   }

   public boolean isAsyncAnalyzer() {
      return false;
   }

   public void waitForComplete() {
      return;
   }

   /**
    * Static method for invoking this analyzer directly from binning results.
    */
   public static MaestroSuggestionAnalyzer createFromBinningResults(
         SuggestionFilter filter,
         Schema schema,
         Map<String, BinningResult> binningResults) {

      // Keeps only binning entries whose key names a schema column with a non-null semantic role,
      // then turns each entry's bins into that column's list of invalid values. Keys come from a
      // map, so toMap never sees a duplicate.
      Map<String, List<Object>> invalidValues = binningResults
            .entrySet()
            .stream()
            .filter(entry -> schema.columnSchema.stream()
                                   .anyMatch(e -> e.name.equals(entry.getKey())
                                                  && e.semanticRole != null))
            .map(entry -> new AbstractMap.SimpleEntry<>(
                  entry.getKey(),
                  MaestroAdpHelpers.getInvalidValuesFromBinningResults(
                        entry.getValue().getBins())))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
      // No errors list and no adaptor are available on this path; every schema column is passed,
      // and run filters them again by valid role.
      return new MaestroSuggestionAnalyzer(schema.columnSchema, invalidValues, filter, null, null);
   }

   /**
    * Labels each column's sampled domain values against its semantic role and treats every value
    * labelled false as invalid. Labelling failures are turned into analyzer exceptions and handed
    * to the analyzer instead of being thrown.
    */
   public static MaestroSuggestionAnalyzer createFromNodeSignature(SuggestionFilter filter,
                                                                   NodeSignature nodeSignature,
                                                                   VizportalAdaptor vizportalAdaptor) {
      Map<String, List<Object>> invalidValues = new HashMap<>();
      // Keyed by exception message, so two failures with the same message keep only the later one.
      Map<String, AnalyzerException> errors = new HashMap<>();
      for (Map.Entry<OutputField, ColumnSignature> entry : nodeSignature.getColumns().entrySet()) {
         OutputField field = entry.getKey();
         if (field.getValidSemanticRole() != null) {
            List<DomainCount> columnDomainCounts = entry.getValue().getSampleDomainCounts();
            // A new labeler is created for each column that has a valid role.
            SemanticValueLabeler semanticValueLabeler = new SemanticValueLabelerImpl(vizportalAdaptor);
            // Authentication failures become a session-expired exception with an unauthenticated
            // status, and any other exception becomes a not-ready one with a failed-precondition
            // status; the narrower catch has to come first. A column that fails gets no
            // invalid-value entry, so run skips it.
            try {
               Map<Object, Boolean> labels = semanticValueLabeler.label(field.semanticRole,
                                                                        columnDomainCounts.stream()
                                                                                          .map(e -> e.domain).toArray(),
                                                                        field.datatype);
               // For example, labels {a: true, b: false} give [b].
               List<Object> columnInvalidValues =
                     labels.entrySet().stream().filter(e -> !e.getValue()).map(e -> e.getKey()).collect(
                           Collectors.toList());
               invalidValues.put(field.name, columnInvalidValues);
            }
            catch (AuthenticationRuntimeException ex) {
               // Update the error map here with the type of exception
               errors.put(ex.getMessage(), new DataRoleSessionExpiredException(
                     new ServerStatusInfo(
                           new TableauErrorCode(143061079),
                           TableauErrorSource.Client, TableauStatusCode.UNAUTHENTICATED),
                     ex.getCause()
                                                                             ));
            }
            catch (Exception ex) {
               // Update the error map here with the type of exception
               errors.put(ex.getMessage(), new DataRoleNotReadyException(
                     new ServerStatusInfo(
                           new TableauErrorCode(1088688396),
                           TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION),
                     ex.getCause()
                                                                       ));
            }
         }
      }
      // All columns in the signature are passed as output fields, including those without a role,
      // and run skips those.
      return new MaestroSuggestionAnalyzer(new ArrayList<>(nodeSignature.getColumns().keySet()), invalidValues, filter,
                                           new ArrayList<>(errors.values()), vizportalAdaptor);
   }
}
