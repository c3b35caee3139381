/*
 * Read-only accessor contract shared by a TableCalculation message and its builder. It covers an
 * optional measure with a presence check, a repeated list of addressing fields, a concept enum
 * readable as an int or as a typed value, and a deprecated optional field.
 */
package com.vallalor.nlp.refinementui;

import java.util.List;

public interface TableCalculationOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasMeasure();
    FieldInstance getMeasure();
    FieldInstanceOrBuilder getMeasureOrBuilder();

    List<FieldInstance>
    getAddressingFieldsList();
    FieldInstance getAddressingFields(int index);
    int getAddressingFieldsCount();
    List<? extends FieldInstanceOrBuilder>
    getAddressingFieldsOrBuilderList();
    FieldInstanceOrBuilder getAddressingFieldsOrBuilder(
            int index);

    int getConceptValue();
    TableCalculation.Concept getConcept();

    @Deprecated
    boolean hasTableCalculationField();
    @Deprecated
    FieldInstance getTableCalculationField();
    @Deprecated
    FieldInstanceOrBuilder getTableCalculationFieldOrBuilder();
}
