/*
 * Adapts an ISemanticsService to data roles, turning field concepts into SemanticRole values and
 * value concepts into domain values. authInfo selects the mode: when it is null the instance
 * answers from its own service and has no custom roles, and when it is set, requests for built-in
 * roles are handed to the local service from MaestroSemanticServiceFactory. Reads choose where to
 * go either with serviceFor or with a type check, and only then call semanticsService. Publish and
 * update always use this instance's semanticsService and turn the field concept it returns back
 * into a role.
 */
package com.vallalor.loom.semanticservice;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.semanticservice.MaestroSemanticRoleCategory.MaestroSemanticRoleCategoryType;
import com.vallalor.loom.semanticservice.apiWrappers.DataRoleUtils;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConceptService.FieldConcept;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptRequest;
import com.vallalor.semantics.api.contract.value.SemanticsValue;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsRequest;
import com.vallalor.semantics.api.service.ISemanticsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Data roles over a semantic service: a data role is a field concept, its domain values are the
 * field concept's value concepts. The local service holds the built-in roles, the server the
 * custom ones.
 */
public class MaestroSemanticService implements IMaestroSemanticService {
    /**
     * Every request that is not handed on to the local service goes here.
     */
    private final ISemanticsService semanticsService;
    private final VizportalAuthInfo authInfo;

    public MaestroSemanticService(ISemanticsService semanticsService, VizportalAuthInfo authInfo) {
        this.semanticsService = semanticsService;
        this.authInfo = authInfo;
    }

    public ISemanticsService getSemanticsService() {
        return semanticsService;
    }

    @Override
    public VizportalAuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * Built-in roles live in the local service, whichever service is asked.
     */
    private IMaestroSemanticService serviceFor(SemanticRole role) {
        // Hands a role on only when there is a sign-in and the role is not custom; with no
        // sign-in, every role is served by this instance.
        if (authInfo != null && !DataRoleUtils.isCustomSemanticRole(role)) {
            return MaestroSemanticServiceFactory.getLocalMaestroSemanticService();
        }
        return this;
    }

    @Override
    public List<FieldConcept> listFieldConcepts(String fieldConceptUri, boolean needIndexStatus) {
        ListFieldConceptsRequest request = new ListFieldConceptsRequest();
        // A null uri adds no filter, so all field concepts are listed.
        if (fieldConceptUri != null) {
            request.fieldConceptFilter.fieldConceptUris.add(fieldConceptUri);
        }
        request.needIndexStatus = needIndexStatus;
        return semanticsService.listFieldConcepts(request).fieldConcepts;
    }

    @Override
    public List<SemanticRole> getSemanticRoles(MaestroSemanticRoleCategoryType type, boolean needPreview,
                                               String fieldConceptUri) {
        // Tried in this order: built-in with a sign-in goes to the local service, and custom
        // without a sign-in is empty. The two remaining cases, built-in with no sign-in and custom
        // with a sign-in, both list this service's field concepts. For example, Custom with a
        // sign-in maps each server field concept to a role carrying the server host and site.
        if (type == MaestroSemanticRoleCategoryType.BuiltIn && authInfo != null) {
            return MaestroSemanticServiceFactory.getLocalMaestroSemanticService()
                    .getSemanticRoles(type, needPreview, fieldConceptUri);
        }
        if (type == MaestroSemanticRoleCategoryType.Custom && authInfo == null) {
            // Custom roles are published to a server; without a sign-in there are none.
            return Collections.emptyList();
        }
        // needPreview is passed as listFieldConcepts' needIndexStatus.
        return listFieldConcepts(fieldConceptUri, needPreview).stream()
                .map(this::toSemanticRole)
                .collect(Collectors.toList());
    }

    private SemanticRole toSemanticRole(FieldConcept fieldConcept) {
        // Roles from a service with no sign-in carry only the uri and name.
        if (authInfo == null) {
            return new SemanticRole(fieldConcept.uri, fieldConcept.name);
        }
        // The details URL is null when the field concept has no server info.
        String detailsUrl = fieldConcept.dataRoleServerInfo != null ? fieldConcept.dataRoleServerInfo.url : null;
        return new SemanticRole(fieldConcept.uri, fieldConcept.name, authInfo.getExternalServerHost(),
                authInfo.getSiteName(), detailsUrl);
    }

