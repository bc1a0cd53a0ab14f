/*
 * Holds a URL, a text body and its media type for an OkHttp request. The constructor sets the URL
 * on a new Request.Builder and rejects a null URL or null content. It falls back to plain UTF-8
 * text when no media type is given.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;

public final class PlainTextRequestBody {
    public Request.Builder delegate;
    public static final MediaType defaultMediaType;
    public final String content;
    public MediaType mediaType;

    static {
        MediaType.Companion.getClass();
        // Default used when the constructor receives a null media type.
        defaultMediaType = MediaType.get("text/plain;charset=utf-8");
    }

    public PlainTextRequestBody(String str, String str2, MediaType mediaType) {
        Request.Builder builder = new Request.Builder();
        this.delegate = builder;
        // The null check runs before builder.url, which would itself reject a malformed URL with
        // IllegalArgumentException.
        if (str == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        builder.url(str);
        // In OkHttp, a null tag removes any tag stored under the Object class.
        builder.tag(Object.class, null);
        new Headers.Builder();
        this.content = str2;
        this.mediaType = mediaType;
        // content and mediaType are assigned before this check, but a null content still aborts
        // construction.
        if (str2 == null) {
            throw new IllegalArgumentException("the content can not be null !");
        }
        if (mediaType == null) {
            // A null mediaType becomes text/plain;charset=utf-8.
            this.mediaType = defaultMediaType;
        }
    }
}
