package clickhandlers

import android.content.Context
import android.view.View
import app.handlers.TaggedHandler
import app.homepage.quaretia2.QuaretiaDataListener
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel

/**
 * Kind 15: the pincode row of the greeting widget was tapped; the widget's listener (the side
 * menu) is told, and it opens the pincode screen.
 */
class IndexedClickListener(private val kind: Int, private val context: Context?, private val handler: TaggedHandler) : View.OnClickListener {
    override fun onClick(view: View?) {
        (handler.state as QuaretiaDataListener?)?.onDataReceived(DataModel())
    }
}
