// Stand-in for the AndroidNetworking library (not served here): a failed request, with
// the HTTP status (0 when no answer came) and the answer body.
package com.androidnetworking.error;

public class ANError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String errorBody;

    public ANError(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 0;
        this.errorBody = null;
    }

    public ANError(String message, int errorCode, String errorBody) {
        super(message);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", message=" + getMessage()
                + ", errorBody=" + errorBody + "}";
    }
}
