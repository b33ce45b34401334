package network.result;

/**
 * Answer of the calls that change something and return only their outcome.
 */
public class ResultStatus extends BaseResult {
}
