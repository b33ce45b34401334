/*
 * Extends StoryVO with per-story details: an auth level, chapter count, content-rating code and
 * message, play and comment counts, a tag list, a BigDataVO and a change flag. Every member is a
 * plain getter/setter pair with no validation. References stay null and ints stay 0 until they are
 * set.
 */
package app.story.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.bigdata.BigDataVO;

public final class StoryInfo extends StoryVO {
    private int authLevel;
    @Nullable
    private BigDataVO bigData;
    private int chapterCount;
    /**
     * Stored as text, like playTimes, so callers receive exactly the string that was set; no
     * number is parsed or formatted here.
     */
    @Nullable
    private String commentTimes;
    /**
     * The rating code and contentRatedMsg are set independently, so nothing keeps the message
     * consistent with the code.
     */
    private int contentRatedCode;
    @Nullable
    private String contentRatedMsg;
    /**
     * Has a setter but no getter in this class, so it can only be written through this type.
     */
    @Nullable
    private String goodsId;
    @Nullable
    private String playTimes;
    /**
     * Defaults to false and is read through isStoryAlreadyChange rather than a get-prefixed
     * accessor.
     */
    private boolean storyAlreadyChange;
    @Nullable
    private List<String> tagList;

    public final int getAuthLevel() {
        return this.authLevel;
    }

    @Nullable
    public final BigDataVO getBigData() {
        return this.bigData;
    }

    public final int getChapterCount() {
        return this.chapterCount;
    }

    @Nullable
    public final String getCommentTimes() {
        return this.commentTimes;
    }

    public final int getContentRatedCode() {
        return this.contentRatedCode;
    }

    @Nullable
    public final String getContentRatedMsg() {
        return this.contentRatedMsg;
    }

    @Nullable
    public final String getPlayTimes() {
        return this.playTimes;
    }

    public final boolean isStoryAlreadyChange() {
        return this.storyAlreadyChange;
    }

    @Nullable
    public final List<String> getTagList() {
        return this.tagList;
    }

    public final void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public final void setBigData(@Nullable BigDataVO bigData) {
        this.bigData = bigData;
    }

    public final void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public final void setCommentTimes(@Nullable String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public final void setContentRatedCode(int contentRatedCode) {
        this.contentRatedCode = contentRatedCode;
    }

    public final void setContentRatedMsg(@Nullable String contentRatedMsg) {
        this.contentRatedMsg = contentRatedMsg;
    }

    public final void setGoodsId(@Nullable String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setPlayTimes(@Nullable String playTimes) {
        this.playTimes = playTimes;
    }

    public final void setStoryAlreadyChange(boolean storyAlreadyChange) {
        this.storyAlreadyChange = storyAlreadyChange;
    }

    public final void setTagList(@Nullable List<String> tagList) {
        this.tagList = tagList;
    }
}
