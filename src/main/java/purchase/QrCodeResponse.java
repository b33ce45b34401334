/*
 * Gson model carrying the address of a QR code image, read from qrcode_url.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class QrCodeResponse extends ApiError {
    @SerializedName("qrcode_url")
    private String qrUrl;

    public final String getQrUrl() {
        return qrUrl;
    }

    public final void setQrUrl(String s) {
        qrUrl = s;
    }
}
