/*
 * Exposes setVerbose and setCache as public overrides that only delegate to RequestBase, leaving
 * its behavior unchanged.
 */
package request.ext

class ConfiguredRequest(builder: RequestBase.Builder) :
    RequestBase(builder) {
    public override fun setVerbose(verbose: Boolean) {
        super.setVerbose(verbose)
    }

    public override fun setCache(cache: Boolean) {
        super.setCache(cache)
    }
}
