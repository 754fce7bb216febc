package app.session;

import app.billsummary.BillSummaryHolder;

/** Holds the one bill-summary handler that the payment page's savings and confirm bands share. */
public final class SessionHolder {
    public static BillSummaryHolder sessionManager;

    private SessionHolder() {
    }
}
