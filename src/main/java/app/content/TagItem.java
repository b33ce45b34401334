/*
 * List item for a selectable tag, with an id, a name, a boolean type and a chosen flag. Its diff
 * id identifies the tag by id and name. Its diff content adds the chosen flag, so toggling
 * selection changes content but not identity, and the type flag affects neither.
 */
package app.content;

import app.ui.base.BaseItem;

public class TagItem extends BaseItem {
    private boolean type;
    private String tagName;
    private String tagId;
    private boolean isChoose;

    public final String getTagId() {
        return this.tagId;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final boolean getType() {
        return this.type;
    }

    public final boolean isChoose() {
        return this.isChoose;
    }

    public final void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public final void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String getDiffContent() {
        // Example: id "7", name "Art", chosen gives "7,Art,true"; a null id or name appears as
        // "null".
        return tagId + "," + tagName + "," + this.isChoose;
    }

    @Override
    public String getDiffId() {
        // Same tag gives "7,Art," whatever its chosen state, so a toggle is seen as a change to an
        // existing row.
        return  tagId + "," + tagName + ",";
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final void setType(boolean type) {
        this.type = type;
    }
}
