/*
 * Converts a v2018_3_3 QuickCalcColumn node back to the v1 format. canDowngrade reports whether
 * the column's expression type has a v1 counterpart. downgrade rebuilds a v1 node with the same
 * column name, expression and node fields. Each operation first calls check to assert the content
 * type.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn;
import com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn.QuickCalcExpressionType;

import java.util.Arrays;
import java.util.List;

public class QuickCalcColumnV2018_3_3Migrator extends NodeMigrator {

    @Override 
    public void check(NodeContent content) {
        // The assert only runs when the JVM has assertions enabled; otherwise a wrong content type
        // surfaces as a ClassCastException at the later cast in downgrade or canDowngrade.
        assert content.getContent() instanceof QuickCalcColumn;
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        return null;
    }

    @Override
    public NodeContent downgrade(NodeContent content) {
        check(content);
        QuickCalcColumn v2018_3_3QuickCalcColumn = (QuickCalcColumn) content.getContent();
        // Maps each type to the v1 constant of the same name. Any other type, such as
        // RemoveExtraSpaces or RemoveAllSpaces, falls through to null, and canDowngrade returns
        // false for those two.
        QuickCalcExpressionType v2018_3_3Type = v2018_3_3QuickCalcColumn.getCalcExpressionType();
        com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType type;
        if (v2018_3_3Type == QuickCalcExpressionType.Lowercase) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.Lowercase;
        } else if (v2018_3_3Type == QuickCalcExpressionType.RemoveLetters) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.RemoveLetters;
        } else if (v2018_3_3Type == QuickCalcExpressionType.RemoveNumbers) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.RemoveNumbers;
        } else if (v2018_3_3Type == QuickCalcExpressionType.RemovePunctuations) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.RemovePunctuations;
        } else if (v2018_3_3Type == QuickCalcExpressionType.TrimSpaces) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.TrimSpaces;
        } else if (v2018_3_3Type == QuickCalcExpressionType.Uppercase) {
            type = com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.QuickCalcExpressionType.Uppercase;
        } else {
            type = null;
        }
        Node v1QuickCalc = new com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn(
            v2018_3_3QuickCalcColumn.getColumnName(),
            v2018_3_3QuickCalcColumn.getExpression(),
            type
        );
        // The name, description, id, next-node links and serialize flag are copied over, so the
        // downgraded node keeps its identity and its place among the linked nodes.
        v1QuickCalc.setNextNodes(v2018_3_3QuickCalcColumn.getNextNodes());
        v1QuickCalc.setName(v2018_3_3QuickCalcColumn.getName());
        v1QuickCalc.setDescription(v2018_3_3QuickCalcColumn.getDescription());
        v1QuickCalc.setId(v2018_3_3QuickCalcColumn.getId());
        v1QuickCalc.setSerialize(v2018_3_3QuickCalcColumn.isSerialize());
        return new NodeContent(v1QuickCalc);
    }

    @Override
    public boolean canDowngrade(NodeContent content) {
        check(content);
        // A null expression type is not in this list, so it counts as downgradable. For example,
        // RemoveAllSpaces gives false while Uppercase gives true.
        List<QuickCalcColumn.QuickCalcExpressionType> invalidDowngradeCalcTypes = Arrays.asList(
                QuickCalcExpressionType.RemoveExtraSpaces, QuickCalcExpressionType.RemoveAllSpaces
        );
        return !invalidDowngradeCalcTypes.contains(((QuickCalcColumn) content.getContent()).getCalcExpressionType());
    }

}
