package unnamed;

import java.util.ArrayList;

public final class ListFiller extends dramerex.xs0 {
    public ListFiller(dramerex.zs0 params) {
        super(params);
    }

    public final void addAllValues(ArrayList mutable) {
        b();
        dramerex.eu0 message = (dramerex.eu0) this.b;
        MessageList target = dramerex.eu0.p(message);
        // Replaces a read-only list with a mutable copy of twice its size.
        if (!((dramerex.j_2) target).a) {
            dramerex.xj1 source = (dramerex.xj1) target;
            dramerex.eu0.F(message, source.a(source.c * 2));
        }
        ListUtils.addAll(mutable, dramerex.eu0.p(message));
    }
}
