/*
 * Holds a list of ConfigResult key/value pairs in a public field.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import androidx.annotation.Keep;

import java.util.List;

public final class ComplexConfigResult extends ApiError {
    @Keep
    public List<ConfigResult> list;
}
