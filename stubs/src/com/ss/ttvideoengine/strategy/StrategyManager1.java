// Stands in for a ByteDance TTVideoEngine preload strategy manager (com.ss.ttvideoengine, not
// served): the members the app calls only; it preloads nothing.
package com.ss.ttvideoengine.strategy;

public class StrategyManager1 implements IStrategyManager {

    public static void m(StrategyManager1 manager, int vid, int dramaNum) {
    }
}
