/*
 * Turns stored data source entities into gRPC protobuf messages for responses. convertDataSource
 * sends each field through convertDataSourceField, which builds the field URI from its luid,
 * copies flags and enum numbers, and converts the user description run by run through
 * convertFormattedText, convertTextRun and convertTextStyleOverride. Protobuf string fields cannot
 * hold null, so nullable entity strings become empty strings. Optional style values are set only
 * when the entity has them, so values missing in the entity stay unset in the message. Packed
 * color numbers are split into four channels.
 */
package com.vallalor.tdsservice.conversion;

import com.google.common.base.Strings;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.ColorObject;
import com.vallalor.datasourcemodel.v1.base.FormattedText;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.TextRun;
import com.vallalor.datasourcemodel.v1.base.TextStyleOverride;
import com.vallalor.datasourcemodel.v1.fields.DataSourceField;
import com.vallalor.tdsservice.grpc.uri.DataSourceFieldUri;
import com.vallalor.tdsservice.repository.dto.DataSourceModelDto;
import com.vallalor.tdsservice.repository.dto.FormattedTextRunJson;
import com.vallalor.tdsservice.repository.dto.fields.DataSourceFieldDto;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Class to convert entity object to GRPC proto response object.
 * This may/may not be an 1-1 conversion based on the entity object structure.
 */
public class ConvertEntityToProtobuf {

  /**
   * Fields keep the order of the entity's list, and each one is converted independently with no
   * shared state.
   */
  public static DataSourceModel convertDataSource(DataSourceModelDto dataSourceEntity) {

    List<DataSourceField> fields = dataSourceEntity.getFields()
                                                   .stream()
                                                   .map(ConvertEntityToProtobuf::convertDataSourceField)
                                                   .collect(Collectors.toList());

    return DataSourceModel.newBuilder()
                          .setName(dataSourceEntity.getName())
                          .setCaption(Strings.nullToEmpty(dataSourceEntity.getCaption()))
                          .addAllFields(fields)
                          .build();
  }

  /**
   * Role and type are stored as raw numbers through the Value setters rather than mapped to enum
   * constants.
   */
  public static DataSourceField convertDataSourceField(DataSourceFieldDto fieldEntity) {

    DataSourceField.Builder builder = DataSourceField.newBuilder()
                                                     .setUri(fieldUriString(fieldEntity))
                                                     .setName(convertQualifiedName(fieldEntity.getQualifiedNameComponents()))
                                                     .setCaption(Strings.nullToEmpty(fieldEntity.getCaption()))
                                                     .setIsHidden(fieldEntity.getIsHidden())
                                                     .setIsAutoHidden(fieldEntity.getIsAutoHidden())
                                                     .setIsLayered(fieldEntity.getIsLayered())
                                                     .setFieldRoleValue(fieldEntity.getFieldRole())
                                                     .setFieldTypeValue(fieldEntity.getFieldType())
                                                     .setFolderName(Strings.nullToEmpty(fieldEntity.getFolderName()))
                                                     .setUserCaption(Strings.nullToEmpty(fieldEntity.getUserCaption()))
                                                     .setServerCaption(Strings.nullToEmpty(fieldEntity.getServerCaption()));
    // A field saved without a description has no runs, and a NULL column reads as one run without
    // text; neither sets a description.
    List<FormattedTextRunJson> userDescription = fieldEntity.getUserDescription();
    // At least one run must have non-empty text. Runs with texts "" and "Revenue" set a
    // description. A single run with null text does not, and hasUserDescription then stays false
    // on the message.
    if (userDescription != null && userDescription.stream().anyMatch(run -> !Strings.isNullOrEmpty(run.getText()))) {
      builder.setUserDescription(convertFormattedText(userDescription));
    }
    return builder.build();
  }

  private static String fieldUriString(DataSourceFieldDto fieldEntity) {
    // The URI string is derived only from the field's luid.
    return new DataSourceFieldUri(fieldEntity.getLuid()).toString();
  }

