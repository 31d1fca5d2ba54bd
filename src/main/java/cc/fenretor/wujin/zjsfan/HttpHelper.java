package cc.fenretor.wujin.zjsfan;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Reads what the translation services answer.
 */
public class HttpHelper {
    /**
     * Returns the response body as a String, read as UTF-8 unless the response names another
     * charset. The translate helpers parse it as JSON.
     */
    public static String request(HttpResponse response) throws IOException {
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
