/*
 * Fetches a Uri with extra input and reports failures as IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
    FetchResult fetch(Uri uri, FetchInput input) throws IOException;
}
