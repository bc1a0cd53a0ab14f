// Stands in for a ByteDance TTVideoEngine preload strategy manager (com.ss.ttvideoengine, not
// served): the members the app calls only; it preloads nothing.
package com.ss.ttvideoengine.strategy;

public class StrategyManager2 implements IStrategyManager {

    public static void h(StrategyManager2 manager, int vid, int dramaNum) {
    }
}
