/*
 * Checks that ElasticContentDataMapper turns a ContentData into a flat index document and reads
 * such a document back. In that document each field name gets a suffix that shows its field type.
 * Both tests share one registration, built by scanning a package. The mapper receives that
 * registration twice: directly, and wrapped in a DynamicFieldNameMapper. The second test shows
 * both directions refusing input: a required field missing on the way in, and an unregistered type
 * on the way out.
 */
package com.vallalor.voltron.datastore.elastic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.DynamicFieldNameMapper;
import com.vallalor.voltron.datastore.MissingFieldException;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * How registered content becomes an index document and back.
 */
class ElasticContentDataMapperTest {
    /**
     * The registration is built from the classes under this package, so the "workbook" type looked
     * up below must be declared there.
     */
    private final IContentRegistration registration = ReflectionContentRegistrationFactory.create("com.vallalor.voltron.types");
    private final ElasticContentDataMapper mapper = new ElasticContentDataMapper(registration, new DynamicFieldNameMapper(registration));

    @Test
    void documentsNameFieldsByTypeAndCopySearchableFieldsToTheirGlobalField() {
        // The map is copied into a HashMap because the ImmutableMap cannot take the extra put of
        // tags on the next line.
        Map<String, Object> fields = new HashMap<>(ImmutableMap.of("type", "workbook", "id", 3L, "siteId", 1L, "title", "Sales", "version", 1));
        fields.put("tags", Arrays.asList("a", "b"));
        ContentData content = new ContentData.Builder().withUri("wb-3").withOwners(ImmutableSet.of(7L))
                .withContentType(registration.findType("workbook")).withFieldData(fields).build();

        Map<String, Object> document = mapper.toElasticMap(content);

        // The suffix follows the field's type: "type" and "title" become _string, "id" becomes
        // _number, and the tags list becomes _string_list.
        assertEquals("workbook", document.get("type_string"));
        assertEquals(3L, document.get("id_number"));
        assertEquals("Sales", document.get("title_string"));
        // Title is searchable, so its value is also copied under title_global.
        assertEquals("Sales", document.get("title_global"));
        assertEquals(Arrays.asList("a", "b"), document.get("tags_string_list"));
        // Owners are stored under a plain "owners" key with no type suffix, as a list rather than
        // the builder's set.
        assertEquals(Arrays.asList(7L), document.get("owners"));

        // Read back as the search server returns it: small numbers come back as ints.
        document.put("owners", Arrays.asList(7));
        // The owner 7 was put back as an Integer, yet ImmutableSet.of(7L) only equals a set of
        // Longs, so reading back must widen the number.
        ContentData read = mapper.fromElasticMap("wb-3", document);
        assertEquals("Sales", read.getFieldData().get("title"));
        assertEquals(ImmutableSet.of(7L), read.getOwners());
    }

    @Test
    void contentWithoutARequiredFieldIsNotIndexed() {
        ContentData content = new ContentData.Builder().withUri("wb-4")
                .withContentType(registration.findType("workbook"))
                .withFieldData(new HashMap<>(ImmutableMap.of("id", 4L, "siteId", 1L))).build();

        // The field data holds only id and siteId, so a required field is absent and toElasticMap
        // throws instead of writing a partial document.
        assertThrows(MissingFieldException.class, () -> mapper.toElasticMap(content));
        // A type_string naming a type the registration does not know makes the read fail; only
        // RuntimeException is asserted, so the exact exception type is not pinned.
        assertThrows(RuntimeException.class,
                () -> mapper.fromElasticMap("x", new HashMap<>(ImmutableMap.of("type_string", "spreadsheet"))));
    }
}
