/*
 * Thin wrapper over HomeApi for coroutine callers: each method builds a new HomeApi and forwards
 * the continuation. The Object returned is, by the Kotlin suspend calling convention, either the
 * ResponseResult or the suspension marker. No state is kept between calls.
 */
package app.network.api;

import app.home.model.LayoutContentResult;
import app.home.model.NavigationResult;
import app.home.network.HomeApi;

import com.seldatra.android.network.ResponseResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiRepository {

    @Nullable
    public final Object fetchSummary(@NotNull String kind, @NotNull String id, @NotNull Continuation<? super ResponseResult<LayoutContentResult>> cont) {
        // Forwards kind and id unchanged to the layout content request.
        return (new HomeApi()).loadLayoutContent(kind, id, cont);
    }

    // Missing extra type or sub layout is sent as "-99"
    @Nullable
    public final Object fetchDetail(@NotNull String kind, @NotNull String id, @Nullable String extraType, @Nullable String subLayout,  @NotNull Continuation<? super ResponseResult<NavigationResult>> cont) {
        return (new HomeApi()).loadNavigation(kind, id, extraType == null ? "-99" : extraType, subLayout == null ? "-99" : subLayout,  cont);
    }
}
