package com.vallalor.loom.semanticservice;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.semantics.api.contract.fieldConceptService.FieldConcept;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The flow's view of a semantic service: data roles and their domain values, held either by the
 * local semantic service or by the signed-in server.
 */
public interface IMaestroSemanticService {
    /**
     * The sign-in the service calls the server with, or null for the local service.
     */
    VizportalAuthInfo getAuthInfo();

    /**
     * The field concepts the service holds, all of them or the one with the given uri.
     */
    List<FieldConcept> listFieldConcepts(String fieldConceptUri, boolean needIndexStatus);

    List<SemanticRole> getSemanticRoles(MaestroSemanticRoleCategory.MaestroSemanticRoleCategoryType type,
                                        boolean needPreview, String fieldConceptUri);

    Long countDomainValues(SemanticRole role);

    /**
     * Each value concept of the role, keyed by its uri, with its value and synonyms.
     */
    Map<String, Set<Object>> getDomainValues(SemanticRole role);

    SemanticRole publishSemanticRole(SemanticRole role, ValueSource valueSource);

    SemanticRole updateSemanticRole(SemanticRole role, ValueSource valueSource);
}
