/*
 * A Filter that runs search suggestion queries for a CursorBackedAdapter, which it casts to
 * SearchSuggestionsAdapter. Filter calls performFiltering on a worker thread; it queries only
 * while the search view and its window are visible, and it turns a null cursor or an exception
 * into an empty result. publishResults installs the new cursor when it differs from the current
 * one. Results become text through the adapter's convertToString.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {

    public CursorBackedAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SearchSuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = null;
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        View view = suggestionsAdapter.searchView;
        // 0 is View.VISIBLE, so a hidden view or window skips the query entirely.
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, charSequence2);
                if (cursor != null) {
                    // Calls getCount inside the try, so a query that fails at this point is caught
                    // and logged here.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorBackedAdapter cursorAdapter = this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Cursor cursor2 = (Cursor) filterResults.values;
        // An empty or failed result keeps the current cursor, and the cursor already in use is not
        // set again.
        if (cursor2 != null && cursor2 != cursor) {
            ((SearchSuggestionsAdapter) cursorAdapter).changeCursor(cursor2);
        }
    }
}
