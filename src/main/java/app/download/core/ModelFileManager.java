/*
 * Holds the parts that find and log model files, given at construction, and builds the file names
 * of a language pair. Each name is the pair "source_target" plus a fixed ending, so all three
 * files of a pair share one prefix.
 */
package app.download.core;

import app.messages.RemoteConfigFetcher;

import model.remote.download.ConnectionPool;

/**
 * Knows the translate model files: the names of a language pair's files and the parts that find
 * and log them.
 */
public final class ModelFileManager {
    public final RemoteConfigFetcher remoteConfig;
    public final StringMapper modelInfo;
    public final MetricsLoggerFactory loggerFactory;
    public final ConnectionPool modelPaths;

    public ModelFileManager(RemoteConfigFetcher remoteConfig, StringMapper modelInfo,
                            MetricsLoggerFactory loggerFactory, ConnectionPool modelPaths) {
        this.remoteConfig = remoteConfig;
        this.modelInfo = modelInfo;
        this.loggerFactory = loggerFactory;
        this.modelPaths = modelPaths;
    }

    /**
     * For "en" and "fr" this gives "en_fr_model.bin".
     */
    public static String modelFileName(String source, String target) {
        return pairName(source, target) + "_model.bin";
    }

    public static String vocabFileName(String source, String target) {
        return pairName(source, target) + "_vocab.bin";
    }

    public static String metadataFileName(String source, String target) {
        return pairName(source, target) + "_metadata.json";
    }

    /**
     * No trimming or case change is applied here, so "EN" and "en" give different names; a null
     * code becomes "null" through string concatenation.
     */
    private static String pairName(String source, String target) {
        return source + "_" + target;
    }
}
