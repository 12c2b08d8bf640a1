package ocs.base.model.status;

/**
 * Names and messages of the capability service's status codes that the client handles: 0 is
 * success, 3 is a service that could not be bound (after the retries), 1001 is an accepted
 * authentication.
 */
public final class StatusCodes {
    public static final int SUCCESS = 0;
    public static final int SERVICE_UNAVAILABLE = 3;
    public static final int AUTHENTICATED = 1001;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "SUCCESS";
            case SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case AUTHENTICATED:
                return "AUTHENTICATED";
            default:
                return "unknown status code: " + statusCode;
        }
    }

    public static String getStatusMessage(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "success";
            case SERVICE_UNAVAILABLE:
                return "the capability service could not be bound";
            case AUTHENTICATED:
                return "authenticated";
            default:
                return "error " + statusCode;
        }
    }
}
