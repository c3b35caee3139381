/*
 * Declares the operations of the semantic service, each taking one request object and returning
 * one response object. Four of them manage field concepts, two match user fields or values against
 * them, and two list or count value concepts. The contract fixes only the request and response
 * types, not how calls are carried out.
 */
package com.vallalor.semantics.api.service;

import com.vallalor.semantics.api.contract.fieldConceptService.DeleteFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptResponse;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsResponse;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptResponse;
import com.vallalor.semantics.api.contract.matchService.MatchFieldRequest;
import com.vallalor.semantics.api.contract.matchService.MatchFieldResponse;
import com.vallalor.semantics.api.contract.matchService.MatchValuesRequest;
import com.vallalor.semantics.api.contract.matchService.MatchValuesResponse;
import com.vallalor.semantics.api.contract.semanticsService.DeleteResponse;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsResponse;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsResponse;

/** The semantic service: field concepts, their value concepts, and matching fields and values to them. */
public interface ISemanticsService {
    InsertFieldConceptResponse insertFieldConcept(InsertFieldConceptRequest request);

    ListFieldConceptsResponse listFieldConcepts(ListFieldConceptsRequest request);

    UpdateFieldConceptResponse updateFieldConcept(UpdateFieldConceptRequest request);

    DeleteResponse deleteFieldConcept(DeleteFieldConceptRequest request);

    /**
     * Each FieldMatch names its field by fieldName, so results can be joined back to the request's
     * fields by name; a match also carries the concept uri and a score.
     */
    MatchFieldResponse matchField(MatchFieldRequest request);

    /**
     * All values in one request are matched against the value concepts of a single field concept,
     * named by fieldConceptUri.
     */
    MatchValuesResponse matchValues(MatchValuesRequest request);

    ListValueConceptsResponse listValueConcepts(ListValueConceptsRequest request);

    /**
     * Takes the same ValueConceptFilter as listValueConcepts and returns only the number, as a
     * long.
     */
    CountValueConceptsResponse countValueConcepts(CountValueConceptsRequest request);
}
