// The default branch of DialogClickListener.onClick (callbacks2/DialogClickListener.kt): nothing in the app
// creates this listener, and app.holder.ActivityHolder is missing. It stays here as it stood there, out of
// the build (build-excludes.txt).
package callbacks2

import app.holder.ActivityHolder

            else -> {
                (target as ActivityHolder).activity.finish()
            }
