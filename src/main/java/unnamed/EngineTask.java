/*
 * Runnable that stores a strategy manager, a video engine and an action code. When it runs, it
 * calls one static StrategyManager1 method, chosen by the code, with the stored manager and
 * engine.
 */
package unnamed;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.StrategyManager1;

public final class EngineTask implements Runnable {
    public final int action;
    public final StrategyManager1 manager;
    public final TTVideoEngine engine;

    public EngineTask(StrategyManager1 strategyManager1, TTVideoEngine eng, int act) {
        this.action = act;
        this.manager = strategyManager1;
        this.engine = eng;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 calls b and action 1 calls k. Any other value, such as 2 or -1, falls through
        // to n.
        int i = this.action;
        if (i == 0) {
            StrategyManager1.b(this.manager, this.engine);
        } else if (i != 1) {
            StrategyManager1.n(this.manager, this.engine);
        } else {
            StrategyManager1.k(this.manager, this.engine);
        }
    }
}
