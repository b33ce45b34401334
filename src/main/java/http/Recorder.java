package http;

/**
 * Store an upload config may name for the state of interrupted uploads; form uploads keep none.
 */
public interface Recorder {
}
