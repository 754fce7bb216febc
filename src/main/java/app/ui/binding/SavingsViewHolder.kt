package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Binding of the user greeting widget (layout user_greeting_widget, UserGreetingWidget.initialize):
 * the greeting title/subtitle with the initials or icon and the edit button, the savings card
 * (header, value with suffix and subtitle, icon or Lottie, arrow), the action section (header and
 * button) and the themed background. The root is also the container whose margins the widget sets.
 */
class SavingsViewHolder(
    @JvmField val rootView: RelativeLayout,
    @JvmField val savingsCard: CardView,
    @JvmField val header: BannerItemBinding,
    @JvmField val arrowImage: ImageView,
    @JvmField val editImage: ImageView,
    @JvmField val savingsIcon: ImageView,
    @JvmField val backgroundImage: ImageView,
    @JvmField val initialsImage: ImageView,
    @JvmField val actionButtonContainer: LinearLayout,
    @JvmField val mainContainer: LinearLayout,
    @JvmField val savingsLottie: LottieAnimationView,
    @JvmField val editButton: RelativeLayout,
    @JvmField val backgroundContainer: ConstraintLayout,
    @JvmField val marginContainer: RelativeLayout,
    @JvmField val actionButton: TextView,
    @JvmField val actionHeader: TextView,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val savingsSubtitle: TextView,
    @JvmField val savingsSuffix: TextView,
    @JvmField val savingsHeader: TextView,
    @JvmField val savingValue: TextView,
    @JvmField val lottieView: LottieAnimationView,
) : ViewBinding {
    /** The savings suffix under the name the suffix animation (DispatchRunnable 3) reads it. */
    @JvmField
    val suffixText: TextView = savingsSuffix

    override fun getRoot(): View = rootView
}
