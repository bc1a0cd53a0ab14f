/*
 * Public fields with no accessors. list and name stay null when not filled.
 */
package j.drama.play.jowosdk.entity.response;

import java.util.List;

/**
 * The JOWO categories.
 */
public class TagListResponse {

    public List<Tag> list;

    public static class Tag {
        public int tagId;
        public String name;
    }
}
