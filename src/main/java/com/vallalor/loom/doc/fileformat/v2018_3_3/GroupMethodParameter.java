package com.vallalor.loom.doc.fileformat.v2018_3_3;

/**
 * Alias and grouping properties of the values a Remap node remaps.
 */
public class GroupMethodParameter {
}
