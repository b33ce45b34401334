package multiitems

import android.app.Dialog
import android.view.View
import com.seldatra.android.widget.dialog.MultiItemsRecycleAdapter

/**
 * Click on one row of a multi-item dialog: hands the row to the builder's callback, then closes
 * the dialog. Without a dialog the click does nothing.
 */
class ItemClickListener(
    private val dialog: Dialog?,
    private val builder: MultiItemsBuilder?,
    private val position: Int,
    private val data: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val d = dialog ?: return
        if (builder != null) {
            builder.onItemClick?.invoke(position, data)
            MultiItemsRecycleAdapter.onItemClick(d, builder, position, data, v)
        } else {
            d.dismiss()
        }
    }
}
