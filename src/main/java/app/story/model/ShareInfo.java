/*
 * Carries the four nullable strings used for sharing, namely title, cover, subtitle and author, as
 * public fields with setters.
 */
package app.story.model;

import org.jetbrains.annotations.Nullable;

public final class ShareInfo {
    @Nullable
    public String author;
    @Nullable
    public String cover;
    @Nullable
    public String subtitle;
    /**
     * There is no getter for title, so readers use the public field directly. The other three
     * fields have both a getter and a setter.
     */
    @Nullable
    public String title;

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final String getAuthor() {
        return this.author;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setCover(@Nullable String str) {
        this.cover = str;
    }

    public final void setAuthor(@Nullable String str) {
        this.author = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setSubtitle(@Nullable String str) {
        this.subtitle = str;
    }
}
