// Branches of CartListAdapter (cart/adapters/CartListAdapter.kt) that nothing in the app creates: only
// types 0 (shipment products) and 3 (delta products) are built (ShipmentSelectionHelper, CartDialogHelper).
// Types 1 (conditions; ConditionViewHolder is missing), 2 (ratings) and the default type (icon list;
// ImageViewHolder is missing) of onCreateViewHolder and onBindViewHolder stay here as they stood there,
// out of the build (build-excludes.txt).
package cart.adapters

import conditions.ConditionViewHolder
import imagelist.ImageViewHolder
import app.product.ReviewViewHolder
import helpers.getIconsImagePath
import extensions.hide

            /**
             * Conditions rows need no child lookups here: the title binding is inflated from the
             * parent's context and wrapped in the holder.
             */
            1 -> {
                ConditionViewHolder(LinearItemBinding.inflateTitle(
                    LayoutInflater.from(parent.context), parent
                ))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131559015, parent, false)
                // Holds the id currently being looked up, so the exception after the block names
                // the first child that was not found.
                var missingId = 2131363057
                // Any lookup that finds nothing leaves this labelled block early; only when all
                // four children exist does the method return, so falling through to the throw
                // always means a missing child.
                run bind@{
                    // The image view is only checked for presence
                    findChildViewById(view, 2131363057) as ImageView? ?: return@bind
                    missingId = 2131364029
                    val progressBar = findChildViewById(view, 2131364029) as ProgressBar? ?: return@bind
                    missingId = 2131364972
                    val labelView = findChildViewById(view, 2131364972) as TextView? ?: return@bind
                    missingId = 2131364973
                    val valueView = findChildViewById(view, 2131364973) as TextView? ?: return@bind
                    // The binding casts the inflated root to RelativeLayout, so the rating
                    // layout's root must be one.
                    return ReviewViewHolder(
                        SearchBarBinding(view as RelativeLayout, progressBar, labelView, valueView, 14)
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Icon-list rows require one image child; without it the row fails with that
                // child's resource name.
                val view = LayoutInflater.from(parent.context).inflate(2131558576, parent, false)
                val contentView = findChildViewById(view, 2131362632) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362632)
                    )
                ImageViewHolder(
                    ProgressItemBinding(view as ConstraintLayout, contentView, 2)
                )
            }

            /**
             * Conditions rows read their item with getOrNull and a safe cast, so a null list or an
             * out-of-range position binds a null title and hides the icon instead of throwing.
             */
            1 -> {
                val obj = items?.getOrNull(position) as ConditionsDataItem?
                with(holder as ConditionViewHolder) {
                    binding.apply {
                        titleText.setText(obj?.text)
                        when {
                            // A non-empty imgPath is loaded after the icon image path prefix; a
                            // null or empty one hides the icon.
                            !obj?.imgPath.isNullOrEmpty() -> loadImage(null, null, iconView, getIconsImagePath() + obj?.imgPath)
                            else -> iconView.hide()
                        }
                    }
                }
            }

            2 -> {
                // Unlike conditions rows, this indexes with !! and a hard cast, so a null list,
                // bad position or wrong item type throws.
                val obj = items!![position] as RatingsData
                with(holder as ReviewViewHolder) {
                    // Progress comes from toIntOrDefault(0, percent): "45" gives 45, while null or
                    // "4.5" gives 0.
                    binding.apply {
                        (label as TextView).setTextOrHide(obj.star)
                        (list as ProgressBar).setProgress(com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, obj.percent))
                        (searchField as TextView).setTextOrHide("${obj.percent}%")
                    }
                }
            }

            else -> {
                // Items of this type are image file names; a null item leaves the image untouched.
                val obj = items?.get(position) as String?
                with(holder as ImageViewHolder) {
                    binding.apply {
                        obj?.let {
                            loadImage(null, null, contentView as ImageView, getIconsImagePath() + it)
                        }
                    }
                }
            }
