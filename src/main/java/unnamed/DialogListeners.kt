package unnamed

import android.content.DialogInterface

/**
 * acknowledgeListener is the same object as closeListener; both only dismiss the dialog.
 */
object DialogListeners {
    val closeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    val acknowledgeListener = closeListener
}
