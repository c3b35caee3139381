/*
 * Defines the issue and result types that policy checks report into. An Issue pairs a Code, whose
 * Kind decides whether it counts as an error or a warning, with Details naming the table
 * association, column mapping, policy column or expression location involved. Result subclasses
 * collect issues at three scopes: one expression, one policy, and a set of policies. In the set,
 * each policy's own result is stored beside errors found across policies. hasIssues combines each
 * subclass's hasErrors and hasWarnings.
 */
package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no state and only groups the nested types.
 */
public abstract class ErrorCheck {

  public static class Issue {
    public final Code code;
    public final Details details;

    public Issue(Code code, Details details) {
      Preconditions.checkNotNull(code);
      Preconditions.checkNotNull(details);
      this.code = code;
      this.details = details;
    }

    /**
     * All nine codes listed are of kind ERROR, so ForSinglePolicy.addIssue files every one of them
     * under errors.
     */
    public enum Code {
      MISSING_TEMPLATE("Missing Template", Kind.ERROR),
      MISSING_ROW_FILTER("Missing Row Filter", Kind.ERROR),
      EMPTY_EXPRESSION("Row filter expression null or empty", Kind.ERROR),
      INVALID_COLUMN_MAPPING("Missing policy column for column mapping", Kind.ERROR),
      DUPLICATE_COLUMN_MAPPING("Duplicate mapping for policy column in table association", Kind.ERROR),
      MISSING_TABLE_ASSOCIATION("Missing table association", Kind.ERROR),
      DUPLICATE_TARGET_TABLE("Duplicate target table", Kind.ERROR),
      DUPLICATE_POLICY_COLUMN("Duplicate policy column", Kind.ERROR),
      INVALID_EXPRESSION("Invalid policy expression", Kind.ERROR);

      public final String code;
      public final String message;
      public final Kind kind;

      Code(String message, Kind kind) {
        Preconditions.checkNotNull(message);
        // The code field repeats the constant's name as a string, for example
        // "DUPLICATE_TARGET_TABLE".
        this.code = name();
        this.message = message;
        this.kind = kind;
      }

      public enum Kind {
        ERROR,
        WARNING
      }
    }

    @Override
    public String toString() {
      // Details are appended with no separator. For example, MISSING_TABLE_ASSOCIATION with
      // TableAssociation details prints "Missing table association(tableAssociationLuid is
      // <id>);".
      return String.format("%s%s;", code.message, details.toString());
    }

    public abstract static class Details {
      /**
       * A shared instance for issues with nothing to add; its empty string form makes
       * Issue.toString print only the message and the semicolon.
       */
      public static final Details empty = new Details.Empty();

      private static class Empty extends Details {
        @Override
        public String toString() {
          return "";
        }
      }

      public static class TableAssociation extends Details {
        public final UUID tableAssociationLuid;

        public TableAssociation(UUID tableAssociationLuid) {
          Preconditions.checkNotNull(tableAssociationLuid);
          this.tableAssociationLuid = tableAssociationLuid;
        }

        @Override
        public String toString() {
          return String.format("(tableAssociationLuid is %s)", tableAssociationLuid);
        }
      }

      public static class ColumnMapping extends Details {
        public final UUID tableAssociationLuid;
        public final UUID columnMappingLuid;

        public ColumnMapping(UUID tableAssociationLuid, UUID columnMappingLuid) {
          Preconditions.checkNotNull(tableAssociationLuid);
          Preconditions.checkNotNull(columnMappingLuid);
          this.tableAssociationLuid = tableAssociationLuid;
          this.columnMappingLuid = columnMappingLuid;
        }

        @Override
        public String toString() {
          return String.format("(tableAssociationLuid is %s, columnMappingLuid is %s)",
                  tableAssociationLuid, columnMappingLuid);
        }
      }

      /**
       * Like Empty, prints nothing, so template issues show only the code's message.
       */
      public static class Template extends Details {
        @Override
        public String toString() {
          return "";
        }
      }

      public static class PolicyColumn extends Details {
        public final UUID columnLuid;

        public PolicyColumn(UUID columnLuid) {
          Preconditions.checkNotNull(columnLuid);
          this.columnLuid = columnLuid;
        }

        @Override
        public String toString() {
          return String.format("(columnLuid is %s)", columnLuid);
        }
      }

      public static class Expression extends Details {
        public final String message;
        public final ExpressionLocation location;

