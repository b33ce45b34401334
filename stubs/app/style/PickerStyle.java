/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.style;

/**
 * Colours, grid and views of the picker's screens.
 */
public class PickerStyle {
    private int themeColor;
    private boolean titleBarEnabled = true;
    private int textColor;
    private int titleTextColor;
    private int dividerColor;
    private int bottomTextColor;
    private int columnCount = 4;
    private int spacing;
    private int backColor;
    private ViewFactory viewFactory;

    public void setThemeColor(int color) { themeColor = color; }
    public int getThemeColor() { return themeColor; }
    public void setTitleBarEnabled(boolean enabled) { titleBarEnabled = enabled; }
    public boolean isTitleBarEnabled() { return titleBarEnabled; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
    public void setTitleTextColor(int color) { titleTextColor = color; }
    public int getTitleTextColor() { return titleTextColor; }
    public void setDividerColor(int color) { dividerColor = color; }
    public int getDividerColor() { return dividerColor; }
    public void setBottomTextColor(int color) { bottomTextColor = color; }
    public int getBottomTextColor() { return bottomTextColor; }
    public void setColumnCount(int count) { columnCount = count; }
    public int getColumnCount() { return columnCount; }
    public void setSpacing(int px) { spacing = px; }
    public int getSpacing() { return spacing; }
    public void setBackColor(int color) { backColor = color; }
    public int getBackColor() { return backColor; }

    /**
     * The colour of the title and bottom bars: the back colour.
     */
    public int getBarColor() { return backColor; }

    public void setViewFactory(ViewFactory factory) { viewFactory = factory; }
    public ViewFactory getViewFactory() { return viewFactory; }
}
