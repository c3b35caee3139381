/*
 * Checks ValueUtils' conversions between a map of value to count and a field's sample values for
 * string, int, bool and date fields. Each test builds a Field from a converted count map. It then
 * reads the counts back both exactly and through the lower-case string view.
 */
package com.vallalor.semantics;

import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConceptService.Field;
import com.vallalor.semantics.detection.utils.ValueUtils;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A field's sample values as the semantic service matches them: counted values turn into sample
 * values of the field's type and back, and the lower-case view adds up the counts of values that
 * differ only in case.
 */
class ValueUtilsTest {

    @Test
    void sampleValuesCarryCountsBothWays() {
        // East and east stay apart in the exact count but merge in the lower-case view: 2 + 1
        // gives east 3, and West 4 becomes west 4.
        Field regions = new Field("Region", DataType.STRING,
                ValueUtils.convertDomainCountToSampleValues(Map.of("East", 2L, "east", 1L, "West", 4L), DataType.STRING));
        assertEquals(Map.of("East", 2L, "east", 1L, "West", 4L), ValueUtils.convertSampleValuesToDomainCount(regions));
        assertEquals(Map.of("east", 3L, "west", 4L), ValueUtils.convertSampleValuesToLowerCaseStringDomainCount(regions));

        Field quantities = new Field("Qty", DataType.INT,
                ValueUtils.convertDomainCountToSampleValues(Map.of(7, 1L), DataType.INT));
        // The int key 7 comes back as the long 7L, so the read-back keys of an INT field are
        // longs.
        assertEquals(Map.of(7L, 1L), ValueUtils.convertSampleValuesToDomainCount(quantities));
    }

    @Test
    void booleanAndDateSampleValuesKeepTheirCounts() {
        Field flags = new Field("Returned", DataType.BOOL,
                ValueUtils.convertDomainCountToSampleValues(Map.of(true, 3L, false, 1L), DataType.BOOL));
        assertEquals(Map.of(true, 3L, false, 1L), ValueUtils.convertSampleValuesToDomainCount(flags));
        assertEquals(Map.of("true", 3L, "false", 1L), ValueUtils.convertSampleValuesToLowerCaseStringDomainCount(flags));

        Field days = new Field("Order Date", DataType.DATE,
                ValueUtils.convertDomainCountToSampleValues(Map.of("1970-01-02", 2L), DataType.DATE));
        // The date 1970-01-02 is one day after the epoch, so it comes back as 86400000
        // milliseconds, and the lower-case view holds that number as text.
        assertEquals(Map.of(86400000L, 2L), ValueUtils.convertSampleValuesToDomainCount(days));
        assertEquals(Map.of("86400000", 2L), ValueUtils.convertSampleValuesToLowerCaseStringDomainCount(days));
    }
}
