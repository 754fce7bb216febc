/*
 * Gives typed access to the views of a list item layout that comes in three shapes, each with its
 * own constructor that records variant 0, 1 or 2. inflate inflates the layout and checks the
 * required views in a fixed order, wrapping some child groups in nested binding objects. It then
 * builds the variant 2 shape, and any missing view aborts the call with a NullPointerException
 * that names its resource. Many fields are typed Object or View because one field can hold a
 * nested binding in one variant and a plain widget in another. getRoot returns topBar for variant
 * 0 and layoutRoot otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding, so callers reach the root view through getRoot. Each field is final and
 * is set once by whichever of the three constructors ran. None of those constructors checks its
 * arguments for null, so a field is only as complete as the arguments it was given.
 */
public final class ListItemBinding2 implements ViewBinding {
    // Set by the constructor that built this binding; getRoot() depends on it.
    public final int variant;

    /**
     * topBar is the root for variant 0, and layoutRoot is the root for variants 1 and 2. In the
     * binding that inflate builds, topBar holds the RelativeLayout found at 2131364050 and is not
     * the root.
     */
    public final RelativeLayout topBar;
    public final LinearLayout layoutRoot;

    /**
     * These Object fields keep whatever the running constructor passed, so a reader must cast them
     * according to variant. For example, firstBinding is a CompactLayoutBinding in variant 0, an
     * ImageView in variant 1 and a LinearRowBinding in variant 2; casting it to the wrong class
     * throws ClassCastException. In inflate's variant 2, sideLayout holds the LinearRowBinding
     * built for the section group at 2131362787.
     */
    public final Object sideLayout;
    public final Object firstBinding;
    public final Object secondBinding;
    public final Object thirdBinding;
    public final Object fourthBinding;
    public final Object fifthBinding;
    /**
     * An ImageView in every variant. inflate fills it from the root-level lookup of 2131363003,
     * the first of the plain root-level widgets after the nested groups.
     */
    public final ImageView thumbnail;

    /**
     * Both are LinearLayouts in all three variants. inflate fills contentLayout from 2131363284
     * and footerLayout from 2131363390.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    /**
     * Typed View because it receives a plain View in variant 0, a LottieAnimationView in variant 1
     * and a LinearLayout in variant 2. In variant 2, inflate takes it from 2131363419.
     */
    public final View animationView;
    /**
     * sectionLayout through priceBinding hold ItemLayoutBinding, ProfileDetailBinding or
     * MultiLayoutBinding objects in variant 0. In variants 1 and 2 they hold plain layouts,
     * animations, images or text views. For example, avatarView is an ItemLayoutBinding in variant
     * 0, a LottieAnimationView in variant 1 and a ShapeableImageView in variant 2. bannerLayout in
     * variant 2 is the inflated root itself.
     */
    public final Object sectionLayout;
    public final Object bannerLayout;
    public final Object infoBinding;
    public final Object avatarView;
    public final Object cardLayout;
    public final Object overlayBinding;
    public final Object priceBinding;
    /**
     * titleText, subtitleText, priceText and detailText are TextViews in every variant. inflate
     * fills them from 2131363959, 2131363962, 2131363990 and 2131363991, in that order.
     */
    public final TextView titleText;

    public final TextView subtitleText;
    /**
     * A ShimmerContentBinding in variant 0 and a TextView in variant 1. In variant 2 it is the
     * LinearLayout at 2131363963, so a cast that is valid in one variant fails in the others.
     */
    public final Object detailBinding;
    public final TextView priceText;
    public final TextView detailText;
    /**
     * Only in variant 0 does this hold a ShimmerFrameLayout. In variants 1 and 2 it holds a
     * TextView, which inflate takes from 2131363992.
     */
    public final View progressView;
    /**
     * layoutBinding and badgeBinding are a LayoutBinding and a BadgeRowBinding in variant 0. In
     * variants 1 and 2 both are TextViews, taken by inflate from 2131363993 and 2131364974.
     */
    public final Object layoutBinding;
    public final Object badgeBinding;
    /**
     * Holds a RecyclerView in variants 0 and 1, but a TextView in variant 2, the variant inflate
     * builds; there it comes from 2131365125. Code that treats this field as a list must first
     * confirm the variant.
     */
    public final View recyclerView;

