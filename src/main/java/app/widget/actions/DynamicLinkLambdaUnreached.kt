// Branches of DynamicLinkLambda.invoke (app/widget/actions/DynamicLinkLambda.kt) that nothing in the app
// creates: kinds 12 (defaults.DefaultValueFactory is missing) and 13 (productaction.ProductActions and
// action.ActionBase are missing). They stay here as they stood there, out of the build (build-excludes.txt).
package app.widget.actions

import productaction.ProductActions
import defaults.DefaultValueFactory
import action.ActionBase

        // Returns null when the action is absent or is not a ProductActions.
        13 -> (p1 as ActionBase?) as? ProductActions
        12 -> DefaultValueFactory.INSTANCE.invoke()
