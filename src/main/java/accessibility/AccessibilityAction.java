/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its int id, an optional
 * argument type and an optional ConnectivityListener, and predefines a set of standard actions in
 * static fields. Both shorter constructors chain to the five-argument one, which stores the
 * platform action it is given or creates one from the id and label when given null. Equality,
 * hashing and the platform id all come from that platform object; the stored actionId is used only
 * for the name lookup in toString. Platform actions that exist only on newer API levels are chosen
 * at class load by checking Build.VERSION.SDK_INT.
 */
package accessibility;

import app.ui.view.ViewApiHelper;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityAction {
    /**
     * Field initializers run in textual order, so clearFocus and focus are created before the
     * static block; every constant is built once per class load and shared.
     */
    public static final AccessibilityAction clearFocus = new AccessibilityAction(2);
    public static final AccessibilityAction click;
    public static final AccessibilityAction collapse;
    public static final AccessibilityAction dismiss;
    public static final AccessibilityAction expand;
    public static final AccessibilityAction focus = new AccessibilityAction(1);
    public static final AccessibilityAction scrollBackward;
    public static final AccessibilityAction scrollDown;
    public static final AccessibilityAction scrollForward;
    public static final AccessibilityAction scrollInDirection;
    public static final AccessibilityAction scrollToPosition;
    public static final AccessibilityAction scrollUp;
    /**
     * Stored as given and not read anywhere in this class; it plays no part in equals, hashCode or
     * toString.
     */
    public final ConnectivityListener labelProvider;
    /**
     * The id exactly as passed to the constructor; toString looks up its name, while getActionId
     * asks the platform object instead.
     */
    public final int actionId;
    /**
     * Never null after construction, because a null argument is replaced by a newly built platform
     * action.
     */
    public final Object actionObject;
    /**
     * Class describing the arguments an action expects, or null for actions without arguments;
     * this class only stores it.
     */
    public final Class argumentType;

    static {
        // Legacy actions take a bare int id; counting focus and clearFocus, the ids run 1, 2, 4
        // and so on up to 2097152, each double the one before, so every id is a single bit.
        new AccessibilityAction(4);
        new AccessibilityAction(8);
        click = new AccessibilityAction(16);
        new AccessibilityAction(32);
        new AccessibilityAction(64);
        new AccessibilityAction(128);
        // A second argument only sets argumentType; the platform action is still built from the id
        // with no label.
        new AccessibilityAction(256, MovementGranularityArgs.class);
        new AccessibilityAction(512, MovementGranularityArgs.class);
        new AccessibilityAction(1024, HtmlElementArgs.class);
        new AccessibilityAction(2048, HtmlElementArgs.class);
        scrollForward = new AccessibilityAction(4096);
        scrollBackward = new AccessibilityAction(8192);
        new AccessibilityAction(16384);
        new AccessibilityAction(32768);
        new AccessibilityAction(65536);
        new AccessibilityAction(131072, SetSelectionArgs.class);
        expand = new AccessibilityAction(262144);
        collapse = new AccessibilityAction(524288);
        dismiss = new AccessibilityAction(1048576);
        new AccessibilityAction(2097152, SetTextArgs.class);
        // From API 23 the platform's predefined show-on-screen object is reused. On older levels
        // null is passed, so the constructor builds a new platform action from
        // android.R.id.accessibilityActionShowOnScreen with a null label. Each later entry follows
        // the same pattern with its own minimum level.
        new AccessibilityAction(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, (String) null, (ConnectivityListener) null, (Class) null);
        // Read once and reused by every later version check in this block.
        int i = Build.VERSION.SDK_INT;
        scrollToPosition = new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, (String) null, (ConnectivityListener) null, ScrollToPositionArgs.class);
        scrollUp = new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, (String) null, (ConnectivityListener) null, (Class) null);
        scrollDown = new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, (String) null, (ConnectivityListener) null, (Class) null);
        // The four page actions need API 29; below that each one is rebuilt from its resource id
        // through the null branch.
        new AccessibilityAction(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, (String) null, (ConnectivityListener) null, SetProgressArgs.class);
        new AccessibilityAction(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, (String) null, (ConnectivityListener) null, MoveWindowArgs.class);
        new AccessibilityAction(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, (String) null, (ConnectivityListener) null, (Class) null);
        new AccessibilityAction(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, (String) null, (ConnectivityListener) null, (Class) null);
        // On API 34 and later the platform object comes from ViewApiHelper instead of a direct
        // field reference; below that the resource-id path applies.
        scrollInDirection = new AccessibilityAction(i >= 34 ? ViewApiHelper.getScrollInDirectionAction() : null, android.R.id.accessibilityActionScrollInDirection, (String) null, (ConnectivityListener) null, (Class) null);
    }

    /**
     * Legacy form with no platform object, label, listener or argument type, so the platform
     * action is created from the id alone.
     */
    public AccessibilityAction(int i) {
        this((Object) null, i, (String) null, (ConnectivityListener) null, (Class) null);
    }

    /**
     * Reads the id from the platform object, not from actionId. The cast assumes that any object
     * given to the five-argument constructor is a platform AccessibilityAction; any other object
     * throws ClassCastException.
     */
    public final int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.actionObject).getId();
    }

    /**
     * Only actionObject decides equality; actionId, labelProvider and argumentType are ignored, so
     * wrappers around equal platform actions are equal whatever argument type they record.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        Object obj2 = ((AccessibilityAction) obj).actionObject;
        Object obj3 = this.actionObject;
        if (obj3 == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj3.equals(obj2)) {
            return false;
        }
        return true;
    }

    /**
     * Stays consistent with equals by hashing the same platform object, with 0 used for a null
     * one.
     */
    @Override
    public final int hashCode() {
        Object obj = this.actionObject;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Looks up a name for actionId and falls back to the platform label only for ACTION_UNKNOWN;
     * the name must not be null, because equals is called on it. Example: an unknown id labelled
     * Archive prints AccessibilityActionCompat: Archive, and with no label it prints
     * AccessibilityActionCompat: ACTION_UNKNOWN.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String d = AppContextHolder.actionName(this.actionId);
        if (d.equals("ACTION_UNKNOWN")) {
            Object obj = this.actionObject;
            if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
                d = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
                return sb.append(d).toString();
            }
        }
        return sb.append(d).toString();
    }

    /**
     * Same as the int form, but also records the argument type.
     */
    public AccessibilityAction(int i, Class cls) {
        this((Object) null, i, (String) null, (ConnectivityListener) null, cls);
    }

    /**
     * The label str is used only when obj is null; a supplied platform object keeps its own label.
     */
    public AccessibilityAction(Object obj, int i, String str, ConnectivityListener connectivityListener, Class cls) {
        this.actionId = i;
        this.labelProvider = connectivityListener;
        if (obj == null) {
            this.actionObject = new AccessibilityNodeInfo.AccessibilityAction(i, str);
        } else {
            this.actionObject = obj;
        }
        this.argumentType = cls;
    }
}
