package d.d;

public interface p<T, R> {
    R b(T t);
}
