package com.vallalor.datacat.commons.graphql;

import graphql.language.Argument;
import graphql.language.AstPrinter;
import graphql.language.Definition;
import graphql.language.Directive;
import graphql.language.Document;
import graphql.language.Field;
import graphql.language.FragmentDefinition;
import graphql.language.InlineFragment;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.VariableReference;
import graphql.parser.Parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.apache.commons.collections.CollectionUtils;

/***
 * A collection of utilities for working with a GraphQL query.
 */
public class GraphQLUtils {

    private static final String FEATURE_FLAG_ATTRIBUTE_NAME = "flag";
    private static final String FEATURE_FLAG_ENABLED_ARG_NAME = "enabled";
    // A backslash, with the backslash or quote it escapes if any.
    private static final Pattern BACKSLASH_ESCAPE = Pattern.compile("\\\\([\\\\\"]?)");

    /***
     * Get the root document selection set.  This represents the first set of fields within the root query.
     * @return The Selection Set
     */
    public static SelectionSet getRootSelectionSet(String query) {

        final Document document = getRootDocument(query);
        final List<Definition> root = document.getDefinitions();

        // Exactly one definition is required, so documents with several operations or with
        // fragments are rejected.
        if (CollectionUtils.isEmpty(root)) {
            throw new IllegalArgumentException("Query did not have a root node element");
        }

        if (root.size() > 1) {
            throw new IllegalArgumentException("Query had more than one root element");
        }

        OperationDefinition rootOperation = (OperationDefinition) root.get(0);

        if (rootOperation.getSelectionSet() == null || CollectionUtils.isEmpty(rootOperation.getSelectionSet().getSelections())){
            throw new IllegalArgumentException("Query is missing selected fields under root element.");
        }

        return rootOperation.getSelectionSet();
    }

    /**
     * Returns the root document of a query string
     * @param query     The query to parse.
     * @return          The parsed document
     */
    public static Document getRootDocument(String query) {
        // A new parser is created per call. A ParseCancellationException is rethrown as
        // IllegalArgumentException with the parser's message.
        Parser parser = new Parser();

        try {
            return parser.parseDocument(query);
        } catch (ParseCancellationException e) {
            throw new IllegalArgumentException("Failed to parse query " + e.getMessage());
        }
    }

    /**
     * Prepares query string before actual execution. This doubles backslashes and removes fields whose
     * feature flag is disabled.
     *
     * @param query     Original query string.
     * @param variables The variables of the query; variables only referenced by removed flags are dropped.
     * @return          Processed query string
     */
    public static String preprocessQuery(String query, Map variables) {
        // Double every backslash before the query is parsed, and turn an escaped quote \" into \\\",
        // so the printed query below still carries each escape as written.
        query = BACKSLASH_ESCAPE.matcher(query).replaceAll(
                m -> Matcher.quoteReplacement("\\\\" + (m.group(1).isEmpty() ? "" : "\\" + m.group(1))));

        // Parsing happens after backslashes are doubled, so a \n inside a string literal reaches
        // the parser as \\n, an escaped backslash followed by n.
        final Document root = getRootDocument(query);

        // Mutates both the AST and the variables map, so the map must be modifiable.
        removeDisabledFieldsInDocument(root, variables);

        // The returned text is printed from the edited AST, not taken from the input string.
        return AstPrinter.printAst(root);
    }

