package app.shared.network.model;

/**
 * What a request gave back: the HTTP status code and, on success, the parsed body.
 */
public class Resource<T> {

    public final int statusCode;
    public final T data;

    public Resource(int statusCode, T data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
