package app.download.core;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.io.File;

/** Paths to the model files used for translation. */
public final class ModelFilePaths {

  public final TranslateJni jni;

  /**
   * Each path is null until resolvePaths runs, and stays null for any file missing from the
   * directory.
   */
  public String modelPath;
  public String vocabPath;
  public String metadataPath;

  public ModelFilePaths(TranslateJni jni, ConstructorTag constructorTag) {
    this.jni = jni;
  }

  /** Returns the file's path, or null if the file does not exist. */
  public static final String pathIfExists(File file) {
    // Existence is checked only at call time; the file may change afterwards.
    return file.exists() ? file.getPath() : null;
  }

  /** Resolves the model file paths for the language pair in the given directory. */
  public final void resolvePaths(String remoteModelDirectoryPath, String source, String target) {
    jni.checkLanguages(source, target);
    final File model = new File(remoteModelDirectoryPath, ModelFileManager.modelFileName(source, target));
    final File vocab = new File(remoteModelDirectoryPath, ModelFileManager.vocabFileName(source, target));
    final File metadata = new File(remoteModelDirectoryPath, ModelFileManager.metadataFileName(source, target));

    // Callers must null-check all three paths, since any of the files may be absent.
    this.modelPath = pathIfExists(model);
    this.vocabPath = pathIfExists(vocab);
    this.metadataPath = pathIfExists(metadata);
  }
}
