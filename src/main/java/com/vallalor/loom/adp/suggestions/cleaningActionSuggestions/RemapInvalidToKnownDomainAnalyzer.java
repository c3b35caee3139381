/*
 * Proposes a remap of a column's invalid values onto known domain values. analyze picks a path
 * from the role and the flag passed in. For a custom role with fuzzy matching on, it lists the
 * invalid values with no targets. For a supported built-in role, it fuzzy-matches them against
 * that role's domain values. Otherwise the result is null.
 */
package com.vallalor.loom.adp.suggestions.cleaningActionSuggestions;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.semanticservice.MaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.semanticservice.apiWrappers.DataRoleUtils;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.fuzzy.FuzzyMatchImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class RemapInvalidToKnownDomainAnalyzer extends CleaningActionAnalyzer {
   /**
    * Compared with the role name ignoring case, so "city" and "City" both match.
    */
   private static final Set<String> SupportedRoles =
         new HashSet<>(Arrays.asList("COUNTRY", "CITY", "COUNTY", "STATE", "AIRPORT"));
   private boolean isFuzzyMatchOnCDREnabled;
   private final VizportalAdaptor vizportalAdaptor;

   public RemapInvalidToKnownDomainAnalyzer(SemanticRole role,
                                            List<Object> columnInvalidValues,
                                            boolean isFuzzyMatchOnCDREnabled,
                                            VizportalAdaptor vizportalAdaptor) {
      super(role, columnInvalidValues);
      this.isFuzzyMatchOnCDREnabled = isFuzzyMatchOnCDREnabled;
      this.vizportalAdaptor = vizportalAdaptor;
   }

   public void analyze() {
      // A custom role with the flag off is not a dead end: it goes on to the built-in name check
      // below.
      if (isFuzzyMatchOnCDREnabled && DataRoleUtils.isCustomSemanticRole(this.role)) {
         updateCustomRoleAnalysisResult();
      } else if (isInbuiltSemanticRoleSupported()) {
         updateInbuiltRoleAnalysisResult();
      } else {
         this.analysisResult = null;
      }
   }

   private void updateInbuiltRoleAnalysisResult() {
      // The service is looked up per call through the adaptor.
      MaestroSemanticService maestroSemanticService =
            MaestroSemanticServiceFactory.getMaestroSemanticService(this.vizportalAdaptor);
      // Going through the raw Map allows viewing the result as string sets; element types are not
      // checked at runtime, so a wrong element would only fail when it is read.
      Map<String, Set<String>> targetValues =
            (Map<String, Set<String>>) (Map) maestroSemanticService.getDomainValues(this.role);
      // Invalid values are turned into strings so that they can be matched against string targets.
      List<String> sourceValues = this.columnInvalidValues
            .stream()
            .map(listValue -> listValue.toString())
            .collect(Collectors.toList());

      // The sets of every key are flattened into one target list, so a value may match a target
      // from any group. The result maps each matched source string to its target.
      Map<String, String> matches =
            new FuzzyMatchImpl().match(sourceValues,
                                       targetValues.values()
                                                   .stream()
                                                   .flatMap(Collection::stream)
                                                   .collect(Collectors.toList()));
      // No match at all means no action, rather than an action with empty arrays.
      if (matches == null || matches.isEmpty()) {
         this.analysisResult = null;
      } else {
         // Keys and values are filled in the same loop, so index i of both arrays forms one pair.
         // For example, {Frnace: France} gives [Frnace] and [France].
         List<String> keys = new ArrayList<>();
         List<String> values = new ArrayList<>();
         for (Map.Entry<String, String> entry : matches.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
         }
         this.analysisResult =
               new RemapInvalidToKnownDomainAction(keys.toArray(), values.toArray());
      }
   }

   private void updateCustomRoleAnalysisResult() {
      // Reset first, so that a non-string custom role leaves no result behind.
      this.analysisResult = null;
      if (DataRoleUtils.isSemanticRoleStringType(role, vizportalAdaptor)) {
         List<String> sourceValues = this.columnInvalidValues
               .stream()
               .map(listValue -> listValue.toString())
               .collect(Collectors.toList());
         // Every invalid value becomes a source, but the mapping array is empty, so the two arrays
         // differ in length on this path.
         String[] emptyInvalidValueMappings = new String[0];
         this.analysisResult =
               new RemapInvalidToKnownDomainAction(sourceValues.toArray(),
                                                   emptyInvalidValueMappings);
      }
   }

   /**
    * Matches the role's name against the five supported names, ignoring case.
    */
   private boolean isInbuiltSemanticRoleSupported() {
      return SupportedRoles.stream()
                           .anyMatch(supportedRole -> supportedRole.equalsIgnoreCase(this.role.getName()));
   }
}
