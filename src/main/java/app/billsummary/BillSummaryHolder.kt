package app.billsummary

import actioncallback.ModeCallbackWrapper
import actionmode.SupportActionMode
import android.app.Dialog
import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.HandlerThread
import android.text.Spannable
import android.text.SpannableString
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.H_2
import androidx.core.widget.NestedScrollView
import appconfig.ConfigLoadedCallback
import arraymap.SimpleMap
import barcode.BitGrid
import barcode.BitRow
import barcode.PixelBinarizer
import app.base.BaseActivity
import billsheet.SheetClickListener
import billsheet.SheetDismissListener
import bindings.BillSummaryBottomSheetBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import bytes.ByteReads
import cart.CartUpdateListener
import categories.CategoriesCallback
import app.emptycart.ClickHandler
import codec.CodecAdapterFactory
import codec.CodecConfig
import codecadapter.AsyncCodecAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ArrayUtil
import common.BitReader
import common.ByteReader
import common.ProgramMapReader
import common.SheetInsetsConfig
import common.TimeAdjuster
import common.TraceHelper
import configfeatures.ConfigFeaturesHandler
import confirm.ConfirmCallback
import diskcache.DigestHolder
import diskcache.WriteLock
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiSpan
import emoji.SpannableWrapper
import emojitext.EmojiEditableFactory
import emojitext.EmojiWatcher
import errors.ErrorRetryCallback
import factory.MultiFactory
import factorypools.PoolFactory
import fetch.FetchRequest
import fieldmath.FieldPolynomial
import fieldmath.FiniteField
import com.bumptech.glide.util.Preconditions
import helpers.HexChars
import helpers.LruMap
import imaging.LoadListener
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.categories.CategoriesResponse
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.DPPApiResponse
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import `in`.dmart.util.CustomStrikeTextView
import `j$`.util.DesugarCollections
import java.io.IOException
import java.util.Collections
import keys.CacheKeySource
import layoutinsets.EdgeInsets
import app.readonly.ListUtils
import app.readonly.CollectionUtils
import loading.SourceLoader
import menu.MenuModel
import menu.WrappedMenu
import network.ApiCallback
import network.ApiResponse
import padding.InitialPadding
import pdp.ProductVariantHelper
import pool.GroupEntry
import pool.PoolKey
import pooling.SimplePool
import pools.LockPool
import provider.InstanceProvider
import reels.ProductListBinder
import remoteconfig.RemoteConfig
import seek.InputSource
import seek.OutputSink
import seek.TimestampSearchResult
import seek.TimestampSeeker
import sheets.BottomDialog
import showlisteners.SheetShowListener
import app.text.StringUtils
import app.notification2.SelectionListener
import threading.ThreadSupplier
import ts.PsTimestamps
import ts.SectionPayloadWrapper
import ts.SectionReader
import ts.TrackIds
import ts.TransportStreamExtractor
import uikit.ButtonType
import uikit.ConfirmListener
import app.pref.ViewHelper as ViewUtils
import unit.UnitValue
import updates.UpdateModule
import viewcompat.InsetsRequester
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsListener
import viewcompat.WindowInsetsWrapper
import app.errors.AppUtils as ViewVisibility

