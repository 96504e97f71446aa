package app.spinner;

/**
 * The interface Formatter.
 *
 * @param <T> the type parameter
 */
public interface Formatter<T> {

}
