/*
 * Maps the version_info object of a JSON response through Gson. Each @SerializedName key maps a
 * snake_case JSON name onto a private field, and IUpgradeService.showUpgrade receives the nested
 * VersionInfo.
 */
package com.seldatra.ilisten.service;

import com.google.gson.annotations.SerializedName;

public class AdMapper {

    @SerializedName("version_info")
    private VersionInfo versionInfo;

    public final VersionInfo getVersionInfo() {
        // Null when the JSON has no version_info key, because Gson leaves an absent field at its
        // default.
        return this.versionInfo;
    }

    public static final class VersionInfo {
        @SerializedName("download_url")
        private String downloadUrl;

        @SerializedName("new_feature")
        private String newFeature;

        @SerializedName("size")
        private String size;

        @SerializedName("upgrade_status")
        private int upgradeStatus;

        @SerializedName("version")
        private String version;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getNewFeature() {
            return newFeature;
        }
    }
}
