package com.vallalor.loom.doc.maestrodocument.extensibilitypackager;

import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class SingleScriptFilePackager implements IExtensibilityPackager {
  private final String scriptPathKey;
  private final String tempScriptPathKey;
  private final String scriptIdPathKey;
  /**
   * All three keys, which ensureSetupParamsIntegrity uses to enforce that a node holds at most one
   * of them.
   */
  private final Set<String> scriptKeys;

  public SingleScriptFilePackager(
      String scriptPathKey, String tempScriptPathKey, String scriptIdPathKey) {
    this.scriptPathKey = scriptPathKey;
    this.scriptIdPathKey = scriptIdPathKey;
    this.tempScriptPathKey = tempScriptPathKey;
    this.scriptKeys = ImmutableSet.of(scriptIdPathKey, scriptPathKey, tempScriptPathKey);
  }

  @Override
  public boolean hasPackageableAttributes(ExtensibilityNode node) {
    return (node.getSetupParameters().containsKey(scriptPathKey)
        || node.getSetupParameters().containsKey(tempScriptPathKey));
  }

  @Override
  public boolean hasPackagedAttributes(ExtensibilityNode node) {
    return (node.getSetupParameters().containsKey(scriptIdPathKey));
  }

  @Override
  public void updateNodesForUnpacking(Set<ExtensibilityNode> nodes, String targetDir) {
    for (ExtensibilityNode node : nodes) {
        updateNodeForUnpackaging(node, targetDir);
    }
  }

  @Override
  public Map<String, File> updateNodesAndReturnFilesToPackage(Set<ExtensibilityNode> nodes) {
    Map<String, File> scriptIdToFile = new HashMap<>();
    Map<String, String> originalPath = new HashMap<>();
    for (ExtensibilityNode node : nodes) {
        ensureSetupParamsIntegrity(node.getSetupParameters());
        Map<String, String> setupParams = node.getSetupParameters();
        // After the check at most one path key is set, so this reads whichever exists; a null or
        // empty path leaves the node unchanged and adds no file.
        String filePath = Optional.ofNullable(setupParams.get(scriptPathKey))
            .orElse(setupParams.get(tempScriptPathKey));
        if (filePath != null && !filePath.isEmpty()) {
            scriptIdToFile.put(node.getId(), new File(filePath));
            // For node "n1" with path /tmp/work/model.r, the map gets n1 mapped to that file, and
            // the node's path key becomes the id key with value n1/model.r.
            updateNodeForPackaging(node, node.getId() + '/' + scriptIdToFile.get(node.getId()).getName());
        }
    }
    return scriptIdToFile;
  }

  private void updateNodeForPackaging(ExtensibilityNode node, String scriptFilePath) {
    Map<String, String> newSetupParameters = new HashMap<>();
    node.getSetupParameters().forEach((key, value) -> {
        if (key.equals(scriptPathKey) || key.equals(tempScriptPathKey)) {
            newSetupParameters.put(scriptIdPathKey, scriptFilePath);
        } else {
            newSetupParameters.put(key, value);
        }
    });
    node.setSetupParameters(newSetupParameters);
  }

  /**
   * Resolves relativePath under targetDir and canonicalizes both paths; it returns empty when the
   * result lies outside the base directory or canonicalization fails, and callers then drop the
   * key instead of storing a path.
   */
  private Optional<String> getUnpackagedPath(String targetDir, String relativePath) {
    File baseDir = new File(targetDir + "/");
    File scriptFile = new File(targetDir + "/" + relativePath);
    try {
      File canonicalBase = baseDir.getCanonicalFile();
      File canonicalScript = scriptFile.getCanonicalFile();
      if (!canonicalScript.toPath().startsWith(canonicalBase.toPath())) {
        return Optional.empty();
      }
      String scriptFilePath = canonicalScript.getPath();
      return Optional.of(scriptFilePath);
    } catch (IOException ex) {
      return Optional.empty();
    }
  }

  /**
   * When the value lacks this node's id, its first path segment is replaced with the id and the
   * second segment is kept, so node "n2" with value "n1/model.r" gives "n2/model.r".
   */
  private String updateUuid(ExtensibilityNode node, String value) {
    if (!value.contains(node.getId())) {
      return node.getId() + '/' + value.split("/")[1];
    } else {
      return value;
    }
  }

  private void updateNodeForUnpackaging(ExtensibilityNode node, String targetDir) {
    ensureSetupParamsIntegrity(node.getSetupParameters());
    Map<String, String> newSetupParameters = new HashMap<>();
    node.getSetupParameters().forEach((key, value) -> {
        // The packaged reference becomes an absolute temporary path; if it cannot be resolved
        // inside targetDir, no script key remains on the node.
        if (scriptIdPathKey.equals(key)) {
          getUnpackagedPath(targetDir, updateUuid(node, value))
            .ifPresent(s -> newSetupParameters.put(tempScriptPathKey, s));
        } else if (tempScriptPathKey.equals(key)) {
          // taking file id path like this:
          //| maestro_package/Extensibility/717b02f5-3562-4e9c-849d-a85f6ceaf751/real.r
          //| and using file name out of it which is real.r
          //| and combining this file name with current folder that we are unpacking
          File currentFilePath = new File(value);
          // Needs a grandparent folder; a value with fewer than two parent levels throws
          // IllegalArgumentException.
          File currentFolder = Optional.ofNullable(currentFilePath.getParentFile())
                  .map(File::getParentFile)
                  .orElseThrow(() -> new IllegalArgumentException("Path "+ value + "is not correct"));
          String relativePath = currentFolder.toURI()
                  .relativize(currentFilePath.toURI())
                  .getPath();
          // The id/name part is resolved again under the new targetDir and stored under the script
          // path key.
          getUnpackagedPath(targetDir, relativePath)
                  .ifPresent(s -> newSetupParameters.put(scriptPathKey, s));
        } else {
          newSetupParameters.put(key, value);
        }
    });
    node.setSetupParameters(newSetupParameters);
  }

  /**
   * Throws IllegalArgumentException when two or more of the three script keys are present; zero or
   * one passes.
   */
  private void ensureSetupParamsIntegrity(Map<String, String> params) {
      boolean hasAtLeastOneKey = false;
      for (String key : scriptKeys) {
          if (params.containsKey(key)) {
              if (hasAtLeastOneKey) {
                  throw new IllegalArgumentException("Can't have two or more of script "
                          + "keys in a node at the same time");
              }
              hasAtLeastOneKey = true;
          }
      }
  }
}
