/*
 * Paged buffer of InteractItem entries, built by passing 20 to the PagedBuffer constructor, plus a
 * total count that stays -1 until set.
 */
package app.content;

import app.ui.base.PagedBuffer;

public final class VideoPagedList extends PagedBuffer<InteractItem> {
    private int totalCount = -1;

    public VideoPagedList() {
        super(20);
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
