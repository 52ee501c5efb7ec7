package com.obmedor;

public final class R {
    public static final class attr {
        public static final int vector = 0x7f040203;
    }
    public static final class string {
        public static final int app_name = 0x7f0e002c;
    }
    public static final class styleable {
        public static final int RichPathView_vector = 0;
        public static final int[] RichPathView = { 0x7f040203 };
    }
}
