/*
 * Lists the result codes of model metadata, download and post-download steps, with wire numbers 0
 * to 19 in declaration order. forNumber maps a number back to its constant, and
 * internalGetValueMap returns the shared ErrorCodeMap.
 */
package app.messages;

/** Result code of a translate model download event. */
public enum EventPriority implements EnumLite {
    NO_ERROR(0),
    METADATA_FILE_UNAVAILABLE(1),
    METADATA_ENTRY_NOT_FOUND(2),
    METADATA_JSON_INVALID(3),
    METADATA_HASH_NOT_FOUND(4),
    DOWNLOAD_MANAGER_SERVICE_MISSING(5),
    DOWNLOAD_MANAGER_HTTP_UNKNOWN_STATUS(6),
    DOWNLOAD_MANAGER_FILE_ERROR(7),
    DOWNLOAD_MANAGER_UNHANDLED_HTTP_CODE(8),
    DOWNLOAD_MANAGER_HTTP_DATA_ERROR(9),
    DOWNLOAD_MANAGER_TOO_MANY_REDIRECTS(10),
    DOWNLOAD_MANAGER_INSUFFICIENT_SPACE(11),
    DOWNLOAD_MANAGER_DEVICE_NOT_FOUND(12),
    DOWNLOAD_MANAGER_CANNOT_RESUME(13),
    DOWNLOAD_MANAGER_FILE_ALREADY_EXISTS(14),
    DOWNLOAD_MANAGER_UNKNOWN_ERROR(15),
    POST_DOWNLOAD_FILE_NOT_FOUND(16),
    POST_DOWNLOAD_MOVE_FILE_FAILED(17),
    POST_DOWNLOAD_UNZIP_FAILED(18),
    RAPID_RESPONSE_COULD_NOT_BE_WRITTEN(19);

    public final int number;

    EventPriority(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /**
     * Searches the constants one by one. values() copies the array on each call, and a number with
     * no constant, such as 20 or -1, gives null.
     */
    public static EventPriority forNumber(int number) {
        for (EventPriority value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    public static EnumLiteMap internalGetValueMap() {
        return ErrorCodeMap.INSTANCE;
    }
}
