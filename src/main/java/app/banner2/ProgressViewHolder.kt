/*
 * Holds a list's loading row, whose root must be a LinearLayout; showProgressBar makes its
 * progress bar visible.
 */
package app.banner2

import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ProgressItemBinding
import app.errors.AppUtils

class ProgressViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    fun showProgressBar() {
        AppUtils.showView(binding.progressBar as ProgressBar)
    }
}
