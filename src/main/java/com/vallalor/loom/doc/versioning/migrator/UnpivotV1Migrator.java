/*
 * Upgrades a version 1 Unpivot node to the v2018_3_4 UnpivotExtended format, reading only the
 * first UnpivotGroup. The first binding of each expression in that group feeds one literal column.
 * The remaining bindings, by position, become unpivot columns whose manual bindings collect one
 * source column name per expression. upgrade checks the content, builds the new node through
 * upgradeUnpivotNode and wraps it in a fresh NodeContent.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Unpivot;
import com.vallalor.loom.doc.fileformat.v1.UnpivotBinding;
import com.vallalor.loom.doc.fileformat.v1.UnpivotColumnBinding;
import com.vallalor.loom.doc.fileformat.v1.UnpivotExpression;
import com.vallalor.loom.doc.fileformat.v1.UnpivotGroup;
import com.vallalor.loom.doc.fileformat.v1.UnpivotLiteralBinding;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtended;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedColumn;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedGroup;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedLiteralColumn;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedManualBindings;

import java.util.ArrayList;
import java.util.List;

public class UnpivotV1Migrator extends NodeMigrator {

    /**
     * Create an UnpivotExtendedLiteralColumn from the first
     * (literal) binding of each expression of a version 1 UnpivotGroup
     * @param unpivotExpressions - expressions of the first UnpivotGroup of a version 1 Unpivot object
     * @return the literal column named after the first literal binding
    */
    private UnpivotExtendedLiteralColumn createLiteralColumn(List<UnpivotExpression> unpivotExpressions) {
        UnpivotExtendedLiteralColumn unpivotExtendedLiteralColumn = new UnpivotExtendedLiteralColumn();
        // Precondition: the list is non-empty and each expression's first binding is an
        // UnpivotLiteralBinding; otherwise get(0) or the cast below throws. The literal column's
        // name comes from the first expression only.
        UnpivotBinding literalColumn = unpivotExpressions.get(0).getBindings().get(0);
        unpivotExtendedLiteralColumn.setLiteralColumnName((literalColumn.getNewColumnName()));
        List<StringParameter> literalColumnNames = new ArrayList<StringParameter>();
        for (UnpivotExpression unpivotExpression : unpivotExpressions) {
            UnpivotLiteralBinding unpivotLiteralBinding = (UnpivotLiteralBinding) unpivotExpression.getBindings().get(0);
            // Literals keep expression order, one group name per expression.
            literalColumnNames.add(unpivotLiteralBinding.getGroupName());
        }
        unpivotExtendedLiteralColumn.setLiterals(literalColumnNames);
        return unpivotExtendedLiteralColumn;
    }
/**
 * Create a list of UnpivotExtendedColumns from the column bindings in the
 * expressions of a version 1 UnpivotGroup
 * @param unpivotExpressions expressions of the UnpivotGroup being upgraded to UnpivotExtended
 * @return List<UnpivotExtendedColumn> each UnpivotExtendedColumn created from a UnpivotColumnBinding
 * @throws InvalidMaestroDocumentException 
 */
