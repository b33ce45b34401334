package http;

/**
 * Asked before an upload gives up for lack of network; an implementation may wait there for the
 * network to come back. NONE waits for nothing.
 */
public interface CancellationSignal {
    CancellationSignal NONE = () -> {
    };

    void check();
}
