/*
 * Declares an empty abstract type that has no members.
 */
package com.vallalor.loom.doc.versioning.migrator;

public abstract class Version {
}
