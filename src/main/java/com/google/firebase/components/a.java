package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    @Override // java.lang.Runnable
    public final void run() {
        // Field a picks the call: 0 runs ComponentRuntime.d with b and c; any other value runs
        // EventBus.a with them.
        switch (this.a) {
            case 0:
                ComponentRuntime.d((OptionalProvider) this.b, (Provider) this.c);
                return;
            default:
                EventBus.a((Map.Entry) this.b, (Event) this.c);
                return;
        }
    }

    /**
     * Argument order differs from field order: obj goes to b, obj2 to c, i to a.
     */
    public a(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }
}
