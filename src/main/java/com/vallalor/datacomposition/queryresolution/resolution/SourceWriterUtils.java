package com.vallalor.datacomposition.queryresolution.resolution;

/**
 * This is used to specific utils for Tableau Source Writer
 */
public class SourceWriterUtils
{
    /**
     * Drops hyphens, then keeps at most 30 characters: 36 characters with 4 hyphens gives 32, cut
     * to 30.
     */
    public static String getLogicalOpRelationNameFromLuid(String name)
    {
        final String nameWithoutHyphen = name.replace("-", "");
        return nameWithoutHyphen.substring(0, Math.min(nameWithoutHyphen.length(), 30));
    }
}
