/*
 * Holds one configuration entry as public key and value strings.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import androidx.annotation.Keep;

public final class ConfigResult extends ApiError {

    @Keep
    public String key;
    @Keep
    public String value;

}
