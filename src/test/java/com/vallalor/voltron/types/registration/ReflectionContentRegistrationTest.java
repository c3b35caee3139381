/*
 * Exercises the registration built by scanning annotated interfaces under a package. It covers
 * finding types and their fields, mapping a raw value map into a typed content object inside a
 * MappingResult, and turning that object back into a field map. workbook() returns one valid map.
 * Most tests change a fresh copy of it to provoke particular mapping errors. The error tests show
 * that mapping reports problems as MappingError entries rather than throwing.
 */
package com.vallalor.voltron.types.registration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.voltron.types.ISearchableWorkbook;
import com.vallalor.voltron.types.annotations.RequiredCapability;
import com.vallalor.voltron.types.mapping.MappingError;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReflectionContentRegistrationTest {
    private final IContentRegistration registration = ReflectionContentRegistrationFactory.create("com.vallalor.voltron.types");

    /**
     * A new HashMap is built on each call so a test can remove or replace entries without touching
     * other tests. id and siteId are Integers and modifiedTime is a string, so mapping has to
     * convert them.
     */
    private static Map<String, Object> workbook() {
        Map<String, Object> values = new HashMap<>();
        values.put("type", "workbook");
        values.put("id", 12);
        values.put("siteId", 1);
        values.put("title", "Sales");
        values.put("tags", Arrays.asList("finance", "q3"));
        values.put("modifiedTime", "2024-05-01T10:00:00+02:00");
        return values;
    }

    @Test
    void typesAndFieldsComeFromTheAnnotatedInterfaces() {
        ContentType workbook = registration.findType("workbook");
        assertEquals(ISearchableWorkbook.class, workbook.getDefinition());
        // findField returns an Optional; get() here presumes tags is declared on the workbook
        // type.
        ContentField tags = workbook.findField("tags").get();
        assertTrue(tags.isList());
        assertTrue(tags.isGlobalSearch());
        assertFalse(tags.isBaseContentField());
        assertTrue(workbook.findField("title").get().isBaseContentField());
        assertEquals(ContentFieldType.WHOLE_NUMBER, workbook.findField("viewCount").get().getFieldType());
        // contentType is readable from the content object (see the getContentType check below),
        // yet it is not a registered field.
        assertFalse(workbook.findField("contentType").isPresent());
        // An unknown type name gives null rather than an empty Optional.
        assertNull(registration.findType("spreadsheet"));
        // The restricted fields are gathered across the registration; ownerId needing
        // UserVisibility is what the capability filter stage relies on.
        assertTrue(registration.getAllVisibilityRestrictedFields().stream()
                .anyMatch(f -> f.getName().equals("ownerId")
                        && f.getRequiredCapabilities().contains(RequiredCapability.UserVisibility)));
    }

    @Test
    void validContentMapsToTypedContentAndBack() {
        // Mapping converts values to the declared types: the Integer 12 becomes Long 12, and the
        // offset string becomes an OffsetDateTime.
        MappingResult result = registration.mapToContent(workbook());

        assertTrue(result.isValid());
        assertEquals("workbook", result.getContentType().getName());
        ISearchableWorkbook content = (ISearchableWorkbook) result.getContent();
        assertEquals(Long.valueOf(12), content.getId());
        assertEquals(OffsetDateTime.parse("2024-05-01T10:00:00+02:00"), content.getModifiedTime());
        assertEquals(Arrays.asList("finance", "q3"), content.getTags());
        assertEquals("workbook", content.getContentType());
        // The input has no version, yet the field data holds 1, so mapping fills in a value for
        // it.
        assertEquals(1, result.getFieldData().get("version"));

        // The second argument names a field to leave out of the returned map; id comes back as
        // Long 12, not the Integer put in.
        Map<String, Object> data = registration.getContentData(content, "syncToken");
        assertEquals("Sales", data.get("title"));
        assertEquals(12L, data.get("id"));
        assertFalse(data.containsKey("syncToken"));
    }

    @Test
    void everyProblemOfTheContentIsReported() {
        // Four problems are set up: title missing, siteId not a number, pages not a workbook
        // field, and tags a single string instead of a list.
        Map<String, Object> values = workbook();
        values.remove("title");
        values.put("siteId", "one");
        values.put("pages", 3);
        values.put("tags", "finance");

        MappingResult result = registration.mapToContent(values);

        assertFalse(result.isValid());
        // When any error is found the content object is not built.
        assertNull(result.getContent());
        // The error types are sorted by enum order, so the expected list follows the declaration
        // order of ErrorType, not the order in which problems were found.
        assertEquals(Arrays.asList(MappingError.ErrorType.UNKNOWN_FIELD, MappingError.ErrorType.MISSING_REQUIRED_FIELD,
                        MappingError.ErrorType.INVALID_FIELD_VALUE, MappingError.ErrorType.INVALID_FIELD_VALUE),
                result.getMappingErrors().stream().map(MappingError::getErrorType).sorted().collect(Collectors.toList()));
    }

    @Test
    void requiredFieldsAreSkippedOnlyWhenAsked() {
        Map<String, Object> values = workbook();
        values.remove("title");

        assertFalse(registration.mapToContent(values).isValid());
        // The same map without a title passes once NO_REQUIRED_FIELD_VALIDATION is given.
        assertTrue(registration.mapToContent(values, MappingOption.NO_REQUIRED_FIELD_VALIDATION).isValid());
    }

    @Test
    void contentWithoutAKnownTypeIsRefused() {
        Map<String, Object> values = workbook();
        values.put("type", "spreadsheet");
        // Only the first error is checked: a type name that is not registered gives UNKNOWN_TYPE,
        // while no type key at all gives MISSING_TYPE.
        assertEquals(MappingError.ErrorType.UNKNOWN_TYPE,
                registration.mapToContent(values).getMappingErrors().get(0).getErrorType());
        values.remove("type");
        assertEquals(MappingError.ErrorType.MISSING_TYPE,
                registration.mapToContent(values).getMappingErrors().get(0).getErrorType());
    }
}