    /**
     * Removes disabled feature fields from the selection set of a given query document
     *
     * @param document      The query document to traverse
     * @param variables     The variables defined in the query
     */
    private static void removeDisabledFieldsInDocument(Document document, Map variables) {
        final List<Definition> definitions = document.getDefinitions();
        final List<String> removeVariables = new ArrayList<>();

        // Both operations and fragment definitions are walked, so flags inside named fragments are
        // handled too.
        for (Definition definition : definitions) {
            if (definition instanceof OperationDefinition) {
                removeVariables.addAll(removeDisabledFields(((OperationDefinition) definition).getSelectionSet(), variables));
            } else if (definition instanceof FragmentDefinition) {
                removeVariables.addAll(removeDisabledFields(((FragmentDefinition) definition).getSelectionSet(), variables));
            }
        }
        // Variables referenced by the flag directives are no longer used, so remove them from the variable list
        // and the operation variable definitions
        for (String variable : removeVariables) {
            // Also remove the variable from the input variable map
            variables.remove(variable);
            // Runs after every selection set has been walked, so the variables map stays intact
            // while flag values are still being resolved.
            for (Definition definition : definitions) {
                if (definition instanceof OperationDefinition) {
                    ((OperationDefinition) definition).getVariableDefinitions().removeIf(s -> s.getName().equals(variable));
                }
            }
        }
    }

    /**
     * Recursively removes fields of a given selection set when they are disabled and corresponding
     * directive is still present.
     *
     * @param selectionSet  A selection set to traverse
     * @param variables     The pre-defined variables in the query
     * @return              The list of variables that are no longer referenced and should be removed by the caller
     */
    private static List<String> removeDisabledFields(SelectionSet selectionSet, Map variables) {
        // The list is edited only after the loop, because changing it while iterating would throw
        // ConcurrentModificationException.
        final List<Selection> selections = selectionSet.getSelections();
        final List<Selection> removeList = new ArrayList<>();
        final List<String> removeVariables = new ArrayList<>();
        final Map<Selection, Selection> selectionMap = new HashMap<>();

        for (Selection selection : selections) {
            final Optional<Directive> flagDirective = GraphQLDirectiveUtils.getDirective(FEATURE_FLAG_ATTRIBUTE_NAME, selection);

            if (flagDirective.isPresent()) {
                final Argument flagArg = flagDirective.get().getArgument(FEATURE_FLAG_ENABLED_ARG_NAME);

                // It is possible for the client to have defined a variable instead of a value for the flag argument.
                // The flag directive is removed either way, so the variable has to be removed from the variables map
                if (flagArg.getValue() instanceof VariableReference) {
                    // Recorded before the value is read, so the variable is dropped whether the
                    // flag turns out true or false.
                    removeVariables.add(((VariableReference) flagArg.getValue()).getName());
                }

                // "flag" is passed as the directive reference, so error messages name the @flag
                // directive.
                Boolean featureEnabled = GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(flagDirective.get(), FEATURE_FLAG_ENABLED_ARG_NAME, FEATURE_FLAG_ATTRIBUTE_NAME, variables);

                if (!featureEnabled) {
                    removeList.add(selection);
                } else {
                    // The copy without @flag replaces the original after the loop. The original is
                    // still used for the traversal below.
                    final Selection s = GraphQLDirectiveUtils.removeDirective(selection, flagDirective.get());
                    selectionMap.put(selection, s);
                }
            }

            // Find the children to traverse
            SelectionSet childrenSelectionSet = null;

            // Children are walked even when their parent is being dropped, so flag variables
            // inside a removed subtree are still collected.
            if (selection instanceof Field) {
                childrenSelectionSet = ((Field) selection).getSelectionSet();
            } else if (selection instanceof InlineFragment) {
                childrenSelectionSet = ((InlineFragment) selection).getSelectionSet();
            }

            if (childrenSelectionSet != null) {
                removeVariables.addAll(removeDisabledFields(childrenSelectionSet, variables));
            }

        }

        // Actually remove the disabled fields
        if (!removeList.isEmpty()) {
            selections.removeAll(removeList);
        }
        // Remove fields that have been modified by replacing with a field instance without the flag directive
        if (!selectionMap.isEmpty()) {
            // Replacements are appended, so every selection that carried an enabled @flag ends up
            // after the unflagged ones in its selection set.
            selections.removeAll(selectionMap.keySet());
            selections.addAll(selectionMap.values());
        }
        return removeVariables;
    }
}