    @Override
    public Long countDomainValues(SemanticRole role) {
        IMaestroSemanticService service = serviceFor(role);
        // A reference comparison: any other instance means the role was handed on, and its answer
        // is returned unchanged.
        if (service != this) {
            return service.countDomainValues(role);
        }
        CountValueConceptsRequest request = new CountValueConceptsRequest();
        // The role's id is used as the field concept uri that filters the count.
        request.valueConceptFilter.fieldConceptUris.add(role.getId());
        return semanticsService.countValueConcepts(request).count;
    }

    @Override
    public Map<String, Set<Object>> getDomainValues(SemanticRole role) {
        IMaestroSemanticService service = serviceFor(role);
        if (service != this) {
            return service.getDomainValues(role);
        }
        ListValueConceptsRequest request = new ListValueConceptsRequest();
        request.valueConceptFilter.fieldConceptUris.add(role.getId());
        // The LinkedHashMap and LinkedHashSet keep the service's order and put each value ahead of
        // its synonyms; a synonym equal to the value is dropped, so a value "CA" with a synonym
        // "CA" gives one entry.
        Map<String, Set<Object>> domainValues = new LinkedHashMap<>();
        for (ValueConcept valueConcept : semanticsService.listValueConcepts(request).valueConcepts) {
            Set<Object> values = new LinkedHashSet<>();
            values.add(toObject(valueConcept.value));
            for (SemanticsValue synonym : valueConcept.synonyms) {
                values.add(toObject(synonym));
            }
            domainValues.put(valueConcept.uri, values);
        }
        return domainValues;
    }

    private static Object toObject(SemanticsValue value) {
        // Checked in order string, number, time; a value with none of these set yields whatever
        // isBoolValue returns.
        if (value.getStringValue() != null) {
            return value.getStringValue();
        } else if (value.getNumberValue() != null) {
            return value.getNumberValue();
        } else if (value.getTimeValue() != null) {
            return value.getTimeValue();
        }
        return value.isBoolValue();
    }

    @Override
    public SemanticRole publishSemanticRole(SemanticRole role, ValueSource valueSource) {
        // An insert passes a null uri; the role is built from the field concept the service
        // returns, not from the input.
        FieldConcept fieldConcept = toFieldConcept(null, role, valueSource);
        return toSemanticRole(semanticsService.insertFieldConcept(new InsertFieldConceptRequest(fieldConcept)).fieldConcept);
    }

    @Override
    public SemanticRole updateSemanticRole(SemanticRole role, ValueSource valueSource) {
        // An update uses the role's id as the field concept's uri.
        FieldConcept fieldConcept = toFieldConcept(role.getId(), role, valueSource);
        return toSemanticRole(semanticsService.updateFieldConcept(new UpdateFieldConceptRequest(fieldConcept)).fieldConcept);
    }

    private static FieldConcept toFieldConcept(String uri, SemanticRole role, ValueSource valueSource) {
        // A missing value-concept list becomes an empty list, so the field concept always gets a
        // list.
        List<ValueConcept> valueConcepts =
                valueSource.getValueConcepts() != null ? valueSource.getValueConcepts() : new ArrayList<>();
        // With no publish model the type is STRING; with a model whose datatype is null,
        // toDataType gives DATA_TYPE_UNSPECIFIED.
        DataType dataType = valueSource.getPublishDataRoleModel() != null
                ? toDataType(valueSource.getPublishDataRoleModel().getDatatype())
                : DataType.STRING;
        return new FieldConcept(uri, role.getName(), dataType,
                new com.vallalor.semantics.api.contract.fieldConcept.ValueSource(valueConcepts));
    }

    /**
     * The data type of a field concept for a logical field's data type.
     */
    static DataType toDataType(String datatype) {
        if (datatype == null) {
            return DataType.DATA_TYPE_UNSPECIFIED;
        }
        // The match ignores case, so "Real" gives FLOAT, while an unlisted name such as "double"
        // falls to DATA_TYPE_UNSPECIFIED.
        switch (datatype.toLowerCase()) {
            case "string":
                return DataType.STRING;
            case "integer":
                return DataType.INT;
            case "real":
                return DataType.FLOAT;
            case "boolean":
                return DataType.BOOL;
            case "date":
                return DataType.DATE;
            case "datetime":
                return DataType.DATETIME;
            default:
                return DataType.DATA_TYPE_UNSPECIFIED;
        }
    }
}
