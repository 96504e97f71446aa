package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public class IdCounter {
    public static final int FIRST_ID = 0;

    static {
        new AtomicInteger(1);
    }
}
