/*
 * Runs a pincode picker screen. The user types into etPincode, long enough input goes to the
 * PincodeViewModel search, and handler objects passed with each search redraw the screen with
 * suggestions, nearby pincodes or a not-serviceable error. A pick goes through selectionListener,
 * which fills the selection fields and the delivery rows. storePincodes is the one list the
 * suggestion adapter reads, so handlers change it in place and then notify. The screen ends
 * through closePincodeScreen, onPincodeUpdated or onSetPincodeSuccess, each returning RESULT_OK
 * with an updateData extra.
 */
package in.dmart.pincode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.h_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dmart.R;
import in.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse;
import in.dmart.dataprovider.model.externalMessage.CommonMsg;
import in.dmart.dataprovider.model.pincode.SetPincodeResp;
import in.dmart.dataprovider.model.pincode.StorePincodeDetails;

import java.util.ArrayList;

import adapters.PincodeSuggestionAdapter;

import com.google.android.play.core.appupdate.SharedHelpers;

import address.session.DmUiHelper;
import in.dmart.DmartApplication;

import callbacks.PincodeCallback;
import callbacks.RequestCallback;

import clicks.CloseClickListener;

import databinding.PincodeBinding;

import focus.PincodeFocusListener;

import pincodesearch.PincodeClickListener;
import pincodesearch.PincodeTextWatcherHandler;
import pincodesearch.PincodeViewModel;

import presenters.SetPincodePresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.text.StringUtils;


import app.pref.SharedPrefs;
import utils.SimpleTextWatcher;

import app.errors.AppUtils;

import widgets.LoadingDialog;
import widgets.ToastUtil;

import kotlin.text.StringsKt;

public final class PinCodeActivity extends AppCompatActivity implements RequestCallback, PincodeCallback {

    /**
     * Created by showLoader only when none is showing and dismissed in onRequestFailed; it stays
     * null if no loader was ever shown.
     */
    public LoadingDialog loadingDialog;
    /**
     * Texts from the pincodedata intent extra; it is null when the extra is absent, and then the
     * layout's own texts stay in place.
     */
    public ConfigFeaturesResponse.PincodePopUpTemplate.SetPin setPinTemplate;

