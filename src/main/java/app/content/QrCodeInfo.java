/*
 * Plain holder for a QR code image URL, its ticket id and an action string, filled by
 * QrCodeMapper.toQrCodeInfo. The fields are public and also exposed through getters and setters.
 */
package app.content;

public final class QrCodeInfo {
    public String action;
    public String qrCodeUrl;
    public String ticketId;

    public final String getAction() {
        return this.action;
    }

    public final String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public final void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
