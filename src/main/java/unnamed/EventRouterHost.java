/*
 * Owns one ActionRouter, created at construction, and forwards each dispatch call to it unchanged.
 */
package unnamed;

public final class EventRouterHost extends ChannelExceptions {

    public final ActionRouter router;

    public EventRouterHost() {
        this.router = new ActionRouter();
    }

    public final void dispatch(Event event, Viewer player, Callback3 output) {
        router.route(event, player, output);
    }
}
