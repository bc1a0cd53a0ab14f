// Stands in for ByteDance TTVideoEngine's preload strategy manager type (com.ss.ttvideoengine,
// not served): the members the app calls only.
package com.ss.ttvideoengine.strategy;

public interface IStrategyManager {
}