    /**
     * Resolved on first getValue from the activity's ViewModelStore with its default factory and
     * extras; every search in onPincodeTextChanged reuses that same instance.
     */
    public final ViewModelLazy viewModel =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(PincodeViewModel.class), new PinCodeActivity$ViewModelStoreProvider(this),
                    new PinCodeActivity$DefaultViewModelFactoryProvider(this), new PinCodeActivity$DefaultExtrasProvider(this));
    /**
     * Assigned once in onCreate after every view is found; handlers and text callbacks read it, so
     * none may run before that assignment.
     */
    public PincodeBinding binding;
    /**
     * Backing list of the suggestion adapter, which is built on it in onCreate; it is final and
     * only changed in place, and the adapter must be notified after each change.
     */
    public final ArrayList<StorePincodeDetails> storePincodes = new ArrayList<>();
    public PincodeSuggestionAdapter suggestionAdapter;
    /**
     * Set by the selection handler just before it writes a pincode into the input, and consumed by
     * the next onPincodeTextChanged call, which clears it.
     */
    public boolean pincodeSelected;
    /**
     * Pincode, area, store id and region of the last pick. onPincodeTextChanged clears the first
     * three when the user types, and closePincodeScreen saves pincode and area when no pincode is
     * stored yet.
     */
    public String selectedPincode;
    public String selectedArea;
    public String selectedStoreId;
    public String selectedRegion;
    /**
     * Created in onCreate with this activity for all three arguments; onSetPincodeSuccess
     * refreshes it when the store changes.
     */
    public SetPincodePresenter presenter;

    /**
     * One instance shared by the suggestion adapter and each nearby adapter, so every pick updates
     * the same selection fields.
     */
    public final PinCodeActivity$PincodeSelectionHandler selectionListener = new PinCodeActivity$PincodeSelectionHandler(this);

    /**
     * Leaves the screen without a server update. It logs the exit, keeps the current pick as the
     * saved pincode and area only when none is stored yet, sets the guestPincode flag, and returns
     * RESULT_OK with updateData false. With no stored pincode and no pick, null is what gets
     * saved.
     */
    public final void closePincodeScreen() {
        SharedHelpers.logEventWithMask(this, "count", "", "CHANGE_PINCODE_EXIT", null, 16);

        if (StringUtils.isNullOrEmpty(SharedPrefs.getPincode(this))) {
            SharedPrefs.savePincode(this, selectedPincode);
            SharedPrefs.putString(this, "pincodearea", selectedArea);
        }
        SharedPrefs.putBoolean(this, "guestPincode", true);
        Intent result = new Intent();
        result.putExtra("updateData", false);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Mandatory only for a guest whose guestPincode flag in the guestPincode preferences is unset,
     * and then only when the skip setting fails the Intrinsics.areEqual check against "true". The server setting
     * wins; the bundled string is used when it is null or empty.
     */
    public final boolean isPincodeMandatory() {
        boolean mandatory = false;
        if (SharedPrefs.isGuestUser(this) && (SharedPrefs.isGuestUser(this)
                ? !getSharedPreferences("guestPincode", 0).getBoolean("guestPincode", false) : true)) {
            CommonMsg commonMsg = DmUiHelper.getCommonMsg();
            String skipEnabledForFirstTimeUser = commonMsg != null ? commonMsg.isSkipEnabledForFirstTimeUser() : null;
            if (skipEnabledForFirstTimeUser == null || StringUtils.length(skipEnabledForFirstTimeUser) == 0) {
                Context context = DmartApplication.appContext;
                skipEnabledForFirstTimeUser = context == null ? "" : context.getString(R.string.isSkipEnabledForFirstTimeUser);
            }
            if (!Intrinsics.areEqual(skipEnabledForFirstTimeUser, "true")) {
                mandatory = true;
            }
        }
        return mandatory;
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the pincode is mandatory; super.onBackPressed is never called, so
        // even when the pincode is optional the screen leaves only through closePincodeScreen and
        // its result.
        if (!isPincodeMandatory()){
            closePincodeScreen();
        }
    }

    /**
     * Chooses the error text. A non-empty message is shown trimmed, so "  Not serviceable "
     * becomes "Not serviceable". Otherwise the template's not-serviceable text is used. If both
     * are null or empty, txtError keeps its current text.
     */
    public final void showErrorMessage(String errorMessage) {
        ConfigFeaturesResponse.PincodePopUpTemplate.SetPin localSetPinTemplate = setPinTemplate;
        String notServicableErrorMsg = localSetPinTemplate != null ? localSetPinTemplate.getNotServiceableError() : null;
        if (errorMessage != null && StringUtils.length(errorMessage) > 0) {
            binding.txtError.setText(StringsKt.trim((CharSequence) errorMessage).toString());
        } else if (notServicableErrorMsg != null && StringUtils.length(notServicableErrorMsg) > 0) {
            binding.txtError.setText(notServicableErrorMsg);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onPincodeTextChanged(String text) {

        if (text.length() > 0) {
            AppUtils.show(binding.imgClear);
        } else {
            AppUtils.hide(binding.imgClear);
        }

        // The background follows the error state left by the previous result: the error background
        // is used only while txtError is visible.
        if (binding.txtError.getVisibility() == View.VISIBLE) {
            binding.relPincodeView.setBackgroundResource(R.drawable.edit_text_error_background);
        } else {
            binding.relPincodeView.setBackgroundResource(R.drawable.pincode_text_background);
        }

        // Runs once per pick: the flag is cleared here, so the next edit takes the search path.
        if (pincodeSelected) {
            pincodeSelected = false;
            AppUtils.collapse(binding.txtPlaceHolder);
            AppUtils.collapse(binding.txtError);
            AppUtils.collapse(binding.linearNearby);
            AppUtils.show(binding.linearSuccess);
            AppUtils.show(binding.txtArea);
            AppUtils.show(binding.linearArea);
            AppUtils.hide(binding.rvPincodeList);
            binding.relPincodeView.setBackgroundResource(R.drawable.pincode_text_background);
            return;
        }
        // Any typed change drops the previous pick before the length check.
        selectedPincode = null;
        selectedArea = null;
        selectedStoreId = null;
        CommonMsg commonMsg = DmUiHelper.getCommonMsg();
        String commonMsgMinPinCodeCharacter = commonMsg != null ? commonMsg.getMinPinCodeCharacter() : null;
        // The minimum comes from the server message, then from the bundled string, and stays 3
        // when the text does not parse as an integer.
        if (commonMsgMinPinCodeCharacter == null || StringUtils.length(commonMsgMinPinCodeCharacter) == 0) {
            Context context = DmartApplication.appContext;
            commonMsgMinPinCodeCharacter = context == null ? "" : context.getString(R.string.commonMsgMinPinCodeCharacter);
        }
        int minSearchLength = 3;
        try {
            minSearchLength = Integer.parseInt(commonMsgMinPinCodeCharacter);
        } catch (Exception e) {
        }

        // A search needs more characters than the minimum: with minimum 3, three characters reset
        // the screen and the fourth starts a search.
        if (text.length() > minSearchLength) {
            // Old suggestions are cleared and the adapter is notified before the request, so stale
            // entries are not shown while the search runs.
            storePincodes.clear();
            PincodeSuggestionAdapter adapter = suggestionAdapter;
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            // Hides the success and area rows; the three handlers passed below then draw whichever
            // outcome the view model reports back.
            AppUtils.collapse(binding.linearSuccess);
            AppUtils.hide(binding.txtArea);
            AppUtils.hide(binding.linearArea);
            ((PincodeViewModel) viewModel.getValue()).searchPincode(
                    this,
                    text,
                    -1,
                    new PinCodeActivity$PincodeSuggestionHandler(this),
                    new PinCodeActivity$NearByPincodeHandler(this),
                    new PinCodeActivity$NoPincodeHandler(this));
        } else {
            // Short input returns to the placeholder state with every result section hidden.
            AppUtils.show(binding.txtPlaceHolder);
            AppUtils.collapse(binding.txtError);
            AppUtils.collapse(binding.linearNearby);
            AppUtils.collapse(binding.linearSuccess);
            AppUtils.hide(binding.txtArea);
            AppUtils.hide(binding.linearArea);
            AppUtils.hide(binding.rvPincodeList);
        }
    }

    @Override
    public final void onRequestFailed(int errorCode) {
        // A network toast is shown only for error code -2. For any code, the loader is dismissed
        // if showing, and an IllegalArgumentException from dismiss is ignored.
        if (errorCode == -2) {
            ToastUtil.show(getString(R.string.network_error_message), Toast.LENGTH_SHORT);
        }

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException exception) {
        }
    }

    @Override
    public final void showLoader() {

        try {
            // A new dialog is created only when none exists or the last one is no longer showing,
            // so repeated calls do not stack dialogs.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            }
        } catch (IllegalArgumentException exception) {
        }
    }

    @Override
    public final void onPincodeUpdated() {
        // Finishes with updateData true, whereas closePincodeScreen and the same-store branch of
        // onSetPincodeSuccess report false.
        Intent result = new Intent();
        result.putExtra("updateData", true);
        setResult(RESULT_OK, result);
        finish();

    }

    @Override
    public final void onSetPincodeSuccess(SetPincodeResp setPincodeResp) {
        // Saves the new store id first, then compares it with the previous one. A changed store is
        // logged as old_new_cartDelta: "A", "B" and true give "A_B_true", and a null id becomes
        // empty. The presenter is then refreshed, and this method leaves the screen open. An
        // unchanged store finishes with updateData false.
        this.invalidateOptionsMenu();
        SharedPrefs.saveStoreId(this, setPincodeResp.getNewStoreId());

        if(!Intrinsics.areEqual(setPincodeResp.getNewStoreId(), setPincodeResp.getStoreId())) {
            String storeId = setPincodeResp.getStoreId();
            String newStoreId = setPincodeResp.getNewStoreId();
            SharedHelpers.logEventWithMask(this, "", (storeId == null ? "" : storeId) + "_" + (newStoreId == null ? "" : newStoreId) + "_" + setPincodeResp.isHasCartDelta(), "OldStore_NewStore_CartDelta", null, 16);
            if(presenter != null) {
                presenter.refresh(false);
            }
        } else {
            Intent result = new Intent();
            result.putExtra("updateData", false);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the screen in a fixed order: bind views, set content, limit the input, wire
        // listeners, read intent extras, apply template texts, attach the suggestion list, create
        // the presenter, then set the hint and log the load. Listeners are attached after binding,
        // so none can fire against an unset binding.
        super.onCreate(savedInstanceState);
        a1().s(1);
        getWindow().setBackgroundDrawableResource(in.dmart.R.color.transparent);
        // Outside taps never finish the activity, which matters when the pincode is mandatory and
        // the close icon is hidden.
        setFinishOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.activity_pincode, null, false);

        // Looks up every bound view; missingId is the one that could not be found
        int missingId = R.id.btnProceed;
        // Stays null if any lookup fails, because the labeled block breaks out at the first
        // missing view.
        PincodeBinding inflatedBinding = null;
        bindViews:
        {
            Button btnProceed = (Button) AppUtils.findChildViewById(view, R.id.btnProceed);
            if (btnProceed == null) {
                break bindViews;
            }
            missingId = R.id.etPincode;
            EditText etPincode = (EditText) AppUtils.findChildViewById(view, R.id.etPincode);
            if (etPincode == null) {
                break bindViews;
            }
            missingId = R.id.imgClear;
            ImageView imgClear = (ImageView) AppUtils.findChildViewById(view, R.id.imgClear);
            if (imgClear == null) {
                break bindViews;
            }
            missingId = R.id.imgClose;
            ImageView imgClose = (ImageView) AppUtils.findChildViewById(view, R.id.imgClose);
            if (imgClose == null) {
                break bindViews;
            }
            missingId = R.id.linearArea;
            LinearLayout linearArea = (LinearLayout) AppUtils.findChildViewById(view, R.id.linearArea);
            if (linearArea == null) {
                break bindViews;
            }
            missingId = R.id.linearHomeDelivery;
            LinearLayout linearHomeDelivery = (LinearLayout) AppUtils.findChildViewById(view, R.id.linearHomeDelivery);
            if (linearHomeDelivery == null) {
                break bindViews;
            }
            missingId = R.id.linearNearby;
            LinearLayout linearNearby = (LinearLayout) AppUtils.findChildViewById(view, R.id.linearNearby);
            if (linearNearby == null) {
                break bindViews;
            }
            missingId = R.id.linearSelfPickup;
            LinearLayout linearSelfPickup = (LinearLayout) AppUtils.findChildViewById(view, R.id.linearSelfPickup);
            if (linearSelfPickup == null) {
                break bindViews;
            }
            missingId = R.id.linearSuccess;
            LinearLayout linearSuccess = (LinearLayout) AppUtils.findChildViewById(view, R.id.linearSuccess);
            if (linearSuccess == null) {
                break bindViews;
            }
            missingId = R.id.recyclerViewNearByPinCodes;
            RecyclerView recyclerViewNearByPinCodes = (RecyclerView) AppUtils.findChildViewById(view, R.id.recyclerViewNearByPinCodes);
            if (recyclerViewNearByPinCodes == null) {
                break bindViews;
            }
            // The inflated root is cast to RelativeLayout and passed twice to the binding
            // constructor.
            RelativeLayout rootLayout = (RelativeLayout) view;
            missingId = R.id.relPincodeView;
            RelativeLayout relPincodeView = (RelativeLayout) AppUtils.findChildViewById(view, R.id.relPincodeView);
            if (relPincodeView == null) {
                break bindViews;
            }
            missingId = R.id.rvPincodeList;
            RecyclerView rvPincodeList = (RecyclerView) AppUtils.findChildViewById(view, R.id.rvPincodeList);
            if (rvPincodeList == null) {
                break bindViews;
            }
            missingId = R.id.txtArea;
            TextView txtArea = (TextView) AppUtils.findChildViewById(view, R.id.txtArea);
            if (txtArea == null) {
                break bindViews;
            }
            missingId = R.id.txtError;
            TextView txtError = (TextView) AppUtils.findChildViewById(view, R.id.txtError);
            if (txtError == null) {
                break bindViews;
            }
            missingId = R.id.txtHDSubTitle;
            TextView txtHDSubTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtHDSubTitle);
            if (txtHDSubTitle == null) {
                break bindViews;
            }
            missingId = R.id.txtHDTitle;
            TextView txtHDTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtHDTitle);
            if (txtHDTitle == null) {
                break bindViews;
            }
            missingId = R.id.txtNearByTitle;
            TextView txtNearByTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtNearByTitle);
            if (txtNearByTitle == null) {
                break bindViews;
            }
            missingId = R.id.txtPlaceHolder;
            TextView txtPlaceHolder = (TextView) AppUtils.findChildViewById(view, R.id.txtPlaceHolder);
            if (txtPlaceHolder == null) {
                break bindViews;
            }
            missingId = R.id.txtPupSubtitle;
            TextView txtPupSubtitle = (TextView) AppUtils.findChildViewById(view, R.id.txtPupSubtitle);
            if (txtPupSubtitle == null) {
                break bindViews;
            }
            missingId = R.id.txtPupTitle;
            TextView txtPupTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtPupTitle);
            if (txtPupTitle == null) {
                break bindViews;
            }
            missingId = R.id.txtSuccessTitle;
            TextView txtSuccessTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtSuccessTitle);
            if (txtSuccessTitle == null) {
                break bindViews;
            }
            missingId = R.id.txtTitle;
            TextView txtTitle = (TextView) AppUtils.findChildViewById(view, R.id.txtTitle);
            if (txtTitle == null) {
                break bindViews;
            }
            inflatedBinding = new PincodeBinding(rootLayout, btnProceed, etPincode, imgClear,
                    imgClose, linearArea, linearHomeDelivery, linearNearby,
                    linearSelfPickup, linearSuccess, recyclerViewNearByPinCodes, rootLayout,
                    relPincodeView, rvPincodeList, txtArea, txtError, txtHDSubTitle,
                    txtHDTitle, txtNearByTitle, txtPlaceHolder, txtPupSubtitle, txtPupTitle,
                    txtSuccessTitle, txtTitle);
        }
        // Fails fast with the resource name of the missing view, since every later step assumes
        // all views exist.
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(view);

        CommonMsg commonMsg = DmUiHelper.getCommonMsg();
        // The maximum input length comes from the server message, then the bundled string, and
        // stays 15 when the text does not parse; for example "6" limits the input to six
        // characters.
        String commonMsgMaxPinCodeCharacter = commonMsg != null ? commonMsg.getMaxPinCodeCharacter() : null;
        if (commonMsgMaxPinCodeCharacter == null || StringUtils.length(commonMsgMaxPinCodeCharacter) == 0) {
            Context context = DmartApplication.appContext;
            commonMsgMaxPinCodeCharacter = context == null ? "" : context.getString(R.string.commonMsgMaxPinCodeCharacter);
        }
        int maxPincodeLength = 15;
        try {
            maxPincodeLength = Integer.parseInt(commonMsgMaxPinCodeCharacter);
        } catch (Exception e) {
        }
        ((EditText) binding.etPincode).setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxPincodeLength)
        });
        // The proceed button and the clear icon share PincodeClickListener and differ only in its
        // second argument.
        binding.btnProceed.setOnClickListener(new PincodeClickListener(this, 0));
        binding.imgClose.setOnClickListener(new CloseClickListener(1, this));

        ((EditText) binding.etPincode).setOnFocusChangeListener(new PincodeFocusListener(2, this));

        binding.imgClear.setOnClickListener(new PincodeClickListener(this, 1));

        ((EditText) binding.etPincode).addTextChangedListener(
                new SimpleTextWatcher(
                        new PincodeTextWatcherHandler(this)));

        binding.relRoot.post(new h_2(24, this));

        // Places the window at the top of the screen and starts in the placeholder state.
        getWindow().setGravity(Gravity.TOP);
        AppUtils.show(binding.txtPlaceHolder);


        getIntent().getBooleanExtra("isSkipEnabled", false);
        getIntent().getIntExtra("searchPincodeIndex", 4);
        // Template texts come only from the pincodedata extra; without it setPinTemplate stays
        // null.
        if (getIntent().hasExtra("pincodedata")) {
            setPinTemplate =
                    getIntent().getParcelableExtra("pincodedata");
        }
        // Logs entry with the caller's pinCodeUserFrom value, or an empty string when that extra
        // is absent.
        SharedHelpers.logEventWithMask(this, "count", getIntent().hasExtra("pinCodeUserFrom") ? getIntent().getStringExtra("pinCodeUserFrom") : "", "PROCEED_TO_PINCODE_SCREEN", null, 16);


        // Each template text goes through setOptionalText; the proceed label is replaced only when
        // non-empty, with surrounding spaces trimmed.
        if (setPinTemplate != null) {

            Button btnAddAddressBtn = (Button) binding.btnProceed;
            String proceedMsg = setPinTemplate.getProceed();
            if (proceedMsg != null && StringUtils.length(proceedMsg) > 0) {
                btnAddAddressBtn.setText(StringsKt.trim((CharSequence) proceedMsg).toString());
            }

            TextView pincodeTitle = binding.txtTitle;
            StringUtils.setOptionalText(pincodeTitle, setPinTemplate.getTitleText());


            TextView pincodeShortTitle = binding.txtSuccessTitle;
            StringUtils.setOptionalText(pincodeShortTitle, setPinTemplate.getToppLableText());

            TextView pincodeErrorTitle = binding.txtError;
            StringUtils.setOptionalText(pincodeErrorTitle, setPinTemplate.getNotServiceableError());
            TextView placeholderTitle = binding.txtPlaceHolder;
            StringUtils.setOptionalText(placeholderTitle, setPinTemplate.getInitialMsg());
            TextView pinToPinTitle = binding.txtPupTitle;
            StringUtils.setOptionalText(pinToPinTitle, setPinTemplate.getPupLbl());

            TextView pinToPinSubTitle = binding.txtPupSubtitle;
            StringUtils.setOptionalText(pinToPinSubTitle, setPinTemplate.getPupCharges());

            TextView homeDeliveryTitle = binding.txtHDTitle;
            StringUtils.setOptionalText(homeDeliveryTitle, setPinTemplate.getHomeLbl());

            TextView homeDeliverySubTitle = binding.txtHDSubTitle;
            StringUtils.setOptionalText(homeDeliverySubTitle, setPinTemplate.getHome());

            TextView pinShowTitle = binding.txtNearByTitle;
            StringUtils.setOptionalText(pinShowTitle, setPinTemplate.getSuggestionText());

        }

        // The adapter reads storePincodes and reports picks to selectionListener, so the
        // suggestion handler's in-place changes appear after each notify.
        suggestionAdapter = new PincodeSuggestionAdapter(storePincodes, selectionListener);

        RecyclerView rvPincodeList = (RecyclerView) binding.rvPincodeList;
        rvPincodeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPincodeList.setNestedScrollingEnabled(false);
        rvPincodeList.setAdapter(suggestionAdapter);

        presenter = new SetPincodePresenter(this, this, this);

        // A mandatory pincode hides the close icon; together with the ignored back press, this
        // removes the close exit.
        if (isPincodeMandatory()) {
            AppUtils.hide(binding.imgClose);
        }
        CommonMsg hintCommonMsg = DmUiHelper.getCommonMsg();
        String placeholderText = hintCommonMsg != null ? hintCommonMsg.getPincodeSelectionPlaceholderText() : null;
        String hintMsg = "";
        // The hint is the server placeholder text when non-empty, else the bundled string, else
        // empty when there is no application context.
        if (placeholderText != null && StringUtils.length(placeholderText) != 0) {
            hintMsg = placeholderText;
        } else {
            Context context = DmartApplication.appContext;
            if (context != null) {
                hintMsg = context.getString(R.string.commonMsgPincodeSelectionPlaceholderText);
            }
        }
        ((EditText) binding.etPincode).setHint(hintMsg);

        // Creates the view model before the screen is used
        viewModel.getValue();

        // The load event carries the screen class name in a bundle.
        Bundle b = new Bundle();
        b.putString("screenClass", "PincodeChangeClass");
        SharedHelpers.logEventWithMask(this, null, null, "Setpincode_Load", b, 6);
    }

}
