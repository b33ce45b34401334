/*
 * Base class for scheme dispatchers; it keeps the Scheme each dispatcher instance was built for.
 */
package com.seldatra.ilisten.base.router

abstract class BaseDispatch(val scheme: Scheme): ISchemeDispatch {

}
