/*
 * Groups an owner and a config, both fixed at construction, with a list that starts empty and
 * three mutable references that start null.
 */
package unnamed;

import java.util.ArrayList;

public final class ChapterHolder {
    public final AdSessionKey owner;
    public final AdLoadEvent config;
    public final ArrayList items;
    public Source adapter;
    public HeaderData header;
    public Timeline callback;

    public ChapterHolder(AdSessionKey owner, AdLoadEvent config) {
        this.owner = owner;
        this.config = config;
        this.items = new ArrayList<>();
    }
}
