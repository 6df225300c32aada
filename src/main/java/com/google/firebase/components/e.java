package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class e implements Provider {
    public static final e b = new e(0);
    public static final e c = new e(1);
    public final int a;

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Only 0 returns OptionalProvider.a(); any other value returns an empty set, so instance c
        // always gives an empty set.
        switch (this.a) {
            case 0:
                return OptionalProvider.a();
            default:
                return Collections.emptySet();
        }
    }

    public e(int i) {
        this.a = i;
    }
}