class BillSummaryHolder : ApiCallback, NestedScrollView.OnScrollChangeListener, com.bumptech.glide.load.data.d_2<Any>,
    CartUpdateListener, WindowInsetsListener, InstanceProvider, EmojiCallback, SelectionListener,
    TimestampSeeker, SectionReader, CodecAdapterFactory, ConfirmListener {

    @JvmField
    val type: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(marker: Char, type: Int) {
        this.type = type
    }

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    constructor(type: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    constructor(type: Int, variant: Byte) {
        this.type = type
        when (type) {
            17 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = LockPool(18)
            }
            18 -> {
                this.primary = LruMap(1000L)
                this.secondary = PoolFactory.threadSafe(10, MultiFactory(18))
            }
            else -> {
                this.primary = GroupEntry(null)
                this.secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(binarizer: PixelBinarizer) {
        this.type = 0
        this.primary = binarizer
    }

    constructor(field: FiniteField) {
        this.type = 25
        this.primary = field
        val polynomials = ArrayList<Any?>()
        this.secondary = polynomials
        polynomials.add(FieldPolynomial(field, intArrayOf(1)))
    }

    constructor(adjuster: TimeAdjuster) {
        this.type = 21
        this.primary = adjuster
        this.secondary = ByteReader()
    }

    constructor(priority: Int) {
        this.type = 26
        val firstSupplier = ThreadSupplier(priority, 3)
        val secondSupplier = ThreadSupplier(priority, 4)
        this.primary = firstSupplier
        this.secondary = secondSupplier
    }

    constructor(code: Int, name: String?, payload: ArrayList<*>?, bytes: ByteArray?) {
        this.type = 23
        this.primary = if (payload == null) Collections.emptyList<Any>() else Collections.unmodifiableList(payload)
        this.secondary = bytes
    }

    constructor(editText: EditText) {
        this.type = 24
        this.primary = editText
        val watcher = EmojiWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.LOCK
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(extractor: TransportStreamExtractor) {
        this.type = 22
        this.secondary = extractor
        this.primary = BitReader(ByteArray(4), 4)
    }

    private fun emptyHook() {}

    private fun emptyCallback() {}

    fun prepareActionMode(mode: SupportActionMode, menu: MenuModel): Boolean {
        val group = (secondary as H_2).E
        val animatorMap = ViewCompatHelper.animatorMap
        InsetsRequester.requestApplyInsets(group)
        val callback = primary as ModeCallbackWrapper
        val wrapped = callback.getActionModeWrapper(mode)
        val menus = callback.menus as SimpleMap<Any, Any>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = WrappedMenu(callback.context as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (callback.callback as ActionMode.Callback).onPrepareActionMode(wrapped, wrappedMenu)
    }

    fun addEntry(key: PoolKey, value: Any?) {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            val head = primary as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries.put(key, entry)
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = primary as HashMap<String, Any?>
            val found = locks.get(safeKey)
            Preconditions.checkNotNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val interested = lock.interestedThreads
            if (interested < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = interested - 1
            if (lock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, Any?>).remove(safeKey) as WriteLock
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                (secondary as LockPool).offer(removed)
            }
            lock
        }
        writeLock.lock.unlock()
    }

    fun evictOldest(): Any? {
        val head = primary as GroupEntry
        var entry = head.prev
        while (true) {
            if (entry == head) {
                return null
            }
            var value: Any? = null
            val values = entry.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = entry.values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            val before = entry.prev
            before.next = entry.next
            entry.next.prev = before
            val entries = secondary as HashMap<Any?, Any?>
            val key = entry.key
            entries.remove(key)
            key.offer()
            entry = entry.prev
        }
    }

    fun bindOptionalText(textView: TextView, text: String?, container: LinearLayout, divider: View?) {
        if (secondary as BillSummaryBottomSheetBinding? == null) {
            throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
        }
        if (text != null && text.length > 0) {
            ViewVisibility.show(container)
            if (divider != null) {
                ViewVisibility.show(divider)
            }
            textView.text = text
        } else {
            ViewVisibility.hide(container)
            if (divider != null) {
                ViewVisibility.hide(divider)
            }
        }
    }

    fun showBillSummaryDialog(context: Context?, response: DPPApiResponse?) {
        if (context == null) return
        val currentDialog: Dialog? = primary as BottomDialog?
        if (currentDialog != null && currentDialog.isShowing) return

        primary = BottomDialog(context, 2132017447)
        val view = LayoutInflater.from(context).inflate(2131558525, null, false)
        var missingId = 2131362281
        bindViews@ do {
            val layout2281 = ViewFinder.findChildViewById(view, 2131362281) as LinearLayout? ?: break@bindViews
            missingId = 2131362282
            val layout2282 = ViewFinder.findChildViewById(view, 2131362282) as LinearLayout? ?: break@bindViews
            missingId = 2131362871
            val image2871 = ViewFinder.findChildViewById(view, 2131362871) as ImageView? ?: break@bindViews
            missingId = 2131363077
            val image3077 = ViewFinder.findChildViewById(view, 2131363077) as ImageView? ?: break@bindViews
            missingId = 2131363253
            val layout3253 = ViewFinder.findChildViewById(view, 2131363253) as LinearLayout? ?: break@bindViews
            missingId = 2131363291
            if (ViewFinder.findChildViewById(view, 2131363291) as LinearLayout? == null) break@bindViews
            missingId = 2131363293
            val layout3293 = ViewFinder.findChildViewById(view, 2131363293) as LinearLayout? ?: break@bindViews
            missingId = 2131363345
            val layout3345 = ViewFinder.findChildViewById(view, 2131363345) as LinearLayout? ?: break@bindViews
            missingId = 2131363366
            val layout3366 = ViewFinder.findChildViewById(view, 2131363366) as LinearLayout? ?: break@bindViews
            missingId = 2131363426
            val layout3426 = ViewFinder.findChildViewById(view, 2131363426) as LinearLayout? ?: break@bindViews
            missingId = 2131363493
            if (ViewFinder.findChildViewById(view, 2131363493) as LinearLayout? == null) break@bindViews
            missingId = 2131363494
            if (ViewFinder.findChildViewById(view, 2131363494) as LinearLayout? == null) break@bindViews
            missingId = 2131363495
            val layout3495 = ViewFinder.findChildViewById(view, 2131363495) as LinearLayout? ?: break@bindViews
            val rootLayout = view as RelativeLayout
            missingId = 2131364665
            val text4665 = ViewFinder.findChildViewById(view, 2131364665) as TextView? ?: break@bindViews
            missingId = 2131364716
            val text4716 = ViewFinder.findChildViewById(view, 2131364716) as TextView? ?: break@bindViews
            missingId = 2131364717
            val text4717 = ViewFinder.findChildViewById(view, 2131364717) as TextView? ?: break@bindViews
            missingId = 2131364751
            val text4751 = ViewFinder.findChildViewById(view, 2131364751) as TextView? ?: break@bindViews
            missingId = 2131364752
            val text4752 = ViewFinder.findChildViewById(view, 2131364752) as TextView? ?: break@bindViews
            missingId = 2131364797
            val text4797 = ViewFinder.findChildViewById(view, 2131364797) as TextView? ?: break@bindViews
            missingId = 2131364844
            val text4844 = ViewFinder.findChildViewById(view, 2131364844) as TextView? ?: break@bindViews
            missingId = 2131364847
            val text4847 = ViewFinder.findChildViewById(view, 2131364847) as TextView? ?: break@bindViews
            missingId = 2131364857
            val text4857 = ViewFinder.findChildViewById(view, 2131364857) as TextView? ?: break@bindViews
            missingId = 2131364874
            val text4874 = ViewFinder.findChildViewById(view, 2131364874) as TextView? ?: break@bindViews
            missingId = 2131364875
            val text4875 = ViewFinder.findChildViewById(view, 2131364875) as TextView? ?: break@bindViews
            missingId = 2131364885
            val strikeText4885 = ViewFinder.findChildViewById(view, 2131364885) as CustomStrikeTextView? ?: break@bindViews
            missingId = 2131365065
            val text5065 = ViewFinder.findChildViewById(view, 2131365065) as TextView? ?: break@bindViews
            missingId = 2131365091
            val text5091 = ViewFinder.findChildViewById(view, 2131365091) as TextView? ?: break@bindViews
            missingId = 2131365116
            val text5116 = ViewFinder.findChildViewById(view, 2131365116) as TextView? ?: break@bindViews
            missingId = 2131365117
            val text5117 = ViewFinder.findChildViewById(view, 2131365117) as TextView? ?: break@bindViews
            missingId = 2131365118
            val text5118 = ViewFinder.findChildViewById(view, 2131365118) as TextView? ?: break@bindViews
            missingId = 2131365119
            val text5119 = ViewFinder.findChildViewById(view, 2131365119) as TextView? ?: break@bindViews
            missingId = 2131365555
            val view5555 = ViewFinder.findChildViewById(view, 2131365555) ?: break@bindViews
            missingId = 2131365557
            val view5557 = ViewFinder.findChildViewById(view, 2131365557) ?: break@bindViews
            missingId = 2131365562
            val view5562 = ViewFinder.findChildViewById(view, 2131365562) ?: break@bindViews
            missingId = 2131365563
            val view5563 = ViewFinder.findChildViewById(view, 2131365563) ?: break@bindViews

            secondary = BillSummaryBottomSheetBinding(
                rootLayout, layout2281, layout2282, image2871,
                image3077, layout3253, layout3293, layout3345,
                layout3366, layout3426, layout3495, rootLayout,
                text4665, text4716, text4717, text4751, text4752,
                text4797, text4844, text4847, text4857, text4874,
                text4875, strikeText4885, text5065, text5091, text5116,
                text5117, text5118, text5119, view5555, view5557,
                view5562, view5563
            )
            val dialog = primary as BottomDialog?
            if (dialog != null) {
                dialog.setCancelable(true)
            }
            val dialog2 = primary as BottomDialog?
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(true)
            }
            val dialog3 = primary as BottomDialog?
            if (dialog3 != null) {
                val contentBinding = secondary as BillSummaryBottomSheetBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
                dialog3.setContentView(contentBinding.root)
            }

            val binding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val taxTextConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.taxText
            val taxLabel = StringUtils.orDefault(2131952123, taxTextConfig)
            val cartMrp = StringUtils.formatAmount(response?.cartTotalMRP)
            val cartMrpDivider = binding.cartMrpDivider
            bindOptionalText(binding.cartMrpValue as TextView, cartMrp, binding.cartMrpLayout as LinearLayout, cartMrpDivider)

            val deliveryBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val freeDeliveryConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryChargesTextIfZero
            val freeDeliveryText = StringUtils.orDefault(2131952106, freeDeliveryConfig)
            if (ViewUtils.isValidAmount(response?.oldDeliveryCharges) && response?.isDCWaiverEligible == "true") {
                val offerBinding = secondary as BillSummaryBottomSheetBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
                val offerBgConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferBgColor
                val offerBgColor = StringUtils.orDefault(2131952122, offerBgConfig)
                val offerTextConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferAppliedText
                val offerText = StringUtils.orDefault(2131952120, offerTextConfig)
                val offerColorConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferAppliedTextColor
                val offerTextColor = StringUtils.orDefault(2131952121, offerColorConfig)
                val sheetContext = offerBinding.root.context
                ViewVisibility.hide(offerBinding.deliveryChargeLayout)
                ViewVisibility.show(offerBinding.waivedDeliveryLayout)
                val hasOfferText = ViewUtils.hasValue(offerText)
                val offerView = offerBinding.specialOfferText as TextView
                if (hasOfferText) {
                    ViewVisibility.show(offerView)
                    ViewUtils.setText(offerView, offerText)
                    val resources = sheetContext.resources
                    ViewUtils.setRoundedBackground(
                        offerView, null, offerBgColor,
                        resources?.getDimension(2131165902)
                    )
                    ViewUtils.setTextColor(offerView, offerTextColor, 2131100706)
                } else {
                    ViewVisibility.hide(offerView)
                }
                if (ViewUtils.isValidAmount(response?.oldDeliveryCharges) &&
                    ViewUtils.hasValue(response?.deliveryCharges) &&
                    response?.isDCWaiverEligible == "true"
                ) {
                    val oldCharge: TextView = offerBinding.oldDeliveryChargeText as CustomStrikeTextView
                    ViewVisibility.show(oldCharge)
                    val newCharge = offerBinding.newDeliveryChargeText as TextView
                    ViewVisibility.show(newCharge)
                    oldCharge.text = StringUtils.formatAmount(response!!.oldDeliveryCharges)
                    newCharge.text = StringUtils.formatAmount(response.deliveryCharges)
                }
            } else {
                ViewVisibility.hide(deliveryBinding.specialOfferText as TextView)
                ViewVisibility.hide(deliveryBinding.waivedDeliveryLayout)
                ViewVisibility.show(deliveryBinding.deliveryChargeLayout)
                val isFree = ViewUtils.isZeroAmount(response?.deliveryCharges)
                val deliveryValue = deliveryBinding.deliveryFeeValue
                if (isFree) {
                    ViewUtils.setText(deliveryValue, freeDeliveryText)
                } else {
                    ViewUtils.setText(deliveryValue, StringUtils.formatAmount(response?.deliveryCharges))
                }
            }

            val savingsBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            var inclOfOfferDiscountText = RemoteConfig.getDynamicPaymentPage()?.billSummary?.inclOfOfferDiscountText
            var inclTextColor = ""
            if (inclOfOfferDiscountText == null || StringUtils.trimmedLength(inclOfOfferDiscountText) == 0) {
                val appContext = com.bumptech.glide.d_2.g_3
                if (appContext == null) {
                    inclOfOfferDiscountText = ""
                } else {
                    inclOfOfferDiscountText = appContext.getString(2131952111)
                }
            }
            val inclColorConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.inclOfOfferDiscountTextColor
            if (inclColorConfig != null && StringUtils.trimmedLength(inclColorConfig) != 0) {
                inclTextColor = inclColorConfig
            } else {
                val appContext = com.bumptech.glide.d_2.g_3
                if (appContext != null) {
                    inclTextColor = appContext.getString(2131952112)
                }
            }
            val savingAmount = response?.savingAmount
            val hasSavings = ViewUtils.isPositiveAmount(savingAmount)
            val totalSavingsLayout = savingsBinding.totalSavingsLayout as LinearLayout
            if (hasSavings) {
                ViewVisibility.show(totalSavingsLayout)
                (savingsBinding.savingsAmount as TextView).text = StringUtils.formatAmount(savingAmount)
            } else {
                ViewVisibility.hide(totalSavingsLayout)
            }
            val discount = com.google.android.play.core.appupdate.b_2.F(response?.discountAmountWithoutDC, 0.0)
            val offerDivider = savingsBinding.offerDiscountDivider as View
            val offerLayout = savingsBinding.offerDiscountLayout as LinearLayout
            val dmartSavingLayout = savingsBinding.dmartSavingLayout as LinearLayout
            val inclText = savingsBinding.inclOfferDiscountText as TextView
            if (discount > 0.0) {
                ViewVisibility.show(dmartSavingLayout)
                ViewVisibility.show(offerLayout)
                ViewVisibility.show(inclText)
                inclText.text = inclOfOfferDiscountText
                ViewUtils.setTextColor(inclText, inclTextColor, 2131099868)
                ViewVisibility.show(offerDivider)
                val dmartSaving = StringUtils.formatAmount(response?.dmartSavingAmount)
                bindOptionalText(savingsBinding.dmartSavingValue as TextView, dmartSaving, dmartSavingLayout, null)
                val discountAmount = StringUtils.formatAmount(discount.toString())
                (savingsBinding.offerDiscountValue as TextView).text = discountAmount
            } else {
                ViewVisibility.hide(dmartSavingLayout)
                ViewVisibility.hide(inclText)
                ViewVisibility.hide(offerLayout)
                ViewVisibility.hide(offerDivider)
            }

            val labels = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val title = StringUtils.orDefault(2131952125, RemoteConfig.getDynamicPaymentPage()?.billSummary?.title)
            val titleColor = StringUtils.orDefault(2131952126, RemoteConfig.getDynamicPaymentPage()?.billSummary?.titleTxtColor)
            val mrpLabel = StringUtils.orDefault(2131952101, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalMRPText)
            val mrpColor = StringUtils.orDefault(2131952102, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalMRPTextColor)
            val feeLabel = StringUtils.orDefault(2131952107, RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryFeeText)
            val feeColor = StringUtils.orDefault(2131952108, RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryFeeTextColor)
            val iconPath = StringUtils.orDefault(2131952117, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsIconPath)
            val savingsBgColor = StringUtils.orDefault(2131952116, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsBgColor)
            val savingsTitle = StringUtils.orDefault(2131952118, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsTitleText)
            val savingsTitleColor = StringUtils.orDefault(2131952119, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsTitleTextColor)
            val dmartSavingLabel = StringUtils.orDefault(2131952109, RemoteConfig.getDynamicPaymentPage()?.billSummary?.dmartSavingText)
            val dmartSavingColor = StringUtils.orDefault(2131952110, RemoteConfig.getDynamicPaymentPage()?.billSummary?.dmartSavingTextColor)
            val offerDiscountLabel = StringUtils.orDefault(2131952113, RemoteConfig.getDynamicPaymentPage()?.billSummary?.offerDiscountText)
            val offerDiscountColor = StringUtils.orDefault(2131952114, RemoteConfig.getDynamicPaymentPage()?.billSummary?.offerDiscountTextColor)
            val cartTotalLabel = StringUtils.orDefault(2131952103, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalText)
            val cartTotalColor = StringUtils.orDefault(2131952104, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalTextColor)
            val cartTotalValueColor = StringUtils.orDefault(2131952105, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalValueColor)
            val taxColor = StringUtils.orDefault(2131952124, RemoteConfig.getDynamicPaymentPage()?.billSummary?.taxTextColor)
            val titleView = labels.titleText
            ViewUtils.setText(titleView, title)
            ViewUtils.setTextColor(titleView, titleColor, 2131100633)
            val mrpLabelView = labels.cartMrpLabel as TextView
            ViewUtils.setText(mrpLabelView, mrpLabel)
            ViewUtils.setTextColor(mrpLabelView, mrpColor, 2131099693)
            ViewUtils.setTextColor(labels.cartMrpValue as TextView, mrpColor, 2131099693)
            val feeLabelView = labels.deliveryFeeLabel
            ViewUtils.setText(feeLabelView, feeLabel)
            ViewUtils.setTextColor(feeLabelView, feeColor, 2131099693)
            ViewUtils.setTextColor(labels.deliveryFeeValue, feeColor, 2131099693)
            val savingsIcon = labels.savingsIcon as ImageView
            val iconBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val iconContext = iconBinding.root.context
            if (iconContext != null && !StringUtils.isBlank(iconPath)) {
                val iconUrl = StringUtils.buildImageUrl(iconPath, StringBuilder())
                if (StringUtils.endsWith(iconPath, ".gif", false)) {
                    ViewUtils.loadGif(LoadListener(9), LoadListener(9), iconContext, savingsIcon, iconUrl)
                } else {
                    ViewUtils.loadImage(null, null, savingsIcon, iconUrl)
                }
            }
            ViewUtils.setBackgroundColor(labels.savingsLayout as LinearLayout, savingsBgColor, 2131099690)
            val savingsTitleView = labels.savingsTitle as TextView
            ViewUtils.setText(savingsTitleView, savingsTitle)
            ViewUtils.setTextColor(savingsTitleView, savingsTitleColor, 2131100636)
            ViewUtils.setTextColor(labels.savingsAmount as TextView, savingsTitleColor, 2131100636)
            val dmartSavingLabelView = labels.dmartSavingLabel as TextView
            ViewUtils.setText(dmartSavingLabelView, dmartSavingLabel)
            ViewUtils.setTextColor(dmartSavingLabelView, dmartSavingColor, 2131099693)
            ViewUtils.setTextColor(labels.dmartSavingValue as TextView, dmartSavingColor, 2131099693)
            val offerLabelView = labels.offerDiscountLabel as TextView
            ViewUtils.setText(offerLabelView, offerDiscountLabel)
            ViewUtils.setTextColor(offerLabelView, offerDiscountColor, 2131099693)
            ViewUtils.setTextColor(labels.offerDiscountValue as TextView, offerDiscountColor, 2131099693)
            val cartTotalLabelView = labels.cartTotalLabel as TextView
            ViewUtils.setText(cartTotalLabelView, cartTotalLabel)
            ViewUtils.setTextColor(cartTotalLabelView, cartTotalColor, 2131099693)
            ViewUtils.setTextColor(labels.cartTotalValue as TextView, cartTotalValueColor, 2131100633)
            ViewUtils.setTextColor(labels.taxText as TextView, taxColor, 2131099868)

            val grandTotal = StringUtils.formatAmount(response?.grandTotal)
            (binding.cartTotalValue as TextView).text = grandTotal
            val taxAmount = com.google.android.play.core.appupdate.b_2.F(response?.taxAmount, 0.0)
            val taxView = binding.taxText as TextView
            if (taxAmount > 0.0) {
                taxView.text = android.support.v4.media.session.f_2.q(
                    StringUtils.replaceAll(taxLabel, "#taxAmount", StringUtils.formatAmount(response?.taxAmount))
                )
            } else {
                ViewVisibility.hide(taxView)
            }
            binding.dismissArea.setOnClickListener(SheetClickListener(this, 0))
            binding.contentArea.setOnClickListener(ClickHandler(9))
            binding.closeIcon.setOnClickListener(SheetClickListener(this, 1))
            val shownDialog: Dialog? = primary as BottomDialog?
            try {
                shownDialog?.setOnShowListener(SheetShowListener(8))
                shownDialog?.show()
                shownDialog?.setOnDismissListener(SheetDismissListener())
            } catch (e: Exception) {
            }
            return
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onError(error: ErrorBody?, code: Int) {
        when (type) {
            1 -> (secondary as ConfigLoadedCallback).invoke()
            2 -> (secondary as ErrorRetryCallback).invoke()
            else -> StringUtils.showApiError(primary as MivoFenLandingActivity, error, code, false, true)
        }
    }

    override fun onTrackOutput(adjuster: TimeAdjuster, output: OutputSink, trackIds: TrackIds) {}

    override fun readPsTimestamp(input: InputSource, targetTime: Long): TimestampSearchResult {
        val startPosition = input.position
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
        val buffer = secondary as ByteReader
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastTimestamp = -9223372036854775807L
        var lastTimestampPosition = -1
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            if (ByteReads.peekInt(buffer.position, data) != 442) {
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            val scr = PsTimestamps.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val timeUs = (primary as TimeAdjuster).toAdjustedTime(scr)
                if (timeUs > targetTime) {
                    return if (lastTimestamp == -9223372036854775807L) {
                        TimestampSearchResult(timeUs, -1, startPosition)
                    } else {
                        TimestampSearchResult(-9223372036854775807L, 0, startPosition + lastTimestampPosition)
                    }
                }
                if (100000L + timeUs > targetTime) {
                    val offset = startPosition + buffer.position
                    return TimestampSearchResult(-9223372036854775807L, 0, offset)
                }
                lastTimestampPosition = buffer.position
                lastTimestamp = timeUs
            }
            val limit = buffer.limit
            // skip the rest of this pack and the packets that follow it
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skip(9)
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            if (ByteReads.peekInt(buffer.position, headerData) == 443) {
                                buffer.skip(4)
                                val systemHeaderLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < systemHeaderLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skip(systemHeaderLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = ByteReads.peekInt(buffer.position, packetData)
                                if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                                    break
                                }
                                buffer.skip(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            lastPackEnd = buffer.position
        }
        return if (lastTimestamp != -9223372036854775807L) {
            TimestampSearchResult(lastTimestamp, -2, startPosition + lastPackEnd)
        } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    override fun parsePat(data: ByteReader) {
        if (data.readUnsignedByte() != 0) return
        if ((data.readUnsignedByte() and 0x80) == 0) return
        data.skip(6)
        val programCount = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            val extractor = secondary as TransportStreamExtractor
            val bits = primary as BitReader
            data.readBytes(0, 4, bits.data)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                if (extractor.payloadReaders.get(pid) == null) {
                    extractor.payloadReaders.put(pid, SectionPayloadWrapper(ProgramMapReader(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
        }
        val extractor = secondary as TransportStreamExtractor
        extractor.payloadReaders.remove(0)
    }

    override fun d(e: Exception) {
        val loader = secondary as SourceLoader
        val request = primary as FetchRequest
        val current = loader.currentLoad
        if (current != null && current === request) {
            val activeLoader = secondary as SourceLoader
            val activeRequest = primary as FetchRequest
            val callback = activeLoader.callback
            val key = activeLoader.originalKey
            val fetcher = activeRequest.fetcher
            callback.onDataFetcherFailed(key, e, fetcher, fetcher.e())
        }
    }

    override fun onCartItemChanged(cartItem: CartItems?, prevTotalQtyCount: Int, prevTotalCartValue: Int) {
        when (type) {
            13 -> {
                val helper = primary as ProductVariantHelper
                val binding = helper.primaryBinding
                val rootLayout: View? = if (binding != null) binding.rootLayout as LinearLayout? else null
                val context: Context? = if (rootLayout != null) rootLayout.context else null
                (context as BaseActivity).updateCartCount(prevTotalQtyCount)
                val skuIdCartChanged = cartItem?.skuId
                val skuItem = secondary as ProductSKU?
                if (skuIdCartChanged == skuItem?.skuUniqueID) {
                    skuItem?.setAddedToCart(true)
                    skuItem?.setAddedQuantity(if (cartItem != null) cartItem.quantity else 1)
                    skuItem?.setAddedSavePrice(cartItem?.finalSavingsPrice)
                    skuItem?.setAddedDMartPrice(cartItem?.finalDmartPrice)
                }
                helper.bindProduct(skuItem, helper.primaryBinding)
                helper.bindProduct(skuItem, helper.secondaryBinding)
            }
            else -> {
                ((primary as Context) as BaseActivity).updateCartCount(prevTotalQtyCount)
                val companionValue = MivoFenLandingActivity.companionValue
                (secondary as MivoFenLandingActivity).onCartValueChanged(prevTotalCartValue)
            }
        }
    }

    override fun onDropdownEntrySelected(schema: String?, entry: String?, isAutofill: Boolean) {
        (primary as SelectionListener).onDropdownEntrySelected(schema, entry, isAutofill)
        val dialog: androidx.appcompat.app.J_2? = secondary as BottomDialog?
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldScrollX: Int, oldScrollY: Int) {
        androidx.appcompat.app.h.b(view, primary as View?, secondary as View?)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (type) {
            1 -> {
                val configFeatures = (if (response != null) response.body else null) as ConfigFeaturesResponse?
                ConfigFeaturesHandler.apply(primary as BaseActivity, configFeatures, null)
                (secondary as ConfigLoadedCallback).invoke()
            }
            2 -> {
                val categories = if (response != null) response.body as CategoriesResponse? else null
                (primary as CategoriesCallback).invoke(categories)
            }
            else -> {
                val activity = primary as MivoFenLandingActivity
                val reelBinding = activity.binding
                if (reelBinding != null) {
                    ViewVisibility.show(reelBinding.productsLayout as LinearLayout)
                }
                val plpResp = (if (response != null) response.body else null) as ProductListV2Resp
                val products = plpResp.products
                if (products != null) {
                    val productItems = ArrayList(products)
                    val binder = ProductListBinder(productItems, activity, secondary as VideoData, 1)
                    try {
                        binder.invoke()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    override fun applyTextFilter(source: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 4) > 0) return true
        if (primary as SpannableWrapper? == null) {
            primary = SpannableWrapper(if (source is Spannable) source else SpannableString(source))
        }
        val span = EmojiSpan(metadata)
        (primary as SpannableWrapper).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun onDialogButtonClick(buttonType: ButtonType) {
        if (buttonType == ButtonType.POSITIVE) {
            val ctx = primary as Context
            try {
                com.google.android.play.core.appupdate.b_2.y(ctx, null, null, "Confirmation_Dialog_Yes", null, 118)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            (secondary as ConfirmCallback).invoke()
        } else {
            val ctx = primary as Context
            try {
                com.google.android.play.core.appupdate.b_2.y(ctx, null, null, "Confirmation_Dialog_No", null, 118)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val config = primary as SheetInsetsConfig
        val impl = insets.impl
        val systemInsets: EdgeInsets = impl.getInsets(519)
        val gestureInsets: EdgeInsets = impl.getInsets(32)
        val insetTop = systemInsets.top
        val behavior = config.behavior as BottomSheetBehavior<*>
        behavior.w = insetTop
        val isRtl = com.google.android.material.internal.n_2.f(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomSystem = behavior.o
        if (paddingBottomSystem) {
            behavior.v = insets.systemWindowInsetBottom()
            paddingBottom = behavior.v + initialPadding.bottom
        }
        val end = initialPadding.end
        val paddingLeftSystem = behavior.p
        val insetLeft = systemInsets.left
        if (paddingLeftSystem) {
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        val paddingRightSystem = behavior.q
        val insetRight = systemInsets.right
        if (paddingRightSystem) {
            paddingRight = (if (!isRtl) end else start) + insetRight
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val marginLeftSystem = behavior.s
        var marginsChanged: Boolean
        if (marginLeftSystem && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            marginsChanged = true
        } else {
            marginsChanged = false
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            marginsChanged = true
        }
        var updateParams = true
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val systemTop = systemInsets.top
            if (topMargin != systemTop) {
                layoutParams.topMargin = systemTop
            } else {
                updateParams = marginsChanged
            }
        } else {
            updateParams = marginsChanged
        }
        if (updateParams) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = config.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        if (paddingBottomSystem || handleGestureInsets) {
            behavior.P()
        }
        return insets
    }

    override fun getResult(): Any? {
        return primary as SpannableWrapper?
    }

    override fun m(data: Any?) {
        val loader = secondary as SourceLoader
        val request = primary as FetchRequest
        val current = loader.currentLoad
        if (current != null && current === request) {
            val activeLoader = secondary as SourceLoader
            val activeRequest = primary as FetchRequest
            val strategy = activeLoader.helper.cacheStrategy
            if (data != null && strategy.isDataCacheable(activeRequest.fetcher.e())) {
                activeLoader.pendingData = data
                activeLoader.callback.reschedule(2)
            } else {
                val callback = activeLoader.callback
                val sourceKey = activeRequest.sourceKey
                val fetcher = activeRequest.fetcher
                callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.e(), activeLoader.originalKey)
            }
        }
    }

    override fun writePadding() {
        val padding = ArrayUtil.EMPTY_BYTES
        val buffer = secondary as ByteReader
        buffer.wrap(padding.size, padding)
    }

    override fun onDismiss() {}

    override fun computeKeyHash(key: CacheKeySource): String {
        val holder = (secondary as SimplePool).acquire() as DigestHolder
        return try {
            key.updateDiskCacheKey(holder.digest)
            val digest = holder.digest.digest()
            val hexChars = HexChars.SHA_256_CHARS
            synchronized(hexChars) {
                for (i in digest.indices) {
                    val value = digest[i].toInt()
                    val index = i * 2
                    val hexArray = HexChars.HEX_ARRAY
                    hexChars[index] = hexArray[(value and 0xff) ushr 4]
                    hexChars[index + 1] = hexArray[value and 0xf]
                }
                String(hexChars)
            }
        } finally {
            (secondary as SimplePool).release(holder)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val codecName = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            TraceHelper.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (primary as ThreadSupplier).get() as HandlerThread,
                (secondary as ThreadSupplier).get() as HandlerThread
            )
            TraceHelper.endSection()
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    fun evictAndFetch(key: PoolKey): Any? {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            entries.put(key, entry)
        } else {
            key.offer()
        }
        val before = entry.prev
        before.next = entry.next
        entry.next.prev = before
        // move the entry to the front of the list
        val head = primary as GroupEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        val value: Any?
        if (size > 0) {
            size--
            value = entry.values.removeAt(size)
        } else {
            value = null
        }
        return value
    }

    @Throws(PixelNotFoundException::class)
    fun getBinarizedImage(): BitGrid {
        if (secondary as BitGrid? == null) {
            val binarizer = primary as PixelBinarizer
            var matrix = binarizer.matrix
            if (matrix == null) {
                val source = binarizer.source
                val width = source.width
                val height = source.height
                if (width < 40 || height < 40) {
                    val grid = BitGrid(width, height)
                    if (binarizer.rowBuffer.size < width) {
                        binarizer.rowBuffer = ByteArray(width)
                    }
                    val buckets = binarizer.buckets
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    for (rowIndex in 1 until 5) {
                        val row = source.row(height * rowIndex / 5, binarizer.rowBuffer)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val threshold = PixelBinarizer.estimateThreshold(buckets)
                    val pixels = source.pixels()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            if ((pixels[offset + x].toInt() and 0xff) < threshold) {
                                grid.set(x, y)
                            }
                        }
                    }
                    binarizer.matrix = grid
                } else {
                    val pixels = source.pixels()
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (blockY in 0 until subHeight) {
                        var yOffset = blockY shl 3
                        val maxYOffset = height - 8
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (blockX in 0 until subWidth) {
                            var xOffset = blockX shl 3
                            val maxXOffset = width - 8
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = pixels[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // once the block has enough contrast, only the sum is still needed
                                if (max - min > 24) {
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += pixels[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            var average = sum shr 6
                            if (max - min <= 24) {
                                average = min / 2
                                if (blockY > 0 && blockX > 0) {
                                    val above = blackPoints[blockY - 1]
                                    val aboveValue = above[blockX]
                                    val current = blackPoints[blockY]
                                    val leftX = blockX - 1
                                    val neighbourAverage = (current[leftX] * 2 + aboveValue + above[leftX]) / 4
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage
                                    }
                                }
                            }
                            blackPoints[blockY][blockX] = average
                        }
                    }
                    val grid = BitGrid(width, height)
                    for (blockY in 0 until subHeight) {
                        var yOffset = blockY shl 3
                        val maxYOffset = height - 8
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (blockX in 0 until subWidth) {
                            var xOffset = blockX shl 3
                            val maxXOffset = width - 8
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var left = subWidth - 3
                            if (blockX < 2) {
                                left = 2
                            } else if (blockX <= left) {
                                left = blockX
                            }
                            var top = subHeight - 3
                            if (blockY < 2) {
                                top = 2
                            } else if (blockY <= top) {
                                top = blockY
                            }
                            var sum = 0
                            for (dy in -2..2) {
                                val row = blackPoints[top + dy]
                                sum = row[left - 2] + row[left - 1] + row[left] + row[left + 1] + row[left + 2] + sum
                            }
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    if ((pixels[offset + xx].toInt() and 0xff) <= average) {
                                        grid.set(xOffset + xx, yOffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.matrix = grid
                }
                matrix = binarizer.matrix
            }
            secondary = matrix
        }
        return secondary as BitGrid
    }

    @Throws(PixelNotFoundException::class)
    fun getBlackRow(row: BitRow, y: Int): BitRow {
        val binarizer = primary as PixelBinarizer
        val source = binarizer.source
        val width = source.width
        var outRow = row
        if (outRow.size < width) {
            outRow = BitRow(width)
        } else {
            val length = outRow.bits.size
            for (i in 0 until length) {
                outRow.bits[i] = 0
            }
        }
        if (binarizer.rowBuffer.size < width) {
            binarizer.rowBuffer = ByteArray(width)
        }
        val buckets = binarizer.buckets
        for (i in 0 until 32) {
            buckets[i] = 0
        }
        val rowPixels = source.row(y, binarizer.rowBuffer)
        for (x in 0 until width) {
            buckets[(rowPixels[x].toInt() and 0xff) shr 3]++
        }
        val threshold = PixelBinarizer.estimateThreshold(buckets)
        if (width < 3) {
            for (x in 0 until width) {
                if ((rowPixels[x].toInt() and 0xff) < threshold) {
                    outRow.set(x)
                }
            }
        } else {
            var left = rowPixels[0].toInt() and 0xff
            var center = rowPixels[1].toInt() and 0xff
            var x = 1
            while (x < width - 1) {
                val next = x + 1
                val right = rowPixels[next].toInt() and 0xff
                if (((center shl 2) - left - right) / 2 < threshold) {
                    outRow.set(x)
                }
                left = center
                x = next
                center = right
            }
        }
        return outRow
    }

    override fun toString(): String {
        when (type) {
            0 -> {
                var text = ""
                try {
                    text = getBinarizedImage().toString()
                } catch (e: PixelNotFoundException) {
                }
                return text
            }
            12 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as GroupEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    fun getOrCompute(key: CacheKeySource): String {
        var hash = synchronized(primary as LruMap) { (primary as LruMap).get(key) as String? }
        if (hash == null) {
            hash = computeKeyHash(key)
        }
        val result: String = hash
        synchronized(primary as LruMap) {
            (primary as LruMap).put(key, result)
            return result
        }
    }

    override fun notifyChanged() {
        val currentType = type
    }

    fun onActionModeDestroy(mode: SupportActionMode) {
        val callback = primary as ModeCallbackWrapper
        val wrapped = callback.getActionModeWrapper(mode)
        (callback.callback as ActionMode.Callback).onDestroyActionMode(wrapped)
        val owner = secondary as H_2
        if (owner.A != null) {
            owner.p.decorView.removeCallbacks(owner.B)
        }
        if (owner.z != null) {
            val running = owner.C_3
            running?.cancel()
            val fade = ViewCompatHelper.animate(owner.z)
            fade.alpha(0.0f)
            owner.C_3 = fade
            fade.setListener(androidx.appcompat.app.x_2(this, 2))
        }
        owner.y = null
        val group = owner.E
        val animatorMap = ViewCompatHelper.animatorMap
        InsetsRequester.requestApplyInsets(group)
        owner.K()
    }

    fun onFilterValueClicked(sortFilterValuesModel: SortFilterValuesModel?, position: Int, checked: Boolean?, isSortOption: Boolean) {
        val selectedSection = "selected"
        val model = secondary as SortFilterOptionsModel?
        val activity = primary as SortFilterDialogActivity
        if (isSortOption) {
            val options = activity.optionsList
            if (options != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, options) as SortFilterOptionsModel?
                if (current != null) {
                    val sortOptionsList = current.sortOptionsList
                    if (sortOptionsList != null) {
                        val results = ArrayList<Any?>(ListUtils.sizeOrDefault(sortOptionsList))
                        var index = 0
                        for (item in sortOptionsList) {
                            val nextIndex = index + 1
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow()
                                throw NullPointerException()
                            }
                            (item as SortFilterValuesModel).setChecked(false)
                            val sortAdapter = activity.sortAdapter
                            val result: UnitValue?
                            if (sortAdapter != null) {
                                sortAdapter.notifyItemChanged(index)
                                result = UnitValue.INSTANCE
                            } else {
                                result = null
                            }
                            results.add(result)
                            index = nextIndex
                        }
                    }
                }
            }
            val optionsAgain = activity.optionsList
            if (optionsAgain != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsAgain) as SortFilterOptionsModel?
                if (current != null) {
                    val sortOptions = current.sortOptionsList
                    if (sortOptions != null) {
                        val picked = ListUtils.getOrNull(position, sortOptions) as SortFilterValuesModel?
                        picked?.setChecked(true)
                    }
                }
            }
            activity.sortAdapter?.notifyItemChanged(position)
            val bundle = Bundle()
            bundle.putString("searchTerm", activity.searchTerm)
            bundle.putString("optionName", model?.filterName)
            bundle.putString("uniqueId", sortFilterValuesModel?.name)
            bundle.putString("section", "selected")
            bundle.putString("pageTitle", "SortNFilter")
            com.google.android.play.core.appupdate.b_2.y(activity, null, null, "Facet_Value_Click", bundle, 102)
        } else {
            val filterOptions = activity.optionsList?.let {
                ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
            }?.filterOptions
            var matched: SortFilterValuesModel? = null
            if (filterOptions != null) {
                for (candidate in filterOptions) {
                    if ((candidate as SortFilterValuesModel).value == sortFilterValuesModel?.value) {
                        matched = candidate
                        break
                    }
                }
            }
            val optionsForIndex = activity.optionsList?.let {
                ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
            }?.filterOptions
            val indexOfMatched = if (optionsForIndex != null) (optionsForIndex as List<Any?>).indexOf(matched) else 0
            val optionsToCheck = activity.optionsList
            if (optionsToCheck != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsToCheck) as SortFilterOptionsModel?
                if (current != null) {
                    val filters = current.filterOptions
                    if (filters != null) {
                        val target = ListUtils.getOrNull(indexOfMatched, filters) as SortFilterValuesModel?
                        target?.setChecked(checked)
                    }
                }
            }
            val optionsToCount = activity.optionsList
            if (optionsToCount != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsToCount) as SortFilterOptionsModel?
                if (current != null) {
                    val filtersForCount = activity.optionsList?.let {
                        ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
                    }?.filterOptions
                    val selectedCount: Int?
                    if (filtersForCount != null) {
                        val checkedValues = ArrayList<Any?>()
                        for (item in filtersForCount) {
                            if ((item as SortFilterValuesModel).isChecked == true) {
                                checkedValues.add(item)
                            }
                        }
                        selectedCount = checkedValues.size
                    } else {
                        selectedCount = null
                    }
                    current.setSelectedFilterCount(selectedCount)
                }
            }
            activity.filterAdapter?.notifyItemChanged(activity.selectedOptionIndex)
            val bundle = Bundle()
            bundle.putString("searchTerm", activity.searchTerm)
            bundle.putString("optionName", model?.filterName)
            bundle.putString("uniqueId", sortFilterValuesModel?.name)
            bundle.putString("section", if (checked != true) "unselected" else selectedSection)
            bundle.putString("pageTitle", "SortNFilter")
            com.google.android.play.core.appupdate.b_2.y(activity, null, null, "Facet_Value_Click", bundle, 102)
        }
        val companionValue = SortFilterDialogActivity.companionValue
        activity.onSelectionChanged()
    }

    override fun createProxy(): Any {
        val context = ((primary as UpdateModule).module as com.google.android.play.core.appupdate.f_2).b
        val created = (secondary as InstanceProvider).createProxy()
        return com.google.android.play.core.appupdate.k_2(context, created as com.google.android.play.core.appupdate.l_2)
    }
}
