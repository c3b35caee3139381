/*
 * Translates content between the datastore's objects and Elasticsearch document maps. Writes go
 * through toElasticMap for whole content or toPartialElasticMap for partial updates, and both
 * store each field under the name the dynamic field mapper gives it. Reads go through
 * fromElasticMap, which finds the content type in the registration by the stored type name and
 * pulls back only that type's registered fields. The two mapFieldFor methods resolve a requested
 * field name for aggregation or collapse and turn an unknown field into an InvalidQueryException.
 */
package com.vallalor.voltron.datastore.elastic;

import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.InvalidDefaultValueException;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.datastore.MissingFieldException;
import com.vallalor.voltron.datastore.PartialContentData;
import com.vallalor.voltron.datastore.elastic.pipeline.AggregationField;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.ContentFieldType;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.IParsingResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.elasticsearch.common.Strings;

public class ElasticContentDataMapper {
    private static final int MAX_KEYWORD_LENGTH = 8191;
    /**
     * Document key holding the content type name; on write, a registered field with this same name
     * is skipped so its value cannot overwrite the type name.
     */
    private static final String DOCUMENT_TYPE_FIELD = "type_string";

    private IContentRegistration registration;
    private IFieldNameMapper dynamicFieldMapper;

    public ElasticContentDataMapper(IContentRegistration registration,
                                    IFieldNameMapper dynamicFieldMapper) {
        this.dynamicFieldMapper = dynamicFieldMapper;
        this.registration = registration;
    }

    public AggregationField mapFieldForAggregation(String contentTypeField) {
        try {
            ContentField field = dynamicFieldMapper.getContentFieldFromName(contentTypeField);
            return AggregationField.create(field.getFieldType(), dynamicFieldMapper.getFieldName(field), field.isList());
        } catch (UnknownFieldException ex) {
            throw new InvalidQueryException("Unknown field: " + contentTypeField);
        }
    }

    public String mapFieldForCollapse(String contentTypeField) {
        try {
            ContentField field = dynamicFieldMapper.getContentFieldFromName(contentTypeField);

            // Only single-valued string or whole-number fields pass; e.g. a list of strings or a
            // date field is rejected with a message naming the field.
            if (field.getFieldType() != ContentFieldType.STRING &&
                    field.getFieldType() != ContentFieldType.WHOLE_NUMBER) {
                throw new InvalidQueryException("Field [" + contentTypeField + "] is type [" +
                        field.getFieldType() + "]. Only String and Number type fields can be collapsed.");
            }

            if (field.isList()) {
                throw new InvalidQueryException("Field [" + contentTypeField +
                        "] is a list. List type fields can not be collapsed.");
            }

            return dynamicFieldMapper.getFieldName(field);
        } catch (UnknownFieldException ex) {
            throw new InvalidQueryException("Unknown field: " + contentTypeField);
        }
    }

    public Map<String, Object> toElasticMap(ContentData content) {
        Map<String, Object> elasticMap = new HashMap<>();

        elasticMap.put("uri", content.getUri());
        elasticMap.put(DOCUMENT_TYPE_FIELD, content.getType().getName());
        // Version is copied raw from the field data and is null if none was set.
        elasticMap.put("version", content.getFieldData().get("version"));

        // owner ids are stored in the document as a list
        elasticMap.put("owners",
                            content.getOwners().stream().collect(Collectors.toList()));

        for (ContentField field : content.getType().getFields()) {
            if (DOCUMENT_TYPE_FIELD.equals(field.getName())) {
                continue;
            }
            Object value = content.getFieldData().get(field.getName());
            // A missing value has three outcomes: a required field without a default throws, a
            // field with a default must be a whole number or it throws, and any other field is
            // written with a null value.
            if (value == null) {
                if (field.isRequired() && !field.hasDefaultValue()) {
                    throw new MissingFieldException("Invalid content sent to data store, missing required field and default value: " +
                            field.getName());
                }
                else if (field.hasDefaultValue()) {
                    // only whole number default values are supported
                    if (field.getFieldType() != ContentFieldType.WHOLE_NUMBER) {
                        throw new InvalidDefaultValueException(
                                "only allow integer default value for ContentFieldType is " + field.getFieldType());
                    }
                }
            }
            // Defaults are parsed with Long.valueOf, so a whole-number field with no value and a
            // default of 5 is stored as the Long 5.
            value = value == null && field.hasDefaultValue() ? Long.valueOf(field.getDefaultValue()) : value;
            mapElasticField(elasticMap, field, value);
        }
        return elasticMap;
    }

