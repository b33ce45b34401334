/*
 * Final subclass of ContentItem that adds nothing and only inherits its members.
 */
package app.base;

import app.bigdata.ContentItem;

public final class AppBase extends ContentItem {
}
