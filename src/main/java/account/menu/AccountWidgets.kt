package account.menu

import android.content.Context
import app.home.attach
import app.homepage.quaretia2.QuaretiaWidget

/** An account page widget is made for the fragment's activity the way the home page makes its own. */
fun QuaretiaWidget.setActivity(context: Context?) = attach(context)
