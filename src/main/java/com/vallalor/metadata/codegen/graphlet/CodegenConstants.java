/*
 * Package name prefixed to every generated builder and enum class name.
 */
package com.vallalor.metadata.codegen.graphlet;

public final class CodegenConstants {
    public static final String CODEGEN_PACKAGE_NAME = "com.vallalor.metadata.graphletbuilder";

}
