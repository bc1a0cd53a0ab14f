/*
 * Holds one static, non-final int used as a view tag id.
 */
package unnamed;

public abstract class ViewTagIds {
    public static int hide_graphics_layer_in_inspector_tag = 2131362220;
}
