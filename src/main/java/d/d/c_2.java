package d.d;

import rx.functions.Action1;

public interface c_2<T> extends Action1<T> {
}