private List<UnpivotExtendedColumn> createUnpivotExtendedColumns(List<UnpivotExpression> unpivotExpressions) throws InvalidMaestroDocumentException { 
    List<UnpivotExtendedColumn> unpivotExtendedColumns = new ArrayList<UnpivotExtendedColumn>();
    // Binding 0 is the literal binding handled by createLiteralColumn, so only bindings 1 and up
    // are read here, and binding k maps to column k - 1.
    for (int i = 0; i < unpivotExpressions.size(); i++) {
        UnpivotExpression unpivotExpression = unpivotExpressions.get(i);
        for (int k = 0; k < unpivotExpression.getBindings().size(); k++) {
            if (k != 0 ) {
                UnpivotColumnBinding unpivotColumnBinding = (UnpivotColumnBinding) unpivotExpression.getBindings().get(k);

                // create a new UnpivotExtendedColumn for each column binding of the first expression
                if (i == 0) {
                    UnpivotExtendedColumn unpivotExtendedColumn = new UnpivotExtendedColumn();

                    unpivotExtendedColumn.setUnpivotColumnName(unpivotColumnBinding.getNewColumnName());
                    UnpivotExtendedManualBindings unpivotExtendedManualBindings = new UnpivotExtendedManualBindings();
                    List<String> bindings = new ArrayList<String>();
                    // The column name is resolved against a fresh ParameterScope, and resolving it
                    // can throw InvalidMaestroDocumentException.
                    bindings.add(unpivotColumnBinding.getColumnName().getValue(new ParameterScope()));
                    unpivotExtendedManualBindings.setManualBindings(bindings);
                    unpivotExtendedColumn.setColumnInformation(unpivotExtendedManualBindings);
                    unpivotExtendedColumns.add(unpivotExtendedColumn);
                } else {
                    // Later expressions extend the columns made from the first one. For example,
                    // expressions [lit, a, b] and [lit, c, d] give two columns whose manual
                    // bindings are [a, c] and [b, d]. A later expression with more bindings than
                    // the first makes get(k - 1) throw IndexOutOfBoundsException.
                    UnpivotExtendedColumn unpivotExtendedColumn = unpivotExtendedColumns.get(k - 1);
                    UnpivotExtendedManualBindings unpivotExtendedManualBindings = (UnpivotExtendedManualBindings) unpivotExtendedColumn.getColumnInformation();
                    List<String> bindings = unpivotExtendedManualBindings.getManualBindings();
                    bindings.add((unpivotColumnBinding.getColumnName().getValue(new ParameterScope())));
                }
            }
        }
    }
    return unpivotExtendedColumns;
}

/**
 * Create and return an UnpivotExtended node from a version 1 Unpivot node,
 * using only its first UnpivotGroup
 * @param unpivot version 1 Unpivot node
 * @return UnpivotExtended without a group when the first UnpivotGroup is missing or empty
 */
private UnpivotExtended upgradeUnpivotNode(Unpivot unpivot) {
    UnpivotExtended unpivotExtended = new UnpivotExtended();
    // Node information is copied before any early return, so the result carries it even when it
    // ends up with no group.
    copyNodeInformation(unpivot, unpivotExtended);
    unpivotExtended.setUsesSmartDefaults(unpivot.getUsesSmartDefaults());

    unpivotExtended.setUnpivotGroup(null);
    
    List<UnpivotExpression> unpivotExpressions;
    // Returns an UnpivotExtended with a null group when the group list is null or empty or its
    // first entry is null. Groups after the first are not carried over.
    if (unpivot.getUnpivotGroups() == null || unpivot.getUnpivotGroups().size() == 0 || unpivot.getUnpivotGroups().get(0) == null) {
        unpivotExtended.setUnpivotGroup(null);
        return unpivotExtended;
    } else {
        unpivotExpressions = unpivot.getUnpivotGroups().get(0).getExpressions();
        // An empty expression list also yields no group, which keeps createLiteralColumn from
        // calling get(0) on it.
        if (unpivotExpressions.size() == 0) {
            unpivotExtended.setUnpivotGroup(null);
            return unpivotExtended;
        } else {
            UnpivotExtendedLiteralColumn unpivotExtendedLiteralColumn = createLiteralColumn(unpivotExpressions);
            try {
                List<UnpivotExtendedColumn> unpivotExtendedColumns = 
                createUnpivotExtendedColumns(unpivotExpressions);
                UnpivotExtendedGroup unpivotExtendedGroup = new UnpivotExtendedGroup();
                unpivotExtendedGroup.setLiteralColumn(unpivotExtendedLiteralColumn);
                unpivotExtendedGroup.setUnpivotColumns(unpivotExtendedColumns);
                unpivotExtended.setUnpivotGroup(unpivotExtendedGroup);
            } catch (InvalidMaestroDocumentException e) {
                // The checked exception is rethrown as IllegalStateException because upgrade
                // declares no checked exceptions; the original is kept as the cause.
                throw new IllegalStateException("Unable to resolve an unpivot column binding", e);
            }
        }
    }
    return unpivotExtended;
}

@Override 
public NodeContent upgrade(NodeContent content) {
    check(content);
    Unpivot superUnpivot = (Unpivot) content.getContent();
    return new NodeContent(upgradeUnpivotNode(superUnpivot));
}

@Override
public void check(NodeContent content) {
    // The type check runs only with assertions enabled; otherwise a wrong type fails at the cast
    // in upgrade.
    assert content.getContent() instanceof Unpivot;
}
    
}
