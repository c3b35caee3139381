/*
 * Validates topic models and their scaling groups, throwing InvalidParameterException, or
 * NullPointerException for null models, at the first rule that fails. Each check is split in two:
 * an instance wrapper packs its arguments into a matching closure and passes it, together with the
 * method's cached Instrumented annotation, to InstrumentationAspect, and a static *Body method
 * holds the actual checks and runs when the aspect proceeds. Bodies call nested checks through the
 * wrappers, so each nested check also passes through the aspect. An instance remembers the
 * lowercased topic and scaling group names it has accepted, so uniqueness is enforced across every
 * topic given to the same instance, in call order.
 */
package com.vallalor.messagebus.assets.utils;

import com.vallalor.messagebus.assets.models.ScalingGroupModel;
import com.vallalor.messagebus.assets.models.TopicModel;
import com.elverel.instrumentation.InstrumentationAspect;
import com.elverel.instrumentation.Instrumented;

import java.lang.annotation.Annotation;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Use one instance per batch of topics: a new instance starts with empty name sets, so duplicates
 * are caught only among topics validated by that same instance.
 */
public class ValidationHelper {
  /**
   * This is an inclusive cap on topic name length: 75 characters pass and 76 are rejected.
   */
  static final int TOPIC_NAME_LENGTH = 75;
  /**
   * This is an inclusive cap on scaling group name length: 40 characters pass and 41 are rejected.
   */
  static final int SCALING_GROUP_NAME_LENGTH = 40;
  /**
   * This is the largest session timeout accepted, in seconds: 43200 (12 hours) passes and 43201 is
   * rejected.
   */
  static final int SCALING_GROUP_SESSION_TIMEOUT_MAX = 43200;
  /**
   * The tag-value check applies this cap to every name, team field and description it receives.
   */
  static final int TABLEAU_TAG_VALUE_LENGTH = 255;
  /**
   * This caps access policies; a null policy skips this and every other policy check.
   */
  static final int ACCESS_POLICY_LENGTH = 1024;

