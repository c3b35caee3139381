package com.vallalor.nlp.refinementui;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.nlp.semanticmodel.FieldOuterClass;

public final class BlueprintOuterClass {
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_Blueprint_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_Blueprint_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_FieldInstance_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_FieldInstance_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_FilterInstance_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_FilterInstance_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_FilterInstance_Range_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_FilterInstance_Range_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_FilterInstance_Slice_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_FilterInstance_Slice_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_FilterInstance_RelativeTime_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_FilterInstance_RelativeTime_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_Limit_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_Limit_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_Sort_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_Sort_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_AdHocCalculation_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_AdHocCalculation_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_nlp_refinementui_TableCalculation_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_TableCalculation_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private BlueprintOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // Builds the file descriptor from the serialized proto definition and wires up the message accessors.
    static {
        String[] descriptorData = new String[]{"\n\u001drefinement-ui/blueprint.proto\u0012\u0018tableau.nlp.refinementui\u001a\u001asemantic-model/field.proto\u001a&refinement-ui/hierarchical_value.proto\u001a\u001frefinement-ui/table_value.proto\u001a\u001brefinement-ui/widgets.proto\"\u00b3\u0004\n\tBlueprint\u0012\u0016\n\u000edatasource_uri\u0018\u0001 \u0001(\t\u0012?\n\u000efields_in_play\u0018\u0002 \u0003(\u000b2'.tableau.nlp.refinementui.FieldInstance\u00129\n\u0007filters\u0018\u0003 \u0003(\u000b2(.tableau.nlp.refinementui.FilterInstance\u0012/\n\u0006limits\u0018\u0004 \u0003(\u000b2\u001f.tableau.nlp.refinementui.Limit\u0012-\n\u0005sorts\u0018\u0005 \u0003(\u000b2\u001e.tableau.nlp.refinementui.Sort\u00123\n\bviz_type\u0018\u0006 \u0001(\u000e2!.tableau.nlp.refinementui.VizType\u0012G\n\u0013ad_hoc_calculations\u0018\u0007 \u0003(\u000b2*.tableau.nlp.refinementui.AdHocCalculation\u0012F\n\u0012table_calculations\u0018\b \u0003(\u000b2*.tableau.nlp.refinementui.TableCalculation\u0012#\n\u001bshould_deaggregate_measures\u0018\t \u0001(\b\u0012G\n\u0016initial_tooltip_fields\u0018\n \u0003(\u000b2'.tableau.nlp.refinementui.FieldInstance\"\u00cc\u0004\n\rFieldInstance\u0012\u0016\n\u000edatasource_uri\u0018\u0001 \u0001(\t\u0012H\n\u000baggregation\u0018\u0002 \u0001(\u000e23.tableau.nlp.refinementui.FieldInstance.Aggregation\u0012\u001a\n\u000efield_graph_id\u0018\u0003 \u0001(\tB\u0002\u0018\u0001\u0012G\n\u000fdata_range_type\u0018\u0004 \u0001(\u000e2..tableau.nlp.semanticmodel.Field.DataRangeType\u0012\u0017\n\u000fname_components\u0018\u0005 \u0003(\t\u0012\u0013\n\u000bfield_label\u0018\u0006 \u0001(\t\"\u00c5\u0002\n\u000bAggregation\u0012\b\n\u0004NONE\u0010\0\u0012\u000b\n\u0007AVERAGE\u0010\u0001\u0012\t\n\u0005COUNT\u0010\u0002\u0012\u0012\n\u000eCOUNT_DISTINCT\u0010\u0003\u0012\f\n\bEARLIEST\u0010\u0004\u0012\n\n\u0006LATEST\u0010\u0005\u0012\u000b\n\u0007MAXIMUM\u0010\u0006\u0012\n\n\u0006MEDIAN\u0010\u0007\u0012\u000b\n\u0007MINIMUM\u0010\b\u0012\u0007\n\u0003SUM\u0010\t\u0012\u0012\n\u000eMOST_EXPENSIVE\u0010\n\u0012\f\n\bCHEAPEST\u0010\u000b\u0012\b\n\u0004USER\u0010\f\u0012\r\n\tBY_SECOND\u0010\r\u0012\r\n\tBY_MINUTE\u0010\u000e\u0012\u000b\n\u0007BY_HOUR\u0010\u000f\u0012\n\n\u0006BY_DAY\u0010\u0010\u0012\u000e\n\nBY_WEEKDAY\u0010\u0011\u0012\u000b\n\u0007BY_WEEK\u0010\u0012\u0012\f\n\bBY_MONTH\u0010\u0013\u0012\u000e\n\nBY_QUARTER\u0010\u0014\u0012\u000b\n\u0007BY_YEAR\u0010\u0015\u0012\f\n\bBY_FIELD\u0010\u0016\"\u00e8\r\n\u000eFilterInstance\u0012;\n\u0004type\u0018\u0001 \u0001(\u000e2-.tableau.nlp.refinementui.FilterInstance.Type\u0012\u0017\n\u000ftype_concept_id\u0018\u0002 \u0001(\t\u00126\n\u0005field\u0018\u0003 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\u0012?\n\u0005range\u0018\u0004 \u0001(\u000b2..tableau.nlp.refinementui.FilterInstance.RangeH\0\u0012C\n\fhierarchical\u0018\u0005 \u0001(\u000b2+.tableau.nlp.refinementui.HierarchicalValueH\0\u0012?\n\u0005slice\u0018\u0006 \u0001(\u000b2..tableau.nlp.refinementui.FilterInstance.SliceH\0\u0012N\n\rrelative_time\u0018\u0007 \u0001(\u000b25.tableau.nlp.refinementui.FilterInstance.RelativeTimeH\0\u00125\n\u0005table\u0018\n \u0001(\u000b2$.tableau.nlp.refinementui.TableValueH\0\u0012\u000f\n\u0007negated\u0018\b \u0001(\b\u0012]\n\u0016value_advanced_concept\u0018\t \u0001(\u000e2=.tableau.nlp.refinementui.FilterInstance.ValueAdvancedConcept\u001a}\n\u0005Range\u0012:\n\u0005start\u0018\u0001 \u0001(\u000b2+.tableau.nlp.refinementui.HierarchicalValue\u00128\n\u0003end\u0018\u0002 \u0001(\u000b2+.tableau.nlp.refinementui.HierarchicalValue\u001aQ\n\u0005Slice\u0012H\n\u0013hierarchical_values\u0018\u0001 \u0003(\u000b2+.tableau.nlp.refinementui.HierarchicalValue\u001a\u008a\u0003\n\fRelativeTime\u0012P\n\bmodifier\u0018\u0001 \u0001(\u000e2>.tableau.nlp.refinementui.FilterInstance.RelativeTime.Modifier\u0012\u000e\n\u0006number\u0018\u0002 \u0001(\u0005\u0012L\n\u0006period\u0018\u0003 \u0001(\u000e2<.tableau.nlp.refinementui.FilterInstance.RelativeTime.Period\"[\n\bModifier\u0012\u0014\n\u0010MODIFIER_UNKNOWN\u0010\0\u0012\b\n\u0004LAST\u0010\u0001\u0012\b\n\u0004NEXT\u0010\u0002\u0012\f\n\bPREVIOUS\u0010\u0003\u0012\r\n\tFOLLOWING\u0010\u0004\u0012\b\n\u0004THIS\u0010\u0005\"m\n\u0006Period\u0012\u0012\n\u000ePERIOD_UNKNOWN\u0010\0\u0012\b\n\u0004YEAR\u0010\u0001\u0012\u000b\n\u0007QUARTER\u0010\u0002\u0012\t\n\u0005MONTH\u0010\u0003\u0012\b\n\u0004WEEK\u0010\u0004\u0012\u0007\n\u0003DAY\u0010\u0005\u0012\b\n\u0004HOUR\u0010\u0006\u0012\n\n\u0006MINUTE\u0010\u0007\"\u0004\b\b\u0010\b\"\u00ae\u0001\n\u0004Type\u0012\u0012\n\u000eFILTER_UNKNOWN\u0010\0\u0012\u000f\n\u000bRANGE_START\u0010\u0001\u0012\r\n\tRANGE_END\u0010\u0002\u0012\u000b\n\u0007BETWEEN\u0010\u0003\u0012\f\n\bCONTAINS\u0010\u0004\u0012\u0014\n\u0010ENDS_WITH_STRING\u0010\u0005\u0012\r\n\tFILTER_TO\u0010\u0006\u0012\u0016\n\u0012STARTS_WITH_STRING\u0010\u0007\u0012\r\n\tKEEP_ONLY\u0010\b\u0012\u000b\n\u0007EXCLUDE\u0010\t\"\u00f0\u0002\n\u0014ValueAdvancedConcept\u0012\b\n\u0004NONE\u0010\0\u0012\b\n\u0004LAST\u0010\u0001\u0012\b\n\u0004NEXT\u0010\u0002\u0012\b\n\u0004THIS\u0010\u0003\u0012\u000f\n\u000bYEAR_PERIOD\u0010\u0004\u0012\u0012\n\u000eQUARTER_PERIOD\u0010\u0005\u0012\u0010\n\fMONTH_PERIOD\u0010\u0006\u0012\u000f\n\u000bWEEK_PERIOD\u0010\u0007\u0012\u000e\n\nDAY_PERIOD\u0010\b\u0012\u000f\n\u000bHOUR_PERIOD\u0010\t\u0012\u0011\n\rMINUTE_PERIOD\u0010\n\u0012\t\n\u0005TODAY\u0010\f\u0012\f\n\bTOMORROW\u0010\r\u0012\r\n\tYESTERDAY\u0010\u000e\u0012\b\n\u0004HIGH\u0010\u000f\u0012\u0007\n\u0003LOW\u0010\u0010\u0012\t\n\u0005CHEAP\u0010\u0011\u0012\r\n\tEXPENSIVE\u0010\u0012\u0012\u0017\n\u0013COORDINATOR_KEYWORD\u0010\u0013\u0012\n\n\u0006DECADE\u0010\u0014\u0012\u0017\n\u0013PREPOSITION_KEYWORD\u0010\u0015\u0012\f\n\bPREVIOUS\u0010\u0016\u0012\r\n\tFOLLOWING\u0010\u0017\"\u0004\b\u000b\u0010\u000bB\u0007\n\u0005value\"\u00ca\u0003\n\u0005Limit\u0012:\n\tdimension\u0018\u0001 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\u00128\n\u0007measure\u0018\u0002 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\u00122\n\u0004type\u0018\u0003 \u0001(\u000e2$.tableau.nlp.refinementui.Limit.Type\u0012\u0017\n\u000ftype_concept_id\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006number\u0018\u0005 \u0001(\u0005\u0012I\n\u0010advanced_concept\u0018\u0006 \u0001(\u000e2/.tableau.nlp.refinementui.Limit.AdvancedConcept\"(\n\u0004Type\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u0007\n\u0003TOP\u0010\u0001\u0012\n\n\u0006BOTTOM\u0010\u0002\"y\n\u000fAdvancedConcept\u0012\b\n\u0004NONE\u0010\0\u0012\f\n\bEARLIEST\u0010\u0001\u0012\n\n\u0006LATEST\u0010\u0002\u0012\u000b\n\u0007LIMITED\u0010\u0003\u0012\t\n\u0005LEAST\u0010\u0004\u0012\b\n\u0004MOST\u0010\u0005\u0012\f\n\bCHEAPEST\u0010\u0006\u0012\u0012\n\u000eMOST_EXPENSIVE\u0010\u0007\"\u00fc\u0001\n\u0004Sort\u00121\n\u0004type\u0018\u0001 \u0001(\u000e2#.tableau.nlp.refinementui.Sort.Type\u0012\u0017\n\u000ftype_concept_id\u0018\u0002 \u0001(\t\u00128\n\u0007measure\u0018\u0003 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\u0012:\n\tdimension\u0018\u0004 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\"2\n\u0004Type\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\r\n\tASCENDING\u0010\u0001\u0012\u000e\n\nDESCENDING\u0010\u0002\"U\n\u0010AdHocCalculation\u0012\u0016\n\u000efield_graph_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007formula\u0018\u0002 \u0001(\t\u0012\u0018\n\u0010friendly_formula\u0018\u0003 \u0001(\t\"\u00ae\u0004\n\u0010TableCalculation\u00128\n\u0007measure\u0018\u0001 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstance\u0012B\n\u0011addressing_fields\u0018\u0002 \u0003(\u000b2'.tableau.nlp.refinementui.FieldInstance\u0012C\n\u0007concept\u0018\u0003 \u0001(\u000e22.tableau.nlp.refinementui.TableCalculation.Concept\u0012L\n\u0017table_calculation_field\u0018\u0004 \u0001(\u000b2'.tableau.nlp.refinementui.FieldInstanceB\u0002\u0018\u0001\"\u0088\u0002\n\u0007Concept\u0012\r\n\tUNDEFINED\u0010\0\u0012\u0012\n\u000eYOY_DIFFERENCE\u0010\u0001\u0012\u001a\n\u0016YOY_PERCENT_DIFFERENCE\u0010\u0002\u0012\u0012\n\u000eQOQ_DIFFERENCE\u0010\u0003\u0012\u001a\n\u0016QOQ_PERCENT_DIFFERENCE\u0010\u0004\u0012\u0012\n\u000eMOM_DIFFERENCE\u0010\u0005\u0012\u001a\n\u0016MOM_PERCENT_DIFFERENCE\u0010\u0006\u0012\u0012\n\u000eWOW_DIFFERENCE\u0010\u0007\u0012\u001a\n\u0016WOW_PERCENT_DIFFERENCE\u0010\b\u0012\u0012\n\u000eDOD_DIFFERENCE\u0010\t\u0012\u001a\n\u0016DOD_PERCENT_DIFFERENCE\u0010\nBh\n\u001ccom.tableau.nlp.refinementuiP\u0001ZFtableau/nlp/nlpcore/services/nlp/generated/refinement-ui;refinement_uib\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{FieldOuterClass.getDescriptor(), HierarchicalValueOuterClass.getDescriptor(), TableValueOuterClass.getDescriptor(), Widgets.getDescriptor()});
        Descriptors.Descriptor messageDescriptor;
        String[] fieldNames;
        internal_static_tableau_nlp_refinementui_Blueprint_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        messageDescriptor = internal_static_tableau_nlp_refinementui_Blueprint_descriptor;
        fieldNames = new String[10];
        fieldNames[0] = "DatasourceUri";
        fieldNames[1] = "FieldsInPlay";
        fieldNames[2] = "Filters";
        fieldNames[3] = "Limits";
        fieldNames[4] = "Sorts";
        fieldNames[5] = "VizType";
        fieldNames[6] = "AdHocCalculations";
        fieldNames[7] = "TableCalculations";
        fieldNames[8] = "ShouldDeaggregateMeasures";
        fieldNames[9] = "InitialTooltipFields";
        internal_static_tableau_nlp_refinementui_Blueprint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_FieldInstance_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        messageDescriptor = internal_static_tableau_nlp_refinementui_FieldInstance_descriptor;
        fieldNames = new String[6];
        fieldNames[0] = "DatasourceUri";
        fieldNames[1] = "Aggregation";
        fieldNames[2] = "FieldGraphId";
        fieldNames[3] = "DataRangeType";
        fieldNames[4] = "NameComponents";
        fieldNames[5] = "FieldLabel";
        internal_static_tableau_nlp_refinementui_FieldInstance_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_FilterInstance_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        messageDescriptor = internal_static_tableau_nlp_refinementui_FilterInstance_descriptor;
        fieldNames = new String[11];
        fieldNames[0] = "Type";
        fieldNames[1] = "TypeConceptId";
        fieldNames[2] = "Field";
        fieldNames[3] = "Range";
        fieldNames[4] = "Hierarchical";
        fieldNames[5] = "Slice";
        fieldNames[6] = "RelativeTime";
        fieldNames[7] = "Table";
        fieldNames[8] = "Negated";
        fieldNames[9] = "ValueAdvancedConcept";
        fieldNames[10] = "Value";
        internal_static_tableau_nlp_refinementui_FilterInstance_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_FilterInstance_Range_descriptor = (Descriptors.Descriptor) internal_static_tableau_nlp_refinementui_FilterInstance_descriptor.getNestedTypes().get(0);
        messageDescriptor = internal_static_tableau_nlp_refinementui_FilterInstance_Range_descriptor;
        fieldNames = new String[2];
        fieldNames[0] = "Start";
        fieldNames[1] = "End";
        internal_static_tableau_nlp_refinementui_FilterInstance_Range_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_FilterInstance_Slice_descriptor = (Descriptors.Descriptor) internal_static_tableau_nlp_refinementui_FilterInstance_descriptor.getNestedTypes().get(1);
        messageDescriptor = internal_static_tableau_nlp_refinementui_FilterInstance_Slice_descriptor;
        fieldNames = new String[1];
        fieldNames[0] = "HierarchicalValues";
        internal_static_tableau_nlp_refinementui_FilterInstance_Slice_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_FilterInstance_RelativeTime_descriptor = (Descriptors.Descriptor) internal_static_tableau_nlp_refinementui_FilterInstance_descriptor.getNestedTypes().get(2);
        messageDescriptor = internal_static_tableau_nlp_refinementui_FilterInstance_RelativeTime_descriptor;
        fieldNames = new String[3];
        fieldNames[0] = "Modifier";
        fieldNames[1] = "Number";
        fieldNames[2] = "Period";
        internal_static_tableau_nlp_refinementui_FilterInstance_RelativeTime_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_Limit_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        messageDescriptor = internal_static_tableau_nlp_refinementui_Limit_descriptor;
        fieldNames = new String[6];
        fieldNames[0] = "Dimension";
        fieldNames[1] = "Measure";
        fieldNames[2] = "Type";
        fieldNames[3] = "TypeConceptId";
        fieldNames[4] = "Number";
        fieldNames[5] = "AdvancedConcept";
        internal_static_tableau_nlp_refinementui_Limit_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_Sort_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        messageDescriptor = internal_static_tableau_nlp_refinementui_Sort_descriptor;
        fieldNames = new String[4];
        fieldNames[0] = "Type";
        fieldNames[1] = "TypeConceptId";
        fieldNames[2] = "Measure";
        fieldNames[3] = "Dimension";
        internal_static_tableau_nlp_refinementui_Sort_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_AdHocCalculation_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        messageDescriptor = internal_static_tableau_nlp_refinementui_AdHocCalculation_descriptor;
        fieldNames = new String[3];
        fieldNames[0] = "FieldGraphId";
        fieldNames[1] = "Formula";
        fieldNames[2] = "FriendlyFormula";
        internal_static_tableau_nlp_refinementui_AdHocCalculation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        internal_static_tableau_nlp_refinementui_TableCalculation_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        messageDescriptor = internal_static_tableau_nlp_refinementui_TableCalculation_descriptor;
        fieldNames = new String[4];
        fieldNames[0] = "Measure";
        fieldNames[1] = "AddressingFields";
        fieldNames[2] = "Concept";
        fieldNames[3] = "TableCalculationField";
        internal_static_tableau_nlp_refinementui_TableCalculation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        FieldOuterClass.getDescriptor();
        HierarchicalValueOuterClass.getDescriptor();
        TableValueOuterClass.getDescriptor();
        Widgets.getDescriptor();
    }
}