        public Expression(String message, ExpressionLocation location) {
          Preconditions.checkNotNull(message);
          Preconditions.checkNotNull(location);
          this.message = message;
          this.location = location;
        }

        public static class ExpressionLocation {
          public final int startOffset;
          public final int startLine;
          public final int endOffset;
          public final int endLine;

          public ExpressionLocation(int startOffset, int startLine, int endOffset, int endLine) {
            this.startOffset = startOffset;
            this.startLine = startLine;
            this.endOffset = endOffset;
            this.endLine = endLine;
          }
        }

        @Override
        public String toString() {
          // Only the message is printed; the location is left out of the string form.
          return this.message;
        }
      }
    }
  }

  public static abstract class Result {
    /**
     * The private constructor means only the classes nested in ErrorCheck can extend Result.
     */
    private Result() {}

    public abstract boolean hasErrors();

    public abstract boolean hasWarnings();

    public boolean hasIssues() {
      return hasErrors() || hasWarnings();
    }

    public static class ForExpression extends Result {
      /**
       * Holds errors only; hasWarnings is always false, so hasIssues equals hasErrors here.
       */
      public final List<Issue> errors = new ArrayList<>();

      public void addError(Issue error) {
        this.errors.add(error);
      }

      /**
       * The parameter shadows the field, so errors.forEach walks the argument and adds each item
       * to this.errors.
       */
      public void addErrors(List<Issue> errors) {
        errors.forEach(this::addError);
      }

      @Override
      public boolean hasErrors() {
        return !errors.isEmpty();
      }

      @Override
      public boolean hasWarnings() {
        return false;
      }
    }

    public static class ForSinglePolicy extends Result {
      private final QueryPolicy policy;
      public final List<Issue> errors;
      public final List<Issue> warnings;

      public ForSinglePolicy(QueryPolicy policy) {
        Preconditions.checkNotNull(policy);
        this.policy = policy;
        errors = new ArrayList<>();
        warnings = new ArrayList<>();
      }

      public void addIssue(Issue issue) {
        Preconditions.checkNotNull(issue);
        // Kind alone picks the list, so any kind other than ERROR goes to warnings.
        if (issue.code.kind == Issue.Code.Kind.ERROR) {
          errors.add(issue);
        } else {
          warnings.add(issue);
        }
      }

      @Override
      public boolean hasErrors() {
        return !errors.isEmpty();
      }

      @Override
      public boolean hasWarnings() {
        return !warnings.isEmpty();
      }
    }

    public static class ForPolicyCollection extends Result {
      /**
       * HashMap keys, so matching a policy depends on QueryPolicy's equals and hashCode.
       */
      public final Map<QueryPolicy, Result.ForSinglePolicy> policyLevelIssues = new HashMap<>();
      public final Map<QueryPolicy, List<Issue>> crossPolicyIssues = new HashMap<>();

      public void addPolicyCheckResult(QueryPolicy policy, Result.ForSinglePolicy checkResult) {
        Preconditions.checkNotNull(policy);
        Preconditions.checkNotNull(checkResult);
        // Each policy is recorded once; a second result for an equal policy throws instead of
        // overwriting the first.
        if (policyLevelIssues.containsKey(policy)) {
          throw new IllegalStateException(String.format("Policy Id=[%s] has already been checked.", policy.luid));
        }
        policyLevelIssues.put(policy, checkResult);
      }

      public void addCollectionIssue(QueryPolicy policy, Issue issue) {
        Preconditions.checkNotNull(policy);
        // The issue is not null-checked, so a null issue fails with NullPointerException when
        // issue.code is read.
        if (issue.code.kind == Issue.Code.Kind.ERROR) {
          // The list is created on the policy's first error, so a policy appears in
          // crossPolicyIssues only once it has at least one issue.
          List<Issue> collectionIssues = crossPolicyIssues.computeIfAbsent(policy, __ -> new ArrayList<>());
          collectionIssues.add(issue);
        } else {
          throw new UnsupportedOperationException("Cross-policy warnings not are implemented yet.");
        }
      }

      @Override
      public boolean hasErrors() {
        // True when any recorded policy result has errors or any cross-policy issue is recorded.
        return policyLevelIssues.values().stream().anyMatch(Result::hasErrors) || crossPolicyIssues.size() > 0;
      }

      @Override
      public boolean hasWarnings() {
        // Counts only policy-level warnings, because addCollectionIssue accepts only errors into
        // crossPolicyIssues.
        return policyLevelIssues.values().stream().anyMatch(x -> x.warnings.size() > 0);
      }
    }
  }
}
