/*
 * Extension that wraps a RequestBase.Builder in a new ConfiguredRequest.
 */
package request.ext

fun RequestBase.Builder.toRequest(): ConfiguredRequest {
    return ConfiguredRequest(this)
}
