// Part of the stand-in for the app's backend (see StubServer): what serves one path.
package stubserver;

public interface Handler {

    /** Answers one request; an ApiError becomes an answer with its code and msg. */
    Reply handle(Request request);
}
