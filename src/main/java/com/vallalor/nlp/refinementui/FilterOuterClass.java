/*
 * Builds one protobuf file descriptor when the class loads, from an embedded serialized descriptor
 * that depends on no other files, and returns it through getDescriptor; neither extension
 * registration method adds anything.
 */
package com.vallalor.nlp.refinementui;

public final class FilterOuterClass {
    /**
     * The private constructor keeps this static holder from being instantiated.
     */
    private FilterOuterClass() {
    }
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Casts to the lite registry and calls the lite overload, whose body is empty.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor bytes written as escaped string literals; protobuf reads each char
        // as one byte.
        java.lang.String[] descriptorData = {
                "\n\032refinement-ui/filter.proto\022\030tableau.nl" +
                "p.refinementui*\314\001\n\006Filter\022\r\n\tUndefined\020\000" +
                "\022\013\n\007AtLeast\020\001\022\n\n\006AtMost\020\002\022\013\n\007Between\020\003\022\014" +
                "\n\010Contains\020\004\022\020\n\014EndingInDate\020\005\022\022\n\016EndsWi" +
                "thString\020\006\022\014\n\010FilterTo\020\007\022\006\n\002In\020\010\022\022\n\016Star" +
                "tingInDate\020\t\022\024\n\020StartsWithString\020\n\022\014\n\010Ke" +
                "epOnly\020\013\022\013\n\007Exclude\020\014Bh\n\034com.tableau.nlp" +
                ".refinementuiP\001ZFtableau/nlp/nlpcore/ser" +
                "vices/nlp/generated/refinement-ui;refine" +
                "ment_uib\006proto3"
        };
        // The empty array means this descriptor resolves no imported proto files.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the single instance built in the static initializer.
        return descriptor;
    }
}
