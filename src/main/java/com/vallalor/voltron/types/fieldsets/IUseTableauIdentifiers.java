package com.vallalor.voltron.types.fieldsets;

/**
 * Fields of content known by a LUID.
 */
public interface IUseTableauIdentifiers {
    String getLuid();
}
