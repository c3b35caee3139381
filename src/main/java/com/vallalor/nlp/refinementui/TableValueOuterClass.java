/*
 * Builds, once at class load, the protobuf file descriptor for TableValue from serialized bytes,
 * linking it against the struct well-known types it depends on. From that file descriptor the
 * initializer takes the top-level TableValue descriptor, then its three nested message descriptors
 * by position, and pairs each one with a reflection accessor table. The resulting package-private
 * fields are readable by other classes in the package, and getDescriptor returns the file
 * descriptor.
 */
package com.vallalor.nlp.refinementui;

public final class TableValueOuterClass {
    private TableValueOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the lite overload and so avoids self-recursion. It always succeeds
        // because ExtensionRegistry extends ExtensionRegistryLite.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Each descriptor field is paired with the accessor table declared after it. All eight are
     * final and assigned exactly once, in the static initializer.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_TableValue_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_TableValue_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_TableValue_RowValue_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_TableValue_RowValue_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_TableValue_Row_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_TableValue_Row_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_TableValue_Column_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_TableValue_Column_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        String[] descriptorData = {
                "\n\037refinement-ui/table_value.proto\022\030tableau" +
                        ".nlp.refinementui\032\034google/protobuf/struct" +
                        ".proto\"\273\002\n\nTableValue\0226\n\004rows\030\001 \003(\0132(.t" +
                        "ableau.nlp.refinementui.TableValue.Row\022<" +
                        "\n\007columns\030\002 \003(\0132+.tableau.nlp.refinement" +
                        "ui.TableValue.Column\0322\n\010RowValue\022&\n\006value" +
                        "s\030\001 \003(\0132\026.google.protobuf.Value\032H\n\003Row\022A" +
                        "\n\nrow_values\030\001" +
                        " \003(\0132-.tableau.nlp.refinementui.TableValue.RowVal" +
                        "ue\0329\n\006Column\022\027\n\017column_graph_id\030\001 \001(\t\022\026\n" +
                        "\016value_concepts\030\002 \003(\tBh\n\034com.tableau.nlp" +
                        ".refinementuiP\001ZFtableau/nlp/nlpcore/serv" +
                        "ices/nlp/generated/refinement-ui;refinemen" +
                        "t_uib\006proto3"
        };
        // StructProto's descriptor is passed as the sole dependency so that type references into
        // it resolve while linking. This assignment must come before every getDescriptor call
        // below, which would otherwise return null.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.protobuf.StructProto.getDescriptor(),
                        });
        internal_static_tableau_nlp_refinementui_TableValue_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Property names are matched to the message's fields by index, so Rows and Columns must
        // keep the field order of the descriptor.
        internal_static_tableau_nlp_refinementui_TableValue_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nlp_refinementui_TableValue_descriptor,
                new String[] { "Rows", "Columns", });
        // Nested types are fetched by declaration position: index 0 is RowValue, 1 is Row and 2 is
        // Column. If the nesting order in the descriptor bytes changes without updating these
        // indices, each accessor table gets the wrong descriptor.
        internal_static_tableau_nlp_refinementui_TableValue_RowValue_descriptor =
                internal_static_tableau_nlp_refinementui_TableValue_descriptor.getNestedTypes().get(0);
        internal_static_tableau_nlp_refinementui_TableValue_RowValue_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nlp_refinementui_TableValue_RowValue_descriptor,
                new String[] { "Values", });
        internal_static_tableau_nlp_refinementui_TableValue_Row_descriptor =
                internal_static_tableau_nlp_refinementui_TableValue_descriptor.getNestedTypes().get(1);
        internal_static_tableau_nlp_refinementui_TableValue_Row_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nlp_refinementui_TableValue_Row_descriptor,
                new String[] { "RowValues", });
        internal_static_tableau_nlp_refinementui_TableValue_Column_descriptor =
                internal_static_tableau_nlp_refinementui_TableValue_descriptor.getNestedTypes().get(2);
        // Column takes two property names, ColumnGraphId then ValueConcepts, and that order must
        // match its two fields.
        internal_static_tableau_nlp_refinementui_TableValue_Column_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nlp_refinementui_TableValue_Column_descriptor,
                new String[] { "ColumnGraphId", "ValueConcepts", });
        com.google.protobuf.StructProto.getDescriptor();
    }

}
