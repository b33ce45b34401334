package api;

/**
 * Base type of the result beans that Gson fills from the API's JSON bodies. It declares no JSON
 * fields of its own, since its subclasses name their own "msg", "result", "status" and the like.
 */
public class ApiError {
}
