// Stand-in for RxHttp (not served by any registry here): thrown by the parsers when the server
// answers with a non-2xx HTTP status. Java, so Kotlin callers may use both `statusCode` and
// `getStatusCode()`.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final String statusCode;
    private final String result;

    public HttpStatusCodeException(int code, String url, String result) {
        super("HTTP " + code + " " + url);
        this.statusCode = String.valueOf(code);
        this.result = result;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}
