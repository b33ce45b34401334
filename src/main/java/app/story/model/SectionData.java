/*
 * Holds one titled section of search results: a title, its SearchItemVO list and a separately
 * stored count.
 */
package app.story.model;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SectionData {
    /**
     * Set on its own through setCount, so nothing ties it to the size of items.
     */
    public int count;
    @NotNull
    public List<SearchItemVO> items;
    public String title;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final List<SearchItemVO> getItems() {
        return this.items;
    }

    public final void setTitle(@NotNull String str) {
        this.title = str;
    }

    public final void setItems(@NotNull List<SearchItemVO> list) {
        this.items = list;
    }

    public final void setCount(int count) {
        this.count = count;
    }

}
