package app.api.http;

/**
 * Request used for the upload response mode
 */
public class ListRequest<T> extends g.a.a.n.s.c<T> {

  /**
   * Creates a request with method 0, a null URL and null listeners.
   */
  protected ListRequest() {
    super(0, null, null, null);
  }
}
