/*
 * List item that passes its view type to the ItemGroup constructor unchanged.
 */
package app.listing;

public class BaseListItem extends ItemGroup {
    public BaseListItem(int type) {
        super(type);
    }
}
