package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {

    public final LocaleListWrapper wrapper;

    public static final AppLocales EMPTY =
            new AppLocales(new LocaleListWrapper(new LocaleList(new Locale[0])));

    /** Wraps the given locale list. */
    public AppLocales(LocaleListWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Creates a new instance from a comma-separated list of language tags, for example "en-US,en".
     * Returns {@link #EMPTY} for a null or empty list.
     */
    public static AppLocales forLanguageTags(String list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps trailing empty entries, so "en," yields two tags rather than one.
        String[] tags = list.split(",", -1);
        Locale[] localeArray = new Locale[tags.length];
        for (int i = 0; i < localeArray.length; i++) {
            int state = LocaleTagCompat.state;
            localeArray[i] = Locale.forLanguageTag(tags[i]);
        }
        return new AppLocales(new LocaleListWrapper(new LocaleList(localeArray)));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AppLocales) {
            LocaleListWrapper otherWrapper = ((AppLocales) other).wrapper;
            return this.wrapper.equals(otherWrapper);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the platform list while equals compares wrappers. The two must agree for equal
        // instances.
        return wrapper.localeList.hashCode();
    }

    @Override
    public String toString() {
        return wrapper.localeList.toString();
    }
}