    public Map<String, Object> toPartialElasticMap(PartialContentData content) {
        ContentType contentType = content.getType();
        if (contentType == null) {
            throw new RuntimeException("ContentType must be provided for Partial Content");
        }
        if (Strings.isNullOrEmpty(content.getUri())) {
            throw new RuntimeException("URI must be provided for Partial Content");
        }

        Map<String, Object> elasticMap = new HashMap<>();

        for (Map.Entry<String, Object> entry : content.getFieldData().entrySet()) {
            // Each key must name a registered field; this method does not catch the lookup's
            // exception, so getContentFieldFromName decides what happens for an unknown name.
            ContentField field = dynamicFieldMapper.getContentFieldFromName(entry.getKey());

            // The parse only validates: the original value, not a parsed form, is what gets
            // stored.
            IParsingResult result = field.getFieldType().attemptToParse(entry.getValue());
            if (!result.isSuccessful()) {
                throw new RuntimeException(MessageFormat.format("Error parsing value {0} for field {1} type {2}: {3}",
                        entry.getValue(), field.getName(), field.getFieldType(), result.getParsingError()));
            }
            mapElasticField(elasticMap, field, entry.getValue());
        }

        // Written after the loop, so these keys hold the URI and type name even if a mapped field
        // name matches one of them.
        elasticMap.put("uri", content.getUri());
        elasticMap.put(DOCUMENT_TYPE_FIELD, content.getType().getName());
        return elasticMap;
    }

    private void mapElasticField(Map<String, Object> elasticMap, ContentField field, Object value) {
        elasticMap.put(dynamicFieldMapper.getFieldName(field), value);

        // Global-search fields are stored twice with the same value, once under their own mapped
        // name and once under their global name.
        if (field.isGlobalSearch()) {
            elasticMap.put(dynamicFieldMapper.getGlobalFieldName(field), value);
        }
    }

    /**
     * Builds ContentData from an Elasticsearch document with a score of zero.
     */
    public ContentData fromElasticMap(String uri, Map<String, Object> elasticMap) {
        return fromElasticMap(uri, elasticMap, 0);
    }

    /**
     * Builds ContentData from an Elasticsearch document, keeping the given score.
     */
    public ContentData fromElasticMap(String uri, Map<String, Object> elasticMap, float score) {
        String typeName = (String)elasticMap.get(DOCUMENT_TYPE_FIELD);
        // The stored version may be a number or a string because it is read through toString: 3 or
        // "3" gives 3, a missing key gives 0, and a value such as 3.0 makes parseInt throw
        // NumberFormatException.
        Integer contentVersion = Integer.parseInt(elasticMap.getOrDefault("version", 0).toString());
        ContentType type = registration.findType(typeName);
        if (type == null) {
            throw new RuntimeException("Content retrieved from Elasticsearch is unknown type: " + typeName);
        }

        Map<String, Object> fieldData = new HashMap<>(elasticMap.keySet().size());
        // Type and version go in first, so a registered field with either name that is present in
        // the document replaces them.
        fieldData.put("type", type.getName());
        fieldData.put("version", contentVersion);

        for (ContentField field : type.getFields()) {
            // fields missing from the document are skipped
            Object value = elasticMap.get(dynamicFieldMapper.getFieldName(field));
            if (value == null) {
                continue;
            }

            // Date list fields are wrapped with Arrays.asList, which takes the Object-typed value
            // as a single element and yields a one-element list around it.
            if (field.getFieldType().equals(ContentFieldType.DATE) && field.isList()) {
                value = Arrays.asList(value);
            }

            fieldData.put(field.getName(), value);
        }

        // The three id lists are read as Integers and widened to Longs; a missing key gives an
        // empty set, and duplicate ids collapse, e.g. [4, 4, 7] becomes {4, 7}.
        Set<Long> permissionSets = new HashSet<Long>();
        List<Integer> permissionSetList = (List) elasticMap.getOrDefault("permission_sets", new ArrayList<>());
        permissionSetList.forEach(x -> permissionSets.add(new Long(x.intValue())));

        Set<Long> derivedPermissionSets = new HashSet<Long>();
        List<Integer> derivedPermissionSetList = (List) elasticMap.getOrDefault("derived_permission_sets", new ArrayList<>());
        derivedPermissionSetList.forEach(x -> derivedPermissionSets.add(new Long(x.intValue())));

        Set<Long> owners = new HashSet<Long>();
        List<Integer> ownersList = (List) elasticMap.getOrDefault("owners", new ArrayList<>());
        ownersList.forEach(x -> owners.add(new Long(x.intValue())));

        // The URI comes from the caller's argument, not from the document's uri key.
        ContentData.Builder builder = new ContentData.Builder()
                .withUri(uri)
                .withScore(score)
                .withContentType(type)
                .withFieldData(fieldData)
                .withContentVersion(contentVersion)
                .withOwners(owners);
        return builder.build();
    }
}
