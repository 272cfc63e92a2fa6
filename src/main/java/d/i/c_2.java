package d.i;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class c_2 {
    public static Scheduler e() {
        return Schedulers.io();
    }
}
