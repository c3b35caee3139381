package com.vallalor.datacat.commons.graphql;

import com.google.common.base.Strings;

import graphql.language.Argument;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.Directive;
import graphql.language.Field;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.NonNull;

/**
 * Utility methods for dealing with a directive
 */
public class GraphQLDirectiveUtils {

    /***
     * Given an optional list of Directives meant to convey metadata about the entity in question, ensure no more
     * than one instance of the directive is defined and return it.
     *
     * @param directives The list of directives
     * @param schemaReference A reference to the schema artifact that the directive came from.
     * @param directiveName The name of the directive
     *
     * @return The Directive defined in {@code directives}, or an empty Optional if there is none
     * @throws IllegalArgumentException If more than one directive is defined
     */
    public static Optional<Directive> getSingleDirective(List<Directive> directives, String schemaReference, String directiveName) {

        // An empty list means the directive is absent, which is not an error.
        if (directives.isEmpty()) {
            return Optional.empty();
        }

        // The list should already hold only directives named directiveName, since the name is used
        // only in the error message. Two or more is a schema error, so none of them is picked.
        if (directives.size() > 1) {
            throw new IllegalArgumentException(multipleDirectiveErrorMessage(directiveName, schemaReference));
        }

        final Directive directive = directives.get(0);
        return Optional.of(directive);
    }



    /**
     * Get a list of directives for a given selection
     * @param selection The selectionASTnode to get directives for
     * @return The list of directives on the supplied ASTnode
     */
    public static List<Directive> getDirectives(Selection selection) {
        List<Directive> directives;
        // Only Field and InlineFragment carry directives here. Fragment spreads and other
        // selections yield an empty list, so lookups on them find nothing.
        if (selection instanceof Field) {
            directives = ((Field)selection).getDirectives();
        } else if (selection instanceof InlineFragment) {
            directives = ((InlineFragment)selection).getDirectives();
        } else {
            directives = Collections.emptyList();
        }
        return directives;
    }

    /**
     * Get the directive with the given name on the supplied selection
     * @param directiveName The name of the directive to get
     * @param selection The selection to get the directive on
     * @return An Optional, which is populated with the directive if it exists
     */
    public static Optional<Directive> getDirective(String directiveName, Selection selection) {
        return GraphQLDirectiveUtils.getDirective(directiveName, getDirectives(selection));
    }

    /**
     * Get the directive with the given name on the supplied selection
     * @param directiveName The name of the directive to get
     * @param directives The list of Directives, usually from field.getDirectives()
     * @return An Optional, which is populated with the directive if it exists
     */
    public static Optional<Directive> getDirective(String directiveName, List<Directive> directives) {
        // If the name appears more than once, only the first one in list order is returned.
        return directives.stream()
                .filter(d -> directiveName.equals(d.getName()))
                .findFirst();
    }

    /**
     * Remove a directive from the given selection
     *
     * @param selection The selection to update directives on
     * @param directive The directive to remove from the selection
     * @return The updated selection
     */
    public static Selection removeDirective(Selection selection, Directive directive) {
        List<Directive> directives = getDirectives(selection);
        directives.remove(directive);
        // A Field is updated in place and returned as the same object. An InlineFragment is
        // rebuilt, so callers must use the returned selection. Other selection kinds come back
        // unchanged.
        if (selection instanceof Field) {
            ((Field)selection).setDirectives(directives);
        } else if (selection instanceof InlineFragment) {
            InlineFragment existing = (InlineFragment) selection;
            // Create a new instance of the InlineFragment with the new list of directives and everything else the same.
            selection = InlineFragment.newInlineFragment()
                    .directives(directives)
                    .selectionSet(existing.getSelectionSet())
                    .sourceLocation(existing.getSourceLocation())
                    .typeCondition(existing.getTypeCondition())
                    .comments(existing.getComments())
                    .build();
        }
        return selection;
    }

    /***
     * Get the value of a directive argument as a list of stings
     *
     * @param directive The directive definition
     * @param argName The name of the argument from which to get a value
     * @param directiveReference A reference to the directive artifact.  Used for logging errors.
     *
     * @return the value parsed into a list of strings
     * @throws IllegalArgumentException If the value is neither a string nor an array
     */
    public static List<String> getArgumentValueAsStringList(Directive directive, String argName, String directiveReference) {

        final Argument argument = directive.getArgument(argName);

        if (argument == null) {
            // Argument is optional. Return an empty list.
            return Collections.emptyList();
        }

        final Value value = argument.getValue();

        // A single string is accepted wherever a list is, so @dir(arg: "a") and @dir(arg: ["a"])
        // both give ["a"].
        if (value instanceof StringValue) {
            // Value only has a single entry. Make a list of size 1.
            final String scalarVal = ((StringValue)value).getValue();
            return Collections.singletonList(scalarVal);
        } else if (value instanceof ArrayValue) {

            final List<Value> arrayValues = ((ArrayValue) value).getValues();
            return arrayValues.stream()
                    .map(x -> ((StringValue)x).getValue())
                    .collect(Collectors.toList());
        } else {
            // Any other value kind, including a variable reference, is rejected with the directive
            // reference in the message.
            throw new IllegalArgumentException("Cannot convert value of type " + value.getClass() + " to a string list in directive " + directiveReference);
        }
    }

