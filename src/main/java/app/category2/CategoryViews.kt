package app.category2

import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerBinding
import app.ui.binding.ShimmerContentBinding

// The category screens' layout is bound as ShimmerContentBinding variant 0; these are its views
// under the names the category screens use.
val ShimmerContentBinding.firstView get() = topLeftImage as LinearLayoutCompat
val ShimmerContentBinding.secondView get() = topRightImage as LinearLayoutCompat
val ShimmerContentBinding.thirdView get() = linearLayout3 as RecyclerView
val ShimmerContentBinding.fourthView get() = linearLayout2 as ShimmerBinding
val ShimmerContentBinding.fifthView get() = image as ScrollView
