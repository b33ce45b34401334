/*
 * List item with a selection flag, false by default and changeable at any time, and an index fixed
 * at construction.
 */
package app.listing;

public final class SelectableListItem extends BaseListItem {
    private boolean isSelected;
    private final int index;

    /**
     * viewType goes to the base class, and index is stored and never changed.
     */
    public SelectableListItem(final int viewType, final int index) {
        super(viewType);
        this.index = index;
    }

    public final boolean getSelected() {
        return isSelected;
    }

    public final void setSelected(final boolean selected) {
        isSelected = selected;
    }
}