  /**
   * The name must be one or more ASCII letters, digits, underscores or hyphens, anchored at both
   * ends: "orders_v2" matches, while "orders.v2" and "" do not.
   */
  private static final String NAME_VALIDATION_REGEX = "^[a-zA-Z0-9_-]+$";
  /**
   * The allowed characters are ASCII letters, digits, space and + = . _ : / @ -, and the whole
   * string must fit; the hyphen is last, so it is literal.
   */
  private static final String TABLEAU_TAG_VALIDATION_REGEX = "^[a-zA-Z0-9 +=._:\\/@-]+$";
  private static final String EMAIL_VALIDATION_REGEX = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9.-]+$";
  /**
   * The prefix is compared with the lowercased input, so "AWS:" and "Aws:" are refused as well.
   */
  private static final String AWS_PREFIX = "aws:";
  /**
   * The allowed characters are letters, digits and / ! _ . * ' ( ) -, with no spaces; the dot is
   * escaped and the hyphen is last, so both are literal.
   */
  private static final String ACCESS_POLICY_VALIDATION_REGEX = "^[a-zA-Z0-9/!_\\.*'()-]+$";

  /**
   * This holds the lowercased names of topics that passed the whole of validateTopic on this
   * instance, and the topic uniqueness check reads it.
   */
  private final Set<String> m_topicNames = new HashSet<>();
  /**
   * This holds the lowercased names of scaling groups whose whole collection passed
   * validateScalingGroups, and the uniqueness check across topics reads it.
   */
  private final Set<String> m_scalingGroupNames = new HashSet<>();

  /**
   * Each StaticPart is built once in the static block below, and its Annotation partner is filled
   * on the first call of the method with the same name.
   */
  private static JoinPoint.StaticPart s_validateTopicStaticPart;
  private static Annotation s_validateTopicAnnotation;
  private static JoinPoint.StaticPart s_validateTopicNameStaticPart;
  private static Annotation s_validateTopicNameAnnotation;
  private static JoinPoint.StaticPart s_validateTeamNameStaticPart;
  private static Annotation s_validateTeamNameAnnotation;
  private static JoinPoint.StaticPart s_validateTeamEmailStaticPart;
  private static Annotation s_validateTeamEmailAnnotation;
  private static JoinPoint.StaticPart s_validateDescriptionStaticPart;
  private static Annotation s_validateDescriptionAnnotation;
  private static JoinPoint.StaticPart s_validateIfStringCanBeTableauAwsTagValueStaticPart;
  private static Annotation s_validateIfStringCanBeTableauAwsTagValueAnnotation;
  private static JoinPoint.StaticPart s_validateEmailStaticPart;
  private static Annotation s_validateEmailAnnotation;
  private static JoinPoint.StaticPart s_validateTopicUniquenessStaticPart;
  private static Annotation s_validateTopicUniquenessAnnotation;
  private static JoinPoint.StaticPart s_validateScalingGroupsStaticPart;
  private static Annotation s_validateScalingGroupsAnnotation;
  private static JoinPoint.StaticPart s_validateScalingGroupStaticPart;
  private static Annotation s_validateScalingGroupAnnotation;
  private static JoinPoint.StaticPart s_validateScalingGroupNameStaticPart;
  private static Annotation s_validateScalingGroupNameAnnotation;
  private static JoinPoint.StaticPart s_validateSessionTimeoutStaticPart;
  private static Annotation s_validateSessionTimeoutAnnotation;
  private static JoinPoint.StaticPart s_validateScalingGroupNameUniquenessWithinATopicStaticPart;
  private static Annotation s_validateScalingGroupNameUniquenessWithinATopicAnnotation;
  private static JoinPoint.StaticPart s_validateScalingGroupNameUniquenessStaticPart;
  private static Annotation s_validateScalingGroupNameUniquenessAnnotation;
  private static JoinPoint.StaticPart s_nameRegexValidationStaticPart;
  private static Annotation s_nameRegexValidationAnnotation;
  private static JoinPoint.StaticPart s_validateAccessPolicyStaticPart;
  private static Annotation s_validateAccessPolicyAnnotation;

  // Static join point descriptions of the instrumented methods
  static {
    // The Factory describes each method by visibility code, name, declaring type, colon-separated
    // parameter types and names, exceptions and return type.
    Factory factory = new Factory("ValidationHelper.java", ValidationHelper.class);
    // Parameter types and names must be listed in declaration order, for example
    // "java.lang.String:java.lang.String" with "teamName:parameterName" for validateTeamName.
    s_validateTopicStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "validateTopic", "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "com.vallalor.messagebus.assets.models.TopicModel", "topic", "", "void"), 58);
    s_validateTopicNameStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateTopicName", "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "java.lang.String", "topicName", "", "void"), 75);
    s_validateTeamNameStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateTeamName", "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "java.lang.String:java.lang.String", "teamName:parameterName", "", "void"), 95);
    s_validateTeamEmailStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateTeamEmail", "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "java.lang.String:java.lang.String", "teamEmail:parameterName", "", "void"), 104);
    s_validateDescriptionStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateDescription",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String", "description", "", "void"),
        114);
    s_validateIfStringCanBeTableauAwsTagValueStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("0", "validateIfStringCanBeTableauAwsTagValue",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String:java.lang.String",
            "input:parameterName", "", "void"), 130);
    s_validateEmailStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateEmail", "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "java.lang.String:java.lang.String", "emailString:parameterName", "", "void"), 148);
    s_validateTopicUniquenessStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateTopicUniqueness",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String", "topicName", "", "void"),
        155);
    s_validateScalingGroupsStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("0", "validateScalingGroups",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.util.Collection", "scalingGroups", "",
            "void"), 166);
    s_validateScalingGroupStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateScalingGroup",
            "com.vallalor.messagebus.assets.utils.ValidationHelper",
            "com.vallalor.messagebus.assets.models.ScalingGroupModel:java.util.Set",
            "scalingGroup:scalingGroupNamesInTopic", "", "void"), 186);
    s_validateScalingGroupNameStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateScalingGroupName",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String:java.util.Set",
            "scalingGroupName:scalingGroupNamesInTopic", "", "void"), 198);
    s_validateSessionTimeoutStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateSessionTimeout",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String:java.lang.String",
            "sessionTimeout:scalingGroupName", "", "void"), 219);
    s_validateScalingGroupNameUniquenessWithinATopicStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateScalingGroupNameUniquenessWithinATopic",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.util.Set:java.lang.String",
            "scalingGroupsNamesInTopic:scalingGroupName", "", "void"), 236);
    s_validateScalingGroupNameUniquenessStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateScalingGroupNameUniqueness",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String", "scalingGroupName", "",
            "void"), 247);
    s_nameRegexValidationStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("8", "nameRegexValidation",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String", "name", "", "boolean"), 257);
    s_validateAccessPolicyStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "validateAccessPolicy",
            "com.vallalor.messagebus.assets.utils.ValidationHelper", "java.lang.String", "accessPolicy", "", "void"),
        262);
  }

  // //////////////////////////////////////////////////////////////////////////
  // Asset validation functions
  // //////////////////////////////////////////////////////////////////////////

  @Instrumented("messagebus.assets.validationHelper.validateTopic")
  public void validateTopic(TopicModel topic) {
    // Any throwable from the reflection lookup, the aspect or the body, checked or not, reaches
    // the catch and is rethrown unchanged.
    try {
      // The runtime join point uses this as both this and target, and the topic as its only
      // argument.
      JoinPoint joinPoint = Factory.makeJP(s_validateTopicStaticPart, this, this, topic);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      // The state order here must match the casts in ValidateTopicClosure.run: helper, topic, join
      // point.
      AroundClosure closure = new ValidateTopicClosure(new Object[] {this, topic, joinPoint});
      // Linking makes proceeding the returned join point call the closure's run, which runs
      // validateTopicBody.
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateTopicAnnotation;
      // The first call finds the annotation by reflection and caches it; getDeclaredMethod names
      // the exact parameter types, so changing the signature means changing this lookup too.
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateTopic", TopicModel.class)
            .getAnnotation(Instrumented.class);
        s_validateTopicAnnotation = annotation;
      }
      // The body runs only if and when the aspect proceeds the join point, and any exception it
      // throws comes back out of this call.
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      // rethrow never returns; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow(thrown);
    }
  }

  /**
   * The checks run in a fixed order and stop at the first failure: name, team name, team email,
   * description, access policy, then scaling groups. The name is recorded only at the end, so a
   * topic rejected by any later check leaves m_topicNames unchanged and can be submitted again.
   */
  static final void validateTopicBody(ValidationHelper validator, TopicModel topic, JoinPoint joinPoint) {
    // A null topic fails with NullPointerException, not InvalidParameterException.
    Objects.requireNonNull(topic, "Parameter 'topic' is null");

    final String topicName = topic.getName();

    // validateTopicName rejects blank names, so the toLowerCase at the end never sees null.
    validator.validateTopicName(topicName);
    validator.validateTeamName(topic.getTeamName(), "Topic teamName");
    validator.validateTeamEmail(topic.getTeamEmail(), "Topic teamEmail");
    validator.validateDescription(topic.getDescription());
    validator.validateAccessPolicy(topic.getAccessPolicy());
    // A null scaling group collection throws NullPointerException inside
    // validateScalingGroupsBody.
    validator.validateScalingGroups(topic.getScalingGroups());

    // Remember the name of the validated topic
    validator.m_topicNames.add(topicName.toLowerCase());
  }

  /**
   * This is the same wrapper pattern as validateTopic, with the topic name as the join point's
   * argument; its Instrumented value ends in a {topicName} placeholder.
   */
  @Instrumented("messagebus.assets.validationHelper.validateTopicName.{topicName}")
  private void validateTopicName(final String topicName) {
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateTopicNameStaticPart, this, this, topicName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateTopicNameClosure(new Object[] {this, topicName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateTopicNameAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateTopicName", String.class)
            .getAnnotation(Instrumented.class);
        s_validateTopicNameAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The checks are blankness, the 75-character cap, the name pattern, uniqueness against earlier
   * topics, then the tag-value rules. For "Orders" after an accepted "orders", the first three
   * pass and the uniqueness check throws.
   */
  static final void validateTopicNameBody(ValidationHelper validator, final String topicName, JoinPoint joinPoint) {
    if (StringUtils.isBlank(topicName)) {
      throw new InvalidParameterException("Topic name is blank");
    }

    // The blank check above guarantees that topicName is not null here.
    if (topicName.length() > TOPIC_NAME_LENGTH) {
      throw new InvalidParameterException("Topic name is too long: \"" + topicName + "\"");
    }

    // Check the allowed characters with a regular expression
    if (!ValidationHelper.nameRegexValidation(topicName)) {
      throw new InvalidParameterException("Topic Name must only contain alphanumeric, "
          + "and special characters \"-\" or \"_\" : \"" + topicName + "\"");
    }

    // Check uniqueness in topics we've seen so far
    validator.validateTopicUniqueness(topicName);

    // Check for the Tableau tag compatibility
    validator.validateIfStringCanBeTableauAwsTagValue(topicName, "Topic name");
  }

  /**
   * The topic and scaling group paths share this check; parameterName only labels the error, as in
   * "ScalingGroup teamName is blank".
   */
  @Instrumented("messagebus.assets.validationHelper.validateTeamName")
  private void validateTeamName(final String teamName, final String parameterName) {
    try {
      // teamName and parameterName are passed as join point arguments in declaration order.
      JoinPoint joinPoint = Factory.makeJP(s_validateTeamNameStaticPart, this, this, teamName, parameterName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateTeamNameClosure(new Object[] {this, teamName, parameterName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateTeamNameAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateTeamName", String.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateTeamNameAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * No pattern applies beyond the tag-value rules: "Data Platform" passes, "aws:team" fails on the
   * prefix and a 256-character name fails on length.
   */
  static final void validateTeamNameBody(ValidationHelper validator, final String teamName, final String parameterName, JoinPoint joinPoint) {
    if (StringUtils.isBlank(teamName)) {
      throw new InvalidParameterException(parameterName + " is blank");
    }
    // Check for the Tableau tag compatibility
    validator.validateIfStringCanBeTableauAwsTagValue(teamName, parameterName);
  }

  /**
   * This is the same wrapper pattern, passing the email and its error label to
   * ValidateTeamEmailClosure in that order.
   */
  @Instrumented("messagebus.assets.validationHelper.validateTeamEmail")
  private void validateTeamEmail(final String teamEmail, final String parameterName) {
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateTeamEmailStaticPart, this, this, teamEmail, parameterName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateTeamEmailClosure(new Object[] {this, teamEmail, parameterName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateTeamEmailAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateTeamEmail", String.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateTeamEmailAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Blankness is checked first, so validateEmail and the tag-value check, which call String
   * methods on the input, never get null. The format check runs before the tag-value check, so a
   * malformed address reports "is not a valid email" even if it also contains a disallowed
   * character.
   */
  static final void validateTeamEmailBody(ValidationHelper validator, final String teamEmail, final String parameterName, JoinPoint joinPoint) {
    if (StringUtils.isBlank(teamEmail)) {
      throw new InvalidParameterException(parameterName + " is blank");
    }
    // Validate email address
    validator.validateEmail(teamEmail, parameterName);
    // Check for the Tableau tag compatibility
    validator.validateIfStringCanBeTableauAwsTagValue(teamEmail, parameterName);
  }

  @Instrumented("messagebus.assets.validationHelper.validateDescription")
  private void validateDescription(final String description) {
    // This is the same wrapper pattern, with the description as the only argument.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateDescriptionStaticPart, this, this, description);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateDescriptionClosure(new Object[] {this, description, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateDescriptionAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateDescription", String.class)
            .getAnnotation(Instrumented.class);
        s_validateDescriptionAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The error label is fixed to "Topic description". The description must be non-blank and meet
   * the tag-value rules, so text over 255 characters or containing a comma is rejected.
   */
  static final void validateDescriptionBody(ValidationHelper validator, final String description, JoinPoint joinPoint) {
    if (StringUtils.isBlank(description)) {
      throw new InvalidParameterException("Topic description is blank");
    }
    // Check for the Tableau tag compatibility
    validator.validateIfStringCanBeTableauAwsTagValue(description, "Topic description");
  }

  /**
   * Input string must not exceed 255 characters. It can contain alphanumeric, spaces and special characters:
   * "+", "-", "=", ".", "_", ":", "/" and "@".
   */
  @Instrumented("messagebus.assets.validationHelper.validateIfStringCanBeTableauAwsTagValue")
  void validateIfStringCanBeTableauAwsTagValue(final String input, final String parameterName) {
    // This wrapper is package-private, unlike most validators here, and every name, team field and
    // description check reaches it.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateIfStringCanBeTableauAwsTagValueStaticPart, this, this, input,
          parameterName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateIfStringCanBeTableauAwsTagValueClosure(
          new Object[] {this, input, parameterName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateIfStringCanBeTableauAwsTagValueAnnotation;
      // The reflective lookup needs both String parameters.
      if (annotation == null) {
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateIfStringCanBeTableauAwsTagValue", String.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateIfStringCanBeTableauAwsTagValueAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The input must be non-null, and each caller in this class checks blankness first. Length is
   * tested before the pattern, so an over-long string reports "too long" even if it also has bad
   * characters.
   */
  static final void validateIfStringCanBeTableauAwsTagValueBody(ValidationHelper validator, final String input, final String parameterName, JoinPoint joinPoint) {
    if (input.length() > TABLEAU_TAG_VALUE_LENGTH) {
      throw new InvalidParameterException(parameterName + " is too long: \"" + input + "\"");
    }

    // matches needs the whole string to fit the pattern, so "a,b" fails on the comma.
    if (!input.matches(TABLEAU_TAG_VALIDATION_REGEX)) {
      throw new InvalidParameterException(
          parameterName
              + " contains invalid characters. "
              + "Accepted characters are alphanumeric,spaces and special characters \"+\", \"-\", \"=\", \".\", \"_\", \":\", \"/\" and \"@\".");
    }

    // The prefix test runs last, on the lowercased input: "AWS:owner" passes the pattern, because
    // the colon is allowed, and is then refused here.
    if (input.toLowerCase().startsWith(AWS_PREFIX)) {
      throw new InvalidParameterException(parameterName + " should not start with " + AWS_PREFIX);
    }
  }

  /**
   * input must not exceed 1024 characters. It can contain alphanumeric and special characters: "/", "!", "-", "_", ".", "*", "'", "(" and ")".
   */
  @Instrumented("messagebus.assets.validationHelper.validateAccessPolicy.{accessPolicy}")
  private void validateAccessPolicy(final String accessPolicy) {
    // This is the same wrapper pattern; like validateTopicName's, its Instrumented value ends in
    // an {accessPolicy} placeholder.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateAccessPolicyStaticPart, this, this, accessPolicy);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateAccessPolicyClosure(new Object[] {this, accessPolicy, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateAccessPolicyAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateAccessPolicy", String.class)
            .getAnnotation(Instrumented.class);
        s_validateAccessPolicyAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * An access policy is optional: null returns with no checks, while an empty or whitespace-only
   * string is rejected. For example, "team/read-*" passes and "team read" fails the pattern on the
   * space.
   */
  static final void validateAccessPolicyBody(ValidationHelper validator, final String accessPolicy, JoinPoint joinPoint) {
    if (Objects.isNull(accessPolicy)) {
      return;
    }

    if (StringUtils.isBlank(accessPolicy)) {
      throw new InvalidParameterException("Access Policy is blank");
    }

    // A policy of 1024 characters passes and one of 1025 is rejected before the pattern is tried.
    if (accessPolicy.length() > ACCESS_POLICY_LENGTH) {
      throw new InvalidParameterException("Access Policy is too long: \"" + accessPolicy + "\"");
    }

    if (!accessPolicy.matches(ACCESS_POLICY_VALIDATION_REGEX)) {
      throw new InvalidParameterException(accessPolicy + " : Access Policy must only contain alphanumeric, and special characters " +
          "\"/\", \"!\", \"-\" , \"_\", \".\", \"*\", \"'\", \"(\" and  \")\"");
    }
  }

  @Instrumented("messagebus.assets.validationHelper.validateEmail")
  private void validateEmail(final String emailString, final String parameterName) {
    // Only validateTeamEmailBody calls this, after its blank check.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateEmailStaticPart, this, this, emailString, parameterName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateEmailClosure(new Object[] {this, emailString, parameterName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateEmailAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateEmail", String.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateEmailAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static final void validateEmailBody(ValidationHelper validator, final String emailString, final String parameterName, JoinPoint joinPoint) {
    if (!emailString.matches(EMAIL_VALIDATION_REGEX)) {
      throw new InvalidParameterException(parameterName + " is not a valid email: \"" + emailString + "\"");
    }
  }

  @Instrumented("messagebus.assets.validationHelper.validateTopicUniqueness")
  private void validateTopicUniqueness(final String topicName) {
    // Only validateTopicNameBody calls this.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateTopicUniquenessStaticPart, this, this, topicName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateTopicUniquenessClosure(new Object[] {this, topicName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateTopicUniquenessAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("validateTopicUniqueness", String.class)
            .getAnnotation(Instrumented.class);
        s_validateTopicUniquenessAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * This only reads m_topicNames; validateTopicBody records the name later, once the whole topic
   * passes. Names are compared lowercased, so "Orders" after an accepted "orders" is rejected.
   */
  static final void validateTopicUniquenessBody(ValidationHelper validator, final String topicName, JoinPoint joinPoint) {
    // Validate name uniqueness against the topic names validated so far
    final String topicNameToLowerCase = topicName.toLowerCase();
    if (validator.m_topicNames.contains(topicNameToLowerCase)) {
      throw new InvalidParameterException("Topic name is not unique: \"" + topicName + "\"");
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // Scaling Group validation functions
  // //////////////////////////////////////////////////////////////////////////

  @Instrumented("messagebus.assets.validationHelper.validateScalingGroups")
  void validateScalingGroups(final Collection<ScalingGroupModel> scalingGroups) {
    // This is package-private, so it can also be called directly; each call starts a new per-topic
    // name set in its body.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateScalingGroupsStaticPart, this, this, scalingGroups);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateScalingGroupsClosure(new Object[] {this, scalingGroups, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateScalingGroupsAnnotation;
      if (annotation == null) {
        // Collection.class is the erased parameter type used for the lookup.
        annotation = ValidationHelper.class.getDeclaredMethod("validateScalingGroups", Collection.class)
            .getAnnotation(Instrumented.class);
        s_validateScalingGroupsAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * This runs in two passes: the first validates each group against a new per-topic set, the
   * second records every name in m_scalingGroupNames. Because names are recorded only after all
   * groups pass, a collection that fails midway leaves m_scalingGroupNames unchanged; duplicates
   * inside the one collection are caught by the per-topic set instead.
   */
  static final void validateScalingGroupsBody(ValidationHelper validator, final Collection<ScalingGroupModel> scalingGroups, JoinPoint joinPoint) {
    // A null collection fails with NullPointerException, not InvalidParameterException.
    Objects.requireNonNull(scalingGroups, "Parameter 'scalingGroups' is null");

    // Create a per-topic collection of scaling group names for uniqueness validation in validateScalingGroup
    final Set<String> scalingGroupNamesInTopic = new HashSet<>();
    // A null element fails with NullPointerException in validateScalingGroupBody, before anything
    // is recorded.
    for (ScalingGroupModel scalingGroup : scalingGroups) {
      validator.validateScalingGroup(scalingGroup, scalingGroupNamesInTopic);
    }
    for (ScalingGroupModel scalingGroup : scalingGroups) {
      // getName is non-blank here because the first loop validated every name.
      final String scalingGroupNameLowerCase = scalingGroup.getName().toLowerCase();
      validator.m_scalingGroupNames.add(scalingGroupNameLowerCase);
    }
  }

  @Instrumented("messagebus.assets.validationHelper.validateScalingGroup")
  private void validateScalingGroup(ScalingGroupModel scalingGroup, final Set<String> scalingGroupNamesInTopic) {
    // The per-topic set travels by reference through the closure, so names the body adds to it are
    // seen by the next group's check.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateScalingGroupStaticPart, this, this, scalingGroup,
          scalingGroupNamesInTopic);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateScalingGroupClosure(
          new Object[] {this, scalingGroup, scalingGroupNamesInTopic, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateScalingGroupAnnotation;
      if (annotation == null) {
        // The lookup uses the erased types ScalingGroupModel and Set.
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateScalingGroup", ScalingGroupModel.class, Set.class)
            .getAnnotation(Instrumented.class);
        s_validateScalingGroupAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * One group is validated in this order: name with both uniqueness checks, session timeout, team
   * name, team email, access policy. The name enters the per-topic set during the name check, so
   * it stays there even if a later check fails; the set is a local of validateScalingGroupsBody
   * and is dropped when the exception leaves that method.
   */
  static final void validateScalingGroupBody(ValidationHelper validator, ScalingGroupModel scalingGroup, final Set scalingGroupNamesInTopic, JoinPoint joinPoint) {
    Objects.requireNonNull(scalingGroup, "Parameter 'scalingGroup' is null");

    final String scalingGroupName = scalingGroup.getName();

    validator.validateScalingGroupName(scalingGroupName, scalingGroupNamesInTopic);
    // The timeout is a String and may be null, which validateSessionTimeoutBody accepts.
    validator.validateSessionTimeout(scalingGroup.getSessionTimeoutSeconds(), scalingGroupName);
    // Check for the Tableau tag compatibility
    validator.validateTeamName(scalingGroup.getTeamName(), "ScalingGroup teamName");
    // Validate email address
    validator.validateTeamEmail(scalingGroup.getTeamEmail(), "ScalingGroup teamEmail");

    // A null group access policy is allowed, as it is for topics.
    validator.validateAccessPolicy(scalingGroup.getAccessPolicy());
  }

  @Instrumented("messagebus.assets.validationHelper.validateScalingGroupName")
  private void validateScalingGroupName(final String scalingGroupName, final Set<String> scalingGroupNamesInTopic) {
    // This is the same wrapper pattern; the per-topic set is passed on so the body can check and
    // extend it.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateScalingGroupNameStaticPart, this, this, scalingGroupName,
          scalingGroupNamesInTopic);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateScalingGroupNameClosure(
          new Object[] {this, scalingGroupName, scalingGroupNamesInTopic, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateScalingGroupNameAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateScalingGroupName", String.class, Set.class)
            .getAnnotation(Instrumented.class);
        s_validateScalingGroupNameAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * This follows the topic name rules but with a 40-character cap and two uniqueness tests: first
   * within the current topic, then against groups recorded from earlier topics. For example,
   * "worker-1" twice in one topic fails the first test, and "worker-1" in a second topic, after
   * the first topic was accepted, fails the second.
   */
  static final void validateScalingGroupNameBody(ValidationHelper validator, final String scalingGroupName, final Set scalingGroupNamesInTopic, JoinPoint joinPoint) {
    // Require a non-empty scaling group name
    if (StringUtils.isBlank(scalingGroupName)) {
      throw new InvalidParameterException("ScalingGroup name is blank");
    }

    // Check the length limitation
    if (scalingGroupName.length() > SCALING_GROUP_NAME_LENGTH) {
      throw new InvalidParameterException("ScalingGroup name is too long: \"" + scalingGroupName + "\"");
    }

    // Check the allowed characters with a regular expression
    if (!ValidationHelper.nameRegexValidation(scalingGroupName)) {
      throw new InvalidParameterException("ScalingGroup name must only contain alphanumeric, "
          + "and special characters \"-\" or \"_\" : \"" + scalingGroupName + "\"");
    }

    // Check uniqueness in scaling groups we've seen so far in the topic
    validator.validateScalingGroupNameUniquenessWithinATopic(scalingGroupNamesInTopic, scalingGroupName);

    // Check uniqueness in scaling groups of the topics we've seen so far
    validator.validateScalingGroupNameUniqueness(scalingGroupName);

    // Check for the Tableau tag compatibility
    validator.validateIfStringCanBeTableauAwsTagValue(scalingGroupName, "ScalingGroup name");
  }

  @Instrumented("messagebus.assets.validationHelper.validateSessionTimeout")
  private void validateSessionTimeout(final String sessionTimeout, final String scalingGroupName) {
    // scalingGroupName only appears in the range error message.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateSessionTimeoutStaticPart, this, this, sessionTimeout,
          scalingGroupName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateSessionTimeoutClosure(
          new Object[] {this, sessionTimeout, scalingGroupName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateSessionTimeoutAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateSessionTimeout", String.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateSessionTimeoutAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * A null timeout means none was given, and it passes. Otherwise the string must be all digits,
   * so "-5", "1.5", " 30" and "" fail as not a number; "43200" passes and "43201" fails the range
   * check.
   */
  static final void validateSessionTimeoutBody(ValidationHelper validator, final String sessionTimeout, final String scalingGroupName, JoinPoint joinPoint) {
    // If the sessionTimeout supplies a value, make sure it is a true integer and that it lies within the allowed interval
    if (sessionTimeout != null) {
      if (!StringUtils.isNumeric(sessionTimeout)) {
        throw new InvalidParameterException("ScalingGroup sessionTimeoutSeconds is not a number");
      }

      // Leading zeros are accepted, so "0043200" parses to 43200, but a digit string beyond int
      // range, such as "99999999999", makes parseInt throw NumberFormatException instead of
      // InvalidParameterException.
      final int sessionTimeoutSeconds = Integer.parseInt(sessionTimeout);
      if (sessionTimeoutSeconds < 0 || sessionTimeoutSeconds > SCALING_GROUP_SESSION_TIMEOUT_MAX) {
        throw new InvalidParameterException("ScalingGroup \"" + scalingGroupName
            + "\" sessionTimeoutSeconds must be between 0 and " + SCALING_GROUP_SESSION_TIMEOUT_MAX + " seconds");
      }
    }
  }

  @Instrumented("messagebus.assets.validationHelper.validateScalingGroupNameUniquenessWithinATopic")
  private void validateScalingGroupNameUniquenessWithinATopic(final Set<String> scalingGroupsNamesInTopic, final String scalingGroupName) {
    // The arguments go set first, then name, and the closure's casts follow that order.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateScalingGroupNameUniquenessWithinATopicStaticPart, this, this,
          scalingGroupsNamesInTopic, scalingGroupName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateScalingGroupNameUniquenessWithinATopicClosure(
          new Object[] {this, scalingGroupsNamesInTopic, scalingGroupName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateScalingGroupNameUniquenessWithinATopicAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateScalingGroupNameUniquenessWithinATopic", Set.class, String.class)
            .getAnnotation(Instrumented.class);
        s_validateScalingGroupNameUniquenessWithinATopicAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The check and the recording both use the lowercased name, so "Worker" after "worker" in the
   * same topic fails. The name is added only after the check passes, and this is the only place
   * the per-topic set grows.
   */
  static final void validateScalingGroupNameUniquenessWithinATopicBody(ValidationHelper validator, final Set scalingGroupsNamesInTopic, final String scalingGroupName, JoinPoint joinPoint) {
    // Check uniqueness in scaling groups we've seen so far in the topic
    final String scalingGroupNameToLowerCase = scalingGroupName.toLowerCase();
    if (scalingGroupsNamesInTopic.contains(scalingGroupNameToLowerCase)) {
      throw new InvalidParameterException("ScalingGroup name is not unique: \"" + scalingGroupName + "\"");
    }

    // Remember the name of the validated scaling group
    scalingGroupsNamesInTopic.add(scalingGroupNameToLowerCase);
  }

  @Instrumented("messagebus.assets.validationHelper.validateScalingGroupNameUniqueness")
  private void validateScalingGroupNameUniqueness(final String scalingGroupName) {
    // Only validateScalingGroupNameBody calls this.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_validateScalingGroupNameUniquenessStaticPart, this, this,
          scalingGroupName);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new ValidateScalingGroupNameUniquenessClosure(
          new Object[] {this, scalingGroupName, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
      Annotation annotation = s_validateScalingGroupNameUniquenessAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class
            .getDeclaredMethod("validateScalingGroupNameUniqueness", String.class)
            .getAnnotation(Instrumented.class);
        s_validateScalingGroupNameUniquenessAnnotation = annotation;
      }
      aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * This only reads m_scalingGroupNames, which validateScalingGroupsBody fills after all of a
   * topic's groups pass, so it catches names reused across topics rather than within one.
   */
  static final void validateScalingGroupNameUniquenessBody(ValidationHelper validator, final String scalingGroupName, JoinPoint joinPoint) {
    // Check uniqueness in scaling groups we've seen so far across the topics
    final String scalingGroupNameToLowerCase = scalingGroupName.toLowerCase();

    if (validator.m_scalingGroupNames.contains(scalingGroupNameToLowerCase)) {
      throw new InvalidParameterException("ScalingGroup name is not unique: \"" + scalingGroupName + "\"");
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // Utility functions
  // //////////////////////////////////////////////////////////////////////////

  @Instrumented("messagebus.assets.validationHelper.nameRegexValidation")
  static boolean nameRegexValidation(final String name) {
    // The method is static, so the join point has null this and target, and the closure holds just
    // the name and join point; the aspect's Object result is unboxed to the boolean returned here.
    try {
      JoinPoint joinPoint = Factory.makeJP(s_nameRegexValidationStaticPart, null, null, name);
      InstrumentationAspect aspect = InstrumentationAspect.aspectOf();
      AroundClosure closure = new NameRegexValidationClosure(new Object[] {name, joinPoint});
      ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(65536);
      Annotation annotation = s_nameRegexValidationAnnotation;
      if (annotation == null) {
        annotation = ValidationHelper.class.getDeclaredMethod("nameRegexValidation", String.class)
            .getAnnotation(Instrumented.class);
        s_nameRegexValidationAnnotation = annotation;
      }
      return Conversions.booleanValue(aspect.aroundTableauAnnotatedMethod(proceedingJoinPoint, (Instrumented) annotation));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * This tests characters only and is case-sensitive; callers check blankness and length, and a
   * null name throws NullPointerException.
   */
  static final boolean nameRegexValidationBody(String name, JoinPoint joinPoint) {
    return name.matches(NAME_VALIDATION_REGEX);
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast erases to Throwable, so checked exceptions such as NoSuchMethodException
    // from the annotation lookup escape without being declared or wrapped.
    throw (T) thrown;
  }
}
