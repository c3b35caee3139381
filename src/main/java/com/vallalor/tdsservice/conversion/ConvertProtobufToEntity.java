/*
 * Turns incoming gRPC protobuf data source messages into entity objects for storage, the reverse
 * of the entity-to-protobuf conversion. convertDataSource maps each proto field through
 * convertDataSourceField, stamps it with the caller's site luid, and records the database schema
 * version on the model. Empty proto strings become null, and description runs with empty text are
 * dropped. Unset optional point size, alignment and color become null, so converting the entity
 * back leaves them unset again. A color is packed into one number, one byte per channel.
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
import com.vallalor.tdsservice.repository.dto.DataSourceModelDto;
import com.vallalor.tdsservice.repository.dto.FormattedTextRunJson;
import com.vallalor.tdsservice.repository.dto.fields.DataSourceFieldDto;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Class to convert grpc proto request object into entity object
 */
public class ConvertProtobufToEntity {

  /**
   * siteLuid and databaseSchemaVersion come from the caller, not from the message, and every field
   * gets the same site luid.
   */
  public static DataSourceModelDto convertDataSource(DataSourceModel dataSourceProto,
      String siteLuid,
      int databaseSchemaVersion) {
    List<DataSourceFieldDto> fieldEntities = dataSourceProto.getFieldsList()
                                                            .stream()
                                                            .map(a -> convertDataSourceField(siteLuid, a))
                                                            .collect(Collectors.toList());

    DataSourceModelDto dataSource = new DataSourceModelDto();
    dataSource.setName(dataSourceProto.getName());
    dataSource.setCaption(Strings.emptyToNull(dataSourceProto.getCaption()));
    dataSource.setFields(fieldEntities);
    dataSource.setSchemaVersion(databaseSchemaVersion);
    return dataSource;
  }

  /**
   * Each field entity is built fresh from the message and carries the given siteLuid.
   */
  public static DataSourceFieldDto convertDataSourceField(String siteLuid, DataSourceField dataSourceFieldProto) {
    DataSourceFieldDto field = new DataSourceFieldDto();
    field.setQualifiedNameComponents(convertQualifiedName(dataSourceFieldProto.getName()));
    field.setSiteLuid(siteLuid);
    field.setCaption(Strings.emptyToNull(dataSourceFieldProto.getCaption()));
    field.setIsHidden(dataSourceFieldProto.getIsHidden());
    field.setIsAutoHidden(dataSourceFieldProto.getIsAutoHidden());
    field.setIsLayered(dataSourceFieldProto.getIsLayered());
    field.setFieldType(dataSourceFieldProto.getFieldTypeValue());
    field.setFieldRole(dataSourceFieldProto.getFieldRoleValue());
    // An unset user description reads as the default FormattedText with no runs, so the entity
    // gets an empty list, not null.
    field.setUserDescription(convertFormattedText(dataSourceFieldProto.getUserDescription()));
    field.setFolderName(Strings.emptyToNull(dataSourceFieldProto.getFolderName()));
    field.setUserCaption(Strings.emptyToNull(dataSourceFieldProto.getUserCaption()));
    field.setServerCaption(Strings.emptyToNull(dataSourceFieldProto.getServerCaption()));

    return field;
  }

  public static List<FormattedTextRunJson> convertFormattedText(FormattedText formattedText) {
    List<TextRun> textRunList = formattedText.getTextRunListList();

    // Runs are mapped in order and then filtered. Texts "Net ", "" and "sales" yield two entity
    // runs, "Net " and "sales", each keeping its own style.
    return IntStream.range(0, textRunList.size())
                    .mapToObj(index -> {
                      FormattedTextRunJson textRunJson = new FormattedTextRunJson();
                      TextRun run = textRunList.get(index);
                      textRunJson.setText(run.getText());
                      applyTextStyleOverrideToEntity(textRunJson, run.getOverride());
                      return textRunJson;
                    })
                    .filter((textRunJson) -> !textRunJson.getText().isEmpty())
                    .collect(Collectors.toList());
  }

  private static void applyTextStyleOverrideToEntity(FormattedTextRunJson textRunJson, TextStyleOverride styleOverride) {
    textRunJson.setFont(Strings.emptyToNull(styleOverride.getFont()));
    // hasPointSize and hasAlignment return true when the value is absent, so null is chosen
    // exactly in the not-set case.
    textRunJson.setPointSize(hasPointSize(styleOverride) ? null : styleOverride.getPointSize());
    // Bold, italic, underline, auto-URL and no-render flags are always written, so a flag left
    // unset in the override is stored as false, not null.
    textRunJson.setIsBold(styleOverride.getBold());
    textRunJson.setIsItalic(styleOverride.getItalic());
    textRunJson.setHasUnderline(styleOverride.getUnderline());
    textRunJson.setHyperlink(Strings.emptyToNull(styleOverride.getHyperlink()));
    textRunJson.setIsAutoUrl(styleOverride.getAutoUrl());
    textRunJson.setIsNoRenderMarkups(styleOverride.getIsNoRenderMarkups());
    textRunJson.setIndent(styleOverride.getIndent());
    textRunJson.setLeftMargin(styleOverride.getLeftMargin());
    textRunJson.setRightMargin(styleOverride.getRightMargin());
    textRunJson.setAlignment(hasAlignment(styleOverride) ? null : styleOverride.getAlignmentValue());
    // Color stays null when the message has no text color, rather than packing the all-zero
    // default.
    textRunJson.setColor(styleOverride.hasTextColor()?convertColorToLongInteger(styleOverride.getTextColor()):null);
  }

  // Returns true when the point size is NOT set
  private static boolean hasPointSize(TextStyleOverride styleOverride) {
      return TextStyleOverride.OptionalPointSizeCase.OPTIONALPOINTSIZE_NOT_SET.equals(styleOverride.getOptionalPointSizeCase());
  }

  // Returns true when the alignment is NOT set
  private static boolean hasAlignment(TextStyleOverride styleOverride) {
    return TextStyleOverride.OptionalAlignmentCase.OPTIONALALIGNMENT_NOT_SET.equals(styleOverride.getOptionalAlignmentCase());
  }

  /**
   * Packs the channels with red highest: red 255, green 128, blue 64 and alpha 32 give 0xFF804020
   * = 4286595104. A long keeps this value positive, and it is the layout that getColorFromLong
   * unpacks.
   */
  private static Long convertColorToLongInteger(ColorObject colorObject) {
    long color = colorObject.getRed();
    color = color << 8;
    color += colorObject.getGreen();
    color = color << 8;
    color += colorObject.getBlue();
    color = color << 8;
    color += colorObject.getAlpha();

    return color;
  }

  public static List<String> convertQualifiedName(QualifiedName qualifiedName) {
    // The message's component list is returned directly, with no copy made.
    return qualifiedName.getComponentsList();
  }

}
