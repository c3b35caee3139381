package com.vallalor.loom.doc.maestrodocument;

/**
 * A part of a flow document that carries its own format version.
 */
public interface VersionedMaestroDocument {
    int getMajorVersion();

    int getMinorVersion();
}
