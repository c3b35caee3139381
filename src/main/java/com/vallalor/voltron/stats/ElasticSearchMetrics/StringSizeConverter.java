/*
 * Turns a size string such as 1.5gb into a byte count by multiplying its number by a power of 1024
 * chosen by the unit.
 */
package com.vallalor.voltron.stats.ElasticSearchMetrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringSizeConverter {

    public static long convertStringSizeToLong(String storeSize) {
        storeSize = storeSize.toLowerCase();
        Pattern VALUE_PATTERN = Pattern.compile("(\\d+(\\.\\d+)?)");
        Pattern UNIT_PATTERN = Pattern.compile("([a-z]{1,2})");

        Matcher valueMatcher = VALUE_PATTERN.matcher(storeSize);
        Matcher unitMatcher = UNIT_PATTERN.matcher(storeSize);

        String sizeValue = "0";
        String unit = "";

        // Exactly one number and one letter run are required; text like 5gb1 or 5kib finds a
        // second match and is rejected.
        if (unitMatcher.find() && valueMatcher.find()) {
            sizeValue = valueMatcher.group();
            unit = unitMatcher.group();

            if (unitMatcher.find() || valueMatcher.find()) {
                throw new IllegalArgumentException("Invalid value for storage unit received: "+storeSize);
            }

        } else {
            throw new IllegalArgumentException("Invalid value for storage size received: "+storeSize);
        }

        // multiplication factors

        double unitValue = 1;
        final int NUM_OF_BYTES = 1024;
        switch(unit) {
           case "kb" : unitValue = NUM_OF_BYTES; break;
           case "mb" : unitValue = Math.pow(NUM_OF_BYTES, 2); break;
           case "gb" : unitValue = Math.pow(NUM_OF_BYTES, 3); break;
           case "tb" : unitValue = Math.pow(NUM_OF_BYTES, 4); break;
           // Units ignore case because of the lowercasing; b keeps factor 1, and any other
           // letters, such as pb, throw.
           case "b"  : break;
           default: throw new IllegalArgumentException("Invalid value for storage unit received: "+storeSize);
        }

        // longValue truncates toward zero: 1.5gb gives 1.5 × 1073741824 = 1610612736, and 0.3kb
        // gives 307.2, returned as 307.
        return new Double(Double.parseDouble(sizeValue)*unitValue).longValue();
    }

}
