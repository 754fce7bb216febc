package product

import app.base.BaseActivity

/** The screen a notify-me answer comes back to: any screen of the app. */
typealias ProductActivity = BaseActivity
