/*
 * Builds, once at class load, the protobuf file descriptor for one message type from serialized
 * descriptor bytes, then derives that message's descriptor and its reflection accessor table from
 * it. The two static fields are package-private so other classes in the package can read them,
 * getDescriptor exposes the file descriptor, and the registerAllExtensions overloads register
 * nothing.
 */
package com.vallalor.nlp.refinementui;

public final class Suggestion {
    private Suggestion() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast picks the ExtensionRegistryLite overload; without it this call would resolve to
        // itself and recurse forever. ExtensionRegistry extends the lite registry, so the cast
        // cannot fail.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_CategoryAndSuggestions_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_CategoryAndSuggestions_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        String[] descriptorData = {
                "\n\036refinement-ui/suggestion.proto\022\030tableau" +
                        ".nlp.refinementui\"\344\001\n\026CategoryAndSuggestion" +
                        "s\022K\n\010category\030\001 \001(\0162" +
                        "9.tableau.nlp.refinementui.CategoryAndSuggestions.Category\022\025\n\rlod" +
                        "_exps_json\030\002 \003(\t\"f\n\010Category\022\r\n\tUNDEFINED" +
                        "\020\000\022\t\n\005BASIC\020\001\022\n\n\006FILTER\020\002\022\021\n\rDATE_AND_TIM" +
                        "E\020\003\022\014\n\010VIZ_TYPE\020\004\022\023\n\013CALCULATION\020\005\032\002\010\001Bh" +
                        "\n\034com.tableau.nlp.refinementuiP\001ZFtableau" +
                        "/nlp/nlpcore/services/nlp/generated/refinement-ui;refinement_uib\006proto3"
        };
        // This must run before the two assignments below, because getDescriptor just returns this
        // field and would give null otherwise. The empty array means the file is linked against no
        // other descriptor files.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
        internal_static_tableau_nlp_refinementui_CategoryAndSuggestions_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Property names are matched to the message's fields by index, so Category pairs with the
        // first field and LodExpsJson with the second; reordering either side would miswire
        // reflection access.
        internal_static_tableau_nlp_refinementui_CategoryAndSuggestions_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nlp_refinementui_CategoryAndSuggestions_descriptor,
                new String[] { "Category", "LodExpsJson", });
    }
}
