/*
 * Gson type token for ParentPageResult, used when parsing the bundled module asset as a fallback.
 */
package com.seldatra.ilisten.mine.viewmodel

import com.google.gson.reflect.TypeToken
import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult

class ParentPageResultType : TypeToken<ParentPageResult>()
