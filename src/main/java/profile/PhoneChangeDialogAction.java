/*
 * Function0 callback for a phone-number-change choice made from PersonalDetailActivity. Mode 0 is
 * the positive choice and any other mode is the negative one. Both paths dismiss the shared dialog
 * in AppUtils and log a named event, and each failure is reported to Crashlytics instead of
 * thrown. Only the positive path then opens mobile verification. Both paths return Unit.INSTANCE.
 */
package profile;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;

import in.dmart.myprofile.PersonalDetailActivity;

import kotlin.Unit;

import app.errors.AppUtils;

public final class PhoneChangeDialogAction implements Function0<Object> {

    public final int mode;

    public final PersonalDetailActivity activity;

    public PhoneChangeDialogAction(PersonalDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                int i = PersonalDetailActivity.UNSET_CODE;
                PersonalDetailActivity personalDetailActivity = this.activity;
                // Dismiss the shared dialog if it is still on screen
                try {
                    // The static field is read again before dismissing, so a null at either read
                    // skips the dismiss.
                    Dialog dialog = AppUtils.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog shownDialog = AppUtils.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                try {
                    // Logging has its own try block, so a failure here still lets verification
                    // open below.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(personalDetailActivity, null, null, "Phone_No_Change_Positive_Action", null, 118);
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                // Sits outside both try blocks, so any exception from it reaches the caller.
                personalDetailActivity.openMobileVerification();
                return unit;
            default:
                int i2 = PersonalDetailActivity.UNSET_CODE;
                PersonalDetailActivity personalDetailActivity2 = this.activity;
                // Dismiss the shared dialog if it is still on screen
                try {
                    Dialog dialog = AppUtils.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog shownDialog = AppUtils.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                } catch (Exception e3) {
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
                try {
                    // Runs the same dismiss-and-log steps as mode 0 but with the negative event
                    // name, and leaves the activity as it is.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(personalDetailActivity2, null, null, "Phone_No_Change_Negative_Action", null, 118);
                } catch (Exception e4) {
                    FirebaseCrashlytics.getInstance().recordException(e4);
                }
                return unit;
        }
    }
}