    /**
     * Return the argument value as a boolean.  The argument need not be present on the directive.
     *
     * @param directive The directive definition.
     * @param argName The name of the argument.
     * @param directiveReference A reference to the directive artifact.  Used for logging errors.
     *
     * @return null is the argument can not be found, otherwise, true or false
     */
    public static Boolean getOptionalArgumentValueAsBoolean(Directive directive, String argName, String directiveReference) {
        // Delegates with an empty variable map, so a variable reference in the argument always
        // ends in IllegalArgumentException here.
        return getOptionalArgumentValueAsBoolean(directive, argName, directiveReference, new HashMap<>());
    }

    /**
     * Return the argument value as a boolean.  The argument need not be present on the directive.
     *
     * @param directive The directive definition.
     * @param argName The name of the argument.
     * @param directiveReference A reference to the directive artifact.  Used for logging errors.
     * @param variables A map of variable values
     *
     * @return null is the argument can not be found, otherwise, true or false
     */
    public static Boolean getOptionalArgumentValueAsBoolean(Directive directive, String argName, String directiveReference, Map variables) {

        final Argument argument = directive.getArgument(argName);

        // Returns null rather than false, so an absent argument can be told apart from an explicit
        // false.
        if (argument == null) {
            // Argument is optional. Return null.
            return null;
        }

        final Value argumentValue = argument.getValue();

        // Variable references are resolved against variables. A missing variable or a non-Boolean
        // value, such as the string "true", throws instead of returning null.
        if (argumentValue instanceof VariableReference) {
            String variableName = ((VariableReference)argumentValue).getName();
            Object value = variables.get(variableName);
            if (value instanceof Boolean) {
                return (Boolean) value;
            } else {
                throw new IllegalArgumentException("Argument '" + argName + "' in " + directiveReference + " must be of type Boolean, but was [" + value + "]");
            }
        } else if (argumentValue instanceof BooleanValue) {
            return ((BooleanValue) argumentValue).isValue();
        } else {
            throw new IllegalArgumentException("Argument '" + argName + "' in " + directiveReference + " must be of type Boolean, but was [" + argumentValue + "]");
        }
    }

    private static String multipleDirectiveErrorMessage(String directiveName, String schemaReference) {
        return String.format("More than one '@%s' directive defined in %s", directiveName, schemaReference);
    }

    /***
     * Return the argument value as a string.  The argument must be present on the directive.
     *
     * @param directive The directive definition.
     * @param argName The name of the argument.
     * @param directiveReference A reference to the directive artifact.  Used for logging errors.
     *
     * @return The value parsed into a string.
     * @throws IllegalArgumentException If the argument is not defined or empty.
     */
    public static String getArgumentValueAsString(Directive directive, String argName, String directiveReference) {

        final String argumentValue = getOptionalArgumentValueAsString(directive, argName, directiveReference);

        // An empty string counts as missing, just like an absent argument. A non-string value has
        // already thrown in the optional lookup.
        if (Strings.isNullOrEmpty(argumentValue)) {
            String message = missingDirectiveArgumentErrorMessage(argName, directiveReference);
            throw new IllegalArgumentException(message);
        }

        return  argumentValue;
    }

    /**
     * Return the argument value as a string.  The argument need not be present on the directive.
     *
     * @param directive The directive definition.
     * @param argName The name of the argument.
     * @param directiveReference A reference to the directive artifact.  Used for logging errors.
     *
     * @return null is the argument can not be found, otherwise the the value as a string.
     */
    public static String getOptionalArgumentValueAsString(@NonNull Directive directive, @NonNull String argName, String directiveReference) {
        // Lombok's @NonNull makes a null directive or argName throw NullPointerException on entry.
        final Argument argument = directive.getArgument(argName);

        if (argument == null) {
            // Argument is optional. Return null.
            return null;
        }

        final Value argumentValue = argument.getValue();

        // Only string literals are accepted. A variable reference throws even if it would resolve
        // to a string.
        if (argumentValue instanceof StringValue) {
            return ((StringValue) argumentValue).getValue();
        } else {
            throw new IllegalArgumentException("Argument '" + argName + "' in " + directiveReference + " must be of type String, but was [" + argumentValue + "]");
        }


    }

    /**
     * For example, "name" and "Foo" give "Missing argument 'name' in Foo".
     */
    private static String missingDirectiveArgumentErrorMessage(String argumentName, String directiveReference) {
        return String.format("Missing argument '%s' in %s", argumentName, directiveReference);
    }
}
