// Stand-in for Firebase components' Deferred (not served): a dependency that arrives later; its
// handler gets the provider once it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
