/*
 * Stand-in for the outside image picker library that app.imagepick and app.picker call (Maven
 * Central serves no build of it): only the members the app calls, kept small and working.
 */
package app.config;

import app.pickertypes.ImageType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The selection rules of one pick.
 */
public class SelectConfig {
    private int selectMode;
    private int columnCount = 4;
    private final Set<ImageType> imageTypes = new LinkedHashSet<>();
    private boolean showCamera;
    private boolean showPreview;
    private boolean multiSelect;
    private int maxCount = 1;
    private int minCount;
    private int toolbarColor;
    private int cropWidth;
    private int cropHeight;

    public void setSelectMode(int mode) { selectMode = mode; }
    public void setColumnCount(int count) { columnCount = count; }
    public void setImageTypes(Set<ImageType> types) { imageTypes.clear(); if (types != null) imageTypes.addAll(types); }
    public void setShowCamera(boolean show) { showCamera = show; }
    public void setShowPreview(boolean show) { showPreview = show; }
    public void setMultiSelect(boolean multi) { multiSelect = multi; }
    public void setMaxCount(int count) { maxCount = count; }
    public void setMinCount(int count) { minCount = count; }
    public void setToolbarColor(int color) { toolbarColor = color; }
    public void setCropSize(int width, int height) { cropWidth = width; cropHeight = height; }

    public int getSelectMode() {
        return selectMode;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Set<ImageType> getImageTypes() {
        return Collections.unmodifiableSet(imageTypes);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }
}
