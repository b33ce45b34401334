/*
 * Converts a nullable QR code response bean into a QrCodeInfo, returning a new object on every
 * call.
 */
package app.content;

import com.seldatra.ilisten.mine.repo.api.result.QRCodeResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrCodeMapper {
    @NotNull
    public static final QrCodeInfo toQrCodeInfo(@Nullable QRCodeResult.DataBean data) {
        QrCodeInfo info = new QrCodeInfo();
        // Null data yields an info whose three fields all stay null.
        if (data != null) {
            info.setQrCodeUrl(data.getQrcode_url());
            QRCodeResult.DataBean.TicketBean ticket = data.getTicket();
            // A missing ticket leaves both ticket id and action null; the ticket is fetched again
            // before the action is read.
            info.setTicketId(ticket == null ? null : ticket.getTicket_id());
            ticket = data.getTicket();
            info.setAction(ticket == null ? null : ticket.getAction());
        }
        return info;
    }
}