  /**
   * Builds one TextRun per entity run in list order; an empty list yields a FormattedText with no
   * runs.
   */
  public static FormattedText convertFormattedText(List<FormattedTextRunJson> textRunJsons) {
    List<TextRun> textRuns = textRunJsons
        .stream()
        .map(ConvertEntityToProtobuf::convertTextRun)
        .collect(Collectors.toList());
    return FormattedText.newBuilder()
                        .addAllTextRunList(textRuns)
                        .build();
  }

  /**
   * Run text is copied as it is, so it must not be null, because protobuf string setters reject
   * null.
   */
  private static TextRun convertTextRun(FormattedTextRunJson textRunJson) {
    TextRun.Builder textRunBuilder = TextRun.newBuilder().setText(textRunJson.getText());
    TextStyleOverride override = convertTextStyleOverride(textRunJson);

    // An override equal to the default instance differs from no default value, so it is left off
    // and the run reads as having no override.
    if (!TextStyleOverride.getDefaultInstance().equals(override)) {
      textRunBuilder.setOverride(override);
    }
    return textRunBuilder.build();
  }

  /**
   * Font and hyperlink turn null into "", and indent and margins are copied unconditionally. The
   * remaining values are nullable in the entity and are set only when present, so point size and
   * alignment otherwise stay in their not-set case.
   */
  public static TextStyleOverride convertTextStyleOverride(FormattedTextRunJson textRunJson) {
    String font = Strings.nullToEmpty(textRunJson.getFont());
    String hyperlink = Strings.nullToEmpty(textRunJson.getHyperlink());
    TextStyleOverride.Builder styleBuilder = TextStyleOverride.newBuilder();
    styleBuilder.setFont(font)
        .setHyperlink(hyperlink)
        .setIndent(textRunJson.getIndent())
        .setLeftMargin(textRunJson.getLeftMargin())
        .setRightMargin(textRunJson.getRightMargin());

    if (textRunJson.getPointSize() != null) {
      styleBuilder.setPointSize(textRunJson.getPointSize());
    }
    if (textRunJson.getAlignment() != null) {
      styleBuilder.setAlignmentValue(textRunJson.getAlignment());
    }
    if (textRunJson.getIsBold() != null) {
      styleBuilder.setBold(textRunJson.getIsBold());
    }
    if (textRunJson.getIsItalic() != null) {
      styleBuilder.setItalic(textRunJson.getIsItalic());
    }
    if (textRunJson.getHasUnderline() != null) {
      styleBuilder.setUnderline(textRunJson.getHasUnderline());
    }
    if (textRunJson.getIsAutoUrl() != null) {
      styleBuilder.setAutoUrl(textRunJson.getIsAutoUrl());
    }
    if (textRunJson.getIsNoRenderMarkups() != null) {
      styleBuilder.setIsNoRenderMarkups(textRunJson.getIsNoRenderMarkups());
    }
    if (textRunJson.getColor() != null) {
      styleBuilder.setTextColor(getColorFromLong(textRunJson.getColor()));
    }
    return styleBuilder.build();
  }

  // Color is packed as RGBA, one byte per channel, red in the highest byte
  private static ColorObject getColorFromLong(long value) {
  // Worked example: 0xFF804020 gives red 0xFF (255), green 0x80 (128), blue 0x40 (64) and alpha
  // 0x20 (32). Red keeps every bit above the low 24 before the shift, while the other channels are
  // masked to one byte each.
  return ColorObject.newBuilder()
          .setRed((int)((value & ~0xffffffL) >> 24))
          .setGreen((int)((value & 0xff0000L) >> 16))
          .setBlue( (int)((value & 0xff00L) >> 8))
          .setAlpha((int)(value & 0xffL))
          .build();

  }

  /**
   * Components are added in list order, which is the order of the name's parts.
   */
  public static QualifiedName convertQualifiedName(List<String> qualifiedNameComponents) {
    return QualifiedName.newBuilder()
                        .addAllComponents(qualifiedNameComponents)
                        .build();
  }
}
