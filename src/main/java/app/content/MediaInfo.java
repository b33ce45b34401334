/*
 * Plain holder for one media entry's cover URL, description, source URL, tag line, title and
 * subtitle. All six are public strings with setters. Getters exist for cover, title, tag line and
 * description only, so source URL and subtitle are read through the fields directly.
 */
package app.content;

public final class MediaInfo {
    public String coverUrl;
    public String description;
    /**
     * Written by setSourceUrl and readable only as the public field.
     */
    public String sourceUrl;
    public String tagLine;
    public String title;
    public String subtitle;

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public MediaInfo() {
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTagLine() {
        return this.tagLine;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
