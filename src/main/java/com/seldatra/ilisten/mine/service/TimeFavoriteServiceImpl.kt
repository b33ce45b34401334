package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.service.ITimeFavoriteService

/**
 * The time feed's favourites and likes, as the favourites screen's extra tabs. This app holds no
 * time feed (nothing implements ITimeFeedsService), so it adds none; that it is registered lets the
 * main screen show the comic tab (TabManager).
 */
@Route(path = "/minebiz/service/timeFavorite")
class TimeFavoriteServiceImpl : ITimeFavoriteService {

    override fun init(context: Context?) {
    }

    override fun getFavorites(): List<Pair<Int, String>> = emptyList()
}