    /**
     * Builds the variant 0 shape, where most sections arrive as nested binding objects rather than
     * raw widgets and topBar acts as the root. Arguments are stored exactly as given, so their
     * order must match these parameters; a swap between two parameters of the same binding type
     * compiles but silently misassigns fields.
     */
    public ListItemBinding2(
            RelativeLayout topBar,
            ImageView thumbnail,
            CompactLayoutBinding firstBinding,
            CompactLayoutBinding secondBinding,
            CompactLayoutBinding thirdBinding,
            CompactLayoutBinding fourthBinding,
            CompactLayoutBinding fifthBinding,
            ProfileDetailBinding infoBinding,
            ItemLayoutBinding avatarView,
            LinearLayout layoutRoot,
            View animationView,
            ItemLayoutBinding sectionLayout,
            MultiLayoutBinding priceBinding,
            ShimmerContentBinding detailBinding,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            ItemLayoutBinding bannerLayout,
            ItemLayoutBinding cardLayout,
            ShimmerFrameLayout progressView,
            ItemLayoutBinding overlayBinding,
            LayoutBinding layoutBinding,
            BadgeRowBinding badgeBinding,
            RelativeLayout sideLayout,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView detailText) {

        // The variant is fixed here rather than passed in, so getRoot returns topBar for any
        // binding built through this constructor.
        variant = 0;
        this.topBar = topBar;
        this.thumbnail = thumbnail;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
        this.thirdBinding = thirdBinding;
        this.fourthBinding = fourthBinding;
        this.fifthBinding = fifthBinding;
        this.infoBinding = infoBinding;
        this.avatarView = avatarView;
        this.layoutRoot = layoutRoot;
        this.animationView = animationView;
        this.sectionLayout = sectionLayout;
        this.priceBinding = priceBinding;
        this.detailBinding = detailBinding;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bannerLayout = bannerLayout;
        this.cardLayout = cardLayout;
        this.overlayBinding = overlayBinding;
        this.progressView = progressView;
        this.layoutBinding = layoutBinding;
        this.badgeBinding = badgeBinding;
        this.sideLayout = sideLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    /**
     * Builds the variant 1 shape from plain widgets only. Three of them are LottieAnimationViews,
     * stored in infoBinding, avatarView and animationView, and the root is layoutRoot. As in the
     * other constructors, arguments are kept as given without checks.
     */
    public ListItemBinding2(
            LinearLayout layoutRoot,
            RelativeLayout topBar,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            RelativeLayout sideLayout,
            ImageView thumbnail,
            ImageView firstBinding,
            ImageView secondBinding,
            ImageView thirdBinding,
            ImageView fourthBinding,
            LinearLayout fifthBinding,
            LottieAnimationView infoBinding,
            LottieAnimationView avatarView,
            LottieAnimationView animationView,
            LinearLayout sectionLayout,
            RelativeLayout bannerLayout,
            LinearLayout cardLayout,
            RecyclerView recyclerView,
            RelativeLayout overlayBinding,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView detailText,
            TextView priceBinding,
            TextView detailBinding,
            TextView progressView,
            TextView layoutBinding,
            TextView badgeBinding) {

        // Setting 1 sends getRoot to its case 1 branch, which returns layoutRoot, the same result
        // as its default branch.
        variant = 1;
        this.layoutRoot = layoutRoot;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.sideLayout = sideLayout;
        this.thumbnail = thumbnail;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
        this.thirdBinding = thirdBinding;
        this.fourthBinding = fourthBinding;
        this.fifthBinding = fifthBinding;
        this.infoBinding = infoBinding;
        this.avatarView = avatarView;
        this.animationView = animationView;
        this.sectionLayout = sectionLayout;
        this.bannerLayout = bannerLayout;
        this.cardLayout = cardLayout;
        this.recyclerView = recyclerView;
        this.overlayBinding = overlayBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.priceBinding = priceBinding;
        this.detailBinding = detailBinding;
        this.progressView = progressView;
        this.layoutBinding = layoutBinding;
        this.badgeBinding = badgeBinding;
    }

    /**
     * Inflates the layout, using parent only for layout parameters because attachToRoot is false.
     * It then verifies the required views in stages: first top-level groups, checking some
     * children inside each, then a run of root-level widgets. A variant 2 binding is returned only
     * after every lookup succeeds. Otherwise a NullPointerException is thrown whose message ends
     * with the resource name of the first missing view. Callers still have to add the returned
     * root to a parent themselves.
     */
    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {

        // Returns the inflated root; every lookup below searches under this view or under one of
        // its child groups.
        View rootView = inflater.inflate(2131559010, parent, false);

        // id holds the resource ID reported when a root-level lookup fails. Early lookups set it
        // before searching; later ones set it in their failure branch, just before break
        // missingId. Child groups use their own child-ID variables and throw from inside instead.
        int id = 2131361888;
        // Every break missingId leaves this block and lands on the final throw, so one exception
        // site serves all root-level failures. The only normal exit is the return deep inside, and
        // falling through any null check reaches either this shared throw or a group's own throw.
        missingId:
        {
            // Presence check only: the LinearLayout at 2131361888 must exist but is not kept. If
            // it is missing, id still holds 2131361888 and control drops straight to the final
            // throw.
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131361888) != null) {
                id = 2131362787;
                // From here each group is first found on the root and then searched for its own
                // children. A later failure can therefore name either a root-level ID or a nested
                // child ID, depending on which throw it reaches.
                final View sectionLayoutView = ViewBindings.findChildViewById(rootView, 2131362787);

                if (sectionLayoutView != null) {
                    final LinearLayout sectionLayout = (LinearLayout) sectionLayoutView;
                    // sectionChildId tracks which child of the section is being checked. If the
                    // image at 2131363815 is missing, the message names 2131363815. If the image
                    // exists but the text at 2131365440 does not, the ID has already moved to
                    // 2131365440. The image must be present but is not kept.
                    int sectionChildId = 2131363815;
                    if ((ImageView) ViewBindings.findChildViewById(sectionLayoutView, 2131363815) != null) {
                        sectionChildId = 2131365440;
                        final TextView sectionText = (TextView) ViewBindings.findChildViewById(sectionLayoutView, 2131365440);
                        if (sectionText != null) {
                            // The same LinearLayout fills both of the first two arguments, the
                            // text view is third and 1 is last. This nested binding becomes the
                            // sideLayout field of the result.
                            final LinearRowBinding sectionLayoutVBind = new LinearRowBinding(
                                    sectionLayout,
                                    sectionLayout,
                                    sectionText,
                                    1);

                            // With the section bound, the walk returns to the root for the next
                            // group. If this group is missing, the break at the end of this branch
                            // reports 2131362790, the value set here.
                            id = 2131362790;
                            final View columnLayoutView4 = ViewBindings.findChildViewById(rootView, 2131362790);

                            if (columnLayoutView4 != null) {
                                // Worked case: if the image at 2131362704 is absent, the branch
                                // throws naming 2131362704. If the image is present but the text
                                // at 2131365472 is absent, the child ID is switched to 2131365472
                                // only after the inner if, just before the throw. The message then
                                // still names the text view even though no assignment comes before
                                // that lookup.
                                int columnLayout4ChildId = 2131362704;
                                if ((ImageView) ViewBindings.findChildViewById(columnLayoutView4, 2131362704) != null) {
                                    final LinearLayout columnLayout4 = (LinearLayout) columnLayoutView4;
                                    final TextView columnLayout4Text = (TextView) ViewBindings.findChildViewById(columnLayoutView4, 2131365472);
                                    if (columnLayout4Text != null) {
                                        // The group layout fills the first two slots and its text
                                        // the third, with 3 last. The result becomes firstBinding.
                                        final LinearRowBinding columnLayoutQBind4 = new LinearRowBinding(
                                                columnLayout4,
                                                columnLayout4,
                                                columnLayout4Text,
                                                3);

                                        id = 2131362792;
                                        // If this group is missing, the break further down reports
                                        // id as 2131362792, set just above.
                                        final View columnLayoutView3 = ViewBindings.findChildViewById(rootView, 2131362792);

                                        if (columnLayoutView3 != null) {
                                            final LinearLayout columnLayout3 = (LinearLayout) columnLayoutView3;
                                            // Five children are checked in order. Four are kept
                                            // for the nested binding, and the last, 2131363921,
                                            // only has to exist. A miss throws from the group's
                                            // own throw, with columnLayout3ChildId holding the
                                            // child that was being searched for.
                                            int columnLayout3ChildId = 2131363819;
                                            final RelativeLayout distributorLayout = (RelativeLayout) ViewBindings.findChildViewById(columnLayoutView3, 2131363819);
                                            if (distributorLayout != null) {
                                                columnLayout3ChildId = 2131363820;
                                                final ImageView progressBadge = (ImageView) ViewBindings.findChildViewById(columnLayoutView3, 2131363820);
                                                if (progressBadge != null) {
                                                    columnLayout3ChildId = 2131363824;
                                                    final RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(columnLayoutView3, 2131363824);
                                                    if (footerLayout != null) {
                                                        columnLayout3ChildId = 2131363825;
                                                        final TextView progressText = (TextView) ViewBindings.findChildViewById(columnLayoutView3, 2131363825);
                                                        if (progressText != null) {
                                                            columnLayout3ChildId = 2131363921;
                                                            if ((ImageView) ViewBindings.findChildViewById(columnLayoutView3, 2131363921) != null) {
                                                                // columnLayout3 fills the first two slots and the
                                                                // four kept children the rest, with 3 last. The
                                                                // result becomes secondBinding.
                                                                final ShimmerContentBinding columnLayoutQBind3 = new ShimmerContentBinding(
                                                                        columnLayout3,
                                                                        columnLayout3,
                                                                        distributorLayout,
                                                                        progressBadge,
                                                                        footerLayout,
                                                                        progressText,
                                                                        3);

                                                                // id is not set before this lookup. If the group is
                                                                // missing, the failure branch further down sets id
                                                                // to 2131362795 and then breaks. Every later
                                                                // root-level lookup follows the same set-on-failure
                                                                // pattern.
                                                                final View columnLayoutView2 = ViewBindings.findChildViewById(rootView, 2131362795);

                                                                if (columnLayoutView2 != null) {
                                                                    // Here the image is found before the root cast. A
                                                                    // missing thumbnail or text then throws naming this
                                                                    // group's child ID, 2131362960 or 2131364870.
                                                                    int columnLayout2ChildId = 2131362960;
                                                                    final ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(columnLayoutView2, 2131362960);
                                                                    if (thumbnail != null) {
                                                                        final LinearLayout columnLayout2 = (LinearLayout) columnLayoutView2;
                                                                        columnLayout2ChildId = 2131364870;
                                                                        final TextView columnLayout2Text = (TextView) ViewBindings.findChildViewById(columnLayoutView2, 2131364870);
                                                                        if (columnLayout2Text != null) {
                                                                            // The group layout is passed as first and third
                                                                            // argument, the image second and the text fourth,
                                                                            // with 9 last. The result becomes thirdBinding.
                                                                            final LinearItemBinding columnLayout2Binding = new LinearItemBinding(
                                                                                    columnLayout2,
                                                                                    thumbnail,
                                                                                    columnLayout2,
                                                                                    columnLayout2Text,
                                                                                    9);

                                                                            final View columnLayoutView = ViewBindings.findChildViewById(rootView, 2131362797);

                                                                            if (columnLayoutView != null) {
                                                                                // Seven children are checked and five are kept;
                                                                                // 2131363208 and 2131363525 are presence checks
                                                                                // only. Any miss throws from below with the child ID
                                                                                // most recently written to columnLayoutChildId. For
                                                                                // example, a missing 2131365459 reports 2131365459.
                                                                                int columnLayoutChildId = 2131363207;
                                                                                final LinearLayout columnLayout0Binding = (LinearLayout) ViewBindings.findChildViewById(columnLayoutView, 2131363207);

                                                                                if (columnLayout0Binding != null) {
                                                                                    columnLayoutChildId = 2131363208;
                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(columnLayoutView, 2131363208) != null) {
                                                                                        columnLayoutChildId = 2131363209;
                                                                                        final LinearLayout columnLayout1Binding = (LinearLayout) ViewBindings.findChildViewById(columnLayoutView, 2131363209);

                                                                                        if (columnLayout1Binding != null) {
                                                                                            columnLayoutChildId = 2131363525;
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(columnLayoutView, 2131363525) != null) {
                                                                                                columnLayoutChildId = 2131365458;
                                                                                                final TextView jTextBinding = (TextView) ViewBindings.findChildViewById(columnLayoutView, 2131365458);

                                                                                                if (jTextBinding != null) {
                                                                                                    columnLayoutChildId = 2131365459;
                                                                                                    final TextView kTextBinding = (TextView) ViewBindings.findChildViewById(columnLayoutView, 2131365459);

                                                                                                    if (kTextBinding != null) {
                                                                                                        columnLayoutChildId = 2131365461;
                                                                                                        final TextView lTextBinding = (TextView) ViewBindings.findChildViewById(columnLayoutView, 2131365461);

                                                                                                        if (lTextBinding != null) {
                                                                                                            // This group is cast to RelativeLayout, while the
                                                                                                            // section and the three groups before it are cast to
                                                                                                            // LinearLayout. A layout that declares another class
                                                                                                            // here throws ClassCastException. The result, with
                                                                                                            // 15 last, becomes fourthBinding.
                                                                                                            final ShimmerContentBinding columnLayoutBindings = new ShimmerContentBinding(
                                                                                                                    (RelativeLayout) columnLayoutView,
                                                                                                                    columnLayout0Binding,
                                                                                                                    columnLayout1Binding,
                                                                                                                    jTextBinding,
                                                                                                                    kTextBinding,
                                                                                                                    lTextBinding,
                                                                                                                    15);

                                                                                                            final View columnLayoutView6a = ViewBindings.findChildViewById(rootView, 2131362798);

                                                                                                            if (columnLayoutView6a != null) {
                                                                                                                // This group is handed whole to
                                                                                                                // ConstraintItemBinding.bind rather than searched
                                                                                                                // here; its result becomes fifthBinding.
                                                                                                                final ConstraintItemBinding columnLayoutBindings1 = ConstraintItemBinding.bind(columnLayoutView6a);

                                                                                                                // From here every lookup is on the root itself. Each
                                                                                                                // failure branch below sets id to the view that was
                                                                                                                // not found, so the unwinding else chain reports
                                                                                                                // exactly that view.
                                                                                                                final ImageView columnLayoutBinding5a = (ImageView) ViewBindings.findChildViewById(rootView, 2131363003);

                                                                                                                if (columnLayoutBinding5a != null) {
                                                                                                                    final ImageView columnLayoutBinding4b = (ImageView) ViewBindings.findChildViewById(rootView, 2131363007);

                                                                                                                    if (columnLayoutBinding4b != null) {
                                                                                                                        final ShapeableImageView columnLayoutBinding3c = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131363083);

                                                                                                                        if (columnLayoutBinding3c != null) {
                                                                                                                            // The LinearLayout at 2131363171 must exist but is
                                                                                                                            // not kept.
                                                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131363171) != null) {
                                                                                                                                final LinearLayout columnLayoutBinding2b = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363284);

                                                                                                                                if (columnLayoutBinding2b != null) {
                                                                                                                                    final LinearLayout columnLayoutBinding1b = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363390);

                                                                                                                                    if (columnLayoutBinding1b != null) {
                                                                                                                                        final LinearLayout columnLayoutBinding0b = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363419);

                                                                                                                                        if (columnLayoutBinding0b != null) {
                                                                                                                                            final LinearLayout extraColumnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363503);

                                                                                                                                            if (extraColumnLayout != null) {
                                                                                                                                                // The root is cast to LinearLayout only this deep in
                                                                                                                                                // the chain. It later fills both layoutRoot and
                                                                                                                                                // bannerLayout, so getRoot returns this view.
                                                                                                                                                final LinearLayout rootLayout = (LinearLayout) rootView;
                                                                                                                                                final ImageView jImageBinding = (ImageView) ViewBindings.findChildViewById(rootView, 2131363923);

                                                                                                                                                if (jImageBinding != null) {
                                                                                                                                                    final ImageView kImageBinding = (ImageView) ViewBindings.findChildViewById(rootView, 2131363954);

                                                                                                                                                    if (kImageBinding != null) {
                                                                                                                                                        final ImageView lImageBinding = (ImageView) ViewBindings.findChildViewById(rootView, 2131363957);

                                                                                                                                                        if (lImageBinding != null) {
                                                                                                                                                            final TextView qTitleBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363959);

                                                                                                                                                            if (qTitleBinding != null) {
                                                                                                                                                                final TextView rTitleBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363962);

                                                                                                                                                                if (rTitleBinding != null) {
                                                                                                                                                                    final LinearLayout rTextLayoutBinding = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363963);

                                                                                                                                                                    if (rTextLayoutBinding != null) {
                                                                                                                                                                        final TextView oTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363990);

                                                                                                                                                                        if (oTextBinding != null) {
                                                                                                                                                                            final TextView qTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363991);

                                                                                                                                                                            if (qTextBinding != null) {
                                                                                                                                                                                final TextView rTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363992);

                                                                                                                                                                                if (rTextBinding != null) {
                                                                                                                                                                                    final TextView sTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131363993);

                                                                                                                                                                                    if (sTextBinding != null) {
                                                                                                                                                                                        final RelativeLayout footerNoteBinding = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364050);

                                                                                                                                                                                        if (footerNoteBinding != null) {
                                                                                                                                                                                            // The RelativeLayouts at 2131364056 and 2131364134
                                                                                                                                                                                            // are both required presence checks and are not
                                                                                                                                                                                            // stored.
                                                                                                                                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364056) != null) {
                                                                                                                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364134) != null) {
                                                                                                                                                                                                    final TextView footerNoticeTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131364974);

                                                                                                                                                                                                    if (footerNoticeTextBinding != null) {
                                                                                                                                                                                                        final TextView footerCopyrightTextBinding = (TextView) ViewBindings.findChildViewById(rootView, 2131365125);

                                                                                                                                                                                                        if (footerCopyrightTextBinding != null) {
                                                                                                                                                                                                            // Arguments map by position to the variant 2
                                                                                                                                                                                                            // constructor, so reordering two of compatible type
                                                                                                                                                                                                            // swaps fields without a compile error. rootLayout
                                                                                                                                                                                                            // is passed twice, for layoutRoot and bannerLayout.
                                                                                                                                                                                                            // footerNoteBinding lands in topBar, and the last
                                                                                                                                                                                                            // two text views land in badgeBinding and
                                                                                                                                                                                                            // recyclerView.
                                                                                                                                                                                                            return new ListItemBinding2(
                                                                                                                                                                                                                    rootLayout,
                                                                                                                                                                                                                    sectionLayoutVBind,
                                                                                                                                                                                                                    columnLayoutQBind4,
                                                                                                                                                                                                                    columnLayoutQBind3,
                                                                                                                                                                                                                    columnLayout2Binding,
                                                                                                                                                                                                                    columnLayoutBindings,
                                                                                                                                                                                                                    columnLayoutBindings1,
                                                                                                                                                                                                                    columnLayoutBinding5a,
                                                                                                                                                                                                                    columnLayoutBinding4b,
                                                                                                                                                                                                                    columnLayoutBinding3c,
                                                                                                                                                                                                                    columnLayoutBinding2b,
                                                                                                                                                                                                                    columnLayoutBinding1b,
                                                                                                                                                                                                                    columnLayoutBinding0b,
                                                                                                                                                                                                                    extraColumnLayout,
                                                                                                                                                                                                                    rootLayout,
                                                                                                                                                                                                                    jImageBinding,
                                                                                                                                                                                                                    kImageBinding,
                                                                                                                                                                                                                    lImageBinding,
                                                                                                                                                                                                                    qTitleBinding,
                                                                                                                                                                                                                    rTitleBinding,
                                                                                                                                                                                                                    rTextLayoutBinding,
                                                                                                                                                                                                                    oTextBinding,
                                                                                                                                                                                                                    qTextBinding,
                                                                                                                                                                                                                    rTextBinding,
                                                                                                                                                                                                                    sTextBinding,
                                                                                                                                                                                                                    footerNoteBinding,
                                                                                                                                                                                                                    footerNoticeTextBinding,
                                                                                                                                                                                                                    footerCopyrightTextBinding
                                                                                                                                                                                                            );
                                                                                                                                                                                                        }
                                                                                                                                                                                                        // The else chain unwinds innermost first. Each step
                                                                                                                                                                                                        // records the ID of the lookup whose null check
                                                                                                                                                                                                        // failed and jumps to the shared throw, so exactly
                                                                                                                                                                                                        // one ID is reported. For example, a missing
                                                                                                                                                                                                        // 2131363954 skips all deeper lookups and arrives
                                                                                                                                                                                                        // here with id set to 2131363954.
                                                                                                                                                                                                        id = 2131365125;
                                                                                                                                                                                                        break missingId;
                                                                                                                                                                                                    }
                                                                                                                                                                                                    id = 2131364974;
                                                                                                                                                                                                    break missingId;
                                                                                                                                                                                                }
                                                                                                                                                                                                id = 2131364134;
                                                                                                                                                                                                break missingId;
                                                                                                                                                                                            }
                                                                                                                                                                                            id = 2131364056;
                                                                                                                                                                                            break missingId;
                                                                                                                                                                                        }
                                                                                                                                                                                        id = 2131364050;
                                                                                                                                                                                        break missingId;
                                                                                                                                                                                    }
                                                                                                                                                                                    id = 2131363993;
                                                                                                                                                                                    break missingId;
                                                                                                                                                                                }
                                                                                                                                                                                id = 2131363992;
                                                                                                                                                                                break missingId;
                                                                                                                                                                            }
                                                                                                                                                                            id = 2131363991;
                                                                                                                                                                            break missingId;
                                                                                                                                                                        }
                                                                                                                                                                        id = 2131363990;
                                                                                                                                                                        break missingId;
                                                                                                                                                                    }
                                                                                                                                                                    id = 2131363963;
                                                                                                                                                                    break missingId;
                                                                                                                                                                }
                                                                                                                                                                id = 2131363962;
                                                                                                                                                                break missingId;
                                                                                                                                                            }
                                                                                                                                                            id = 2131363959;
                                                                                                                                                            break missingId;
                                                                                                                                                        }
                                                                                                                                                        id = 2131363957;
                                                                                                                                                        break missingId;
                                                                                                                                                    }
                                                                                                                                                    id = 2131363954;
                                                                                                                                                    break missingId;
                                                                                                                                                }
                                                                                                                                                id = 2131363923;
                                                                                                                                                break missingId;
                                                                                                                                            }
                                                                                                                                            id = 2131363503;
                                                                                                                                            break missingId;
                                                                                                                                        }
                                                                                                                                        id = 2131363419;
                                                                                                                                        break missingId;
                                                                                                                                    }
                                                                                                                                    id = 2131363390;
                                                                                                                                    break missingId;
                                                                                                                                }
                                                                                                                                id = 2131363284;
                                                                                                                                break missingId;
                                                                                                                            }
                                                                                                                            id = 2131363171;
                                                                                                                            break missingId;
                                                                                                                        }
                                                                                                                        id = 2131363083;
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                    id = 2131363007;
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                                id = 2131363003;
                                                                                                                break missingId;
                                                                                                            }
                                                                                                            // Reached when the group at 2131362798 is missing,
                                                                                                            // so ConstraintItemBinding.bind is never called.
                                                                                                            id = 2131362798;
                                                                                                            break missingId;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Failures inside the group at 2131362797 throw here
                                                                                // instead of at the shared throw. The resource name
                                                                                // is resolved through the group view's own
                                                                                // getResources.
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(columnLayoutView.getResources().getResourceName(columnLayoutChildId)));
                                                                            }
                                                                            // Reached only when the group itself is missing; its
                                                                            // children were never searched.
                                                                            id = 2131362797;
                                                                            break missingId;
                                                                        }
                                                                    }
                                                                    // Thrown when the thumbnail or text inside
                                                                    // 2131362795 is missing; columnLayout2ChildId is
                                                                    // then 2131362960 or 2131364870.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(columnLayoutView2.getResources().getResourceName(columnLayout2ChildId)));
                                                                }
                                                                // The group at 2131362795 was absent, so the shared
                                                                // throw names it.
                                                                id = 2131362795;
                                                                break missingId;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached from any of the five failed child checks of
                                            // 2131362792; the ShimmerContentBinding for this group
                                            // is never built in that case.
                                            throw new NullPointerException("Missing required view with ID: ".concat(columnLayoutView3.getResources().getResourceName(columnLayout3ChildId)));
                                        }
                                        // No assignment here: id still holds 2131362792 from
                                        // before the lookup.
                                        break missingId;
                                    }
                                    // Reached only when the image exists but the text does not, so
                                    // the reported ID moves from the image to the text.
                                    columnLayout4ChildId = 2131365472;
                                }
                                // Names whichever child of 2131362790 failed, resolved through
                                // that group view's resources.
                                throw new NullPointerException("Missing required view with ID: ".concat(columnLayoutView4.getResources().getResourceName(columnLayout4ChildId)));
                            }
                            // id is still 2131362790, set before that lookup.
                            break missingId;
                        }
                    }
                    // Names a missing child of the section found at 2131362787.
                    throw new NullPointerException("Missing required view with ID: ".concat(sectionLayoutView.getResources().getResourceName(sectionChildId)));
                }
            }
        }

        // Builds the message from the resource name of id. getResourceName itself throws
        // Resources.NotFoundException if these Resources do not know id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Variant 0 returns topBar, while variant 1 and any other value return layoutRoot. The
        // variant 2 binding from inflate therefore returns the inflated LinearLayout.
        switch(variant) {
            case 0:
                return topBar;
            case 1:
                return layoutRoot;
            default:
                return layoutRoot;
        }
    }

    /**
     * Builds the variant 2 shape used by inflate, mixing nested bindings for the column groups
     * with plain widgets. Its parameter order differs from the other two constructors (layoutRoot
     * first, topBar near the end), so each call must follow this list exactly.
     */
    public ListItemBinding2(
            LinearLayout layoutRoot,
            LinearRowBinding sideLayout,
            LinearRowBinding firstBinding,
            ShimmerContentBinding secondBinding,
            LinearItemBinding thirdBinding,
            ShimmerContentBinding fourthBinding,
            ConstraintItemBinding fifthBinding,
            ImageView thumbnail,
            ImageView infoBinding,
            ShapeableImageView avatarView,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            LinearLayout animationView,
            LinearLayout sectionLayout,
            LinearLayout bannerLayout,
            ImageView cardLayout,
            ImageView overlayBinding,
            ImageView priceBinding,
            TextView titleText,
            TextView subtitleText,
            LinearLayout detailBinding,
            TextView priceText,
            TextView detailText,
            TextView progressView,
            TextView layoutBinding,
            RelativeLayout topBar,
            TextView badgeBinding,
            TextView recyclerView) {

        // getRoot has no case 2, so this variant reaches the default branch and returns
        // layoutRoot.
        variant = 2;
        this.layoutRoot = layoutRoot;
        this.sideLayout = sideLayout;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
        this.thirdBinding = thirdBinding;
        this.fourthBinding = fourthBinding;
        this.fifthBinding = fifthBinding;
        this.thumbnail = thumbnail;
        this.infoBinding = infoBinding;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.animationView = animationView;
        this.sectionLayout = sectionLayout;
        this.bannerLayout = bannerLayout;
        this.cardLayout = cardLayout;
        this.overlayBinding = overlayBinding;
        this.priceBinding = priceBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailBinding = detailBinding;
        this.priceText = priceText;
        this.detailText = detailText;
        this.progressView = progressView;
        this.layoutBinding = layoutBinding;
        this.topBar = topBar;
        this.badgeBinding = badgeBinding;
        this.recyclerView = recyclerView;
    }

}
