/*
 * Groups a rank name, an optional integer rank value and a router string, as produced by
 * RankParser.parseRank from "||"-separated text.
 */
package app.story.model;

import org.jetbrains.annotations.Nullable;

import app.ui.base.BaseVO;

public final class RankRoute extends BaseVO {
    @Nullable
    private final String rankName;
    /**
     * Unlike the other two fields this one is not final, yet only the constructor assigns it here.
     */
    @Nullable
    private Integer rankVal;
    @Nullable
    private final String router;

    public RankRoute(@Nullable String rankName, @Nullable Integer rankVal, @Nullable String router) {
        this.rankName = rankName;
        this.rankVal = rankVal;
        this.router = router;
    }

    @Nullable
    public final String getRankName() {
        return this.rankName;
    }

    @Nullable
    public final Integer getRankVal() {
        return this.rankVal;
    }

    @Nullable
    public final String getRouter() {
        return this.router;
    }
}
